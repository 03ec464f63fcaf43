/*
 * Loads one travel order by its order number, shows its details, and offers buttons whose actions
 * depend on the order's status code. initData takes the order number from the launching intent.
 * loadData posts it with the user's token to the order-detail endpoint, and setData fills the
 * views and stores the status in statusI. onClick reads statusI to open the payment or refund
 * screens, or to call oderAction, which posts to a cancel, delete or resend endpoint and then
 * reloads or finishes. Result code 201 marks a changed order: oderAction sets it for the caller,
 * and onActivityResult reloads when a child returns it.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderDetailBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ConfirmPayActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.ConvertUtils;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.action_right_tv)
    TextView actionRightTv;
    @BindView(R.id.action_left_tv)
    TextView actionLeftTv;
    @BindView(R.id.action_rl)
    RelativeLayout actionRl;
    @BindView(R.id.status_right_tv)
    TextView statusRightTv;
    @BindView(R.id.status_rl)
    RelativeLayout statusRl;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.order_info_ll)
    LinearLayout orderInfoLl;
    @BindView(R.id.user_info_ll)
    LinearLayout userInfoLl;
    @BindView(R.id.date_tag)
    TextView dateTag;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.date_rl)
    RelativeLayout dateRl;
    @BindView(R.id.num_tag)
    TextView numTag;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.num_rl)
    RelativeLayout numRl;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_num_tag)
    TextView orderNumTag;
    @BindView(R.id.order_num_rl)
    RelativeLayout orderNumRl;
    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R.id.order_price_tag)
    TextView orderPriceTag;
    @BindView(R.id.order_price_rl)
    RelativeLayout orderPriceRl;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_name_tag)
    TextView userNameTag;
    @BindView(R.id.user_name_rl)
    RelativeLayout userNameRl;
    @BindView(R.id.user_phone_tv)
    TextView userPhoneTv;
    @BindView(R.id.user_phone_tag)
    TextView userPhoneTag;
    @BindView(R.id.user_phone_rl)
    RelativeLayout userPhoneRl;
    @BindView(R.id.user_credential_type_tv)
    TextView userCredentialTypeTv;
    @BindView(R.id.user_credential_type_tag)
    TextView userCredentialTypeTag;
    @BindView(R.id.user_credential_type_rl)
    RelativeLayout userCredentialTypeRl;
    @BindView(R.id.user_credential_num_tv)
    TextView userCredentialNumTv;
    @BindView(R.id.user_credential_num_tag)
    TextView userCredentialNumTag;
    @BindView(R.id.user_credential_num_rl)
    RelativeLayout userCredentialNumRl;
    @BindView(R.id.order_time_tag)
    TextView orderTimeTag;
    @BindView(R.id.order_time_tc)
    TextView orderTimeTc;
    @BindView(R.id.order_time_rl)
    RelativeLayout orderTimeRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.order_pay_type_tv)
    TextView orderPayTypeTv;
    @BindView(R.id.order_pay_type_tag)
    TextView orderPayTypeTag;
    @BindView(R.id.order_pay_type_rl)
    RelativeLayout orderPayTypeRl;
    /**
     * Order number from the launching intent, sent with every request here and passed on to the
     * refund screens; setData's local of the same name holds the server's copy and does not
     * replace it.
     */
    private String order_num;
    /**
     * Server-side id of the order, set by setData and passed to ConfirmPayActivity when a status-1
     * order is paid.
     */
    private String id;
    /**
     * Payment countdown, created on the first status-1 render and reused after that; onDestroy
     * cancels it.
     */
    private MyTimeCount downTimer;
    /**
     * Last fetched order data, handed as a Serializable to the refund detail and apply-refund
     * screens.
     */
    private OrderDetailBean.DataBean orderDetailBeanData;
    /**
     * Status code from the last render; both setData and onClick switch on it, so button actions
     * always follow the status last shown.
     */
    private Integer statusI;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The caller wraps its extras in a bundle under "intentData"; without that bundle
        // order_num stays unset.
        Bundle extras = intent.getBundleExtra("intentData");
        if (extras != null) {
            // The key is spelled "oder_id", the same spelling used when this screen passes the
            // number on to the refund screens.
            order_num = (String) extras.get("oder_id");
        }
    }

    @Override
    protected void loadData() {
        // With no network the request is skipped and the base class's error view is shown, from
        // which onRetryLoadData can start again.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // Tagged with this activity so the request can be identified by OkGo's tag-based
            // cancellation.
            PostRequest request = OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.ORDER_DETAIL).tag(this)
                    .params("token", token)
                    .params("order_num", order_num);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body is treated as "no order" rather than as an error.
                    if (TextUtils.isEmpty(s)) {
                        showEmptyView();
                    } else {
                        showContent();
                        OrderDetailBean orderDetailBean = JSON.parseObject(s, OrderDetailBean.class);
                        // Kept in a field because onClick later forwards this same object to the
                        // refund screens.
                        orderDetailBeanData = orderDetailBean.getData();
                        setData(orderDetailBeanData);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network or server failure falls back to the empty view, not the error
                    // view.
                    showEmptyView();
                }
            });
        }
    }

    @Override
    protected void onRetryLoadData() {
        // Retry simply repeats the full detail request.
        loadData();
    }

    @Override
    protected View getContentView() {
        // The base class's content container, which showContent, showLoading and the empty view
        // switch around.
        return contentFl;
    }

    /**
     * A null data object leaves every view unchanged.
     */
    private void setData(OrderDetailBean.DataBean orderDetailBean) {
        if (orderDetailBean != null) {
            String status = orderDetailBean.getStatus();
            String order_num = orderDetailBean.getOrder_num();
            String pay_type = orderDetailBean.getPay_type();
            int app_wait_payment_time = orderDetailBean.getApp_wait_payment_time();
            String visit_date = orderDetailBean.getVisit_date();
            String quantity = orderDetailBean.getQuantity();
            String booker_name = orderDetailBean.getBooker_name();
            String booker_mobile = orderDetailBean.getBooker_mobile();
            id = orderDetailBean.getId();
            String created_at = orderDetailBean.getCreated_at();
            // The server sends seconds since the epoch as a string, so "1500000000" becomes
            // 1500000000000 ms before formatting; a non-numeric value makes Long.parseLong throw
            // NumberFormatException inside onSuccess.
            created_at = TimeUtils.millis2String(Long.parseLong(created_at) * 1000);
            //这里是原数据是秒 需要转为毫秒
            visit_date = TimeUtils.millis2String(Long.parseLong(visit_date) * 1000);
            // Product title comes from the nested goods object.
            String goods_name = orderDetailBean.getLvmamaGoods().getGoods_name();
            int total_price = orderDetailBean.getTotal_price();
            List<OrderDetailBean.DataBean.TravelOrderTravellersBean> travelOrderTravellers = orderDetailBean.getTravelOrderTravellers();
            String statusS = "";
            // Parsed once here and kept in the field so onClick sees the same code the UI was
            // built from.
            statusI = Integer.valueOf(status);
            // Only the first traveller's credentials are displayed; with no travellers the
            // credential rows keep whatever text they had.
            if (travelOrderTravellers != null && travelOrderTravellers.size() > 0) {
                String credentialsNum = travelOrderTravellers.get(0).getCredentials();
                String credentialsType = travelOrderTravellers.get(0).getCredentials_type();
                // Known credential codes become Chinese labels; any other code is shown as the raw
                // string.
                switch (credentialsType) {
                    case "ID_CARD":
                        credentialsType = "身份证";
                        break;
                    case "HUZHAO":
                        credentialsType = "护照";
                        break;
                    case "GANGAO":
                        credentialsType = "港澳";
                        break;
                    case "TAIBAO":
                        credentialsType = "台胞";
                        break;
                }
                userCredentialNumTv.setText(credentialsNum);
                userCredentialTypeTv.setText(credentialsType);
            }
            // Codes 1 to 7 each set the label, button texts and colours; any other code leaves
            // statusS empty and the buttons as they were.
            switch (statusI) {
                case 1:
                    statusS = "待支付";
                    actionLeftTv.setText("取消订单");
                    actionRightTv.setText("继续支付");
                    actionRightTv.setBackgroundResource(R.drawable.shape_button_ff6862_fit);
                    actionRightTv.setTextColor(Color.parseColor("#ffffff"));

                    statusRl.setBackgroundColor(Color.parseColor("#fffbeb"));
                    statusTv.setTextColor(Color.parseColor("#ff6868"));
                    statusRightTv.setVisibility(View.VISIBLE);
                    statusRightTv.setText("剩余时间");
                    // Wait time arrives in seconds; for example 900 becomes a 900000 ms countdown
                    // ticking every 1000 ms.
                    Long payTimeL = Long.valueOf(app_wait_payment_time);
                    ConvertUtils.millis2FitTimeSpan(payTimeL * 1000, 5);
                    // The timer is built only once, so later reloads restart the same instance.
                    if (downTimer == null) {
                        downTimer = new MyTimeCount(payTimeL * 1000, 1000);
                    }
                    downTimer.start();
                    break;
                case 2:
                    statusS = "已取消";
                    // Cancelled orders show only the right button, which deletes the order.
                    actionLeftTv.setVisibility(View.GONE);
                    actionRightTv.setText("删除订单");

                    statusTv.setTextColor(Color.parseColor("#ff6868"));
                    statusRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    statusRightTv.setVisibility(View.GONE);
                    break;
                case 3:
                    statusS = "待使用";
                    // Unused orders offer a refund request on the left and a resend of the SMS
                    // voucher on the right.
                    actionLeftTv.setText("申请退款");
                    actionRightTv.setText("重收短信凭证");

                    statusTv.setTextColor(Color.parseColor("#ff6868"));
                    statusRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    statusRightTv.setVisibility(View.GONE);

                    break;
                case 4:
                    statusS = "交易完成";
                    // Completed, refunded and expired orders hide both buttons, so onClick never
                    // sees codes 4, 6 or 7.
                    actionLeftTv.setVisibility(View.GONE);
                    actionRightTv.setVisibility(View.GONE);

                    statusTv.setTextColor(Color.parseColor("#ff6868"));
                    statusRl.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    statusRightTv.setVisibility(View.GONE);
                    break;
                case 5:
                    statusS = "退款审核中";
                    actionLeftTv.setVisibility(View.GONE);
                    // During refund review the right button opens the refund detail screen.
                    actionRightTv.setText("退款详情");

                    // Codes 5 to 7 use a grey label on a grey band instead of the red label used
                    // for codes 1 to 4.
                    statusTv.setTextColor(Color.parseColor("#898989"));
                    statusRl.setBackgroundColor(Color.parseColor("#eeeeee"));
                    statusRightTv.setVisibility(View.GONE);
                    break;
                case 6:
                    statusS = "已退款";
                    actionLeftTv.setVisibility(View.GONE);
                    actionRightTv.setVisibility(View.GONE);

                    statusTv.setTextColor(Color.parseColor("#898989"));
                    statusRl.setBackgroundColor(Color.parseColor("#eeeeee"));
                    statusRightTv.setVisibility(View.GONE);
                    break;
                case 7:
                    statusS = "已过期";
                    actionLeftTv.setVisibility(View.GONE);
                    actionRightTv.setVisibility(View.GONE);

                    statusTv.setTextColor(Color.parseColor("#898989"));
                    statusRl.setBackgroundColor(Color.parseColor("#eeeeee"));
                    statusRightTv.setVisibility(View.GONE);
                    break;
            }
            // Label text is applied after the switch so every branch shares one assignment.
            statusTv.setText(statusS);
            numTv.setText(quantity);
            orderNumTv.setText(order_num);
            // Price is shown as the raw integer after a yuan sign, e.g. 120 gives "￥120".
            orderPriceTv.setText("￥" + total_price);
            userNameTv.setText(booker_name);
            userPhoneTv.setText(booker_mobile);
            dateTv.setText(visit_date);
            orderTimeTc.setText(created_at);
            titleTv.setText(goods_name);
            orderPayTypeTv.setText(pay_type);

        }
    }

    /**
     * Dispatch uses statusI, so the same button does different things per status; statuses without
     * a case do nothing.
     */
    @OnClick({R.id.action_right_tv, R.id.action_left_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_right_tv:
                switch (statusI) {
                    case 1:
                        Bundle bundle = new Bundle();
                        // Concatenation turns a null id into the text "null" rather than throwing.
                        bundle.putString("id", id + "");
                        // Status 1: continue to the payment screen with the order id.
                        goToOthers(ConfirmPayActivity.class, bundle);
                        break;
                    case 2:
                        // Right button, status 2: delete; statuses 2 and 3 go through oderAction
                        // with the matching action number.
                        oderAction(2);
                        break;
                    case 3:
                        oderAction(3);
                        break;
                    case 5:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("oder_id", order_num);
                        bundle1.putSerializable("orderDetailBean", orderDetailBeanData);
                        // Opens the refund detail with the order number under "oder_id".
                        goToOthers(RefundDetailActivity.class, bundle1);
                        break;
                }
                break;
            case R.id.action_left_tv:
                switch (statusI) {
                    case 1:
                        // Left button, status 1: cancel the order.
                        oderAction(1);
                        break;
                    case 2:
                        oderAction(2);
                        break;
                    case 3:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("oder_id", order_num);
                        bundle1.putSerializable("orderDetailBean", orderDetailBeanData);
                        // Request code 200 is only sent; onActivityResult checks just the result
                        // code.
                        goToOthersForResult(ApplyRefundActivity.class, bundle1, 200);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 from a child screen, such as after a refund request, means the order changed, so
        // details are fetched again.
        if (resultCode == 201)
            loadData();
    }

    /**
     * 订单操作：1 取消订单，2 删除订单，3 重发凭证，4 申请退款
     */
    public void oderAction(int action) {
        // Action numbers map to endpoint paths appended to BASE_URL; numbers 1 to 4 each select
        // one path.
        String url = "";
        switch (action) {
            case 1:
                url = HttpConstant.CANCEL_ORDER;
                break;
            case 2:
                url = HttpConstant.DEL_ORDER;
                break;
            case 3:
                url = HttpConstant.RESEND_CODE;
                break;
            case 4:
                url = HttpConstant.APPLY_REFUND;
                break;
        }
        // Unlike loadData, the offline case here shows the empty view.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showEmptyView();
        } else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            PostRequest request = OkGo.<String>post(HttpConstant.BASE_URL + url).tag(this)
                    .params("token", token)
                    .params("order_num", order_num);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    showContent();
                    OrderDetailBean orderDetailBean = JSON.parseObject(s, OrderDetailBean.class);
                    // Set before the switch so the caller receives 201 after any successful
                    // action, which it can use to refresh its own list.
                    setResult(201);
                    switch (action) {
                        case 1:
                            doToast("取消成功");
                            // After cancelling, a reload shows the new status and buttons.
                            loadData();
                            break;
                        case 2:
                            doToast("删除成功");
                            // A deleted order has nothing left to show, so the screen closes
                            // instead of reloading.
                            finish();
                            break;
                        case 3:
                            doToast("请求成功");
                            // Resend and refund requests also reload so the status shown stays
                            // current.
                            loadData();
                            break;
                        case 4:
                            doToast("请求成功");
                            loadData();
                            break;
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Failed actions replace the content with the empty view and do not set a
                    // result.
                    showEmptyView();
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views after the screen is destroyed.
        if (downTimer != null)
            downTimer.cancel();
    }

    /**
     * Countdown for a status-1 order that rewrites the remaining-time text beside the status
     * label.
     */
    class MyTimeCount extends CountDownTimer {

        public MyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick formats the remaining milliseconds with ConvertUtils and appends them to
            // the same prefix used at render time.
            String time = ConvertUtils.millis2FitTimeSpan(millisUntilFinished, 5);
            statusRightTv.setText("剩余时间" + time);
        }

        @Override
        public void onFinish() {
            // When time runs out only this text changes; the status and buttons stay as set until
            // the next load.
            statusRightTv.setText("当前订单已失效");
        }
    }
}
