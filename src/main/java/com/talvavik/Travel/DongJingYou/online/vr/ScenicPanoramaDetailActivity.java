/*
 * Loads one panorama record and shows its title, counters and page, and handles the screen's
 * action buttons. initData reads the ids from the intent bundle. loadData posts pano id, scenic
 * spot id and token, parses the reply into scenicPanoramaBean and lets setUIData fill the views
 * and load pano_url into the WebView. scenicPanoramaBean is the shared state that the share and
 * ticket handlers later read. Collect and like send their own requests and update the star icon or
 * like count in place. Returning from login with request code 10 reloads the record so the collect
 * state matches the new user.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

import android.app.Activity;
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
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.app.UmengShareUtils;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.entity.ScenicPanoramaBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.ToastUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shows a panorama page with collect, share, like, comment and ticket actions; pano_id,
 * self_scenic_spot_id and pano_type_id arrive in the intentData bundle.
 */
public class ScenicPanoramaDetailActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.scenic_collection_img)
    ImageView mScenicCollectionImg;
    @BindView(R.id.scenic_share_img)
    ImageView mScenicShareImg;
    @BindView(R.id.webview_wb)
    WebView mWebView;
    @BindView(R.id.scenic_name_tv)
    TextView mScenicNameTv;
    @BindView(R.id.comment_tv)
    TextView mCommentTv;
    @BindView(R.id.browse_tv)
    TextView mBrowseTv;
    @BindView(R.id.like_tv)
    TextView mLikeTv;
    @BindView(R.id.buy_ticket_rl)
    RelativeLayout mBuyTicketRl;
    private String mPano_id;
    /**
     * Sent to CommentActivity as comment_type_id.
     */
    private String mPano_type_id = "vr_pano_scenic_comment";
    /**
     * Set only by a successful loadData; null before the first reply arrives.
     */
    private ScenicPanoramaBean scenicPanoramaBean;
    private String scenic_spot_id;
    private String mToken;
    /**
     * Kept as a field so the collect request's error handler can show the message of the last
     * collect reply, if any.
     */
    private ResponseBase responseBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_panorama_detail;
    }

    @Override
    protected void initView() {
        WebSettings mWebSettings = mWebView.getSettings();
        // JavaScript is turned on for the panorama page loaded from pano_url; text without a
        // declared charset is read as UTF-8.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default WebViewClient answer is false, so links open inside this WebView
                // rather than in another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the progress dialog once a page has finished loading.
                ProgressUtil.hide();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle intentData = getIntent().getBundleExtra("intentData");
        // Without the bundle both ids stay null; without pano_type_id the comments are scenic ones.
        if (intentData != null) {
            mPano_id = intentData.getString("pano_id");
            mPano_type_id = intentData.getString("pano_type_id", mPano_type_id);
            scenic_spot_id = intentData.getString("self_scenic_spot_id");
        }
    }

    @Override
    protected void loadData() {
        // The token is read on each load, so a reload after login sends the new one.
        mToken = App.getInstance().sharedPreferencesFactory.getToken();
        // When offline, no request is sent; a toast and the error view are shown instead.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            showLoading();
            PostRequest postRequest = OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOT_SCENIC_VR_PANO)
                    .tag(this)
                    .params("id", mPano_id)
                    .params("token", mToken)
                    .params("scenic_spot_id", scenic_spot_id);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body, or an answer without data (a failure), shows the empty view;
                    // anything else is parsed whole and drives setUIData.
                    if (TextUtils.isEmpty(s)) {
                        showEmptyView();
                    } else {
                        LogUtils.i(s);
                        if (s != null) {
                            // The content view is shown before parsing; a reply whose data is null
                            // then switches to the empty view.
                            showContent();
                            scenicPanoramaBean = JSON.parseObject(s, ScenicPanoramaBean.class);
                            if (scenicPanoramaBean.getData() == null) {
                                showEmptyView();
                            } else {
                                setUIData();
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    showEmptyView();

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView is paused and resumed together with the activity, so the panorama page stops its
        // work while the screen is hidden.
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown, and the field is cleared so
        // the view is not held any longer.
        mWebView.destroy();
        mWebView =null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }
    private void setUIData() {
        String isCollect = scenicPanoramaBean.getData().getIs_collect();
        // "0" shows the outline star and "1" the collected icon; any other value leaves the image
        // unchanged.
        switch (isCollect) {
            case "0":
                mScenicCollectionImg.setImageResource(R.drawable.icon_comment_star);
                break;
            case "1":
                mScenicCollectionImg.setImageResource(R.drawable.icon_collect);
                break;
        }
        mScenicNameTv.setText(scenicPanoramaBean.getData().getTitle());
        mCommentTv.setText(scenicPanoramaBean.getData().getComment_num());
        mBrowseTv.setText(scenicPanoramaBean.getData().getView_num());
        mLikeTv.setText(scenicPanoramaBean.getData().getPraise_num());
        // Loading this URL ends in onPageFinished, which hides any progress dialog still showing.
        mWebView.loadUrl(scenicPanoramaBean.getData().getPano_url());
    }

    @OnClick({R.id.back_img, R.id.scenic_collection_img, R.id.scenic_share_img, R.id.buy_ticket_rl, R.id.like_tv, R.id.comment_tv, R.id.watch_iv})
    public void onClick(View view) {
        // Re-reading the token on each click lets a login done in between take effect without a
        // reload.
        mToken = App.getInstance().sharedPreferencesFactory.getToken();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.scenic_collection_img:
                // Logged out: the login screen opens for a result with code 10 and isLoginBack
                // set, so onActivityResult can reload afterwards.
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
                String title = "";
                String description = "";//简介
                String share_url = "";
                // Before the record loads, the title stays empty and the shared link is only the
                // query suffix below.
                if (scenicPanoramaBean != null && scenicPanoramaBean.getData() != null) {
                    title = scenicPanoramaBean.getData().getTitle();
                    share_url = scenicPanoramaBean.getData().getPano_url();
                }
                new UmengShareUtils(this).shareUrl(title, description, share_url + "?talvavik_travel_download=1");
                break;
            case R.id.buy_ticket_rl:
                // A false ticket flag gives a toast. Otherwise the record's ticket scenic id is
                // passed as product_id to the ticket detail screen.
                if (!scenicPanoramaBean.getData().getLvmama_is_buy()) {
                    doToast(R.string.not_buy_ticket_info);
                } else {
                    Bundle data = new Bundle();
                    data.putString("product_id", scenicPanoramaBean.getData().getLvmama_scenic_id());
                    goToOthers(ScenicTicketDetailActivity.class, data);
                }
                break;
            case R.id.like_tv:
                if (mToken != null) {
                    requestLike();
                } else {
                    // Unlike collect, the login screen opens without a result here, so returning
                    // does not reload the record.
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
     * 收藏
     */
    private void collectionPanoScenic() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
        } else {
            ProgressUtil.show(this, R.string.loading);
            // type "1" and rid = pano id name what is being collected; status "1" in the reply
            // means success.
            PostRequest postRequest = OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOT_SCENIC_DETAIL_COLLECTION)
                    .tag(this)
                    .params("token", mToken)
                    .params("type", "1")
                    .params("rid", mPano_id);

            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ProgressUtil.hide();
                    LogUtils.i(s);
                    responseBase = JSON.parseObject(s, ResponseBase.class);
                    if (responseBase.getStatus().equals("1")) {
                        doToast(R.string.collection_success);
                        // The icon follows the reply: collected on success, outline star on any
                        // other status.
                        mScenicCollectionImg.setImageResource(R.drawable.icon_collect);
                    } else {
                        doToast(R.string.collection_fail);
                        mScenicCollectionImg.setImageResource(R.drawable.icon_comment_star);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ProgressUtil.hide();
                    // no earlier response to take a message from
                    if (responseBase != null) {
                        doToast(responseBase.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 评论
     */
    private void comment() {
        Bundle bundle = new Bundle();
        // Passes the panorama id and comment type, so comments are listed for this panorama.
        bundle.putString("pano_id", mPano_id);
        bundle.putString("comment_type_id", mPano_type_id);
        goToOthers(CommentActivity.class, bundle);
    }


    /**
     * 点赞
     */
    private void requestLike() {
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
        } else {
            ProgressUtil.show(ScenicPanoramaDetailActivity.this, R.string.loading);
            // Only the pano id is sent; being logged in is checked by onClick before this request
            // is made.
            PostRequest postRequest = OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_PANO_SCENIC)
                    .tag(this)
                    .params("id", mPano_id);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    ProgressUtil.hide();
                    ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                    if (responseBase != null) {
                        String status = responseBase.getStatus();
                        if ("1".equals(status)) {
                            ToastUtil.getInstance().showToast(getApplicationContext(), "点赞成功");
                            // The count is raised locally rather than reloaded: "12" becomes "13",
                            // and an empty text is left as it is.
                            String txt = mLikeTv.getText() == null ? null : mLikeTv.getText().toString();
                            if (!TextUtils.isEmpty(txt)) {
                                Integer likeCount = Integer.valueOf(txt);
                                mLikeTv.setText(("" + (likeCount + 1)));
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getApplicationContext(), "点赞失败");
                        }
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
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 comes only from the collect button's login request; on RESULT_OK the record is
        // fetched again with the fresh token.
        if(requestCode==10 && resultCode==Activity.RESULT_OK){
            loadData();
        }
    }
}
