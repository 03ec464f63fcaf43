/*
 * Fills the row holder's view fields from an inflated row and later clears them again. The
 * constructor looks up each id under the source view and stores the typed view on the holder.
 * unbind nulls the same fields and drops its own reference to the holder, which also marks this
 * binding as spent.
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

public class CollectionVRFragment$VRAdapter$Item$ViewHolder_ViewBinding<T extends CollectionVRFragment.VRAdapter.Item.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind finds it empty and throws.
   */
  protected T target;

  @UiThread
  public CollectionVRFragment$VRAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the found view is not of
    // the given class; the quoted field name goes into that message.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", RoundedImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'mLevelTv'", TextView.class);
    target.mBrowserNumTv = Utils.findRequiredViewAsType(source, R.id.browser_num_tv, "field 'mBrowserNumTv'", TextView.class);
    target.mGoodNumTv = Utils.findRequiredViewAsType(source, R.id.good_num_tv, "field 'mGoodNumTv'", TextView.class);
    target.mCollectionNumTv = Utils.findRequiredViewAsType(source, R.id.collection_num_tv, "field 'mCollectionNumTv'", TextView.class);
    target.checkDelRl = Utils.findRequiredViewAsType(source, R.id.check_del_rl, "field 'checkDelRl'", RelativeLayout.class);
    target.checkDelIv = Utils.findRequiredViewAsType(source, R.id.check_del_iv, "field 'checkDelIv'", ImageView.class);
    target.leftContentLl = Utils.findRequiredViewAsType(source, R.id.left_content_ll, "field 'leftContentLl'", LinearLayout.class);
    // The spacer is bound as a plain View, so only its presence is checked, not its type.
    target.emptyWhiteView = Utils.findRequiredView(source, R.id.empty_white_view, "field 'emptyWhiteView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same eleven fields the constructor set, so the holder keeps no view references
    // after unbinding.
    target.mImageIv = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mLevelTv = null;
    target.mBrowserNumTv = null;
    target.mGoodNumTv = null;
    target.mCollectionNumTv = null;
    target.checkDelRl = null;
    target.checkDelIv = null;
    target.leftContentLl = null;
    target.emptyWhiteView = null;

    this.target = null;
  }
}
