/*
 * Searches VR videos by title and lists the matches. A tap on the search label checks the
 * connection, posts the filter text as "title" and parses the JSON reply into mVrVideo. setUIData
 * then gives its items to the adapter and attaches the adapter to the list. Tapping a row looks up
 * that row's item in the same mVrVideo and opens the video detail screen with its id. The back
 * image finishes the activity.
 */
package com.talvavik.Travel.DongJingYou.online.vr;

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
import com.talvavik.Travel.DongJingYou.adapter.VrVideoListwAdapter;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.VrVideo;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.ProgressUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.cityselect.ClearEditText;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VrVideoSearchActivity extends BaseActivity {

    @BindView(R.id.back_search_img)
    ImageView mBackSearchImg;
    @BindView(R.id.search_scenic_tv)
    TextView mSearchScenicTv;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.search_scenic_ll)
    LinearLayout mSearchScenicLl;
    @BindView(R.id.search_listview)
    PullToRefreshListView mSearchListview;
    /**
     * The latest parsed reply; both the adapter data and the row click lookup come from it, and
     * each successful search overwrites it.
     */
    private VrVideo mVrVideo;
    private VrVideoListwAdapter mVrVideoListwAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vr_video_search;
    }

    @Override
    protected void initView() {
        // Pull to refresh is off, so results appear only through the search label.
        mSearchListview.setMode(PullToRefreshBase.Mode.DISABLED);
        // Begins empty until the first search result arrives.
        mVrVideoListwAdapter = new VrVideoListwAdapter(null);
        mSearchListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position 1 is read as item index 0, so a tap at position 2 opens
                // getItems().get(1). The video id is sent under the key "pano_id".
                bundle.putString("pano_id", mVrVideo.getItems().get(position -1).getId());
                goToOthers(VRVideoDetailActivity.class, bundle);
            }
        });
        View emptyView = View.inflate(this, R.layout.item_empty_view, null);
        // Displayed instead of the list while the adapter has no rows, for example before any
        // search or after an empty result.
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
            case R.id.back_search_img:
                finish();
                break;
            case R.id.search_scenic_tv:
                searchData();
                break;
            default:
                break;
        }
    }

    private void searchData() {
        String title = getStringByUI(mFilterEdit);
        // When offline, nothing is requested and the list keeps whatever it showed before.
        if (!Tools.isConnectNet(this)) {
            doToast(R.string.not_net_work);
        } else {
            ProgressUtil.show(this, R.string.loading);
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.VR_VR_VIDEO)
                    .params("title", title)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The dialog is hidden first, so it closes even if the parse or list
                            // update throws.
                            ProgressUtil.hide();
                            LogUtils.i(s);
                            mVrVideo = JSON.parseObject(s, VrVideo.class);
                            setUIData();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ProgressUtil.hide();
                            // Any failure, not only a lost connection, shows the no-network
                            // message.
                            doToast(R.string.not_net_work);
                        }
                    });

        }
    }

    /**
     * Replaces the adapter's data with the new items and attaches the adapter again, so the old
     * results are swapped out rather than extended.
     */
    private void setUIData() {
        List<VrVideo.ItemsBean> items = mVrVideo.getItems();
        mVrVideoListwAdapter.setData(items);

        mSearchListview.setAdapter(mVrVideoListwAdapter);

    }
}
