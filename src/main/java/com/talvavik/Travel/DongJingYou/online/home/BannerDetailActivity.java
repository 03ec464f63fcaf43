/*
 * Shows one banner's detail page. The id comes from the launching Intent's bundle, loadData posts
 * it to the banner-detail endpoint, and the reply's title becomes the screen title while its HTML
 * content is loaded into the WebView. initView and initData must run before loadData, because the
 * request needs mBannerId and the callback writes into mWebView.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 轮播图详情: the banner's title and its page content, from HOME_BANNER_DETAIL.
 */
public class BannerDetailActivity extends BaseActivity {
    private WebView mWebView;
    private String mBannerId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.banner_detail_wb);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra(PARAM_INTENT);
        // The id travels under the key scenic_id; with no bundle it stays null, and the request is
        // still sent with it.
        if (bundle != null) mBannerId = bundle.getString("scenic_id");
    }

    @Override
    protected void loadData() {
        // With no network the request is skipped entirely, and the error view and a toast are
        // shown.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        // tag(this) groups this screen's requests under one tag, so they can be cancelled
        // together.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOME_BANNER_DETAIL)
                .tag(this)
                .params("id", mBannerId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject result = TextUtils.isEmpty(s) ? null : JSON.parseObject(s);
                        JSONObject data = result == null ? null : result.getJSONObject("data");
                        // The null check on data comes first, so result is never dereferenced when
                        // the body is empty: an empty body gives result null, then data null, and
                        // the empty view. A status other than "1" also ends there.
                        if (data == null || !"1".equals(result.getString("status"))) {
                            showEmptyView();
                            return;
                        }
                        showContent();
                        setTitle(data.getString("title"));
                        // The base URL lets relative links and images inside the content resolve
                        // against BASE_URL_HTML.
                        mWebView.loadDataWithBaseURL(HttpConstant.BASE_URL_HTML, data.getString("content"), "text/html", "UTF-8", null);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showEmptyView();
                    }
                });
    }

    @Override
    protected View getContentView() {
        return mWebView;
    }
}
