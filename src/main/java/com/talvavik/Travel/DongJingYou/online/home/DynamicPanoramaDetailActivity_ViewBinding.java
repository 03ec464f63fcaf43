/*
 * Binds DynamicPanoramaDetailActivity's views when constructed and clears them in unbind. It looks
 * up nine views in source, assigns them straight into the activity's fields, and hooks the seven
 * clickable ones to target.onClick through debounced listeners. The clickable views are also kept
 * in fields here, so unbind can detach their listeners. Because the activity's fields are written
 * directly, they must not be private, and a renamed id or field has to be renamed here too.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

/**
 * Binds the detail screen's views; the seven clickable ones all go to target.onClick.
 */
public class DynamicPanoramaDetailActivity_ViewBinding<T extends DynamicPanoramaDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the other view fields below serve the
   * same purpose.
   */
  private View view2131689688;

  private View view2131689742;

  private View view2131689743;

  private View view2131689745;

  private View view2131689746;

  private View view2131689747;

  private View view2131689748;

  @UiThread
  public DynamicPanoramaDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131689688 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it after the last one, so a quick double tap reaches onClick once. All seven listeners call
    // the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name text and the WebView take no clicks, so they get no listener and no field here.
    target.mScenicNameTv = Utils.findRequiredViewAsType(source, R.id.scenic_name_tv, "field 'mScenicNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scenic_collection_img, "field 'mScenicCollectionImg' and method 'onClick'");
    target.mScenicCollectionImg = Utils.castView(view, R.id.scenic_collection_img, "field 'mScenicCollectionImg'", ImageView.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scenic_share_img, "field 'mScenicShareImg' and method 'onClick'");
    target.mScenicShareImg = Utils.castView(view, R.id.scenic_share_img, "field 'mScenicShareImg'", ImageView.class);
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_ticket_rl, "field 'mBuyTicketRl' and method 'onClick'");
    target.mBuyTicketRl = Utils.castView(view, R.id.buy_ticket_rl, "field 'mBuyTicketRl'", RelativeLayout.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_tv, "field 'mBrowseTv' and method 'onClick'");
    target.mBrowseTv = Utils.castView(view, R.id.browse_tv, "field 'mBrowseTv'", TextView.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like_tv, "field 'mLikeTv' and method 'onClick'");
    target.mLikeTv = Utils.castView(view, R.id.like_tv, "field 'mLikeTv'", TextView.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'mCommentTv' and method 'onClick'");
    target.mCommentTv = Utils.castView(view, R.id.comment_tv, "field 'mCommentTv'", TextView.class);
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_wb, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means the activity no longer holds these views.
    target.mBackImg = null;
    target.mScenicNameTv = null;
    target.mScenicCollectionImg = null;
    target.mScenicShareImg = null;
    target.mBuyTicketRl = null;
    target.mBrowseTv = null;
    target.mLikeTv = null;
    target.mCommentTv = null;
    target.mWebView = null;

    // Listeners are removed so the views stop calling into the target, then the fields are cleared
    // so this binding holds no view either.
    view2131689688.setOnClickListener(null);
    view2131689688 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;

    // Cleared last; a null target is what the check at the top of unbind treats as already
    // unbound.
    this.target = null;
  }
}
