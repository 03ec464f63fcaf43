/*
 * Screen that searches scenic spots by title and lists the matches. A tap on the search text sends
 * the edit box text to the hot-scenic endpoint. The JSON reply is parsed into mMoreHotScenic, and
 * setUIData hands its items to the adapter. That same field later maps list taps to scenic ids for
 * the detail screen. The adapter is built without data in initView and is only attached to the
 * list after the first successful reply.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.MoreHotScenicAdapter;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.MoreHotScenic;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ScenicSearchActivity extends BaseActivity {

    @BindView(R.id.back_search_img)
    ImageView mBackSearchImg;      //返回按钮
    @BindView(R.id.search_scenic_tv)
    TextView mSearchScenicTv;      //搜索文字控件
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;      //搜索布局软件输入框
    @BindView(R.id.search_scenic_ll)
    LinearLayout mSearchScenicLl;  //搜索布局整体控件
    @BindView(R.id.search_listview)
    PullToRefreshListView mSearchListview;   //搜索结果列表
    /**
     * Holds the last parsed search reply. It is replaced on each successful search and is read
     * both to fill the adapter and to resolve taps on list rows.
     */
    private MoreHotScenic mMoreHotScenic;
    private MoreHotScenicAdapter mMoreHotScenicAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_search;
    }

    @Override
    protected void initView() {
        // Pull gestures are switched off, so the list only shows results and is never refreshed by
        // dragging.
        mSearchListview.setMode(PullToRefreshBase.Mode.DISABLED);
        // Starts with no data and is attached to the list in setUIData once a reply arrives.
        mMoreHotScenicAdapter = new MoreHotScenicAdapter(null);
        mSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Positions reported here run one ahead of the item index, so position 1 reads
                // items[0]. The chosen id travels to the detail screen under the scenic_id key.
                bundle.putString("scenic_id",mMoreHotScenic.getItems().get(i-1).getId());
                goToOthers(HotScenicDetailActivity.class, bundle);
            }
        });
        // The list displays this layout in place of rows when it has nothing to show.
        View emptyView = View.inflate(this, R.layout.item_empty_view, null);
        mSearchListview.setEmptyView(emptyView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back_search_img, R.id.search_scenic_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_search_img:    //返回
                finish();
                break;
            case R.id.search_scenic_tv:    //搜索
                searchData();
                break;
        }
    }

    //搜索
    private void searchData() {
        final String title = getStringByUI(mFilterEdit);
        // With no connection, only a toast is shown, and neither the request nor the progress
        // dialog starts.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
        } else {
            // The progress dialog is hidden when the answer or the failure arrives.
            ProgressUtil.show(this, R.string.loading);
            // Posts to the endpoint used for more hot scenic spots, filtering by the typed title.
            // The request is tagged with this activity so it can be found by that tag later.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOME_MORE_HOT_SCENIC)
                    .params("scenic_city_id", "")
                    .params("title", title)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess (String s, Call call, Response response) {
                            ProgressUtil.hide();
                            LogUtils.i(s);
                            // The whole reply body is parsed into MoreHotScenic, and the result
                            // replaces the previous one before the list is refreshed.
                            mMoreHotScenic = JSON.parseObject(s, MoreHotScenic.class);
                            setUIData();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ProgressUtil.hide();
                            // A failed request shows the same no-network message as the offline
                            // case.
                            doToast(R.string.not_net_work);
                        }
                    });
        }
    }

    //搜索结果显示
    private void setUIData() {
        // Each reply gives the adapter its new item list and attaches the adapter again, so the
        // list shows only the newest search.
        List<MoreHotScenic.ItemsBean> items = mMoreHotScenic.getItems();
        mMoreHotScenicAdapter.setData(items);
        mSearchListview.setAdapter(mMoreHotScenicAdapter);
    }
}
