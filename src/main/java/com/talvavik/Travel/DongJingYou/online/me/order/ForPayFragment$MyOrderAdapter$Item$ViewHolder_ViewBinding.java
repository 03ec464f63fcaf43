/*
 * Binds the fourteen views of one order row into the matching fields of its ViewHolder. The
 * constructor looks each view up by id inside the row's root view and stores it on the target.
 * unbind sets every one of those fields back to null and drops the target, so it can run only once
 * per binding.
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

public class ForPayFragment$MyOrderAdapter$Item$ViewHolder_ViewBinding<T extends ForPayFragment.MyOrderAdapter.Item.ViewHolder> implements Unbinder {
  /**
   * Holds the ViewHolder between construction and unbind; null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ForPayFragment$MyOrderAdapter$Item$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error, so a layout change to item_myorder fails
    // here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dateTag = Utils.findRequiredViewAsType(source, R.id.date_tag, "field 'dateTag'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateRl = Utils.findRequiredViewAsType(source, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
    target.orderNmberTag = Utils.findRequiredViewAsType(source, R.id.order_nmber_tag, "field 'orderNmberTag'", TextView.class);
    target.orderNmberTv = Utils.findRequiredViewAsType(source, R.id.order_nmber_tv, "field 'orderNmberTv'", TextView.class);
    target.orderNmberRl = Utils.findRequiredViewAsType(source, R.id.order_nmber_rl, "field 'orderNmberRl'", RelativeLayout.class);
    target.orderPriceTag = Utils.findRequiredViewAsType(source, R.id.order_price_tag, "field 'orderPriceTag'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderPriceRl = Utils.findRequiredViewAsType(source, R.id.order_price_rl, "field 'orderPriceRl'", RelativeLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusActionRightTv = Utils.findRequiredViewAsType(source, R.id.status_action_right_tv, "field 'statusActionRightTv'", TextView.class);
    target.statusActionLeftTv = Utils.findRequiredViewAsType(source, R.id.status_action_left_tv, "field 'statusActionLeftTv'", TextView.class);
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'statusRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind reaches this check because the target is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.dateTag = null;
    target.dateTv = null;
    target.dateRl = null;
    target.orderNmberTag = null;
    target.orderNmberTv = null;
    target.orderNmberRl = null;
    target.orderPriceTag = null;
    target.orderPriceTv = null;
    target.orderPriceRl = null;
    target.statusTv = null;
    target.statusActionRightTv = null;
    target.statusActionLeftTv = null;
    target.statusRl = null;

    // Clearing the reference here is what makes unbind one-shot and releases the ViewHolder.
    this.target = null;
  }
}
