/*
 * ButterKnife binding for the VR video row holder: the constructor looks up the rounded thumbnail
 * and the title text view by id and stores them in the holder. unbind nulls both fields and
 * forgets the holder; a second call throws.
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

public class HomeVrVideoListAdapter$Item$ViewHolder_ViewBinding<T extends HomeVrVideoListAdapter.Item.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeVrVideoListAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, naming the field.
    target.mVideoPhotoImg = Utils.findRequiredViewAsType(source, R.id.video_photo_img, "field 'mVideoPhotoImg'", RoundedImageView.class);
    target.mVideoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'mVideoNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPhotoImg = null;
    target.mVideoNameTv = null;

    this.target = null;
  }
}
