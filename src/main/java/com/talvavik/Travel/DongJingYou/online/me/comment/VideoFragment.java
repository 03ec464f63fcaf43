/*
 * Shows the signed-in user's video comments as a paged pull-to-refresh list. loadData fetches the
 * first page. loadMore follows the stored next-page link and appends. delComment asks the server
 * to delete one comment and then replaces the list with the page that the delete response carries.
 * All three callbacks write the shared paging state (currentPage, pageCount, loadMoreUrl), which
 * the pull-up listener reads to choose between another request and a no-more toast. Each row is an
 * Item whose ViewHolder is filled by ButterKnife; its clicks open the video detail screen or start
 * a delete.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.easyui.utils.EaseSmileUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;

    /**
     * Takes no arguments, so the fragment carries no Bundle; everything it shows comes from the
     * network.
     */
    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }

    private MyCommentAdapter myCommentAdapter;
    /**
     * Page numbers come from the response's _meta block; they keep their previous values whenever
     * a response has no meta.
     */
    private int currentPage;
    private int pageCount;
    /**
     * Full URL taken from _links.next.href. loadMore posts to it directly instead of building a
     * path from BASE_URL.
     */
    private String loadMoreUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        // Only the pull-up gesture at the end of the list is enabled, so onPullUpToRefresh is the
        // handler users reach by gesture.
        listPl.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        myCommentAdapter = new MyCommentAdapter();
        listPl.setAdapter(myCommentAdapter);
        listPl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pages load while currentPage is below pageCount. With pageCount 3,
                // currentPage 1 and 2 fetch more, and 3 shows the no-more toast.
                if (currentPage < pageCount) {
                    loadMore();
                } else {
                    doToast(R.string.set_release_label);
                    // No request runs in this branch, so the indicator has to be stopped by hand
                    // or it would keep spinning.
                    listPl.onRefreshComplete();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Offline: shows the error state and sends no request.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showErrorMessage();
            return;
        }
        showLoading();
        // The stored login token goes with every request in this fragment as the "token" form
        // parameter.
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // Tagging the request with the fragment lets OkGo cancel it by tag.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.MY_COMMNET_VIDEO)
                .tag(this)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The indicator is stopped before parsing, so it ends even when the body
                        // yields no bean.
                        listPl.onRefreshComplete();
                        showContent();
                        MyCommentVideoBean myCommentVideoBean = JSON.parseObject(s, MyCommentVideoBean.class);
                        if (myCommentVideoBean != null) {
                            MyCommentVideoBean.MetaBean meta = myCommentVideoBean.get_meta();
                            if (meta != null) {
                                // Example: a first response with page 1 of 3 sets currentPage 1
                                // and pageCount 3.
                                currentPage = meta.getCurrentPage();
                                pageCount = meta.getPageCount();
                                int totalCount = meta.getTotalCount();
                            }
                            // With a single page, loadMoreUrl is not touched; the pull-up listener
                            // then shows the toast instead of calling loadMore.
                            if (pageCount > 1) {
                                loadMoreUrl = myCommentVideoBean.get_links().getNext().getHref();
                            }
                            List<MyCommentVideoBean.ItemsBean> items = myCommentVideoBean.getItems();
                            // The first page replaces the adapter's data through setData, while
                            // loadMore hands later pages to addData.
                            myCommentAdapter.setData(items);
                            myCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        listPl.onRefreshComplete();
                        // The default error handling runs before the fragment switches to its
                        // empty view.
                        super.onError(call, response, e);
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
        return listPl;
    }

    /**
     * Every data object, whatever its type, gets a fresh Item; onUpdateViews later casts it to
     * ItemsBean.
     */
    class MyCommentAdapter extends CommonAdapter {


        @NonNull
        @Override
        public AdapterItem onCreateItem(Object o) {
            return new Item();
        }

        /**
         * viewHolder is null until onBindViews runs, so onBindViews must come before any
         * onUpdateViews call on the same Item.
         */
        class Item implements AdapterItem {
            private ViewHolder viewHolder;

            @Override
            public int getLayoutResId() {
                return R.layout.item_my_comment;
            }

            @Override
            public void onBindViews(View view) {
                viewHolder = new ViewHolder(view);
            }

            @Override
            public void onSetViews() {

            }

            @Override
            public void onUpdateViews(Object o, final int position) {
                final MyCommentVideoBean.ItemsBean itemsBean = (MyCommentVideoBean.ItemsBean) o;
                // A null item leaves the row's views as they were.
                if (itemsBean != null) {
                    String content = itemsBean.getContent();
                    String created_at = itemsBean.getCreated_at();
                    // Declared final so the click listeners below can capture the video id and
                    // comment id.
                    final int pano_video_id = itemsBean.getPano_video_id();
                    String title = itemsBean.getTitle();
                    final int id = itemsBean.getId();
                    // The comment text goes through EaseSmileUtils.getSmiledText to become a
                    // Spannable before display.
                    Spannable span = EaseSmileUtils.getSmiledText(getContext(), content);
                    viewHolder.contentTv.setText(span);
                    viewHolder.contentTimeTv.setText(created_at);
                    viewHolder.titleScenicNameTv.setText(title);
                    viewHolder.titleScenicRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The video id is sent as a string: id 42 becomes "42" under the key
                            // "pano_id".
                            bundle.putString("pano_id", "" + pano_video_id);
                            goToOthers(VRVideoDetailActivity.class, bundle);
                        }
                    });
                    viewHolder.contentDelLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The delete request starts first. The row at the bound position is
                            // then dropped locally and the list redrawn at once. The server's
                            // response later replaces the whole list in delComment's callback.
                            delComment(id);
                            getData().remove(position);
                            notifyDataSetChanged();
                        }
                    });

                }
            }

            /**
             * Fields are package-visible so the generated ViewHolder_ViewBinding can assign and
             * clear them.
             */
            class ViewHolder {
                @BindView(R.id.title_scenic_name_tv)
                TextView titleScenicNameTv;
                @BindView(R.id.title_scenic_rl)
                RelativeLayout titleScenicRl;
                @BindView(R.id.content_time_tv)
                TextView contentTimeTv;
                @BindView(R.id.content_del_tv)
                TextView contentDelTv;
                @BindView(R.id.content_del_iv)
                ImageView contentDelIv;
                @BindView(R.id.content_time_rl)
                RelativeLayout contentTimeRl;
                @BindView(R.id.content_tv)
                TextView contentTv;
                @BindView(R.id.content_del_ll)
                LinearLayout contentDelLl;

                ViewHolder(View view) {
                    ButterKnife.bind(this, view);
                }
            }
        }
    }

    /**
     * Sends the delete for one comment id. The response body is parsed as a comment page, the same
     * way loadData parses its response.
     */
    private void delComment(int id) {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            // Offline: unlike loadData, this path falls back to the empty view rather than the
            // error view.
            showEmptyView();
            return;
        }
        showLoading();
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.MY_COMMNET_VIDEO_DEL)
                .tag(this)
                .params("token", token)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listPl.onRefreshComplete();
                        doToast(R.string.del_success);
                        showContent();
                        // On success, the list and its paging are replaced by the first page in
                        // the delete response. If parsing yields null, the locally trimmed list
                        // stays as it is.
                        MyCommentVideoBean myCommentVideoBean = JSON.parseObject(s, MyCommentVideoBean.class);
                        if (myCommentVideoBean != null) {
                            if (myCommentVideoBean.get_meta() != null) {
                                currentPage = myCommentVideoBean.get_meta().getCurrentPage();
                                pageCount = myCommentVideoBean.get_meta().getPageCount();
                                // Example: if the response says page 1 of 2, the next link is
                                // stored; if it says page 2 of 2, the previous loadMoreUrl is
                                // kept.
                                if (currentPage < pageCount) loadMoreUrl = myCommentVideoBean.get_links().getNext().getHref();
                            }
                            List<MyCommentVideoBean.ItemsBean> items = myCommentVideoBean.getItems();
                            myCommentAdapter.setData(items);
                            myCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        listPl.onRefreshComplete();
                        super.onError(call, response, e);
                        showEmptyView();
                    }
                });
    }

    /**
     * Called only from the pull-up listener, and only while currentPage is below pageCount.
     */
    protected void loadMore() {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            // Stopping the indicator here keeps the offline path from leaving the pull-up spinner
            // running.
            listPl.onRefreshComplete();
            return;
        }
        showLoading();
        String token = App.getInstance().sharedPreferencesFactory.getToken();
        // This check runs after showLoading, and no request is sent when no next link has been
        // stored.
        if (TextUtils.isEmpty(loadMoreUrl)) {
            doToast(R.string.not_net_work);
            return;
        }
        OkGo.post(loadMoreUrl)
                .tag(this)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        listPl.onRefreshComplete();
                        showContent();
                        MyCommentVideoBean videoBean = JSON.parseObject(s, MyCommentVideoBean.class);
                        if (videoBean != null) {
                            // Page and next link are read only when meta is present. The last page
                            // has no next link.
                            if (videoBean.get_meta() != null) {
                                currentPage = videoBean.get_meta().getCurrentPage();
                                // pageCount is not re-read here; the comparison uses the value
                                // saved by loadData or delComment. Example: with pageCount 3, a
                                // response for page 2 stores the link to page 3, and a response
                                // for page 3 leaves loadMoreUrl unchanged.
                                if (currentPage < pageCount) loadMoreUrl = videoBean.get_links().getNext().getHref();
                            }
                            List<MyCommentVideoBean.ItemsBean> items = videoBean.getItems();
                            // New rows are appended after the ones already shown, not replacing
                            // them.
                            myCommentAdapter.addData(items);
                            myCommentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        listPl.onRefreshComplete();
                        super.onError(call, response, e);
                        // A failed page load switches the whole fragment to the empty view, not
                        // just the footer.
                        showEmptyView();
                    }
                });

    }

}
