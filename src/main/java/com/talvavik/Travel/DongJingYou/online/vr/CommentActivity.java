/*
 * Shows the paged comments of one item and posts new ones. initData picks the list and create
 * endpoints from the comment type and reads the item id. loadData checks the network and loads
 * page 1. A pull-up loads the next page, and a successful post reloads page 1. pageCount and
 * pagerNum are shared by these callbacks and record the last page the server reported and the next
 * page to request.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.CommentAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.entity.ResponseBase;
import com.talvavik.Travel.DongJingYou.entity.VrComment;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.easyui.widget.EaseChatInputMenu;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Comments of one panorama, scenic panorama or video ({pano_id, comment_type_id}), ten a page,
 * with an input bar that posts a new comment and reloads the list.
 */
public class CommentActivity extends BaseActivity {
    PullToRefreshListView listPl;
    LinearLayout activityComment;
    EaseChatInputMenu inputView;
    private String mPanoId;
    /**
     * Panorama endpoints are the defaults. initData replaces both only for the scenic and video
     * comment types.
     */
    private String mListUrl = HttpConstant.TRAVEL_PANO_COMMENT;
    private String mCreateUrl = HttpConstant.TRAVEL_PANO_COMMENT_CREATE;
    private CommentAdapter mAdapter;
    /**
     * Total pages from the server's _meta, or 1 when the reply has no _meta.
     */
    private int pageCount;
    /**
     * The next page to request, set to page + 1 after each successful load.
     */
    private int pagerNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.comment_title));
        // Only pull-from-end is enabled, which makes the list page forward. Pull-down just ends
        // its gesture without loading.
        listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listPl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listPl.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, with pageCount 3 a successful load of page 3 sets pagerNum to 4.
                // Further pulls then stop at once with a toast instead of requesting.
                if (pagerNum > pageCount) {
                    listPl.onRefreshComplete();
                    doToast(R.string.set_pull_label);
                } else {
                    loadComments(pagerNum);
                }
            }
        });
        listPl.setEmptyView(View.inflate(this, R.layout.item_empty_view, null));
        inputView.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendComment(content);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra(PARAM_INTENT);
        if (bundle != null) {
            mPanoId = bundle.getString("pano_id");
            String type = bundle.getString("comment_type_id");
            // Any other or missing type keeps the panorama endpoints set in the field
            // initialisers.
            if ("vr_pano_scenic_comment".equals(type)) {
                mListUrl = HttpConstant.TRAVEL_SCENIC_COMMENT;
                mCreateUrl = HttpConstant.TRAVEL_SCENIC_COMMENT_CREATE;
            } else if ("vr_video_comment".equals(type)) {
                mListUrl = HttpConstant.TRAVEL_VIDEO_COMMENT;
                mCreateUrl = HttpConstant.TRAVEL_VIDEO_COMMENT_CREATE;
            }
        }
    }

    @Override
    protected void loadData() {
        // With no connection the screen shows its error state and no request is made.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        loadComments(1);
    }

    /**
     * Page 1 replaces the list; a later page is appended.
     */
    private void loadComments(final int page) {
        // The page and a page size of 10 go in the query string, and the item id is a form
        // parameter. The activity is used as the request tag.
        OkGo.post(HttpConstant.BASE_URL + mListUrl + "?page=" + page + "&per-page=10")
                .tag(this)
                .params("id", mPanoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        VrComment vrComment = JSON.parseObject(s, VrComment.class);
                        // A reply with no items shows the empty view for any page requested.
                        if (vrComment == null || vrComment.getItems() == null) {
                            showEmptyView();
                            return;
                        }
                        pageCount = vrComment.get_meta() == null ? 1 : vrComment.get_meta().getPageCount();
                        // Page 1, whether from the first load or after posting, builds a new
                        // adapter, which drops all pages shown before.
                        if (page == 1) {
                            showContent();
                            mAdapter = new CommentAdapter(vrComment.getItems());
                            listPl.setAdapter(mAdapter);
                        } else {
                            // Later pages are appended to the existing adapter, and the pull
                            // gesture is closed only on this path.
                            mAdapter.addData(vrComment.getItems());
                            mAdapter.notifyDataSetChanged();
                            listPl.onRefreshComplete();
                        }
                        pagerNum = page + 1;
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed first page shows the error state. A failed later page only ends
                        // the pull, so the same pagerNum is retried on the next pull.
                        if (page == 1) {
                            showErrorMessage();
                        } else {
                            listPl.onRefreshComplete();
                        }
                    }
                });
    }

    private void sendComment(String content) {
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // Without a stored token the user is sent to login and nothing is posted.
        if (TextUtils.isEmpty(token)) {
            goToOthers(LoginRegisterActivity.class);
            doToast(R.string.str_not_login);
            return;
        }
        // The shared progress dialog stays up until one of the callbacks below hides it.
        ProgressUtil.show(this, R.string.loading);
        OkGo.post(HttpConstant.BASE_URL + mCreateUrl)
                .tag(this)
                .params("token", token)
                .params("id", mPanoId)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProgressUtil.hide();
                        ResponseBase responseBase = JSON.parseObject(s, ResponseBase.class);
                        // Only status "1" counts as success. Reloading page 1 shows the new
                        // comment and resets paging.
                        if (responseBase != null && "1".equals(responseBase.getStatus())) {
                            doToast(R.string.comment_success);
                            loadComments(1);
                        } else {
                            // Any other status shows the server's msg, and a reply that could not
                            // be parsed shows a generic error.
                            doToast(responseBase == null ? getString(R.string.service_data_error) : responseBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ProgressUtil.hide();
                        doToast(R.string.service_data_error);
                    }
                });
    }
}
