/*
 * Connects an EditOrderActivity's layout to its fields and its click handling, using ButterKnife
 * helpers. The constructor looks up each view by resource id inside the given root, casts it to
 * the field's type and stores it on the activity. Four of these views also get a debounced click
 * listener that forwards to the activity's single onClick. The binding keeps its own references to
 * those four views so that unbind can detach their listeners after it nulls every activity field.
 * The constructor must run before the activity touches any bound field, and unbind may run only
 * once.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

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
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.NumberView;

/**
 * Holds the activity being bound plus the four clickable views; target becomes null after unbind,
 * which is how a repeated unbind is detected.
 */
public class EditOrderActivity_ViewBinding<T extends EditOrderActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here rather than read back from target because unbind clears
   * target's fields before it detaches the listeners.
   */
  private View certifacateTypeRlView;

  private View noticeRlView;

  private View paySubmitPriceView;

  private View paySubmitButtonView;

  /**
   * Must run on the main thread, with source being a root that contains every id below. A missing
   * id, or a view of the wrong class, makes the helper throw with the quoted field in the message.
   * So a layout change that drops or retypes a view fails at bind time instead of leaving a null
   * field.
   */
  @UiThread
  public EditOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.editOrderTitleInfoTv = Utils.findRequiredViewAsType(source, R.id.edit_order_title_info_tv, "field 'editOrderTitleInfoTv'", TextView.class);
    target.editOrderTitleConstraintTv = Utils.findRequiredViewAsType(source, R.id.edit_order_title_constraint_tv, "field 'editOrderTitleConstraintTv'", TextView.class);
    target.editOrderTitleRl = Utils.findRequiredViewAsType(source, R.id.edit_order_title_rl, "field 'editOrderTitleRl'", RelativeLayout.class);
    target.editOrderTicketNumberTag = Utils.findRequiredViewAsType(source, R.id.edit_order_ticket_number_tag, "field 'editOrderTicketNumberTag'", TextView.class);
    target.editOrderTicketPriceTv = Utils.findRequiredViewAsType(source, R.id.edit_order_ticket_price_tv, "field 'editOrderTicketPriceTv'", TextView.class);
    target.editOrderTicketNumberRl = Utils.findRequiredViewAsType(source, R.id.edit_order_ticket_number_rl, "field 'editOrderTicketNumberRl'", RelativeLayout.class);
    target.editOrderPlayDataTag = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_tag, "field 'editOrderPlayDataTag'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.editOrderPlayDataTv = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_tv, "field 'editOrderPlayDataTv'", TextView.class);
    target.editOrderPlayDataRl = Utils.findRequiredViewAsType(source, R.id.edit_order_play_data_rl, "field 'editOrderPlayDataRl'", RelativeLayout.class);
    target.editOrderUserInfoNameTag = Utils.findRequiredViewAsType(source, R.id.edit_order_user_info_name_tag, "field 'editOrderUserInfoNameTag'", TextView.class);
    target.editOrderUserInfoNameEt = Utils.findRequiredViewAsType(source, R.id.edit_order_user_info_name_et, "field 'editOrderUserInfoNameEt'", EditText.class);
    target.editOrderUserNameRl = Utils.findRequiredViewAsType(source, R.id.edit_order_user_name_rl, "field 'editOrderUserNameRl'", RelativeLayout.class);
    target.editOrderUserPhoneTag = Utils.findRequiredViewAsType(source, R.id.edit_order_user_phone_tag, "field 'editOrderUserPhoneTag'", TextView.class);
    target.editOrderUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_order_user_phone_et, "field 'editOrderUserPhoneEt'", EditText.class);
    target.editOrderUserPhoneRl = Utils.findRequiredViewAsType(source, R.id.edit_order_user_phone_rl, "field 'editOrderUserPhoneRl'", RelativeLayout.class);
    target.editOrderUserCertifacateTypeTag = Utils.findRequiredViewAsType(source, R.id.edit_order_user_certifacate_type_tag, "field 'editOrderUserCertifacateTypeTag'", TextView.class);
    target.editOrderUserCertifacateTypeTv = Utils.findRequiredViewAsType(source, R.id.edit_order_user_certifacate_type_tv, "field 'editOrderUserCertifacateTypeTv'", TextView.class);
    // For a view that is both a field and a click target, the view is first found untyped and then
    // cast for the field, so the same object gets the listener and is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.edit_order_user_certifacate_type_rl, "field 'editOrderUserCertifacateTypeRl' and method 'onClick'");
    target.editOrderUserCertifacateTypeRl = Utils.castView(view, R.id.edit_order_user_certifacate_type_rl, "field 'editOrderUserCertifacateTypeRl'", RelativeLayout.class);
    certifacateTypeRlView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a fast double tap reaches onClick once. All four listeners pass the tapped view to the
    // same onClick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editOrderUserCertifacateNumberTag = Utils.findRequiredViewAsType(source, R.id.edit_order_user_certifacate_number_tag, "field 'editOrderUserCertifacateNumberTag'", TextView.class);
    target.editOrderUserCertifacateNumberEt = Utils.findRequiredViewAsType(source, R.id.edit_order_user_certifacate_number_et, "field 'editOrderUserCertifacateNumberEt'", EditText.class);
    target.editOrderUserCertifacateNumberRl = Utils.findRequiredViewAsType(source, R.id.edit_order_user_certifacate_number_rl, "field 'editOrderUserCertifacateNumberRl'", RelativeLayout.class);
    target.editOrderInvoiceTag = Utils.findRequiredViewAsType(source, R.id.edit_order_invoice_tag, "field 'editOrderInvoiceTag'", TextView.class);
    target.editOrderInvoiceTv = Utils.findRequiredViewAsType(source, R.id.edit_order_invoice_tv, "field 'editOrderInvoiceTv'", TextView.class);
    target.editOrderInvoiceRl = Utils.findRequiredViewAsType(source, R.id.edit_order_invoice_rl, "field 'editOrderInvoiceRl'", RelativeLayout.class);
    target.editOrderNoticeTag = Utils.findRequiredViewAsType(source, R.id.edit_order_notice_tag, "field 'editOrderNoticeTag'", TextView.class);
    // Reuses the local view variable; the previous view stays reachable through
    // certifacateTypeRlView, which unbind needs.
    view = Utils.findRequiredView(source, R.id.edit_order_notice_rl, "field 'editOrderNoticeRl' and method 'onClick'");
    target.editOrderNoticeRl = Utils.castView(view, R.id.edit_order_notice_rl, "field 'editOrderNoticeRl'", RelativeLayout.class);
    noticeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editOrderContactServiceTag = Utils.findRequiredViewAsType(source, R.id.edit_order_contact_service_tag, "field 'editOrderContactServiceTag'", TextView.class);
    target.editOrderContactServiceNumberTv = Utils.findRequiredViewAsType(source, R.id.edit_order_contact_service_number_tv, "field 'editOrderContactServiceNumberTv'", TextView.class);
    target.editOrderContactServiceRl = Utils.findRequiredViewAsType(source, R.id.edit_order_contact_service_rl, "field 'editOrderContactServiceRl'", RelativeLayout.class);
    // NumberView is bound here as a plain field, with no listener attached by this binding.
    target.numPlusNv = Utils.findRequiredViewAsType(source, R.id.num_plus_nv, "field 'numPlusNv'", NumberView.class);
    // The price text is itself clickable, so tapping the price and tapping the submit button both
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.pay_submit_price_tv, "field 'paySubmitPriceTv' and method 'onClick'");
    target.paySubmitPriceTv = Utils.castView(view, R.id.pay_submit_price_tv, "field 'paySubmitPriceTv'", TextView.class);
    paySubmitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_submit_button_tv, "field 'paySubmitButtonTv' and method 'onClick'");
    target.paySubmitButtonTv = Utils.castView(view, R.id.pay_submit_button_tv, "field 'paySubmitButtonTv'", TextView.class);
    paySubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of lookups has no effect beyond deciding which missing view is reported first.
    target.userContainerLl = Utils.findRequiredViewAsType(source, R.id.user_container_ll, "field 'userContainerLl'", LinearLayout.class);
  }

  /**
   * Callable once: a second call finds target null and throws IllegalStateException. A subclass
   * overriding this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's view references. Any later access through these
    // fields then fails with a NullPointerException instead of silently using a detached view.
    target.editOrderTitleInfoTv = null;
    target.editOrderTitleConstraintTv = null;
    target.editOrderTitleRl = null;
    target.editOrderTicketNumberTag = null;
    target.editOrderTicketPriceTv = null;
    target.editOrderTicketNumberRl = null;
    target.editOrderPlayDataTag = null;
    target.imageView = null;
    target.editOrderPlayDataTv = null;
    target.editOrderPlayDataRl = null;
    target.editOrderUserInfoNameTag = null;
    target.editOrderUserInfoNameEt = null;
    target.editOrderUserNameRl = null;
    target.editOrderUserPhoneTag = null;
    target.editOrderUserPhoneEt = null;
    target.editOrderUserPhoneRl = null;
    target.editOrderUserCertifacateTypeTag = null;
    target.editOrderUserCertifacateTypeTv = null;
    target.editOrderUserCertifacateTypeRl = null;
    target.editOrderUserCertifacateNumberTag = null;
    target.editOrderUserCertifacateNumberEt = null;
    target.editOrderUserCertifacateNumberRl = null;
    target.editOrderInvoiceTag = null;
    target.editOrderInvoiceTv = null;
    target.editOrderInvoiceRl = null;
    target.editOrderNoticeTag = null;
    target.editOrderNoticeRl = null;
    target.editOrderContactServiceTag = null;
    target.editOrderContactServiceNumberTv = null;
    target.editOrderContactServiceRl = null;
    target.numPlusNv = null;
    target.paySubmitPriceTv = null;
    target.paySubmitButtonTv = null;
    target.userContainerLl = null;

    // Removing the listeners cuts the link from each view to an anonymous listener that captures
    // target, so a view that outlives the screen does not also keep the activity reachable.
    certifacateTypeRlView.setOnClickListener(null);
    certifacateTypeRlView = null;
    noticeRlView.setOnClickListener(null);
    noticeRlView = null;
    paySubmitPriceView.setOnClickListener(null);
    paySubmitPriceView = null;
    paySubmitButtonView.setOnClickListener(null);
    paySubmitButtonView = null;

    // Cleared last so that the null check at the top catches a repeated unbind.
    this.target = null;
  }
}
