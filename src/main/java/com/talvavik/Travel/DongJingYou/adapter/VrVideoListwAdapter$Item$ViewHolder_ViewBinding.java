/*
 * Generated ButterKnife binding that looks up the item row's seven views by id in the given root
 * and stores them in the matching ViewHolder fields, then clears those fields on unbind.
 * Construction must come before unbind, and unbind may run only once.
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

/**
 * Binds fields of the holder type T. Every lookup is "required", so a missing id or a view of the
 * wrong class fails at bind time rather than leaving a null field.
 */
public class VrVideoListwAdapter$Item$ViewHolder_ViewBinding<T extends VrVideoListwAdapter.Item.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null, which also marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public VrVideoListwAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mVideoPhotoImg = Utils.findRequiredViewAsType(source, R.id.video_photo_img, "field 'mVideoPhotoImg'", RoundedImageView.class);
    target.mVideoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'mVideoNameTv'", TextView.class);
    target.mVideoAddressTv = Utils.findRequiredViewAsType(source, R.id.video_address_tv, "field 'mVideoAddressTv'", TextView.class);
    target.mVideoLevelTv = Utils.findRequiredViewAsType(source, R.id.video_level_tv, "field 'mVideoLevelTv'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TextView.class);
    target.mVideoZan = Utils.findRequiredViewAsType(source, R.id.video_zan, "field 'mVideoZan'", TextView.class);
    target.mVideoComment = Utils.findRequiredViewAsType(source, R.id.video_comment, "field 'mVideoComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPhotoImg = null;
    target.mVideoNameTv = null;
    target.mVideoAddressTv = null;
    target.mVideoLevelTv = null;
    target.mVideoView = null;
    target.mVideoZan = null;
    target.mVideoComment = null;

    // Dropping the reference lets the holder be collected and arms the guard above.
    this.target = null;
  }
}
