/*
 * Full-screen popup for one ticket goods. It shows the price, a booking-notice web page, a close
 * button and a submit button that opens order editing behind a login check. setGoods must be
 * called after construction and before the popup is shown: it caches the price and id, writes the
 * price text, configures the WebView and loads the notice page with category 2. loadData posts the
 * token and goods id and passes the parsed JSON to setData. The overridden setOnDismissListener
 * ties WebView destruction to dismissal.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.TicketScheduleBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.EditOrderActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.bean.ScheduleKnowBean;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

public class MyPopWindow extends PopupWindow {

    private final Context mActivity;
    private View mainView;
    private LinearLayout layoutCopy;
    private LinearLayout layoutShare;
    private WebView webview_wb;
    private ImageView close_iv;
    private TextView pay_submit_button_tv;
    private TextView pay_submit_price_tv;
    private String price;
    private String goodsId;
    /**
     * Kept so the submit button can pass the whole goods object on. Passing it to putSerializable
     * requires the type to be Serializable.
     */
    private TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean goods;

    /**
     * goods must be non-null, because getPrice is called on it right away. The views read here
     * exist from construction onward.
     */
    public void setGoods(TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean goods) {
        this.goods = goods;
        // price and goodsId are cached here, and the submit handler and loadData read goodsId
        // later, so both see whatever the last setGoods call stored.
        price = goods.getPrice();
        goodsId = goods.getGoods_id();
        // For a price of "88" this renders a small bold ￥, then 88 in bold, then a small 元. A null
        // price shows the text "null".
        pay_submit_price_tv.setText(Html.fromHtml("<font color='#ff6868' ><strong><small>￥</small></strong></font><strong><font color='#ff6868' size='10'>" +
                price + "</font></strong><font color='#8b8b8b' ><small>元</small></font>"));

        // Holds the same WebSettings object that the chained getSettings() calls below return.
        WebSettings settings =  webview_wb.getSettings();
        webview_wb.getSettings().setJavaScriptEnabled(true);
        webview_wb.getSettings().setSupportZoom(true);
        webview_wb.getSettings().setBuiltInZoomControls(true);
        webview_wb.getSettings().setUseWideViewPort(true);
        webview_wb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview_wb.getSettings().setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        webview_wb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the shared progress indicator once the notice page has loaded.
                ProgressUtil.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

        });

        // For goods id "123" this loads BASE_URL_HTML followed by
        // "/html/travel-html/reserve-notice.html?goods_id=123&category=2". The category differs
        // from the one used in the notice activity.
        webview_wb.loadUrl(HttpConstant.BASE_URL_HTML + "/html/travel-html/reserve-notice.html?goods_id=" + goodsId + "&category=2");
    }

    /**
     * initView runs first, so all view fields are set before any setter is called.
     */
    public MyPopWindow(Context paramActivity) {
        super(paramActivity);
        this.mActivity = paramActivity;
        initView();
        initData();
    }

    private void initData() {

    }

    private void loadData() {
        // When offline, it returns before building any request, so no callback and no progress
        // hide happen.
        if (!Tools.isConnectNet(mActivity)) {
            return;
        }
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // The tag lets OkGo requests be cancelled by this popup instance. The "" prefix turns a
        // null goodsId into the text "null" instead of a null parameter.
        PostRequest request = OkGo.post(
                HttpConstant.BASE_URL +
                        HttpConstant.SCHEDULE_KNOW
        ).tag(this)
                .params("token", token)
                .params("goods_id", "" + goodsId);

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                ProgressUtil.hide();
                LogUtils.i(s);
                ScheduleKnowBean scheduleKnowBean = JSON.parseObject(s, ScheduleKnowBean.class);
                // A null parse result is skipped, so setData always receives an object.
                if (scheduleKnowBean != null) {
                    setData(scheduleKnowBean);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        });
    }

    private void setData(ScheduleKnowBean scheduleKnowBean) {
        ScheduleKnowBean.DataBean data = scheduleKnowBean.getData();
        data.getTraveller();

    }

    private void initView() {
        // Every view reference comes from the pop_ticke_schedule layout, including the WebView
        // under the id webView_wv.
        mainView = LayoutInflater.from(mActivity).inflate(R.layout.pop_ticke_schedule, null);
        webview_wb = (WebView) mainView.findViewById(R.id.webView_wv);
        close_iv = (ImageView) mainView.findViewById(R.id.close_iv);
        pay_submit_button_tv = (TextView) mainView.findViewById(R.id.pay_submit_button_tv);
        pay_submit_price_tv = (TextView) mainView.findViewById(R.id.pay_submit_price_tv);
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sends the goods id under the key "pano_id" along with the goods object. The popup stays
        // open after the click.
        pay_submit_button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("pano_id", goodsId);
                bundle.putSerializable("goods", goods);
                ((BaseActivity) (mActivity)).isLoginGofor(EditOrderActivity.class, bundle);
            }
        });


        // 设置PopupWindow的View
        this.setContentView(mainView);
        //设置PopupWindow弹出窗体的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus lets the popup receive key events instead of the window behind it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Setting any dismiss listener also destroys the WebView when the window is dismissed, so the
     * window is not shown again after that.
     */
    @Override
    public void setOnDismissListener(final OnDismissListener onDismissListener) {
        // Even a null argument installs this wrapper, so dismissal destroys the WebView whether or
        // not a caller listener exists.
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The WebView is destroyed before the caller's listener runs, so that listener
                // cannot use it.
                webview_wb.destroy();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }
}
