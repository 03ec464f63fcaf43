/*
 * Shows a refund request form for one order and posts it to the refund endpoint. `initView` adds a
 * watcher that caps the free-text note at 100 characters. `initData` reads the order from the
 * intent bundle, shows price times quantity and the current time, and preselects the first of four
 * reasons. Taps on a reason row go through `checkReason`, which keeps `currentReason` in step with
 * the highlighted icon. Submit calls `applyRefund`, which turns `currentReason` into a label,
 * sends it with the order fields and note, and on status 1 closes `OrderDetailActivity`, returns
 * result 201 and finishes.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talvavik.Travel.DongJingYou.base.AppManager;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderDetailBean;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderListBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.bean.EditOrderBean;
import com.talvavik.Travel.DongJingYou.online.scenicticket.utils.TimeUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请退款
 */

public class ApplyRefundActivity extends BaseActivity {
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_right_tv)
    TextView statusRightTv;
    @BindView(R.id.status_rl)
    RelativeLayout statusRl;
    @BindView(R.id.apply_time_tag)
    TextView applyTimeTag;
    @BindView(R.id.apply_time_tv)
    TextView applyTimeTv;
    @BindView(R.id.apply_time_rl)
    RelativeLayout applyTimeRl;
    @BindView(R.id.order_price_tag)
    TextView orderPriceTag;
    @BindView(R.id.order_price_tv)
    TextView orderPriceTv;
    @BindView(R.id.order_price_rl)
    RelativeLayout orderPriceRl;
    @BindView(R.id.poundage_tag)
    TextView poundageTag;
    @BindView(R.id.poundage_tv)
    TextView poundageTv;
    @BindView(R.id.poundage_rl)
    RelativeLayout poundageRl;
    @BindView(R.id.refund_price_tag)
    TextView refundPriceTag;
    @BindView(R.id.refund_price_tv)
    TextView refundPriceTv;
    @BindView(R.id.refund_price_rl)
    RelativeLayout refundPriceRl;
    @BindView(R.id.refund_reason_tag)
    TextView refundReasonTag;
    @BindView(R.id.refund_reason_rl)
    RelativeLayout refundReasonRl;
    @BindView(R.id.reason_one_iv)
    ImageView reasonOneIv;
    @BindView(R.id.reason_one_ll)
    LinearLayout reasonOneLl;
    @BindView(R.id.reason_two_iv)
    ImageView reasonTwoIv;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.reason_two_ll)
    LinearLayout reasonTwoLl;
    @BindView(R.id.reason_three_iv)
    ImageView reasonThreeIv;
    @BindView(R.id.reason_three_ll)
    LinearLayout reasonThreeLl;
    @BindView(R.id.reason_fore_iv)
    ImageView reasonForeIv;
    @BindView(R.id.reason_fore_ll)
    LinearLayout reasonForeLl;
    @BindView(R.id.reason_rl)
    RelativeLayout reasonRl;
    @BindView(R.id.edit_et)
    EditText editEt;
    @BindView(R.id.edit_num_tv)
    TextView editNumTv;
    @BindView(R.id.edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Index 0–3 into both `ivs` and the reason switch in `applyRefund`; it is only assigned inside
     * `checkReason`, so it always matches the highlighted icon.
     */
    private int currentReason;
    /**
     * The element order must match the indices `onClick` passes to `checkReason`; the array is
     * null until `initData` builds it, so `checkReason` can only run after that.
     */
    private ImageView[] ivs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initView() {
        setTitle("申请退款");
        // Enforces the 100-character limit on the refund note and keeps the counter label current.
        editEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the whole current text in `inputText` on every edit, with null text read
                // as an empty string.
                inputText = (editEt.getText() == null ? "" : editEt.getText().toString());
                StringBuilder stringBuilder = new StringBuilder(inputText);
                int length = s.length();
                // Example: pasting that brings the text to 105 characters deletes indices 100–105
                // and calls `setText`. That re-enters this method with 100 characters, which takes
                // the else branch and shows "100/100".
                if (inputText.length() > 100) {
                    doToast("字数超限");
                    stringBuilder.delete(100, length);
                    editEt.setText(stringBuilder.toString());
                    // `setText` moves the cursor, so it is put back at the end of the trimmed
                    // text.
                    editEt.setSelection(100);
                } else {
                    editNumTv.setText(inputText.length() + "/100");
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Reads the keys as they stand; without this bundle the price label keeps its layout
        // default.
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            order_num = (String) bundle.get("oder_id");
            itemsBean = (OrderListBean.ItemsBean) bundle.get("itembean");
            orderDetailBeanData = (OrderDetailBean.DataBean) bundle.get("orderDetailBean");
            // The list item wins over the detail data, the same order `applyRefund` uses, so the
            // shown and sent amounts come from one bean.
            if (itemsBean != null) {
                int sell_price = itemsBean.getSell_price();
                int quantity = itemsBean.getQuantity();
                // Integer product, e.g. price 50 and quantity 3 show "￥150".
                orderPriceTv.setText("￥" + sell_price * quantity);
            } else if (orderDetailBeanData != null) {
                String sell_price = orderDetailBeanData.getSell_price();
                String quantity = orderDetailBeanData.getQuantity();
                // The detail bean holds price and quantity as strings, so they are parsed here; a
                // non-numeric value throws `NumberFormatException`.
                int i = Integer.valueOf(sell_price) * Integer.valueOf(quantity);
                orderPriceTv.setText("￥" + i);
            }
        }
        String nowTimeString = TimeUtils.getNowTimeString();
        applyTimeTv.setText(nowTimeString);
        ivs = new ImageView[]{reasonOneIv, reasonTwoIv, reasonThreeIv, reasonForeIv};
        // Reason 0 starts selected, so a submit without any tap sends the first label.
        checkReason(0);
    }

    /**
     * Gives icon `witch` the selected drawable and every other icon the unselected one, then
     * records the index. With `witch` = 2, icons 0, 1 and 3 show `icon_not_select`.
     */
    private void checkReason(int witch) {
        for (int i = 0; i < ivs.length; i++) {
            if (i == witch) {
                ivs[i].setImageResource(R.drawable.icon_selected);
            } else {
                ivs[i].setImageResource(R.drawable.icon_not_select);
            }
        }
        currentReason = witch;
    }

    /**
     * Loads nothing; the screen works only from the intent data read in `initData`.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Each reason row maps to its fixed index in `ivs`; the submit view starts the request.
     */
    @OnClick({R.id.reason_one_ll, R.id.reason_two_ll, R.id.reason_three_ll, R.id.reason_fore_ll, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reason_one_ll:
                checkReason(0);
                break;
            case R.id.reason_two_ll:
                checkReason(1);
                break;
            case R.id.reason_three_ll:
                checkReason(2);
                break;
            case R.id.reason_fore_ll:
                checkReason(3);
                break;
            case R.id.submit_tv:
                applyRefund();
                break;
        }
    }

    private OrderListBean.ItemsBean itemsBean;//订单item
    private String order_num;//订单编号
    private OrderDetailBean.DataBean orderDetailBeanData;
    private String inputText;//输入框内容

    /**
     * When offline, this shows the error view and sends nothing. The order id, number and amount
     * come from the list item, else from the detail data.
     */
    private void applyRefund() {
        if (!Tools.isConnectNet(ApplyRefundActivity.this)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            // The saved login token is sent with the request.
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            showLoading();

            // When neither bean was passed, no request is sent.
            if (itemsBean == null && orderDetailBeanData == null) {
                doToast("");
            }else {
                int order_id = itemsBean != null ? itemsBean.getId() : Integer.valueOf(orderDetailBeanData.getId());
                // This local shadows the order_num field read from the bundle, so the passed bean's
                // value is the one sent.
                String order_num = itemsBean != null ? itemsBean.getOrder_num() : orderDetailBeanData.getOrder_num();
                int sell_price = itemsBean != null ? itemsBean.getSell_price() : Integer.valueOf(orderDetailBeanData.getSell_price());
                int quantity = itemsBean != null ? itemsBean.getQuantity() : Integer.valueOf(orderDetailBeanData.getQuantity());
                // Same product as the displayed price, e.g. 3 × 50 gives "150".
                String apply_amount = quantity * sell_price + "";
                String content_type = "";
                // Maps the index to the label sent as `content_type`; the value stays "" only for
                // an index outside 0–3, which `checkReason` never stores from this screen.
                switch (currentReason) {
                    case 0:
                        content_type = "行程变更";
                        break;
                    case 1:
                        content_type = "产品定错";
                        break;
                    case 2:
                        content_type = "价格不优";
                        break;
                    case 3:
                        content_type = "其他";
                        break;
                }
                // The note is read fresh here and holds at most 100 characters because of the
                // watcher.
                String content = (editEt.getText() == null ? "" : editEt.getText().toString());

                // Tagged with this activity so OkGo can cancel it by tag; all fields go as form
                // parameters.
                PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.APPLY_REFUND)
                        .tag(this)
                        .params("token", token)
                        .params("order_id", order_id + "")
                        .params("order_num", order_num)
                        .params("apply_amount", apply_amount)
                        .params("content_type", content_type)
                        .params("content", content);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parsed with fastjson; a null result leaves the screen unchanged.
                        EditOrderBean editOrderBean = JSON.parseObject(s, EditOrderBean.class);
                        if (editOrderBean!=null) {
                            // Status 1 means accepted. Both branches show the server's message,
                            // and only success closes `OrderDetailActivity` and returns code 201
                            // to the caller.
                            if (editOrderBean.getStatus() == 1) {
                                showContent();
                                String msg = editOrderBean.getMsg();
                                doToast(msg);
                                AppManager.getAppManager().finishActivity(OrderDetailActivity.class);
                                setResult(201);
                                finish();
                            } else {
                                showEmptyView();
                                String msg = editOrderBean.getMsg();
                                doToast(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or server failure switches the screen to the empty view.
                        showEmptyView();
                    }
                });
            }
        }
    }
}
