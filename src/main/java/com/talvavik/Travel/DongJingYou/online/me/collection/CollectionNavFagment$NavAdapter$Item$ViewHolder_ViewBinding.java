/*
 * Fills the eight view fields of a navigation-collection row's ViewHolder from its row view by id,
 * each as a required view of the declared class. unbind nulls all eight and drops the target. The
 * quoted field names appear in the error raised when a view is absent or has the wrong class.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class CollectionNavFagment$NavAdapter$Item$ViewHolder_ViewBinding<T extends CollectionNavFagment.NavAdapter.Item.ViewHolder> implements Unbinder {
    protected T target;

  @UiThread
  public CollectionNavFagment$NavAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.checkDelRl = Utils.findRequiredViewAsType(source, R.id.check_del_rl, "field 'checkDelRl'", RelativeLayout.class);
    target.checkDelIv = Utils.findRequiredViewAsType(source, R.id.check_del_iv, "field 'checkDelIv'", ImageView.class);
    // The scenicPrice field binds to the scenic ticket price view id, not to an id named after the
    // field.
    target.scenicPrice = Utils.findRequiredViewAsType(source, R.id.scenic_ticket_price_tv, "field 'scenicPrice'", TextView.class);
    target.scenicDistanceTv = Utils.findRequiredViewAsType(source, R.id.scenic_distance_tv, "field 'scenicDistanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageIv = null;
    target.levelTv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.checkDelRl = null;
    target.checkDelIv = null;
    target.scenicPrice = null;
    target.scenicDistanceTv = null;

    this.target = null;
  }
}
