/*
 * Shows a booking-notice web page for one goods id. initData reads the id from the "intentData"
 * bundle extra, and loadData configures the WebView and loads a page whose query string carries
 * that id with category 1. onCreate binds the WebView field through ButterKnife, and loadData
 * needs that field and the id to be set before it runs.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;

public class ScheduleActivity extends BaseActivity {


    private String goods_id;
    @BindView(R.id.webView_wv)
    WebView webViewWv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initView() {
        setTitle("预定须知");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle intentData = getIntent().getBundleExtra("intentData");
        // If the extra is missing, goods_id stays null, and string concatenation puts the text
        // "null" into the page URL.
        if (intentData!=null) {
            goods_id = intentData.getString("goods_id");

        }
    }

    @Override
    protected void loadData() {
        //网络加载

        webViewWv.getSettings().setJavaScriptEnabled(true);
        webViewWv.getSettings().setSupportZoom(true);
        webViewWv.getSettings().setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lays the page out at its declared width and
        // zooms out to fit the screen. Pinch zoom stays on while the on-screen zoom buttons are
        // hidden.
        webViewWv.getSettings().setUseWideViewPort(true);
        webViewWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewWv.getSettings().setLoadWithOverviewMode(true);
        webViewWv.getSettings().setDisplayZoomControls(false);

        webViewWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the shared progress indicator once the page has loaded; this class never
                // shows it itself.
                ProgressUtil.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

        });

        // For goods_id "123" the request goes to BASE_URL_HTML followed by
        // "/html/travel-html/reserve-notice.html?goods_id=123&category=1". The id is not
        // URL-encoded.
        webViewWv.loadUrl(HttpConstant.BASE_URL_HTML + "/html/travel-html/reserve-notice.html?goods_id=" + goods_id + "&category=1");



    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills webViewWv from the layout by its @BindView id.
        ButterKnife.bind(this);
    }


}
