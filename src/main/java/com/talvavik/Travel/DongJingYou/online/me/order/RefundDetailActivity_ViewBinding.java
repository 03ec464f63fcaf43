/*
 * Assigns RefundDetailActivity's view fields from the views under a root view, and clears them
 * again on unbind. The constructor looks up each field's id and casts the view to the declared
 * type. No click listeners are attached, so unbind only nulls the fields and the target reference.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

/**
 * T is bounded by RefundDetailActivity, so every assignment below writes into fields that class
 * declares.
 */
public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for the null to reject a repeated call.
   */
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing under source or
   * the view has another type. Binding therefore fails at once when the layout and the fields
   * disagree.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusRightTv = Utils.findRequiredViewAsType(source, R.id.status_right_tv, "field 'statusRightTv'", TextView.class);
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'statusRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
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
    target.refundReasonTextTv = Utils.findRequiredViewAsType(source, R.id.refund_reason_text_tv, "field 'refundReasonTextTv'", TextView.class);
    target.refundReasonTextRl = Utils.findRequiredViewAsType(source, R.id.refund_reason_text_rl, "field 'refundReasonTextRl'", RelativeLayout.class);
    // Looked up last, although the activity declares it fifth; each lookup is independent, so the
    // order has no effect.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can be cleared through it before this.target itself is
    // nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled, so the activity keeps no view references.
    target.statusTv = null;
    target.statusRightTv = null;
    target.statusRl = null;
    target.titleTv = null;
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
    target.refundReasonTextTv = null;
    target.refundReasonTextRl = null;
    target.textView2 = null;

    // Cleared last; the null check at the top of unbind depends on it.
    this.target = null;
  }
}
