/*
 * ButterKnife binding for the hot scenic row holder: the constructor looks up seven views in the
 * row by id (a rounded photo and six text views) and assigns them to the holder's fields. unbind
 * sets all seven back to null and forgets the holder, so a second call throws
 * IllegalStateException.
 */
package com.talvavik.Travel.DongJingYou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvavik.Travel.DongJingYou.R;

public class HotScenicAdapter$Item$ViewHolder_ViewBinding<T extends HotScenicAdapter.Item.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HotScenicAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // naming the field in the message.
    target.mHotPhotoImg = Utils.findRequiredViewAsType(source, R.id.hot_photo_img, "field 'mHotPhotoImg'", RoundedImageView.class);
    target.mHotNameTv = Utils.findRequiredViewAsType(source, R.id.hot_name_tv, "field 'mHotNameTv'", TextView.class);
    target.mHotAddressTv = Utils.findRequiredViewAsType(source, R.id.hot_address_tv, "field 'mHotAddressTv'", TextView.class);
    target.mHotLevelTv = Utils.findRequiredViewAsType(source, R.id.hot_level_tv, "field 'mHotLevelTv'", TextView.class);
    // mHotView is bound as a TextView; the adapter writes the view count into it.
    target.mHotView = Utils.findRequiredViewAsType(source, R.id.hot_view, "field 'mHotView'", TextView.class);
    target.mHotZan = Utils.findRequiredViewAsType(source, R.id.hot_zan, "field 'mHotZan'", TextView.class);
    target.mHotComment = Utils.findRequiredViewAsType(source, R.id.hot_comment, "field 'mHotComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder drop its references to the row's views.
    target.mHotPhotoImg = null;
    target.mHotNameTv = null;
    target.mHotAddressTv = null;
    target.mHotLevelTv = null;
    target.mHotView = null;
    target.mHotZan = null;
    target.mHotComment = null;

    this.target = null;
  }
}
