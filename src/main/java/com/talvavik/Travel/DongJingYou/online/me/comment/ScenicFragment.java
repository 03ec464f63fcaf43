/*
 * Shows the user's comments on scenic spots in a pull-to-refresh list that is paged from the
 * server. loadData posts the stored token to the first-page endpoint and fills the adapter.
 * Pulling up at the end calls loadMore, which posts to the next-page link saved from the previous
 * response and adds that page's rows. currentPage, pageCount and loadMoreUrl are shared by all
 * three request callbacks and decide whether another page is fetched. A row's delete area calls
 * delComment and drops the row locally at once, and a tap on the title opens the panorama detail
 * screen for that comment's pano_id.
 */
package com.talvavik.Travel.DongJingYou.online.me.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lzy.okgo.request.PostRequest;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.adapter.CommonAdapter;
import com.talvavik.Travel.DongJingYou.base.adapter.item.AdapterItem;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.easyui.utils.EaseSmileUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 景区评论
 */

public class ScenicFragment extends BaseFragment {

    /**
     * Page number from the meta of the most recent successful response, compared with pageCount
     * before each pull-up.
     */
    private int currentPage;
    /**
     * Total pages; only loadData and delComment set it, from the meta of a first-page response.
     */
    private int pageCount;
    /**
     * Next-page href from the _links of the last response that had one; stays null until a
     * response reports more than one page.
     */
    private String loadMoreUrl;
    private MyCommentAdapter myCommentAdapter;

    public static ScenicFragment newInstance() {
        ScenicFragment fragment = new ScenicFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scenic;
    }

    @Override
    protected void initView() {
        // Only pulling up from the end is enabled, so in this mode refreshes arrive through
        // onPullUpToRefresh.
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
                // With pageCount 3, further loading stops once currentPage reaches 3.
                // onRefreshComplete is still needed here, or the footer stays in its refreshing
                // state.
                if (currentPage >= pageCount) {
                    doToast(R.string.set_release_label);
                    listPl.onRefreshComplete();
                } else {
                    loadMore();
                }
            }
        });

    }

    @Override
    protected void loadData() {
        // Offline, no request is sent: a toast appears and the error view replaces the list.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        }else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            // Tagging the request with this fragment lets OkGo cancel it by that tag.
            PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.MY_COMMNET_SCENIC).tag(this)
                    .params("token", token);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body shows the empty view and leaves the adapter's rows as they
                    // were.
                    if (TextUtils.isEmpty(s)) {
                        showEmptyView();
                    }else {
                        listPl.onRefreshComplete();
                        showContent();
                        MyCommentScenicBean myCommentScenicBean = JSON.parseObject(s, MyCommentScenicBean.class);
                        if (myCommentScenicBean != null){
                            MyCommentScenicBean.MetaBean meta = myCommentScenicBean.get_meta();
                            if (meta != null){
                                currentPage = meta.getCurrentPage();
                                pageCount = meta.getPageCount();
                                int totalCount = meta.getTotalCount();
                            }
                            // The next link is read only when there is more than one page, so the
                            // response must then carry _links.next. With pageCount 3 the href for
                            // page 2 is stored; with pageCount 1 loadMoreUrl keeps its old value.
                            if (pageCount > 1){
                                MyCommentScenicBean.LinksBean links = myCommentScenicBean.get_links();
                                MyCommentScenicBean.LinksBean.NextBean next = links.getNext();
                                loadMoreUrl = next.getHref();
                            }
                            List<MyCommentScenicBean.ItemsBean> items = myCommentScenicBean.getItems();
                            // The first page goes to setData, whereas loadMore passes later pages
                            // to addData.
                            myCommentAdapter.setData(items);
                            myCommentAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The refreshing state is ended before the empty view is shown, so a failed
                    // pull does not leave the footer spinning.
                    listPl.onRefreshComplete();
                    super.onError(call, response, e);
                    showEmptyView();
                }
            });
        }

    }

    @Override
    protected void onRetryLoadData() {
        // Retry always starts again from the first page.
        loadData();
    }

    @NonNull
    @Override
    protected View getContentView() {
        return listPl;
    }
    /**
     * Appends the page at loadMoreUrl. Offline, this keeps the rows already shown, whereas loadData
     * shows the error view.
     */
    protected void loadMore() {
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            listPl.onRefreshComplete();
        }else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();

            // With no next link stored, no request is sent and only the toast appears.
            if (TextUtils.isEmpty(loadMoreUrl)) {
                doToast(R.string.not_net_work);
            }else {

                PostRequest request = OkGo.post(loadMoreUrl).tag(this)
                        .params("token", token);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The refresh indicator is reset first, whatever the body turns out to
                        // hold.
                        listPl.onRefreshComplete();
                        showContent();
                        MyCommentScenicBean myCommentScenicBean = JSON.parseObject(s, MyCommentScenicBean.class);
                        if (myCommentScenicBean != null){
                            MyCommentScenicBean.MetaBean meta = myCommentScenicBean.get_meta();
                            // Only currentPage is refreshed here, and only when meta is present;
                            // pageCount keeps the value from the first load.
                            if (meta != null) {
                                currentPage = meta.getCurrentPage();
                                MyCommentScenicBean.LinksBean links = myCommentScenicBean.get_links();
                                // Worked through with pageCount 3: the page 2 response stores the
                                // href for page 3, because 2 < 3. The page 3 response leaves the
                                // URL unchanged, and the next pull takes the currentPage >=
                                // pageCount branch in initView.
                                MyCommentScenicBean.LinksBean.NextBean next = links.getNext();
                                // Each page but the last supplies the URL for the following pull.
                                if (currentPage < pageCount) loadMoreUrl = next.getHref();
                            }
                            List<MyCommentScenicBean.ItemsBean> items = myCommentScenicBean.getItems();
                            // Rows from this page are passed to addData so they follow the ones
                            // already shown.
                            myCommentAdapter.addData(items);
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
        }
    }
    @BindView(R.id.list_pl)
    PullToRefreshListView listPl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView field listPl from the root view that BaseFragment inflated from
        // getLayoutId.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Adapter over the ItemsBean rows; onCreateItem ignores its argument and returns a new Item
     * for each row view it is asked for.
     */
    class MyCommentAdapter extends CommonAdapter{


        @NonNull
        @Override
        public AdapterItem onCreateItem(Object o) {
            return new Item();
        }

        class Item implements AdapterItem {
            /**
             * Created in onBindViews and read in onUpdateViews, so onBindViews must have run for
             * this Item first.
             */
            private ViewHolder viewHolder;

            @Override
            public int getLayoutResId() {
                return R.layout.item_my_comment;
            }

            @Override
            public void onBindViews(View root) {
               viewHolder = new ViewHolder(root);
            }



            @Override
            public void onSetViews() {

            }


            @Override
            public void onUpdateViews(Object model, final int position) {
                // The model is cast without a check, so any object other than an ItemsBean throws
                // ClassCastException; a null model leaves the row's views as they were.
                final MyCommentScenicBean.ItemsBean itemsBean = (MyCommentScenicBean.ItemsBean) model;
                if (itemsBean != null){
                    String content = itemsBean.getContent();
                    String created_at = itemsBean.getCreated_at();
                    // Copied into final locals because the click listeners below capture them.
                    final int pano_id = itemsBean.getPano_id();
                    final int id = itemsBean.getId();
                    String title = itemsBean.getTitle();
                    // EaseSmileUtils turns the comment text into a Spannable for contentTv.
                    Spannable span = EaseSmileUtils.getSmiledText(getContext(), content);
                    viewHolder.contentTv.setText(span);
                    viewHolder.contentTimeTv.setText(created_at);
                    viewHolder.titleScenicNameTv.setText(title);
                    //景区
                    viewHolder.titleScenicRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The id travels as a string, so pano_id 42 is put in the bundle as
                            // "42".
                            bundle.putString("pano_id", ""+pano_id);
                            bundle.putString("pano_type_id", "vr_pano_dynamic_comment");
                            goToOthers(ScenicPanoramaDetailActivity.class, bundle);
                        }
                    });
                    //删除评论
                    viewHolder.contentDelLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The server call and the local removal both start here. position is
                            // the index captured when this row was last bound, and a successful
                            // delete response later replaces the whole list via setData.
                            delComment(id);
                            getData().remove(position);
                            notifyDataSetChanged();
                        }
                    });

                }

            }

            /**
             * Its fields are filled by the generated ViewBinding in the first file when the
             * constructor calls ButterKnife.bind.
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
     * 删除评论
     * @param current_id
     */
    private void delComment(int current_id) {
        // Offline, a toast appears, the empty view is shown and no delete request is sent.
        if (!Tools.isConnectNet(getContext())) {
            doToast(R.string.not_net_work);
            showEmptyView();
        }else {
            showLoading();
            String token = App.getInstance().sharedPreferencesFactory.getToken();
            PostRequest request = OkGo.post(HttpConstant.BASE_URL + HttpConstant.MY_COMMNET_SCENICDEL).tag(this)
                    .params("token", token)
                    .params("id", current_id);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    listPl.onRefreshComplete();
                    showContent();
                    // Success is reported as soon as any response arrives, before its body is
                    // parsed.
                    doToast(R.string.del_success);
                    MyCommentScenicBean myCommentScenicBean = JSON.parseObject(s, MyCommentScenicBean.class);
                    if (myCommentScenicBean != null){
                        MyCommentScenicBean.MetaBean meta = myCommentScenicBean.get_meta();
                        // The response is the first page again, so paging restarts from it.
                        if (meta != null) {
                            currentPage = meta.getCurrentPage();
                            pageCount = meta.getPageCount();
                            // For example, with pageCount 2 and currentPage 1 the href for page 2
                            // is stored. With a single page loadMoreUrl keeps its previous value.
                            if (currentPage < pageCount) loadMoreUrl = myCommentScenicBean.get_links().getNext().getHref();
                        }
                        List<MyCommentScenicBean.ItemsBean> items = myCommentScenicBean.getItems();
                        // The first page from the delete response replaces the rows, as in
                        // loadData.
                        myCommentAdapter.setData(items);
                        myCommentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On failure the row removed locally stays removed and the empty view is
                    // shown.
                    listPl.onRefreshComplete();
                    super.onError(call, response, e);
                    showEmptyView();
                }
            });
        }
    }
}
