/*
 * Shows two switchable lists, VR panoramas and VR videos, each filled by a POST request filtered
 * by a city id and extended one page at a time when the user pulls up. initView sets up both lists
 * and then calls switchVideoOrTours, which reveals the panorama panel. loadData fills the panorama
 * list, and the video list is fetched only the first time its tab is opened. Each list keeps its
 * own last full response (mVrPanorama, mVrVideo), adapter, page counter and city id, and its pager
 * method compares the counter with the response's meta page count to decide whether to fetch more.
 * Picking a city opens a picker for a result, and onActivityResult stores the returned id and
 * reloads only the list it belongs to.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.VrPanoramaAdapter;
import com.talvavik.Travel.DongJingYou.adapter.VrVideoListwAdapter;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.entity.VrPanorama;
import com.talvavik.Travel.DongJingYou.entity.VrVideo;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.DynamicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VrPanoramaSearchActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VrVideoSearchActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.TileIndicator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description: 全景
 */

public class VrFragment extends BaseFragment {

    @BindView(R.id.select_city_tv)
    TextView mSelectCityTv;
    @BindView(R.id.search_scenic_ll)
    LinearLayout mSearchScenicLl;
    @BindView(R.id.video_search_scenic_ll)
    LinearLayout mVideoSearchScenicLl;
    @BindView(R.id.vr_video_tv)
    TextView mVrVideoTv;
    @BindView(R.id.video_select_city_tv)
    TextView mVideoSelectCityTv;
    @BindView(R.id.move_tour_tv)
    TextView mMoveTourTv;
    @BindView(R.id.list_lv)
    PullToRefreshListView mListLv;
    @BindView(R.id.list_lv_video)
    PullToRefreshListView mListLvVideo;
    @BindView(R.id.video_play_rl)
    LinearLayout mVideoPlayRl;
    @BindView(R.id.panorama_play_rl)
    LinearLayout mPanoramaPlayRl;
    @BindView(R.id.content_rl)
    RelativeLayout mContentRl;
    @BindView(R.id.title_indicator_ti)
    TileIndicator titleIndicatorTi;
    /**
     * Last full panorama response, null until loadData succeeds. While null, loadPagerData only
     * ends the pull, and item clicks read their ids from its items.
     */
    private VrPanorama mVrPanorama;
    /**
     * Names the panel the next switchVideoOrTours call will show. Every call flips it at the end,
     * so it starts true and the first call, from initView, shows panoramas.
     */
    private boolean isShowPanorama = true;
    /**
     * True until the first switch to the video tab has requested the video list, so later tab
     * switches don't fetch it again. A video city pick still reloads through loadVideoData
     * directly.
     */
    private boolean isLoadVrVideoData = true;
    private List<VrPanorama.ItemsBean> mTourPagerList = new ArrayList<>();
    private List<VrVideo.ItemsBean> mVideoPagerList = new ArrayList<>();
    private VrPanoramaAdapter mVrPanoramaAdapter;
    private VrVideoListwAdapter mVrVideoListwAdapter;
    private int pagerNum = 0;
    /**
     * Next panorama page to request on pull-up. It is reset to ConstantUtil.initPagerCount after
     * each full load and raised by one after each page is appended.
     */
    private int pagerListNum = ConstantUtil.initPagerCount;
    /**
     * Next video page to request, kept the same way as pagerListNum but for the video list.
     */
    private int videoPagerListNum = ConstantUtil.initPagerCount;
    private boolean isShowTours = true;//Tour or Video
    private VrVideo mVrVideo;//VR视频
    private String panorama_city_id;//地区ID
    private String video_city_id;//地区ID
    private String mHref;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vr;
    }

    @Override
    protected View getContentView() {
        return mContentRl;
    }

    /**
     * Both lists get their listeners before the first switch. With isShowPanorama still true, that
     * switch shows the panorama panel and then flips the flag, so the video list is not fetched
     * yet.
     */
    @Override
    protected void initView() {
        initVrPanorama();
        initVrVideo();
        switchVideoOrTours();
    }

    /**
     * 加载video
     */
    private void initVrVideo() {
        // Only pulling from the end is enabled, so a pull only ever appends a page. The labels set
        // here stay until loadVideoPagerData runs past the last page and swaps in the no-more
        // text.
        mListLvVideo.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListLvVideo.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
        mListLvVideo.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
        mListLvVideo.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
        mListLvVideo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reloading from the top is not offered here, so this only clears the refresh
                // state.
                mListLvVideo.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadVideoPagerData();
            }
        });
        //跳转VR视频细节界面
        mListLvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The click position is one higher than the item index because of the row ahead of
                // the items, so position - 1 picks the item. Its id is passed to the detail screen
                // as pano_id.
                bundle.putString("pano_id", mVrVideo.getItems().get(position - 1).getId());
                goToOthers(VRVideoDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 加载panorama
     */
    private void initVrPanorama() {
        // Set up like the video list: pulling from the end only, and a pull-up calls
        // loadPagerData.
        mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListLv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
        mListLv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
        mListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
        mListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mListLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPagerData();
            }
        });
        //跳转Panorama细节界面
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // Same position - 1 offset as the video list, here reading ids from mVrPanorama's
                // items.
                bundle.putString("pano_id", mVrPanorama.getItems().get(position - 1).getId());
                goToOthers(DynamicPanoramaDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Loads the first panorama page for panorama_city_id. It runs on retry and after a panorama
     * city pick.
     */
    @Override
    protected void loadData() {

        mTourPagerList.clear();

        // With no connection it shows the error state and a toast and sends nothing. Otherwise the
        // loading state stays until the callback shows either the content or the empty view.
        if (!Tools.isConnectNet(baseActivity)) {//没网
            showErrorMessage();
            doToast(R.string.not_net_work);

        } else {//有网
            showLoading();
            // The first request carries no page parameters. It is tagged with this fragment, as
            // are the paging requests.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.VR_PANORAMA)
                    .tag(this)
                    .params("pano_city_id", panorama_city_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {

                            // An empty body counts as no data, so the empty view shows instead of
                            // the parser failing on it.
                            if(TextUtils.isEmpty(result)){
                                showEmptyView();
                                return;
                            }

                            LogUtils.i(result);
                            if (result != null) {
                                showContent();
                                // The parsed response is kept in a field because paging reads its
                                // meta page count and item clicks read its items.
                                mVrPanorama = JSON.parseObject(result, VrPanorama.class);
                                setData(mVrPanorama);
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

    /**
     * Same flow as loadData but for the video endpoint, filtered by video_city_id. It runs on the
     * first switch to the video tab and after a video city pick.
     */
    private void loadVideoData() {

        mVideoPagerList.clear();

        if (!Tools.isConnectNet(baseActivity)) {//没网
            showErrorMessage();
            doToast(R.string.not_net_work);

        } else {//有网

            showLoading();
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.VR_VR_VIDEO)
                    .tag(this)
                    .params("video_city_id", video_city_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {

                            if(TextUtils.isEmpty(result)){
                                showEmptyView();
                                return;
                            }

                            LogUtils.i(result);
                            if (result != null) {
                                mVrVideo = JSON.parseObject(result, VrVideo.class);
                                showContent();
                                setVideoData(mVrVideo);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // A failed request shows the empty view rather than the error state
                            // used when there is no connection.
                            showEmptyView();
                        }
                    });
        }

    }

    /**
     * Puts a new adapter on the first page's items, replacing any earlier list, and resets the
     * video page counter. This makes paging start again after every full load, for example after a
     * new city is picked.
     */
    private void setVideoData(VrVideo mVrVideo) {

        List<VrVideo.ItemsBean> mItems = mVrVideo.getItems();
        mVideoPagerList.addAll(mItems);
        mVrVideoListwAdapter = new VrVideoListwAdapter(mItems);
        mListLvVideo.setAdapter(mVrVideoListwAdapter);
        videoPagerListNum = ConstantUtil.initPagerCount;
    }

    /**
     * Panorama counterpart of setVideoData: a new adapter over the first page's items, and the
     * page counter reset to its starting value.
     */
    private void setData(VrPanorama vrPanorama) {

        List<VrPanorama.ItemsBean> mItems = vrPanorama.getItems();
        mVrPanoramaAdapter = new VrPanoramaAdapter(mItems);
        mListLv.setAdapter(mVrPanoramaAdapter);
        pagerListNum = ConstantUtil.initPagerCount;
    }


    /**
     * Appends the next video page. The page count comes from the last full load's meta and is
     * parsed as an int, so a non-numeric value throws; before a full load has arrived the refresh
     * just ends. Once the counter passes it, the labels switch to the no-more text and the refresh
     * ends with a toast.
     */
    private void loadVideoPagerData() {

        if (mVrVideo == null) {
            mListLvVideo.onRefreshComplete();
        } else if (videoPagerListNum > Integer.valueOf(mVrVideo.get_meta().getPageCount())) {
            mListLvVideo.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.set_pull_label));
            mListLvVideo.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.set_pull_label));
            mListLvVideo.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
            mListLvVideo.onRefreshComplete();
            doToast(R.string.set_pull_label);
        } else {
            if (!Tools.isConnectNet(baseActivity)) {
                mListLvVideo.onRefreshComplete();
                doToast(R.string.not_net_work);

            } else {
                // Requests page videoPagerListNum with two items per page, using the same city
                // filter as the full load.
                String str_post = HttpConstant.BASE_URL + HttpConstant.VR_VR_VIDEO + "?page=" + videoPagerListNum + "&per-page=2";
                OkGo.post(str_post)//
                        .tag(this)
                        .params("video_city_id", video_city_id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                LogUtils.i(result);
                                if (result != null) {
                                    VrVideo vrVideo = JSON.parseObject(result, VrVideo.class);
                                    List<VrVideo.ItemsBean> items = vrVideo.getItems();
                                    // New items are appended to the existing adapter and the list
                                    // is redrawn, so rows already shown stay in place.
                                    mVrVideoListwAdapter.addData(items);
                                    mVrVideoListwAdapter.notifyDataSetChanged();
                                    mListLvVideo.onRefreshComplete();
                                    // The counter only moves on after a page has been appended, so
                                    // a failed request retries the same page on the next pull.
                                    videoPagerListNum++;
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                mListLvVideo.onRefreshComplete();
                                doToast(R.string.not_net_work);
                            }
                        });
            }
        }
    }

    /**
     * Panorama version of loadVideoPagerData, with five items per page. With no full response the
     * pull just ends. Once pagerListNum is above the meta page count the labels switch to the
     * no-more text and a toast shows; otherwise the next page is fetched. Example: page count 3
     * and counter 3, so 3 > 3 is false, the page is requested, and on success the counter becomes
     * 4; the next pull finds 4 > 3 and stops.
     */
    private void loadPagerData() {
        if (mVrPanorama == null) {
            mListLv.onRefreshComplete();
        } else if (pagerListNum > Integer.valueOf(mVrPanorama.get_meta().getPageCount())) {
            mListLv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.set_pull_label));
            mListLv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.set_pull_label));
            mListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
            mListLv.onRefreshComplete();
            doToast(R.string.set_pull_label);
        } else {
            if (!Tools.isConnectNet(baseActivity)) {
                mListLv.onRefreshComplete();
                doToast(R.string.not_net_work);

            } else {
                // The page number and page size go into the query string, and the city id goes as
                // a form parameter.
                String str_post = HttpConstant.BASE_URL + HttpConstant.VR_PANORAMA + "?page=" + pagerListNum + "&per-page=5";
                OkGo.post(str_post)//
                        .tag(this)
                        .params("pano_city_id", panorama_city_id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String result, Call call, Response response) {
                                LogUtils.i(result);
                                if (result != null) {
                                    VrPanorama vrPanorama = JSON.parseObject(result, VrPanorama.class);
                                    List<VrPanorama.ItemsBean> items = vrPanorama.getItems();
                                    mVrPanoramaAdapter.addData(items);
                                    mVrPanoramaAdapter.notifyDataSetChanged();
                                    mListLv.onRefreshComplete();
                                    pagerListNum++;
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                mListLv.onRefreshComplete();
                                doToast(R.string.not_net_work);
                            }
                        });
            }
        }
    }

    /**
     * A retry only reloads panoramas. The video list reloads only on its first tab switch or a
     * video city pick.
     */
    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        loadData();
    }

    /**
     * The two search rows open their search screens. The two city labels open the city picker with
     * request code 70 (panorama) or 80 (video), which onActivityResult uses to tell them apart.
     * The two tab labels both toggle the panel.
     */
    @OnClick({R.id.video_search_scenic_ll, R.id.search_scenic_ll, R.id.select_city_tv, R.id.vr_video_tv, R.id.video_select_city_tv, R.id.move_tour_tv})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.video_search_scenic_ll:
                goToOthers(VrVideoSearchActivity.class);
                break;
            case R.id.search_scenic_ll:
                goToOthers(VrPanoramaSearchActivity.class);
                break;
            case R.id.select_city_tv://Tour选择城市
                bundle = new Bundle();
                bundle.putString("switch_city_id", "from_vr_panorama_id");
                goToOthersForResult(CitySelectActiviy.class, bundle, 70);
                break;
            case R.id.vr_video_tv:
            // Both tabs toggle rather than select a panel. switchVideoOrTours disables the tab of
            // the panel being shown, and a disabled view gets no clicks, so only the other tab can
            // start a switch.
            case R.id.move_tour_tv:
                switchVideoOrTours();
                break;
            case R.id.video_select_city_tv://Vedio选择城市
                bundle = new Bundle();
                bundle.putString("switch_city_id", "from_vr_video_id");
                goToOthersForResult(CitySelectActiviy.class, bundle, 80);
                doToast("VR视频");
                break;
        }
    }

    /**
     * Shows one panel and hides the other, colors the active tab and disables it, then flips
     * isShowPanorama. Example: the first call (flag true) shows panoramas and sets the flag to
     * false. The next call shows videos, runs loadVideoData once, clears isLoadVrVideoData and
     * sets the flag back to true.
     */
    private void switchVideoOrTours() {
        if (isShowPanorama) {
            mMoveTourTv.setTextColor(getResources().getColor(R.color.vr_tab_title_color));
            mVrVideoTv.setTextColor(getResources().getColor(R.color.item_hot_scenic_browse));
            mVrVideoTv.setEnabled(true);
            mMoveTourTv.setEnabled(false);
            mVideoPlayRl.setVisibility(View.GONE);
            mPanoramaPlayRl.setVisibility(View.VISIBLE);
        } else {
            mVrVideoTv.setTextColor(getResources().getColor(R.color.vr_tab_title_color));
            mMoveTourTv.setTextColor(getResources().getColor(R.color.item_hot_scenic_browse));
            mVrVideoTv.setEnabled(false);
            mMoveTourTv.setEnabled(true);
            mVideoPlayRl.setVisibility(View.VISIBLE);
            mPanoramaPlayRl.setVisibility(View.GONE);

            if (isLoadVrVideoData) {
                loadVideoData();
                isLoadVrVideoData = !isLoadVrVideoData;
            }
        }
        // The flip comes last so that the flag always names the panel the following call will
        // show.
        isShowPanorama = (isShowPanorama ? false : true);
    }

    /**
     * Acts only on result code 61, so any other code, such as a cancelled picker, changes nothing.
     * The returned bundle under intentData supplies city_name and city_id. Request code 70 updates
     * the panorama city and label and reloads panoramas; 80 does the same for videos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String cityId;
        String city_name;
        if (resultCode == 61) {//选择城市
            Bundle bundle = data.getBundleExtra("intentData");
            if (requestCode == 70) {//地区id
                city_name = (String) bundle.get("city_name");
                cityId = (String) bundle.get("city_id");
                panorama_city_id = cityId;
                mSelectCityTv.setText(city_name);
                loadData();
            } else if (requestCode == 80) {//地区id
                city_name = (String) bundle.get("city_name");
                cityId = (String) bundle.get("city_id");
                video_city_id = cityId;
                mVideoSelectCityTv.setText(city_name);
                loadVideoData();
            }
        }
    }

}
