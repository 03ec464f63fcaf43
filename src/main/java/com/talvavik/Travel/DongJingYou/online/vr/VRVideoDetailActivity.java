/*
 * Shows one VR video: it loads the detail, then that video's comments. It also wires play,
 * buy-ticket and comment actions. mDetail stays null until a detail with data arrives, and the
 * play and buy buttons do nothing until then. Comments are loaded again on onRestart, so they are
 * current after returning from the comment screen.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.CommentAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.VrComment;
import com.talvavik.Travel.DongJingYou.entity.VrVideoDetail;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A VR video ({pano_id} is the video id): its title, its comments, play and buy-ticket buttons, and
 * the title bar's right image to comment.
 */
public class VRVideoDetailActivity extends BaseActivity {
    PullToRefreshListView pullToListLv;
    TextView mVrVideoDetailPlayTv;
    TextView mVrVideoDetailBuyTv;
    private String mVideoId;
    private VrVideoDetail mDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_video_detail;
    }

    @Override
    protected void initView() {
        // The title-bar image opens CommentActivity for this video, but only for a logged-in user.
        showRightImg(R.drawable.icon_video_comment);
        setRightImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(App.getInstance().sharedPreferencesFactory.getToken())) {
                    goToOthers(LoginRegisterActivity.class);
                    doToast(R.string.str_not_login);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pano_id", mVideoId);
                // This type makes CommentActivity use the video comment endpoints instead of the
                // panorama ones.
                bundle.putString("comment_type_id", "vr_video_comment");
                goToOthers(CommentActivity.class, bundle);
            }
        });
        // Pulling is disabled and no page is requested, so the list holds only what one comment
        // request returns.
        pullToListLv.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToListLv.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        mVrVideoDetailPlayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail != null) {
                    // The URL from the loaded detail is opened in the in-app web page.
                    goToWeb(mDetail.getData().getVideo_url());
                }
            }
        });
        mVrVideoDetailBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetail == null) {
                    return;
                }
                // When getLvmama_is_buy is false only a toast is shown. Otherwise
                // getLvmama_video_id is passed as product_id to the ticket detail screen.
                if (!mDetail.getData().getLvmama_is_buy()) {
                    doToast(R.string.not_buy_ticket_info);
                } else {
                    Bundle data = new Bundle();
                    data.putString("product_id", mDetail.getData().getLvmama_video_id());
                    goToOthers(ScenicTicketDetailActivity.class, data);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra(PARAM_INTENT);
        if (bundle != null) {
            mVideoId = bundle.getString("pano_id");
        }
    }

    @Override
    protected void loadData() {
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_VIDEO_DETAIL)
                .tag(this)
                .params("id", mVideoId)
                .params("token", App.getInstance().sharedPreferencesFactory.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // An empty body is treated like an unparseable one.
                        mDetail = TextUtils.isEmpty(s) ? null : JSON.parseObject(s, VrVideoDetail.class);
                        if (mDetail == null || mDetail.getData() == null) {
                            // The field is reset so that a parsed reply with no data leaves the
                            // buttons inert.
                            mDetail = null;
                            showEmptyView();
                            return;
                        }
                        showContent();
                        setTitle(mDetail.getData().getTitle());
                        // Comments are requested only after a usable detail. A failed detail
                        // request therefore never loads them.
                        loadComments();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showEmptyView();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example after posting in CommentActivity, refreshes the
        // list. It uses the same request as the first load.
        loadComments();
    }

    private void loadComments() {
        // There is no error handler, so a failed request leaves the current list unchanged.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.TRAVEL_VIDEO_COMMENT)
                .tag(this)
                .params("id", mVideoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        VrComment vrComment = JSON.parseObject(s, VrComment.class);
                        // A new adapter replaces the whole list each time. A reply without items
                        // keeps the list as it was.
                        if (vrComment != null && vrComment.getItems() != null) {
                            pullToListLv.setAdapter(new CommentAdapter(vrComment.getItems()));
                        }
                    }
                });
    }
}
