/*
 * Shows the refund details for one order. initData reads the order number and a list item or
 * detail bean from the intent bundle, and stores the order price as quantity times unit price.
 * loadData posts the token and order number to the refund-detail endpoint, and setRefundInfo fills
 * the views from the parsed JSON reply. The price must already be set when the reply arrives,
 * because setRefundInfo shows it but does not compute it. onRetryLoadData repeats the same
 * request.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderDetailBean;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.OrderListBean;
import com.talvavik.Travel.DongJingYou.online.me.order.bean.RefundDetailBean;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

public class RefundDetailActivity extends BaseActivity {


    /**
     * The fields are not private so that RefundDetailActivity_ViewBinding in this package can
     * assign them directly. Each id must exist in the bound layout, or binding fails.
     */
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.status_right_tv)
    TextView statusRightTv;
    @BindView(R.id.status_rl)
    RelativeLayout statusRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.textView2)
    TextView textView2;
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
    @BindView(R.id.refund_reason_text_tv)
    TextView refundReasonTextTv;
    @BindView(R.id.refund_reason_text_rl)
    RelativeLayout refundReasonTextRl;

    /**
     * Sent as the order_num request parameter, and taken from the bundle key "oder_id".
     */
    private String order_num;
    private OrderListBean.ItemsBean itembean;
    private OrderDetailBean.DataBean orderDetailBean;
    /**
     * Order total as a decimal string. initData sets it and setRefundInfo shows it; it stays null
     * when the bundle carries neither bean.
     */
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    protected void initView() {
        // The title reads "Refund details". The status starts as "Refund under review" until a
        // reply replaces it.
        setTitle("退款详情");

        statusTv.setText("退款审核中");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The sender must use the key "oder_id" with exactly this spelling, or order_num stays
        // null.
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null){
            order_num = (String) bundle.get("oder_id");
            itembean = (OrderListBean.ItemsBean) bundle.get("itembean");
            orderDetailBean = (OrderDetailBean.DataBean) bundle.get("orderDetailBean");
        }
        // Price from the list item: a quantity of 2 and a sell_price of 150 give "300".
        if (itembean != null){
            int quantity = itembean.getQuantity();
            int sell_price = itembean.getSell_price();
            price = "" + quantity * sell_price;
        }

        // If the detail bean is also present, its product overwrites the list-item price because
        // it is computed second. Its values are strings parsed with Integer.valueOf, so "3" and
        // "80" give "240", and text that is not a number throws NumberFormatException.
        if (orderDetailBean != null){
            String quantity = orderDetailBean.getQuantity();
            String sell_price = orderDetailBean.getSell_price();
            price = "" + Integer.valueOf(quantity) * Integer.valueOf(sell_price);
        }
    }

    @Override
    protected void loadData() {
        // With no connection, no request is sent. The user sees a toast and the error view, and
        // onRetryLoadData can start over.
        if (!Tools.isConnectNet(this)){
            doToast(R.string.not_net_work);
            showErrorMessage();
            return;
        }
        showLoading();
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // tag(this) links the request to this activity, so OkGo can cancel it by that tag.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.REFUND_DETAIL)
                .tag(this)
                .params("token",token)
                .params("order_num",order_num)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The content view is shown before parsing. A reply without data leaves
                        // the views as initView set them.
                        showContent();
                        RefundDetailBean refundDetailBean = JSON.parseObject(s, RefundDetailBean.class);
                        setRefundInfo(refundDetailBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a failed request the empty view is shown instead of content.
                        showEmptyView();
                    }
                });
    }

    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return contentFl;
    }

    /**
     * 赋值
     * @param refundInfo
     */
    public void setRefundInfo(RefundDetailBean refundInfo) {
        // Returns without changes when the reply or its data is missing.
        if (refundInfo != null && refundInfo.getData() != null){
            RefundDetailBean.DataBean data = refundInfo.getData();
            String created_at = data.getCreated_at();
            String content = data.getContent();
            int pay_status = data.getPay_status();
            int lvmama_factorage = data.getLvmama_factorage();
            int lvmama_refund_amount = data.getLvmama_refund_amount();

            applyTimeTv.setText(created_at);
            orderPriceTv.setText(price);
            refundReasonTextTv.setText(content);

            // This default stays for any pay_status other than 0 to 4. For example, 4 gives "退款成功"
            // and fills the fee and refund fields, while 1 changes only the status text.
            String status = "退款审核中";
            switch (pay_status){
                case 0:
                    status = "申请退款";
                    break;
                case 1:
                    status = "申请成功";
                    break;
                case 2:
                    status = "申请失败";
                    break;
                // Only statuses 3 and 4 show the fee and the refund amount, as plain integers with
                // no formatting. For the other statuses those two views keep their layout text.
                case 3:
                    status = "退款失败";
                    //手续费
                    poundageTv.setText(lvmama_factorage + "");
                    //退款金额
                    refundPriceTv.setText(lvmama_refund_amount + "");

                    break;
                case 4:
                    status = "退款成功";
                    poundageTv.setText(lvmama_factorage +"");
                    refundPriceTv.setText(lvmama_refund_amount +"");
                    break;
            }

            statusTv.setText(status);

        }
    }
}
