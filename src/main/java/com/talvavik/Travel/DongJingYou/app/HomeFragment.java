/*
 * Home screen fragment. It posts the saved city's latitude and longitude to the home endpoint,
 * parses the reply with fastjson into HomeBanner, and on status "1" fills a banner pager, a VR
 * video list, a horizontal ticket strip and a hot-scenic list. The four data lists are kept as
 * fields so that click listeners can turn a row position into the id passed to the next activity.
 * Banner auto-scroll starts in onResume and stops in onPause. Section headers switch tabs on the
 * host MainActivity. BaseFragment's showLoading, showContent, showEmptyView and showErrorMessage
 * drive the screen state around the request.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.GalleryAdapter;
import com.talvavik.Travel.DongJingYou.adapter.GalleryCommonAdapter;
import com.talvavik.Travel.DongJingYou.adapter.HomeBannerAdapter;
import com.talvavik.Travel.DongJingYou.adapter.HomeScenicTicketAdapter;
import com.talvavik.Travel.DongJingYou.adapter.HomeVrVideoListAdapter;
import com.talvavik.Travel.DongJingYou.adapter.HotScenicAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.HomeBanner;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.BannerDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.DynamicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.ScenicTicketListActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;
import com.talvavik.Travel.DongJingYou.view.HomeScrollView;
import com.talvavik.Travel.DongJingYou.view.ImageBrowser;
import com.talvavik.Travel.DongJingYou.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment {
    public static final String HOT_SCENIC_ID = "hot_scenic_id";

    @BindView(R.id.vr_video_list_lv)
    ListViewForScrollView mVrVideoListLv;
    @BindView(R.id.ticket_list_rv)
    RecyclerView mTicketListRv;
    @BindView(R.id.hot_scenic_list_lv)
    ListViewForScrollView mHotScenicListLv;
    @BindView(R.id.hot_scenic_more_ll)
    LinearLayout mHotScenicMoreLl;
    @BindView(R.id.imageBrowser)
    ImageBrowser mImageBrowser;
    @BindView(R.id.ticket_ll)
    LinearLayout mTicketLl;
    @BindView(R.id.vr_video_recommend_ll)
    LinearLayout mVrVideoRecommendLl;
    @BindView(R.id.scroll_my)
    HomeScrollView mScrollMy;

    /**
     * These lists are replaced on each successful load. Listeners index them with the clicked
     * position, so list order must match adapter order.
     */
    private List<HomeBanner.DataBean.BannerBean> mBanner;
    private List<HomeBanner.DataBean.VRProviderBean> mVRProvider;
    private List<HomeBanner.DataBean.HotProviderBean> mHotProvider;
    private List<HomeBanner.DataBean.LVProviderBean> mLVProvider;
    /**
     * Banner thumbnail URLs in the same order as mBanner, which is why a pager position can index
     * mBanner directly.
     */
    private List<String> pathList;
    private GalleryAdapter mAdapter;
    private HomeBannerAdapter pageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View getContentView() {
        // The scroll view is handed to BaseFragment as the content view.
        return mScrollMy;
    }

    @Override
    protected void loadData() {
        City city = App.getInstance().sharedPreferencesFactory.getCity();
        LogUtils.i("city.latitude" + city.latitude);
        LogUtils.i("city.longitude" + city.longitude);
        // With no connection, no request is made. The error view is shown, and onRetryLoadData can
        // run loadData again.
        if (!Tools.isConnectNet(baseActivity)) {
            doToast(R.string.not_net_work);
            showErrorMessage();
        } else {
            showLoading();
            OkGo.<String>post(HttpConstant.BASE_URL + HttpConstant.HOME_BANNER)
                    .tag(this)
                    .params("lat", city.latitude)
                    .params("lng", city.longitude)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (TextUtils.isEmpty(s)) {
                                showEmptyView();
                            } else {
                                // Checking validity first turns malformed JSON into an empty view
                                // instead of a parse exception.
                                HomeBanner homeBanner = JSON.isValidObject(s) ? JSON.parseObject(s, HomeBanner.class) : null;
                                if (homeBanner == null)
                                    showEmptyView();
                                else if ("1".equals(homeBanner.getStatus())) {
                                    // Content is shown before the data null check, so a null data
                                    // block replaces it with the empty view right away.
                                    showContent();
                                    HomeBanner.DataBean data = homeBanner.getData();
                                    if (data == null) showEmptyView();
                                    else {
                                        mBanner = data.getBanner();
                                        mVRProvider = data.getVRProvider();
                                        mHotProvider = data.getHotProvider();
                                        mLVProvider = data.getLVProvider();
                                        // Must run before setUIData, which hands pathList to the
                                        // banner pager.
                                        getImgPathList(mBanner);
                                        setUIData();
                                    }

                                } else showEmptyView();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Any network or server failure leaves the empty view rather than the
                            // error view.
                            super.onError(call, response, e);
                            showEmptyView();
                        }
                    });
        }
    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        // A retry repeats the whole request, including the connectivity check.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the banner's auto-scroll each time the fragment becomes visible. It is paired
        // with stopScroll in onPause.
        mImageBrowser.startScroll();
    }

    private void setUIData() {

        // Each successful load builds new adapters and listeners that replace the previous ones.
        pageAdapter = new HomeBannerAdapter(pathList);
        pageAdapter.setOnPositionClickListener(new GalleryCommonAdapter.OnPositionClickListener() {
            @Override
            public void onClick(View img, int position) {
                Bundle bundle = new Bundle();
                // The position comes from pathList, which was built in mBanner order, so it is a
                // valid index into mBanner.
                bundle.putString("scenic_id", mBanner.get(position).getId());
                goToOthers(BannerDetailActivity.class, bundle);
            }
        });

        mImageBrowser.setPagerAdapter(pageAdapter, pathList);
        mImageBrowser.startScroll();
        HomeVrVideoListAdapter homeVrVideoListAdapter = new HomeVrVideoListAdapter();
        mVrVideoListLv.setAdapter(homeVrVideoListAdapter);
        // The data is set after the adapter is attached, so the list draws from mVRProvider.
        homeVrVideoListAdapter.setData(mVRProvider);
        mVrVideoListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("pano_id", mVRProvider.get(position).getId());
                goToOthers(DynamicPanoramaDetailActivity.class, bundle);
            }
        });
        // Vertical scrolling is turned off, so vertical gestures are left to the enclosing scroll
        // view while the list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseActivity) {
            @Override
            public boolean canScrollVertically() {
                // 禁止纵向滑动，交由外层ScrollView处理
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTicketListRv.setLayoutManager(linearLayoutManager);
        HomeScenicTicketAdapter homeScenicTicketAdapter = new HomeScenicTicketAdapter(mLVProvider);
        mTicketListRv.setAdapter(homeScenicTicketAdapter);
        homeScenicTicketAdapter.setListView(mTicketListRv);
        homeScenicTicketAdapter.setOnItemClickLitener(new HomeScenicTicketAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The ticket id is read from the nested product object, not from the provider
                // entry itself.
                bundle.putString("product_id", mLVProvider.get(position).getTravelLvmamaProduce().getProduct_id());
                goToOthers(ScenicTicketDetailActivity.class, bundle);
            }
        });
        HotScenicAdapter hotScenicAdapter = new HotScenicAdapter(mHotProvider);
        mHotScenicListLv.setAdapter(hotScenicAdapter);

        mHotScenicListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String scenic_id = mHotProvider.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("scenic_id", scenic_id);
                goToOthers(HotScenicDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the fragment is hidden. onResume starts it again.
        mImageBrowser.stopScroll();
    }

    @OnClick({R.id.ticket_ll, R.id.vr_video_recommend_ll, R.id.hot_scenic_more_ll, R.id.more_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ticket_ll:
                goToOthers(ScenicTicketListActivity.class);
                break;
            case R.id.vr_video_recommend_ll:
                // The host activity must be MainActivity; otherwise this cast throws.
                MainActivity activity = (MainActivity) baseActivity;
                // Switches MainActivity to fragment index 2 and then clicks its VR tab view.
                activity.changeFragment(2, false);
                activity.mLlMainVr.performClick();
                break;
            case R.id.hot_scenic_more_ll:
                MainActivity activity1 = (MainActivity) baseActivity;
                // The static flag is set before the switch, so it already reads true when fragment
                // index 1 is shown.
                NavigationFragment.isHotIn = true;
                activity1.changeFragment(1, true);
                activity1.mLlMainNavigation.performClick();
                break;
            case R.id.more_img:

                // more_img is bound to this handler but does nothing.
                break;
        }
    }

    /**
     * Rebuilds pathList from scratch with one thumb per banner, in banner order; for example,
     * three banners give a three-entry list. The caller uses the field, not the return value.
     */
    private List<String> getImgPathList(List<HomeBanner.DataBean.BannerBean> mBanner) {
        pathList = new ArrayList<>();
        for (HomeBanner.DataBean.BannerBean item : mBanner) {
            pathList.add(item.getThumb());
        }
        return pathList;
    }
}
