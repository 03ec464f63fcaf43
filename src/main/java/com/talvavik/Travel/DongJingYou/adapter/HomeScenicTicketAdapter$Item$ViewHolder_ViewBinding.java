/*
 * ButterKnife binding for the scenic ticket row holder: the constructor looks up the image and the
 * two text views by id in the row view and stores them in the holder's fields. unbind nulls those
 * fields and forgets the holder, so calling it a second time throws.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class HomeScenicTicketAdapter$Item$ViewHolder_ViewBinding<T extends HomeScenicTicketAdapter.Item.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeScenicTicketAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view or one of another type makes this lookup throw, naming the field in the
    // message.
    target.mScenicTicketImg = Utils.findRequiredViewAsType(source, R.id.scenic_ticket_img, "field 'mScenicTicketImg'", ImageView.class);
    target.mScenicTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.scenic_ticket_price_tv, "field 'mScenicTicketPriceTv'", TextView.class);
    target.mScenicTicketNameTv = Utils.findRequiredViewAsType(source, R.id.scenic_ticket_name_tv, "field 'mScenicTicketNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScenicTicketImg = null;
    target.mScenicTicketPriceTv = null;
    target.mScenicTicketNameTv = null;

    this.target = null;
  }
}
