/*
 * Shows the detail of one panorama item. The id comes from the launch intent and is posted with
 * the stored login token to a detail endpoint. The parsed reply sets the title, the counts and the
 * collection star, and loads the panorama page into a JavaScript-enabled WebView. The click
 * handlers share that parsed detail for sharing and tickets, and use the same id for collect, like
 * and comment requests. Actions that need a login open the login screen, but only the collect path
 * reloads the detail when that screen returns with success. The WebView follows the activity's
 * pause and resume and is destroyed with it.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.app.UmengShareUtils;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.PanoramaRoamDetail;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.CommentActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ToastUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:动态详情
 */

public class DynamicPanoramaDetailActivity extends BaseActivity {

    /**
     * Each view field below is filled from the layout id in its annotation; the same ids are
     * routed to onClick.
     */
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.scenic_name_tv)
    TextView mScenicNameTv;
    @BindView(R.id.scenic_collection_img)
    ImageView mScenicCollectionImg;
    @BindView(R.id.scenic_share_img)
    ImageView mScenicShareImg;
    @BindView(R.id.buy_ticket_rl)
    RelativeLayout mBuyTicketRl;
    @BindView(R.id.browse_tv)
    TextView mBrowseTv;
    @BindView(R.id.like_tv)
    TextView mLikeTv;
    @BindView(R.id.comment_tv)
    TextView mCommentTv;
    @BindView(R.id.webview_wb)
    WebView mWebView;


    /**
     * Re-read from shared preferences before each load and each click, so a login made on another
     * screen is picked up.
     */
    private String mToken;
    private String pano_TypeID;
    /**
     * Set only in initData from the launch bundle, then sent as id for the detail and like
     * requests, as rid for collecting, and passed on to the comment screen.
     */
    private String mPano_id;
    /**
     * Holds the most recent collect reply; onError reads it to choose its message.
     */
    private ResponseBase responseBase;
    /**
     * Stays null until a detail reply is parsed; the share and ticket handlers check for that
     * before reading it.
     */
    private PanoramaRoamDetail panoramaRoamDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_panorama_detail;
    }

    @Override
    protected void initView() {

        // The panorama page runs JavaScript and uses DOM storage, so both are enabled before any
        // URL is loaded in setUIData.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        // This second cache-mode call replaces the LOAD_DEFAULT set just above, so cached content
        // is used when present and the network only otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Every override only calls through to WebViewClient, so links and page events get the
        // default handling.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without an "intentData" bundle mPano_id stays null, and that null is what the later
        // requests carry as the item id.
        Bundle dataBundle = getIntent().getBundleExtra("intentData");
        if (null != dataBundle) {
            mPano_id = dataBundle.getString("pano_id");
        }

    }

    @Override
    protected void loadData() {

        mToken = App.getInstance().sharedPreferencesFactory.getToken();

        // When offline, the error state and a toast replace the request; onRetryLoadData can run
        // this method again later.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }

        // The loading state stays until the callback switches to content or the empty view.
        showLoading();
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.PANORAMA_ROAM_DETAIL)
                .tag(this)
                .params("id", mPano_id)
                .params("token", mToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        // An empty body goes straight to the empty view without parsing.
                        if (TextUtils.isEmpty(result)) {
                            showEmptyView();
                            return;
                        }

                        if (null != result) {
                            showContent();
                            // The parsed detail is also read later by the share and ticket click
                            // handlers. A reply without data (e.g. an unknown id) shows the empty view.
                            panoramaRoamDetail = JSON.parseObject(result, PanoramaRoamDetail.class);
                            if (panoramaRoamDetail.getData() != null) setUIData();
                            else showEmptyView();
                        } else {
                            showEmptyView();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showEmptyView();
                    }
                });
    }

    private void setUIData() {
        // A value of "0" shows the uncollected star and "1" the collected icon; any other value
        // keeps whatever image the view already has.
        String is_collect = panoramaRoamDetail.getData().getIs_collect();
        switch (is_collect) {
            case "0":
                mScenicCollectionImg.setImageResource(R.drawable.icon_comment_star);
                break;
            case "1":
                mScenicCollectionImg.setImageResource(R.drawable.icon_collect);
                break;
            default:
                break;
        }

        mScenicNameTv.setText(panoramaRoamDetail.getData().getTitle());
        // The counts are shown exactly as the server sends them; requestLike later parses the like
        // text back into a number.
        mCommentTv.setText(panoramaRoamDetail.getData().getComment_num());
        mBrowseTv.setText(panoramaRoamDetail.getData().getView_num());
        mLikeTv.setText(panoramaRoamDetail.getData().getPraise_num());
        // The page is loaded only after the text fields are filled, from the pano_url of the same
        // reply.
        mWebView.loadUrl(panoramaRoamDetail.getData().getPano_url());
    }


    @OnClick({R.id.back_img, R.id.scenic_collection_img, R.id.scenic_share_img, R.id.browse_tv, R.id.like_tv, R.id.comment_tv, R.id.buy_ticket_rl})
    public void onClick(View view) {

        // Read again here because a login may have happened since loadData ran.
        mToken = App.getInstance().sharedPreferencesFactory.getToken();

        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.scenic_collection_img:

                // With no token, the login screen is opened for result with code 10;
                // onActivityResult uses that code to reload the detail.
                if (mToken != null) {
                    collectionPanoScenic();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLoginBack", true);
                    goToOthersForResult(LoginRegisterActivity.class, bundle, 10);
                    doToast(R.string.str_not_login);
                }
                break;
            case R.id.scenic_share_img:
                String content = "";
                String imgurl = "";
                String url = "";

                // Before the detail loads, the title and URL stay empty strings, and imgurl is
                // always empty.
                if (panoramaRoamDetail!=null && panoramaRoamDetail.getData()!=null) {
                    content = panoramaRoamDetail.getData().getTitle();
                    url = panoramaRoamDetail.getData().getPano_url();
                }

                UmengShareUtils umengShareUtils = new UmengShareUtils(this);
                // A pano_url of p is shared as p?talvavik_travel_download=1; if the detail has not
                // loaded, only the query part is sent.
                umengShareUtils.shareUrl(content, imgurl, url + "?talvavik_travel_download=1");
                break;
            case R.id.buy_ticket_rl:
                // If the detail has not loaded or the ticket cannot be bought, a notice is shown.
                // Otherwise the lvmama pano id is passed as product_id to the ticket detail screen.
                if (panoramaRoamDetail == null || panoramaRoamDetail.getData() == null || !panoramaRoamDetail.getData().getLvmama_is_buy()) {
                    doToast(R.string.not_buy_ticket_info);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("product_id", panoramaRoamDetail.getData().getLvmama_pano_id());
                    goToOthers(ScenicTicketDetailActivity.class, bundle1);
                }
                break;
            case R.id.like_tv:
                // Unlike collecting, the login screen is opened without a result here, so
                // returning from it does not reload the detail.
                if (mToken != null) {
                    requestLike();
                } else {
                    goToOthers(LoginRegisterActivity.class);
                    doToast(R.string.str_not_login);
                }
                break;
            case R.id.comment_tv:
                if (mToken != null) {
                    comment();
                } else {
                    goToOthers(LoginRegisterActivity.class);
                    doToast(R.string.str_not_login);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each tap sends one collect request with type 2; the star icon is set from the reply, not
     * toggled locally.
     */
    private void collectionPanoScenic() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            return;
        }
        responseBase = null;
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOT_SCENIC_DETAIL_COLLECTION)
                .tag(this)
                .params("token", mToken)
                .params("type", 2)
                .params("rid", mPano_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtils.i(result);
                        responseBase = JSON.parseObject(result, ResponseBase.class);

                        // Only a status of "1" marks the item as collected; any other status shows
                        // the failure toast and resets the icon to the uncollected star.
                        if (responseBase != null && "1".equals(responseBase.getStatus())) {
                            doToast(R.string.collection_success);
                            mScenicCollectionImg.setImageResource(R.drawable.icon_collect);
                        } else {
                            doToast(R.string.collection_fail);
                            mScenicCollectionImg.setImageResource(R.drawable.icon_comment_star);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // responseBase is cleared before each collect request, so a failure shows
                        // the no-network text, not an earlier reply's message.
                        if (responseBase != null) {
                            doToast(responseBase.getMsg());
                        } else {
                            doToast(R.string.not_net_work);
                        }

                    }
                });
    }


    /**
     * The fixed comment_type_id tells CommentActivity which kind of item the pano_id refers to.
     */
    private void comment() {
        Bundle bundle = new Bundle();
        bundle.putString("pano_id", mPano_id);
        bundle.putString("comment_type_id", "vr_pano_dynamic_comment");
        goToOthers(CommentActivity.class, bundle);
    }


    /**
     * 点赞
     */
    private void requestLike() {

        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            return;
        }
        // The like request sends only the item id, with no token, although the click handler
        // checks for a login before calling it.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_PANO)
                .tag(this)
                .params("id", mPano_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                        if (responseBase != null) {
                            String status = responseBase.getStatus();
                            if ("1".equals(status)) {
                                // 点赞成功
                                ToastUtil.getInstance().showToast(getApplicationContext(), "点赞成功");
                                // The count is raised locally instead of being fetched again, e.g.
                                // a label of "12" becomes "13"; an empty label is left unchanged.
                                String likeText = mLikeTv.getText() == null ? null : mLikeTv.getText().toString();
                                if (!TextUtils.isEmpty(likeText)) {
                                    Integer integer = Integer.valueOf(likeText);
                                    mLikeTv.setText((integer + 1) + "");
                                }
                            } else {
                                ToastUtil.getInstance().showToast(getApplicationContext(), "点赞失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        doToast(R.string.not_net_work);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the activity.
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * 方法描述：onDestroy中进行webView的销毁相关动作
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is destroyed and the field cleared, so later code must not assume mWebView is
        // set.
        if (mWebView != null) {
            mWebView.destroy();
        }

        mWebView = null;

    }

    @Override
    protected void onRetryLoadData() {
        // A retry repeats the whole detail request, including the network check and reading the
        // token again.
        loadData();
    }

    @Override
    protected View getContentView() {
        // Gives BaseActivity the WebView as this screen's content view.
        return mWebView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login opened by the collect button reloads the detail,
        // which picks up the new token and the server's is_collect value.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            loadData();
        }
    }


}
