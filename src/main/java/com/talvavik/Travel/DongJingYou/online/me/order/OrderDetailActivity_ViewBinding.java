/*
 * Connects OrderDetailActivity's view fields to the views under a root view, and later clears
 * them. The constructor looks up each view by resource id, casts it to the field's declared type
 * and stores it on the target. The two action text views also get debounced click listeners that
 * forward to the target's onClick. unbind reverses all of this: it nulls every field, detaches
 * both listeners and drops the target reference, so it can run only once per binding. Both methods
 * are marked to run on the UI thread.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

/**
 * T is bounded by OrderDetailActivity, so the binding accepts that activity or a subclass, and
 * every assignment writes into the fields declared there.
 */
public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; unbind checks for that null to detect a
   * second call.
   */
  protected T target;

  /**
   * Kept apart from target.actionRightTv so that unbind can still remove the listener after it has
   * nulled the target's fields.
   */
  private View actionRightTvView;

  /**
   * Same role as actionRightTvView, for the left action view.
   */
  private View actionLeftTvView;

  /**
   * source is the root searched for each id. findRequiredViewAsType throws if an id is absent or
   * the view has another type, and puts the quoted field name into the message, so a layout that
   * drops or retypes any of these views fails here rather than later.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.statusRightTv = Utils.findRequiredViewAsType(source, R.id.status_right_tv, "field 'statusRightTv'", TextView.class);
    target.statusRl = Utils.findRequiredViewAsType(source, R.id.status_rl, "field 'statusRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.numTag = Utils.findRequiredViewAsType(source, R.id.num_tag, "field 'numTag'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.numRl = Utils.findRequiredViewAsType(source, R.id.num_rl, "field 'numRl'", RelativeLayout.class);
    target.dateTag = Utils.findRequiredViewAsType(source, R.id.date_tag, "field 'dateTag'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateRl = Utils.findRequiredViewAsType(source, R.id.date_rl, "field 'dateRl'", RelativeLayout.class);
    target.userNameTag = Utils.findRequiredViewAsType(source, R.id.user_name_tag, "field 'userNameTag'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNameRl = Utils.findRequiredViewAsType(source, R.id.user_name_rl, "field 'userNameRl'", RelativeLayout.class);
    target.userPhoneTag = Utils.findRequiredViewAsType(source, R.id.user_phone_tag, "field 'userPhoneTag'", TextView.class);
    target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
    target.userPhoneRl = Utils.findRequiredViewAsType(source, R.id.user_phone_rl, "field 'userPhoneRl'", RelativeLayout.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
    target.orderPriceTag = Utils.findRequiredViewAsType(source, R.id.order_price_tag, "field 'orderPriceTag'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderPriceRl = Utils.findRequiredViewAsType(source, R.id.order_price_rl, "field 'orderPriceRl'", RelativeLayout.class);
    target.orderNumTag = Utils.findRequiredViewAsType(source, R.id.order_num_tag, "field 'orderNumTag'", TextView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderNumRl = Utils.findRequiredViewAsType(source, R.id.order_num_rl, "field 'orderNumRl'", RelativeLayout.class);
    target.orderTimeTag = Utils.findRequiredViewAsType(source, R.id.order_time_tag, "field 'orderTimeTag'", TextView.class);
    target.orderTimeTc = Utils.findRequiredViewAsType(source, R.id.order_time_tc, "field 'orderTimeTc'", TextView.class);
    target.orderTimeRl = Utils.findRequiredViewAsType(source, R.id.order_time_rl, "field 'orderTimeRl'", RelativeLayout.class);
    target.orderPayTypeTag = Utils.findRequiredViewAsType(source, R.id.order_pay_type_tag, "field 'orderPayTypeTag'", TextView.class);
    target.orderPayTypeTv = Utils.findRequiredViewAsType(source, R.id.order_pay_type_tv, "field 'orderPayTypeTv'", TextView.class);
    target.orderPayTypeRl = Utils.findRequiredViewAsType(source, R.id.order_pay_type_rl, "field 'orderPayTypeRl'", RelativeLayout.class);
    target.orderInfoLl = Utils.findRequiredViewAsType(source, R.id.order_info_ll, "field 'orderInfoLl'", LinearLayout.class);
    // Looked up with findRequiredView and cast separately, because the same View object is needed
    // for the field, for the kept reference and for the listener. The description names both the
    // field and onClick for the error message.
    View view = Utils.findRequiredView(source, R.id.action_right_tv, "field 'actionRightTv' and method 'onClick'");
    target.actionRightTv = Utils.castView(view, R.id.action_right_tv, "field 'actionRightTv'", TextView.class);
    actionRightTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls the final constructor parameter, not this.target, and passes the clicked view,
        // which lets one onClick handler serve both action views.
        target.onClick(clickedView);
      }
    });
    // Reuses the local view variable and repeats the lookup, cast, keep and listener steps for the
    // left action view.
    view = Utils.findRequiredView(source, R.id.action_left_tv, "field 'actionLeftTv' and method 'onClick'");
    target.actionLeftTv = Utils.castView(view, R.id.action_left_tv, "field 'actionLeftTv'", TextView.class);
    actionLeftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining lookups are independent of each other and of the click bindings above, so
    // their order has no effect.
    target.actionRl = Utils.findRequiredViewAsType(source, R.id.action_rl, "field 'actionRl'", RelativeLayout.class);
    target.userCredentialTypeTag = Utils.findRequiredViewAsType(source, R.id.user_credential_type_tag, "field 'userCredentialTypeTag'", TextView.class);
    target.userCredentialTypeTv = Utils.findRequiredViewAsType(source, R.id.user_credential_type_tv, "field 'userCredentialTypeTv'", TextView.class);
    target.userCredentialTypeRl = Utils.findRequiredViewAsType(source, R.id.user_credential_type_rl, "field 'userCredentialTypeRl'", RelativeLayout.class);
    target.userCredentialNumTag = Utils.findRequiredViewAsType(source, R.id.user_credential_num_tag, "field 'userCredentialNumTag'", TextView.class);
    target.userCredentialNumTv = Utils.findRequiredViewAsType(source, R.id.user_credential_num_tv, "field 'userCredentialNumTv'", TextView.class);
    target.userCredentialNumRl = Utils.findRequiredViewAsType(source, R.id.user_credential_num_rl, "field 'userCredentialNumRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the fields can be cleared through it before this.target is set to
    // null at the end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, so the activity keeps no references
    // to these views after unbind.
    target.statusTv = null;
    target.statusRightTv = null;
    target.statusRl = null;
    target.titleTv = null;
    target.numTag = null;
    target.numTv = null;
    target.numRl = null;
    target.dateTag = null;
    target.dateTv = null;
    target.dateRl = null;
    target.userNameTag = null;
    target.userNameTv = null;
    target.userNameRl = null;
    target.userPhoneTag = null;
    target.userPhoneTv = null;
    target.userPhoneRl = null;
    target.userInfoLl = null;
    target.orderPriceTag = null;
    target.orderPriceTv = null;
    target.orderPriceRl = null;
    target.orderNumTag = null;
    target.orderNumTv = null;
    target.orderNumRl = null;
    target.orderTimeTag = null;
    target.orderTimeTc = null;
    target.orderTimeRl = null;
    target.orderPayTypeTag = null;
    target.orderPayTypeTv = null;
    target.orderPayTypeRl = null;
    target.orderInfoLl = null;
    target.actionRightTv = null;
    target.actionLeftTv = null;
    target.actionRl = null;
    target.userCredentialTypeTag = null;
    target.userCredentialTypeTv = null;
    target.userCredentialTypeRl = null;
    target.userCredentialNumTag = null;
    target.userCredentialNumTv = null;
    target.userCredentialNumRl = null;

    // The listeners are removed through the kept views because target.actionRightTv and
    // actionLeftTv were already nulled above. Without this step the views would keep listeners
    // that still reference the activity.
    actionRightTvView.setOnClickListener(null);
    actionRightTvView = null;
    actionLeftTvView.setOnClickListener(null);
    actionLeftTvView = null;

    // Cleared last, because this is the null that the check at the top of unbind tests.
    this.target = null;
  }
}
