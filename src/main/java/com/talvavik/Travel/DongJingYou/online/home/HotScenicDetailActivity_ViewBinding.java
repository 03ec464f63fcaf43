/*
 * Connects the views in the detail screen's layout to the activity's fields and click handler. The
 * constructor looks up each id in source, casts the view to the field's type and stores it on
 * target. For the nine clickable views, it also keeps the view in a field here and attaches a
 * listener that forwards to target.onClick. unbind reverses this: it nulls all fifteen target
 * fields, detaches the nine listeners and clears target. A second unbind call throws.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class HotScenicDetailActivity_ViewBinding<T extends HotScenicDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * This field and the eight below hold only the clickable views, so unbind can remove their
   * listeners after the target's fields are nulled.
   */
  private View view2131689775;

  private View view2131689776;

  private View view2131689777;

  private View view2131689778;

  private View view2131689788;

  private View view2131689789;

  private View view2131689790;

  private View view2131689782;

  private View view2131689781;

  /**
   * Runs on the UI thread. Each required lookup fails with an error naming the field when its id
   * is absent from source, so the layout must contain all fifteen ids.
   */
  @UiThread
  public HotScenicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, which appears in the error if the
    // view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_img, "field 'mHotScenicDetailImg' and method 'onClick'");
    target.mHotScenicDetailImg = Utils.castView(view, R.id.hot_scenic_detail_img, "field 'mHotScenicDetailImg'", ImageView.class);
    view2131689775 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, then passes the view to the activity's single click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_back_img, "field 'mHotScenicDetailBackImg' and method 'onClick'");
    target.mHotScenicDetailBackImg = Utils.castView(view, R.id.hot_scenic_detail_back_img, "field 'mHotScenicDetailBackImg'", ImageView.class);
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_collection_img, "field 'mHotScenicDetailCollectionImg' and method 'onClick'");
    target.mHotScenicDetailCollectionImg = Utils.castView(view, R.id.hot_scenic_detail_collection_img, "field 'mHotScenicDetailCollectionImg'", ImageView.class);
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_share_img, "field 'mHotScenicDetailShareImg' and method 'onClick'");
    target.mHotScenicDetailShareImg = Utils.castView(view, R.id.hot_scenic_detail_share_img, "field 'mHotScenicDetailShareImg'", ImageView.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name and level views have no click binding, so they are only looked up and cast in one
    // step.
    target.mHotScenicDetailNameTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_name_tv, "field 'mHotScenicDetailNameTv'", TextView.class);
    target.mHotScenicDetailLevelTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_level_tv, "field 'mHotScenicDetailLevelTv'", TextView.class);
    // The description view is bound between level and the full-description view, and its view is
    // stored in the field ending 781.
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_des_tv, "field 'mHotScenicDetailDesTv' and method 'onClick'");
    target.mHotScenicDetailDesTv = Utils.castView(view, R.id.hot_scenic_detail_des_tv, "field 'mHotScenicDetailDesTv'", TextView.class);
    view2131689781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three below are display-only and keep no view reference here.
    target.mHotScenicDetailAllDesTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_all_des_tv, "field 'mHotScenicDetailAllDesTv'", TextView.class);
    target.mHotScenicDetailPriceTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_price_tv, "field 'mHotScenicDetailPriceTv'", TextView.class);
    target.mHotScenicDetailPhoneTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_phone_tv, "field 'mHotScenicDetailPhoneTv'", TextView.class);
    target.mHotScenicDetailAddressTv = Utils.findRequiredViewAsType(source, R.id.hot_scenic_detail_address_tv, "field 'mHotScenicDetailAddressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_vr_tv, "field 'mHotScenicDetailVrTv' and method 'onClick'");
    target.mHotScenicDetailVrTv = Utils.castView(view, R.id.hot_scenic_detail_vr_tv, "field 'mHotScenicDetailVrTv'", TextView.class);
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_auto_tourism_tv, "field 'mHotScenicDetailAutoTourismTv' and method 'onClick'");
    target.mHotScenicDetailAutoTourismTv = Utils.castView(view, R.id.hot_scenic_detail_auto_tourism_tv, "field 'mHotScenicDetailAutoTourismTv'", TextView.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_scenic_detail_buy_tv, "field 'mHotScenicDetailBuyTv' and method 'onClick'");
    target.mHotScenicDetailBuyTv = Utils.castView(view, R.id.hot_scenic_detail_buy_tv, "field 'mHotScenicDetailBuyTv'", TextView.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The "view all" row is a RelativeLayout, not a TextView, so it is cast to that type.
    view = Utils.findRequiredView(source, R.id.look_all_des_rl, "field 'mLookAllDesRl' and method 'onClick'");
    target.mLookAllDesRl = Utils.castView(view, R.id.look_all_des_rl, "field 'mLookAllDesRl'", RelativeLayout.class);
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call super from any override. The check below makes a second unbind throw instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All fifteen activity fields are nulled, both the clickable and the display-only ones.
    target.mHotScenicDetailImg = null;
    target.mHotScenicDetailBackImg = null;
    target.mHotScenicDetailCollectionImg = null;
    target.mHotScenicDetailShareImg = null;
    target.mHotScenicDetailNameTv = null;
    target.mHotScenicDetailLevelTv = null;
    target.mHotScenicDetailDesTv = null;
    target.mHotScenicDetailAllDesTv = null;
    target.mHotScenicDetailPriceTv = null;
    target.mHotScenicDetailPhoneTv = null;
    target.mHotScenicDetailAddressTv = null;
    target.mHotScenicDetailVrTv = null;
    target.mHotScenicDetailAutoTourismTv = null;
    target.mHotScenicDetailBuyTv = null;
    target.mLookAllDesRl = null;

    // The order matches the constructor's view fields, not its binding order. Each field is
    // dropped after its listener is removed.
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;
    view2131689781.setOnClickListener(null);
    view2131689781 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;

    // Clearing target last makes any later unbind call fail the null check above.
    this.target = null;
  }
}
