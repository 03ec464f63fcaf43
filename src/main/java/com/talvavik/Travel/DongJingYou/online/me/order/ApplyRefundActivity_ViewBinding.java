/*
 * Connects `ApplyRefundActivity`'s annotated fields to views in a source view, and routes clicks
 * from the four reason rows and the submit view to `target.onClick`. The constructor looks up
 * every required id in the source, and `unbind` later clears the fields and listeners. `unbind`
 * can succeed once only, since it nulls `target`.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ApplyRefundActivity_ViewBinding<T extends ApplyRefundActivity> implements Unbinder {
  /**
   * Holds the activity until `unbind`; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps a clickable view so `unbind` can remove its listener.
   */
  private View view2131689667;

  private View view2131689669;

  private View view2131689672;

  private View view2131689674;

  private View view2131689679;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view so one lookup serves both the field and the listener.
    View view;
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusRightTv = Utils.findRequiredViewAsType(source, R.id.status_right_tv, "field 'statusRightTv'", TextView.class);
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'statusRl'", RelativeLayout.class);
    target.applyTimeTag = Utils.findRequiredViewAsType(source, R.id.apply_time_tag, "field 'applyTimeTag'", TextView.class);
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'applyTimeTv'", TextView.class);
    target.applyTimeRl = Utils.findRequiredViewAsType(source, R.id.apply_time_rl, "field 'applyTimeRl'", RelativeLayout.class);
    target.orderPriceTag = Utils.findRequiredViewAsType(source, R.id.order_price_tag, "field 'orderPriceTag'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderPriceRl = Utils.findRequiredViewAsType(source, R.id.order_price_rl, "field 'orderPriceRl'", RelativeLayout.class);
    target.poundageTag = Utils.findRequiredViewAsType(source, R.id.poundage_tag, "field 'poundageTag'", TextView.class);
    target.poundageTv = Utils.findRequiredViewAsType(source, R.id.poundage_tv, "field 'poundageTv'", TextView.class);
    target.poundageRl = Utils.findRequiredViewAsType(source, R.id.poundage_rl, "field 'poundageRl'", RelativeLayout.class);
    target.refundPriceTag = Utils.findRequiredViewAsType(source, R.id.refund_price_tag, "field 'refundPriceTag'", TextView.class);
    target.refundPriceTv = Utils.findRequiredViewAsType(source, R.id.refund_price_tv, "field 'refundPriceTv'", TextView.class);
    target.refundPriceRl = Utils.findRequiredViewAsType(source, R.id.refund_price_rl, "field 'refundPriceRl'", RelativeLayout.class);
    target.refundReasonTag = Utils.findRequiredViewAsType(source, R.id.refund_reason_tag, "field 'refundReasonTag'", TextView.class);
    target.refundReasonRl = Utils.findRequiredViewAsType(source, R.id.refund_reason_rl, "field 'refundReasonRl'", RelativeLayout.class);
    target.reasonOneIv = Utils.findRequiredViewAsType(source, R.id.reason_one_iv, "field 'reasonOneIv'", ImageView.class);
    // The message names the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.reason_one_ll, "field 'reasonOneLl' and method 'onClick'");
    target.reasonOneLl = Utils.castView(view, R.id.reason_one_ll, "field 'reasonOneLl'", LinearLayout.class);
    view2131689667 = view;
    // Filters rapid repeat clicks before forwarding the tapped view to the activity's switch on
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reasonTwoIv = Utils.findRequiredViewAsType(source, R.id.reason_two_iv, "field 'reasonTwoIv'", ImageView.class);
    // Bound as a field only; this view gets no listener.
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reason_two_ll, "field 'reasonTwoLl' and method 'onClick'");
    target.reasonTwoLl = Utils.castView(view, R.id.reason_two_ll, "field 'reasonTwoLl'", LinearLayout.class);
    view2131689669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reasonThreeIv = Utils.findRequiredViewAsType(source, R.id.reason_three_iv, "field 'reasonThreeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reason_three_ll, "field 'reasonThreeLl' and method 'onClick'");
    target.reasonThreeLl = Utils.castView(view, R.id.reason_three_ll, "field 'reasonThreeLl'", LinearLayout.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reasonForeIv = Utils.findRequiredViewAsType(source, R.id.reason_fore_iv, "field 'reasonForeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reason_fore_ll, "field 'reasonForeLl' and method 'onClick'");
    target.reasonForeLl = Utils.castView(view, R.id.reason_fore_ll, "field 'reasonForeLl'", LinearLayout.class);
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reasonRl = Utils.findRequiredViewAsType(source, R.id.reason_rl, "field 'reasonRl'", RelativeLayout.class);
    target.editEt = Utils.findRequiredViewAsType(source, R.id.edit_et, "field 'editEt'", EditText.class);
    target.editNumTv = Utils.findRequiredViewAsType(source, R.id.edit_num_tv, "field 'editNumTv'", TextView.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.edit_rl, "field 'editRl'", RelativeLayout.class);
    // Submit forwards to the same `onClick`, which starts `applyRefund`.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131689679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field drops the activity's references to the layout's views.
    target.statusTv = null;
    target.statusRightTv = null;
    target.statusRl = null;
    target.applyTimeTag = null;
    target.applyTimeTv = null;
    target.applyTimeRl = null;
    target.orderPriceTag = null;
    target.orderPriceTv = null;
    target.orderPriceRl = null;
    target.poundageTag = null;
    target.poundageTv = null;
    target.poundageRl = null;
    target.refundPriceTag = null;
    target.refundPriceTv = null;
    target.refundPriceRl = null;
    target.refundReasonTag = null;
    target.refundReasonRl = null;
    target.reasonOneIv = null;
    target.reasonOneLl = null;
    target.reasonTwoIv = null;
    target.textView3 = null;
    target.reasonTwoLl = null;
    target.reasonThreeIv = null;
    target.reasonThreeLl = null;
    target.reasonForeIv = null;
    target.reasonForeLl = null;
    target.reasonRl = null;
    target.editEt = null;
    target.editNumTv = null;
    target.editRl = null;
    target.submitTv = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689669.setOnClickListener(null);
    view2131689669 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689679.setOnClickListener(null);
    view2131689679 = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
