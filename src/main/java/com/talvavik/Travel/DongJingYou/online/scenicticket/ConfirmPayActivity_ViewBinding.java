/*
 * Attaches the confirm-payment screen's views from `source` to the activity's fields. It routes
 * clicks on the two payment-method rows and the submit button to `target.onClick` through
 * debouncing listeners. `unbind` undoes all of it: it nulls every field, removes the three
 * listeners and drops the target, so a second call throws.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavik.Travel.DongJingYou.R;

public class ConfirmPayActivity_ViewBinding<T extends ConfirmPayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the first payment-method row so that `unbind` can detach its click listener.
   */
  private View view2131689709;

  /**
   * Holds the second payment-method row for the same listener removal in `unbind`.
   */
  private View view2131689712;

  /**
   * Holds the submit button so that `unbind` can remove its click listener.
   */
  private View view2131689715;

  @UiThread
  public ConfirmPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so that one lookup both fills the field and receives the
    // listener.
    View view;
    // 订单名称
    target.editOrderTitleInfoTv = Utils.findRequiredViewAsType(source, R.id.edit_order_title_info_tv, "field 'editOrderTitleInfoTv'", TextView.class);
    target.editOrderTitleConstraintTv = Utils.findRequiredViewAsType(source, R.id.edit_order_title_constraint_tv, "field 'editOrderTitleConstraintTv'", TextView.class);
    target.editOrderTitleRl = Utils.findRequiredViewAsType(source, R.id.edit_order_title_rl, "field 'editOrderTitleRl'", RelativeLayout.class);

    // 游玩日期
    target.editOrderPlayDataTag = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_tag, "field 'editOrderPlayDataTag'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.editOrderPlayDataTv = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_tv, "field 'editOrderPlayDataTv'", TextView.class);
    target.editOrderPlayDataRl = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_rl, "field 'editOrderPlayDataRl'", RelativeLayout.class);

    // 游玩数量
    target.playNumTag = Utils.findRequiredViewAsType(source, R.id.play_num_tag, "field 'playNumTag'", TextView.class);
    target.playDataTv = Utils.findRequiredViewAsType(source, R.id.play_data_tv, "field 'playDataTv'", TextView.class);
    target.playDataRl = Utils.findRequiredViewAsType(source, R.id.play_data_rl, "field 'playDataRl'", RelativeLayout.class);

    // 游玩人
    target.payUserTag = Utils.findRequiredViewAsType(source, R.id.pay_user_tag, "field 'payUserTag'", TextView.class);
    target.payUserTv = Utils.findRequiredViewAsType(source, R.id.pay_user_tv, "field 'payUserTv'", TextView.class);
    target.payUserRl = Utils.findRequiredViewAsType(source, R.id.pay_user_rl, "field 'payUserRl'", RelativeLayout.class);

    // 总金额
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.payPriceTag = Utils.findRequiredViewAsType(source, R.id.pay_price_tag, "field 'payPriceTag'", TextView.class);
    target.payPriceRl = Utils.findRequiredViewAsType(source, R.id.pay_price_rl, "field 'payPriceRl'", RelativeLayout.class);

    // 手机号
    target.payPhoneTag = Utils.findRequiredViewAsType(source, R.id.pay_phone_tag, "field 'payPhoneTag'", TextView.class);
    target.payPhoneTv = Utils.findRequiredViewAsType(source, R.id.pay_phone_tv, "field 'payPhoneTv'", TextView.class);
    target.payPhoneRl = Utils.findRequiredViewAsType(source, R.id.pay_phone_rl, "field 'payPhoneRl'", RelativeLayout.class);

    // 支付倒计时
    target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", LinearLayout.class);
    target.payCountDownTv = Utils.findRequiredViewAsType(source, R.id.pay_count_down_tv, "field 'payCountDownTv'", TextView.class);
    target.payCountDownRl = Utils.findRequiredViewAsType(source, R.id.pay_count_down_rl, "field 'payCountDownRl'", RelativeLayout.class);

    // 支付方式 - 支付宝
    target.payZhifubaoTag = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_tag, "field 'payZhifubaoTag'", ImageView.class);
    target.payZhifubaoSelectIv = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_select_iv, "field 'payZhifubaoSelectIv'", ImageView.class);
    // `findRequiredView` and then `castView` split the lookup from the type check, so the plain
    // view can take the listener while the typed one goes to the field.
    view = Utils.findRequiredView(source, R.id.pay_zhifubao_rl, "field 'payZhifubaoRl' and method 'onClick'");
    target.payZhifubaoRl = Utils.castView(view, R.id.pay_zhifubao_rl, "field 'payZhifubaoRl'", RelativeLayout.class);
    
    // Kept only so that `unbind` can remove this listener.
    view2131689709 = view;
    // `DebouncingOnClickListener` ignores rapid repeat taps, so a quick double tap on a row
    // reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same `onClick`, which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });

    // 支付方式 - 微信
    target.payWeixinTag = Utils.findRequiredViewAsType(source, R.id.pay_weixin_tag, "field 'payWeixinTag'", ImageView.class);
    target.payWeixinSelectIv = Utils.findRequiredViewAsType(source, R.id.pay_weixin_select_iv, "field 'payWeixinSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_weixin_rl, "field 'payWeixinRl' and method 'onClick'");
    target.payWeixinRl = Utils.castView(view, R.id.pay_weixin_rl, "field 'payWeixinRl'", RelativeLayout.class);
    
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // 提交按钮
    view = Utils.findRequiredView(source, R.id.pay_submit_button_tv, "field 'paySubmitButtonTv' and method 'onClick'");
    target.paySubmitButtonTv = Utils.castView(view, R.id.pay_submit_button_tv, "field 'paySubmitButtonTv'", TextView.class);
    
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // 提交按钮 - 总价格
    target.paySubmitPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_submit_price_tv, "field 'paySubmitPriceTv'", TextView.class);
    // The screen's root layout is bound as a field too.
    target.activityConfirmPay = Utils.findRequiredViewAsType(source, R.id.activity_confirm_pay, "field 'activityConfirmPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching here a second time throws, because `target` was nulled at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, so code that touches these views after unbinding gets null.
    target.editOrderTitleInfoTv = null;
    target.editOrderTitleConstraintTv = null;
    target.editOrderTitleRl = null;
    target.editOrderPlayDataTag = null;
    target.imageView = null;
    target.editOrderPlayDataTv = null;
    target.editOrderPlayDataRl = null;
    target.playNumTag = null;
    target.playDataTv = null;
    target.playDataRl = null;
    target.payUserTag = null;
    target.payUserTv = null;
    target.payUserRl = null;
    target.payPriceTv = null;
    target.payPriceTag = null;
    target.payPriceRl = null;
    target.payPhoneTag = null;
    target.payPhoneTv = null;
    target.payPhoneRl = null;
    target.topTag = null;
    target.payCountDownTv = null;
    target.payCountDownRl = null;
    target.payZhifubaoTag = null;
    target.payZhifubaoSelectIv = null;
    target.payZhifubaoRl = null;
    target.payWeixinTag = null;
    target.payWeixinSelectIv = null;
    target.payWeixinRl = null;
    target.paySubmitButtonTv = null;
    target.paySubmitPriceTv = null;
    target.activityConfirmPay = null;

    // Listeners are removed before the holders are dropped, so the views can no longer call into
    // the activity.
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;

    // Clearing `target` last is what the null check above detects on a repeated call.
    this.target = null;
  }
}
