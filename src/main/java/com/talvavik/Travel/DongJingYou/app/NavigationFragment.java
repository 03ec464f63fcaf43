/*
 * Shows the scenic spots of the current city in two views: thumbnail markers on a Baidu map, and a
 * list that loads more pages when pulled up. The recommend image switches between the two views.
 * loadData reads the saved city's coordinates and sends two separate POSTs. One fills mItems and
 * the map markers, or centres the map on the chosen city when there are none. The other fills the
 * list's first page, and loadPagerData fetches later pages using pagerListNum and that response's
 * page count. Choosing a city or getting a location fix changes what the next request sends.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.MoreHotScenicAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseFragment;
import com.talvavik.Travel.DongJingYou.base.ConstantUtil;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.MoreHotScenic;
import com.talvavik.Travel.DongJingYou.entity.NavigationScenic;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.navigation.ScenicSearchActivity;
import com.talvavik.Travel.DongJingYou.utils.BaiduLocationUtil;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.SpUtil;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NavigationFragment extends BaseFragment {

    @BindView(R.id.list_lv)
    PullToRefreshListView mListLv;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.search_scenic_ll)
    LinearLayout mSearchScenicLl;
    @BindView(R.id.recommend_scenic_img)
    ImageView mRecommendScenicImg;
    @BindView(R.id.select_city_tv)
    TextView mSelectCityTv;
    @BindView(R.id.location_img)
    ImageView mLocationImg;
    /**
     * Coordinates sent as lat/lng with every request; loadData sets them from the saved city, and
     * a location fix overwrites them.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Spots of the latest map response; marker zIndex values and thumbnail callbacks index into
     * this list.
     */
    private List<NavigationScenic.ItemsBean> mItems;
    private BaiduMap mBaiduMap;
    private Target mTarget;
    private View mRootView;
    private ArrayList<Bitmap> mImgsBitmap = new ArrayList<>();
    /**
     * Holds each Picasso Target for the current markers; Picasso keeps only weak references to
     * targets, so without this list a target could be collected before its thumbnail arrives.
     */
    private ArrayList<Target> mTargetList = new ArrayList<>();
    /**
     * Reused for each marker: each addMarker call inflates a new pin view into this field before
     * drawing it to a bitmap.
     */
    private View point;
    private ArrayList<LatLng> latLngPositionList = new ArrayList<>();
    private MoreHotScenicAdapter mMoreHotScenicAdapter;//列表适配器
    private ArrayList<MoreHotScenic.ItemsBean> mMoreHotScenicData = new ArrayList<>();//列表显示的数据
    /**
     * Next page number loadPagerData asks for; setUIData resets it and each page that arrives
     * advances it by one.
     */
    private int pagerListNum = ConstantUtil.initPagerCount;
    /**
     * Response behind the current first page; its _meta page count tells loadPagerData when the
     * list has no more pages.
     */
    private MoreHotScenic mMoreHotScenic;
    /**
     * Holds the value to pass on the next toggle, which is always the opposite of what is now
     * shown.
     */
    private boolean isShowScenicList = false;//是否显示景点列表
    /**
     * Read once in initView: true opens on the list instead of the map.
     */
    public static boolean isHotIn = false; //是否热门景点跳转过来的

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_navigation;
    }

    @Override
    protected void initView() {
        // The map comes first because the marker listener and mBaiduMap must exist before any load
        // callback clears or fills the map.
        initBaiduMap();
        initListView();
        // With isHotIn false the map shows and isShowScenicList becomes true, so the first tap on
        // the recommend image switches to the list.
        switchShowScenicList(isHotIn);

    }

    private void initListView() {
        // Hidden from the start, then shown or hidden again by switchShowScenicList in initView.
        mListLv.setVisibility(View.INVISIBLE);
        mListLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListLv.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_label));
        mListLv.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_label));
        mListLv.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.refreshing_label));
        mListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only closes the indicator, since the mode allows pulling from the end alone; a
                // fresh first page comes through loadData.
                mListLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPagerData();
            }
        });
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list reports positions one higher than the data index, so
                // position 1 opens the first row.
                bundle.putString("scenic_id",mMoreHotScenicData.get(position - 1).getId());
                LogUtils.i(position+"------");
                goToOthers(HotScenicDetailActivity.class, bundle);
            }
        });
        mLocationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fix arrives in mListener, which saves it and moves the map there.
                BaiduLocationUtil.getInstance().getLocation(App.getInstance(), mListener);
            }
        });
    }

    private void initBaiduMap() {
        mMapView = (MapView) mContentView.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The zIndex was set to the spot's index in mItems when the marker was added, so
                // the index picks the matching spot.
                int index = marker.getZIndex();
                Bundle bundle = new Bundle();
                bundle.putString("scenic_id", mItems.get(index).getId());
                goToOthers(HotScenicDetailActivity.class, bundle);
                return false;
            }
        });
    }

    /**
     * Puts the user's dot at mLatitude/mLongitude and centres the map on it; the location layer is
     * enabled before the data is set.
     */
    private void setLocationInfo() {
        // 显示定位数据
        MyLocationData data = new MyLocationData.Builder().latitude(mLatitude).longitude(mLongitude).build();

        // 允许定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationData(data);

        //地图中心移到定位点
        LatLng latLngPosition = new LatLng(mLatitude, mLongitude);
        MapStatusUpdate center = MapStatusUpdateFactory
                .newLatLng(latLngPosition);
        mBaiduMap.setMapStatus(center);
    }

    /**
     * Fits the camera around every spot in mItems, then zooms out half a level so markers at the
     * edge stay in view. Each lat and lng string must parse as a number, or Double.valueOf throws.
     */
    private void setBaiDuBounds() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < mItems.size(); i++) {
            LatLng latLngPosition = new LatLng(Double.valueOf(mItems.get(i).getLat()), Double.valueOf(mItems.get(i).getLng()));
            builder.include(latLngPosition);
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate center = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(center);
        MapStatusUpdate center1 = MapStatusUpdateFactory
                .zoomBy(-(float) 0.5);
        mBaiduMap.setMapStatus(center1);
    }

    @Override
    protected void loadData() {

        // Uses the last saved city, which a location fix also overwrites, so the request follows
        // the newest fix.
        City city = App.getInstance().sharedPreferencesFactory.getCity();
        mLatitude = city.latitude;
        mLongitude = city.longitude;
        // Offline, neither request is sent and the error view stays until onRetryLoadData calls
        // here again.
        if (!Tools.isConnectNet(baseActivity)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
        } else {
            showLoading();
            // cityId is "" until a city is chosen in CitySelectActiviy, so the server gets an
            // empty scenic_city_id.
            OkGo.post(HttpConstant.BASE_URL + HttpConstant.NAVIGATION_SCENIC)
                    .tag(this)
                    .params("region", 1)
                    .params("lat", mLatitude)
                    .params("lng", mLongitude)
                    .params("scenic_city_id", cityId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Logger.json(s);
                            if (TextUtils.isEmpty(s)) {
                                showEmptyView();
                            } else {
                                NavigationScenic navigationScenic = JSON.parseObject(s, NavigationScenic.class);
                                if (navigationScenic != null) {
                                    showContent();
                                    mItems = navigationScenic.getItems();
                                    // With no spots to mark, the map drops the old markers and is
                                    // centred on the chosen city instead.
                                    if (mItems == null || mItems.size() == 0) {
                                        // With no spots to mark, the map drops the old markers and
                                        // is centred on the chosen city instead.
                                        mBaiduMap.clear();
                                        getCityLatLng();
                                    } else {
                                        // Otherwise, each spot gets a marker.
                                        addNavigationMarker();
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
            // Sent right after the map request without waiting for it, so the two responses may
            // arrive in either order.
            loadScenicListData();
        }
    }


    /**
     * 获取城市的经纬度
     */
    private void getCityLatLng() {
        // city_name is set only by onActivityResult, so before a city is chosen the map is not
        // moved here.
        if (!TextUtils.isEmpty(city_name)) {
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.address(city_name);
            geoCodeOption.city(city_name);
            GeoCoder geoCoder = GeoCoder.newInstance();
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

                }

                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    // Geocoding is asynchronous; the map moves only once this callback returns the
                    // city's position.
                    LatLng location = result.getLocation();
                    MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(location);
                    mBaiduMap.setMapStatus(center);
                }
            };
            geoCoder.setOnGetGeoCodeResultListener(listener);
            geoCoder.geocode(geoCodeOption);
        }
    }

    /**
     * 加载列表的数据
     */
    private void loadScenicListData() {
        SpUtil.getFloat(App.getInstance(), "latitude", 0.00f);
        SpUtil.getFloat(App.getInstance(), "longitude", 0.00f);
        // Same parameters as the map request, without paging in the URL; the server's default
        // first page fills the list.
        OkGo.post(HttpConstant.BASE_URL + HttpConstant.HOME_MORE_HOT_SCENIC)
                .tag(this)
                .params("region", 1)
                .params("lat", mLatitude)
                .params("lng", mLongitude)
                .params("scenic_city_id", cityId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i(s);
                        // Replaces the list contents and builds a new adapter, so reloading after
                        // a city change does not append to old rows. An answer without items
                        // leaves the list empty.
                        mMoreHotScenic = JSON.parseObject(s, MoreHotScenic.class);
                        // Replaces the list contents and builds a new adapter, so reloading after
                        // a city change does not append to old rows; an answer without items
                        // leaves the list empty.
                        mMoreHotScenicData.clear();
                        if (mMoreHotScenic != null && mMoreHotScenic.getItems() != null) {
                            mMoreHotScenicData.addAll(mMoreHotScenic.getItems());
                        }
                        setUIData();
                    }
                });

    }

    @Override
    protected void onRetryLoadData() {
        super.onRetryLoadData();
        // Sends both requests again with the current coordinates and city.
        loadData();
    }

    private void setUIData() {
        // The adapter gets mMoreHotScenicData itself, so later pages are added through the adapter
        // rather than this list.
        mMoreHotScenicAdapter = new MoreHotScenicAdapter(mMoreHotScenicData);
        mListLv.setAdapter(mMoreHotScenicAdapter);//设置适配
        // Puts paging back to the start, since the first page was just reloaded.
        pagerListNum = ConstantUtil.initPagerCount;
    }

    /**
     * Uses the page count from the first list response; until that has come with its page count,
     * the refresh is just closed. Past the last page, the labels switch to the end-of-list text
     * and the refresh is closed.
     */
    private void loadPagerData() {
        // Uses the page count from the first list response; until that has come with its page
        // count, the refresh is just closed. Past the last page, the labels switch to the
        // end-of-list text and the refresh is closed.
        if (mMoreHotScenic == null || mMoreHotScenic.get_meta() == null) {
            mListLv.onRefreshComplete();
        } else if (pagerListNum > mMoreHotScenic.get_meta().getPageCount()) {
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
                // Page and page size go in the query string, five rows per page; the other
                // parameters go in the body as in the first-page request.
                String str_post = HttpConstant.BASE_URL + HttpConstant.HOME_MORE_HOT_SCENIC +
                        "?page=" + pagerListNum +
                        "&per-page=" + 5;

                OkGo.post(str_post)
                        .tag(this)
                        .params("region", 1)
                        .params("lat", mLatitude)
                        .params("lng", mLongitude)
                        .params("scenic_city_id", cityId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtils.i(s);
                                if (s != null) {
                                    MoreHotScenic moreHotScenic = JSON.parseObject(s, MoreHotScenic.class);
                                    mMoreHotScenicAdapter.addData(moreHotScenic == null ? null : moreHotScenic.getItems());
                                    mMoreHotScenicAdapter.notifyDataSetChanged();
                                    mListLv.onRefreshComplete();
                                    // Advanced only after a page arrives; on error the same page
                                    // is asked for again on the next pull.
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

    @OnClick({R.id.search_scenic_ll, R.id.select_city_tv, R.id.recommend_scenic_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_scenic_ll:
                goToOthers(ScenicSearchActivity.class);
                break;
            case R.id.select_city_tv:
                Bundle bundle = new Bundle();
                bundle.putString("switch_city_id", "from_navigation_id");
                bundle.putBoolean("from_navigation_city_select", true);//城市选择来自导航界面的标识
                // Request code 60 is matched in onActivityResult together with result code 61.
                goToOthersForResult(CitySelectActiviy.class, bundle, 60);
                break;
            case R.id.recommend_scenic_img:
                // Passes the stored opposite of the current view, so each tap flips between map
                // and list.
                switchShowScenicList(isShowScenicList);
                break;
        }
    }

    /**
     * 切换列表显示和地图显示
     *
     * @param isShowScenicList 为 true 时显示列表，否则显示地图
     */
    public void switchShowScenicList(boolean isShowScenicList) {
        // The list view hides the map and the location button, and the icon changes to the map
        // icon to show where the next tap leads.
        if (isShowScenicList) {
            mMapView.setVisibility(View.GONE);
            mListLv.setVisibility(View.VISIBLE);
            mLocationImg.setVisibility(View.GONE);
            mRecommendScenicImg.setImageResource(R.drawable.icon_search_map);
        } else {
            mMapView.setVisibility(View.VISIBLE);
            mListLv.setVisibility(View.GONE);
            mLocationImg.setVisibility(View.VISIBLE);
            mRecommendScenicImg.setImageResource(R.drawable.icon_search_list);
        }
        // Stores the opposite value for the next tap.
        this.isShowScenicList = !isShowScenicList;

    }

    /**
     * Each marker appears only after its thumbnail loads, while the camera is fitted to all spots
     * at once through setBaiDuBounds. A spot whose thumbnail fails to load gets no marker.
     * Clearing the map and mTargetList first removes markers and targets from the previous load.
     */
    private void addNavigationMarker() {
        mBaiduMap.clear();
        mTargetList.clear();
        final List<NavigationScenic.ItemsBean> items = mItems;

        for (int i = 0; i < mItems.size(); i++) {
            // Final copy of i so each callback places the marker for its own item; a thumbnail
            // that arrives after mItems was replaced by a later load is dropped.
            final int k = i;
            // Final copy of i so each callback places the marker for its own item. A thumbnail
            // that arrives after mItems was replaced by a later load is dropped.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (items == mItems) {
                        addMarker(bitmap, k);
                    }
                }

                @Override public void onBitmapFailed(Drawable errorDrawable) {

                }
                @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mTargetList.add(target);
            Picasso.with(App.getInstance()).load(mItems.get(i).getThumb()).into(mTargetList.get(i));
        }
        setBaiDuBounds();
    }

    /**
     * Builds the marker's icon by inflating the pin layout with the spot's title and thumbnail,
     * then drawing that view to a bitmap.
     */
    private void addMarker(Bitmap bitmap, int k) {
        String lat = mItems.get(k).getLat();
        String lng = mItems.get(k).getLng();
        LatLng latLngPosition = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        point = LayoutInflater.from(App.getInstance()).inflate(R.layout.pin_scenic_list, null);
        TextView title = (TextView) point.findViewById(R.id.title_point);
        title.setText(mItems.get(k).getTitle());
        ImageView img = (ImageView) point.findViewById(R.id.img_point);
        img.setImageBitmap(bitmap);
        Bitmap bitmap1 = getBitmapFromView(point);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap1);
        // zIndex 存放景点下标，点击标记时据此取景点数据
        MarkerOptions markerOptions = new MarkerOptions().zIndex(k).position(latLngPosition).icon(bitmapDescriptor);
        mBaiduMap.addOverlay(markerOptions);
    }

    /**
     * Draws a view that is not on screen. It is measured with UNSPECIFIED so it takes its natural
     * size and laid out at that size. Its drawing cache is then returned. The cache is destroyed
     * first so a view drawn before is not returned stale.
     */
    public static Bitmap getBitmapFromView(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location callbacks to this fragment, then releases the map view.
        BaiduLocationUtil.getInstance().Unregister(mListener);
        mMapView.onDestroy();

    }

    private String cityId = "";
    private String city_name;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a city picked from the request made in onClick counts; the picker puts the city
        // name and id under "intentData".
        if (requestCode == 60 && resultCode == 61) {
            Bundle bundle = data.getBundleExtra("intentData");
            city_name = (String) bundle.get("city_name");
            cityId = (String) bundle.get("city_id");
            mSelectCityTv.setText(city_name);
            // Reloads both the map and the list for the new city id; the coordinates still come
            // from the saved city.
            loadData();
        }
    }

    /**
     * Handles location fixes requested by the location button. Each fix is saved as the stored
     * city, so the next loadData sends these coordinates. The map is then moved to the new
     * position.
     */
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            City mCity = new City();
            mCity.latitude = bdLocation.getLatitude();
            mCity.longitude = bdLocation.getLongitude();
            mCity.cityName = bdLocation.getCity();
            mCity.distrct = bdLocation.getDistrict();
            mCity.province = bdLocation.getProvince();
            App.getInstance().sharedPreferencesFactory.saveCity(mCity);

            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();

            setLocationInfo();
        }
    };
}
