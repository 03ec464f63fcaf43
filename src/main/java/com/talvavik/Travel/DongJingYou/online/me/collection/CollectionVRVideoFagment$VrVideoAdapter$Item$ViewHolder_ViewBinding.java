/*
 * Binds the ten view fields of a VR video row holder to the views in its inflated row layout, and
 * clears them again. The constructor finds each view by id and casts it to the field's type,
 * failing if any view is absent. unbind sets every field to null and then drops the holder
 * reference, so it can run only once per binding.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.talvavik.Travel.DongJingYou.R;

public class CollectionVRVideoFagment$VrVideoAdapter$Item$ViewHolder_ViewBinding<T extends CollectionVRVideoFagment.VrVideoAdapter.Item.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  @UiThread
  public CollectionVRVideoFagment$VrVideoAdapter$Item$ViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.mCheckDelIv = Utils.findRequiredViewAsType(source, R.id.check_del_iv, "field 'mCheckDelIv'", ImageView.class);
    target.mCheckDelRl = Utils.findRequiredViewAsType(source, R.id.check_del_rl, "field 'mCheckDelRl'", RelativeLayout.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", RoundedImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mBrowserNumTv = Utils.findRequiredViewAsType(source, R.id.browser_num_tv, "field 'mBrowserNumTv'", TextView.class);
    target.mGoodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'mGoodNumTv'", TextView.class);
    target.mCollectionNumTv = Utils.findRequiredViewAsType(source, R.id.collection_num_tv, "field 'mCollectionNumTv'", TextView.class);
    target.leftContentLl = Utils.findRequiredViewAsType(source, R.id.left_content_ll, "field 'leftContentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCheckDelIv = null;
    target.mCheckDelRl = null;
    target.mImageIv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mLevelTv = null;
    target.mBrowserNumTv = null;
    target.mGoodNumTv = null;
    target.mCollectionNumTv = null;
    target.leftContentLl = null;

    this.target = null;
  }
}
