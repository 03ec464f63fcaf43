/*
 * Shows an unpaid order and lets the user pay it. initData takes the order id from the incoming
 * bundle, and loadData posts it with the saved token to fetch the order. setData then fills the
 * views and starts a countdown of the remaining payment time. Taps switch between two payment
 * choices held in isAlipay, and pay posts the same token and id to the endpoint that choice
 * selects. The countdown timer is the only long-lived state; it is cancelled on reload and on
 * destroy.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderDetailBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.ConvertUtils;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 确认支付: shows the unpaid order {id} with its payment countdown and pays it with Alipay or
 * WeChat.
 */
public class ConfirmPayActivity extends BaseActivity {

    @BindView(R.id.edit_order_title_info_tv)
    TextView editOrderTitleInfoTv;
    @BindView(R.id.edit_order_title_constraint_tv)
    TextView editOrderTitleConstraintTv;
    @BindView(R.id.edit_order_title_rl)
    RelativeLayout editOrderTitleRl;
    @BindView(R.id.edit_order_play_data_tag)
    TextView editOrderPlayDataTag;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.edit_order_play_data_tv)
    TextView editOrderPlayDataTv;
    @BindView(R.id.edit_order_play_data_rl)
    RelativeLayout editOrderPlayDataRl;
    @BindView(R.id.play_num_tag)
    TextView playNumTag;
    @BindView(R.id.play_data_tv)
    TextView playDataTv;
    @BindView(R.id.play_data_rl)
    RelativeLayout playDataRl;
    @BindView(R.id.pay_user_tag)
    TextView payUserTag;
    @BindView(R.id.pay_user_tv)
    TextView payUserTv;
    @BindView(R.id.pay_user_rl)
    RelativeLayout payUserRl;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.pay_price_tag)
    TextView payPriceTag;
    @BindView(R.id.pay_price_rl)
    RelativeLayout payPriceRl;
    @BindView(R.id.pay_phone_tag)
    TextView payPhoneTag;
    @BindView(R.id.pay_phone_tv)
    TextView payPhoneTv;
    @BindView(R.id.pay_phone_rl)
    RelativeLayout payPhoneRl;
    @BindView(R.id.top_tag)
    LinearLayout topTag;
    @BindView(R.id.pay_count_down_tv)
    TextView payCountDownTv;
    @BindView(R.id.pay_count_down_rl)
    RelativeLayout payCountDownRl;
    @BindView(R.id.pay_zhifubao_tag)
    ImageView payZhifubaoTag;
    @BindView(R.id.pay_zhifubao_select_iv)
    ImageView payZhifubaoSelectIv;
    @BindView(R.id.pay_zhifubao_rl)
    RelativeLayout payZhifubaoRl;
    @BindView(R.id.pay_weixin_tag)
    ImageView payWeixinTag;
    @BindView(R.id.pay_weixin_select_iv)
    ImageView payWeixinSelectIv;
    @BindView(R.id.pay_weixin_rl)
    RelativeLayout payWeixinRl;
    @BindView(R.id.pay_submit_button_tv)
    TextView paySubmitButtonTv;
    @BindView(R.id.pay_submit_price_tv)
    TextView paySubmitPriceTv;
    @BindView(R.id.activity_confirm_pay)
    RelativeLayout activityConfirmPay;

    /**
     * Null if the intent carried no bundle; loadData and pay both send it as it is.
     */
    private String id;
    /**
     * Alipay is the default; initView also calls selectPay(true) so that the check marks match
     * this value.
     */
    private boolean isAlipay = true;
    /**
     * Only one timer exists at a time, because setData cancels the old one before starting
     * another.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void initView() {
        setTitle("确认支付");
        selectPay(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            id = bundle.getString("id");
        }
    }

    @Override
    protected void loadData() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
            return;
        }
        showLoading();
        OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.CONFIRM_INFO)
                .tag(this)
                .params("token", App.getInstance().sharedPreferencesFactory.getToken())
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OrderDetailBean bean = JSON.parseObject(s, OrderDetailBean.class);
                        if (bean != null && bean.getData() != null) {
                            showContent();
                            setData(bean.getData());
                        } else {
                            showEmptyView();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request shows the empty view, the same as an answer without
                        // data, not the error view.
                        showEmptyView();
                    }
                });
    }

    /**
     * Returns contentFl, a container not declared in this class, as this screen's content view.
     */
    @Override
    protected View getContentView() {
        return contentFl;
    }

    private void setData(OrderDetailBean.DataBean data) {
        editOrderTitleInfoTv.setText(data.getLvmamaGoods().getGoods_name());
        // visit_date is in seconds.
        editOrderPlayDataTv.setText(TimeUtils.millis2String(Long.parseLong(data.getVisit_date()) * 1000, "yyyy-MM-dd"));
        playDataTv.setText(data.getQuantity());
        payUserTv.setText(data.getBooker_name());
        payPhoneTv.setText(data.getBooker_mobile());
        payPriceTv.setText("￥" + data.getTotal_price());
        paySubmitPriceTv.setText("￥" + data.getTotal_price());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // app_wait_payment_time is in seconds, and multiplying by 1000L makes the product a long.
        // For 900 seconds the timer runs 900000 ms and ticks every second, each tick showing the
        // remaining span.
        countDownTimer = new CountDownTimer(data.getApp_wait_payment_time() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                payCountDownTv.setText(ConvertUtils.millis2FitTimeSpan(millisUntilFinished, 4));
            }

            @Override
            public void onFinish() {
                // Only the text changes when time runs out; the pay button is not disabled here.
                payCountDownTv.setText("当前订单已失效");
            }
        }.start();
    }

    /**
     * Keeps the two check marks mutually exclusive and records the choice that pay reads.
     */
    private void selectPay(boolean alipay) {
        isAlipay = alipay;
        payZhifubaoSelectIv.setSelected(alipay);
        payWeixinSelectIv.setSelected(!alipay);
    }

    @OnClick({R.id.pay_zhifubao_rl, R.id.pay_weixin_rl, R.id.pay_submit_button_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_zhifubao_rl:
                selectPay(true);
                break;
            case R.id.pay_weixin_rl:
                selectPay(false);
                break;
            case R.id.pay_submit_button_tv:
                pay();
                break;
        }
    }

    /**
     * The server answers whether the order is paid; its message is shown either way.
     */
    private void pay() {
        // Without a network only a toast appears, and no progress dialog is shown, so there is
        // nothing to hide.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            return;
        }
        ProgressUtil.show(this, R.string.loading);
        // isAlipay picks the endpoint; the request parameters are the same for both choices.
        OkGo.<String>post(HttpConstant.BASE_URL + (isAlipay ? HttpConstant.ALIPAY : HttpConstant.WEIXIN_PAY))
                .tag(this)
                .params("token", App.getInstance().sharedPreferencesFactory.getToken())
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The progress dialog is hidden first on both the success and the error
                        // path, so it never stays up after the request ends.
                        ProgressUtil.hide();
                        ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                        // A null parse result shows no message at all.
                        if (responseBase != null) {
                            doToast(responseBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast(R.string.not_net_work);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer writes to the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
