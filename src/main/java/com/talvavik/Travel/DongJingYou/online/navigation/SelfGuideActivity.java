/*
 * Shows one guided tour on a Baidu map. loadData posts the guide id read in initData, parses the
 * reply with fastjson and keeps the spot list in mSpot. The markers, the bounds fitting, the
 * drop-down play list and its click handlers all read that one list. Tapping a marker highlights
 * it and opens an info window whose buttons play the spot's audio through one shared MediaPlayer
 * or open its panorama screen. The locate button asks for a position fix, saves it as the current
 * city and centres the map there.
 */
package com.talvavik.Travel.DongJingYou.online.navigation;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.adapter.SelfGuidePlayListAdapter;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.SelfGuideBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.utils.BaiduLocationUtil;
import com.talvavik.Travel.DongJingYou.utils.LogUtils;
import com.talvavik.Travel.DongJingYou.utils.Tools;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The list adapter and the marker overlays are both built from mSpot, so a list position is used
 * directly as an index into it.
 */
public class SelfGuideActivity extends BaseActivity {


    /**
     * Set from the latest location fix, then overwritten with the saved city's coordinates in
     * setLocationInfo.
     */
    private double mLatitude;
    private double mLongitude;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.location_img)
    ImageView mLocationImg;
    private BaiduMap mBaiduMap;
    @BindView(R.id.music_switch_img)
    ImageView mMusicSwitchImg;
    private View pop;
    private boolean isShowPop = false;
    private MediaPlayer mediaPlayer;
    private PopupWindow mPopupWindow;
    private SelfGuideBean mSelfGuideBean;
    private SelfGuidePlayListAdapter mSelfGuidePlayListAdapter;
    private String mSelfGuideId;
    /**
     * The marker now drawn with the selected icon; selectAndChangeIcon puts the normal icon back
     * on it when a different marker is tapped.
     */
    private Marker preMarker;
    private List<SelfGuideBean.DataBean.TravelScenicSpotBean> mSpot;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_guide;
    }

    @Override
    protected void initView() {
        showRightImg(R.drawable.icon_play_music);
        setRightImgOnClickListenner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's right button toggles the play-list popup, dropping it full width
                // below navbar_line.
                boolean showing = mPopupWindow.isShowing();
                if (!showing) {
                    mPopupWindow.showAsDropDown(navbar_line, 0, 0, Gravity.FILL_HORIZONTAL);
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
        // The map's touch listener reads mPopupWindow, which is only created on the next line.
        initBaiduMap();
        initMapPopWindow();
    }


    private void initMapPopWindow() {
        // Full screen width, height wrapping the list; taps outside do not close it, so the title
        // button, a map touch or the back key must.
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        View view = View.inflate(this, R.layout.popwindow_self_guide, null);
        PullToRefreshListView refreshListView = (PullToRefreshListView) view.findViewById(R.id.self_guide_list_view_lv);
        // The play list is one page, so pulling is off.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Shown while the adapter has no rows; setData is only called on a successful load, so a
        // failed load leaves the list empty.
        View emptyView = View.inflate(getApplicationContext(), R.layout.item_empty_view, null);
        refreshListView.setEmptyView(emptyView);
        mSelfGuidePlayListAdapter = new SelfGuidePlayListAdapter();
        mPopupWindow.setContentView(view);
        refreshListView.setAdapter(mSelfGuidePlayListAdapter);
        // The row position indexes mSpot directly; this holds because the adapter is filled with
        // that same list in loadData.
        mSelfGuidePlayListAdapter.setOnPlayMusicListener(new SelfGuidePlayListAdapter.onPlayMusicListener() {
            @Override
            public void onPlayMusic(ImageView imageView, int position) {
                // The icon switches to open at once, although prepareAsync starts the sound later.
                mMusicSwitchImg.setImageResource(R.drawable.icon_music_open);
                startPlayMusic(mSpot.get(position));
            }
        });

        mSelfGuidePlayListAdapter.setOnPlayPanoramaListener(new SelfGuidePlayListAdapter.onPlayPanoramaListener() {
            @Override
            public void onPlayPanorama(ImageView imageView, int position) {
                // Uses the same bundle keys as the panorama button in the marker info window.
                Bundle bundle = new Bundle();
                bundle.putString("pano_id", mSpot.get(position).getScenic_id());
                bundle.putString("self_scenic_spot_id", mSpot.get(position).getScenic_spot_id());
                goToOthers(ScenicPanoramaDetailActivity.class, bundle);
            }
        });
    }

    private void initMapPop() {
        City city = App.getInstance().sharedPreferencesFactory.getCity();
        LatLng pos = new LatLng(city.latitude, city.longitude);
        pop = View.inflate(getApplicationContext(), R.layout.map_window_info, null);
        MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(pos)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        mMapView.addView(pop, params);
        pop.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // If the extra or its key is absent, mSelfGuideId stays null and is sent that way.
        Bundle bundle = getIntent().getBundleExtra("intentData");
        if (bundle != null) {
            mSelfGuideId = bundle.getString("self_guide_id");
            LogUtils.i(mSelfGuideId + "场景id");
        }
    }

    private void initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        // Bounds are fitted once the map has loaded and again when the spots arrive; setBaiDuBounds
        // returns early if the spots are not there yet.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                setBaiDuBounds();
            }
        });
        // Any touch on the map closes the play list.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                mPopupWindow.dismiss();
            }
        });

    }


    @Override
    protected void loadData() {
        // Without a connection no request is made; the error view and a toast are shown instead.
        if (!Tools.isConnectNet(this)) {
            showErrorMessage();
            doToast(R.string.not_net_work);
            return;
        }
        showLoading();
        // Sends the guide id as form parameter id, tagged with this activity.
        PostRequest postRequest = OkGo
                .post(HttpConstant.BASE_URL + HttpConstant.SELF_GUIDE)
                .params("id", mSelfGuideId)
                .tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.i(s);
                Logger.json(s);
                mSelfGuideBean = JSON.parseObject(s, SelfGuideBean.class);
                // mSpot is set before the status check, so it may be filled even when the empty
                // view is shown; a failure answer may come without data, leaving it null.
                mSpot = mSelfGuideBean.getData() == null ? null : mSelfGuideBean.getData().getTravelScenicSpot();
                // Only a status of "1" counts as success; any other value shows the empty view.
                if (mSelfGuideBean.getStatus().equals("1")) {
                    showContent();
                    setTitle(mSelfGuideBean.getData().getTitle());
                    // Markers are drawn before the bounds are fitted and before the list is
                    // filled, and all three read the same mSpot.
                    addMarket();
                    setBaiDuBounds();
                    mSelfGuidePlayListAdapter.setData(mSpot);
                    mSelfGuidePlayListAdapter.notifyDataSetChanged();
                    LogUtils.i(s);
                } else {
                    showEmptyView();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showEmptyView();
                doToast(R.string.service_data_error);
            }
        });

    }

    @Override
    protected void onRetryLoadData() {
        loadData();
    }

    @Override
    protected View getContentView() {
        return contentFl;
    }


    private void setBaiDuBounds() {
        // the map may finish loading before the spot list has arrived
        if (mSpot == null) {
            return;
        }
        // Every spot is included, so the box spans them all. For example, spots at (30.0, 120.0)
        // and (30.2, 120.4) give a south-west corner of (30.0, 120.0) and a north-east corner of
        // (30.2, 120.4).
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < mSpot.size(); i++) {

            // Coordinates arrive as strings; a value Double.valueOf cannot parse throws
            // NumberFormatException.
            LatLng latLngPosition = new LatLng(Double.valueOf(mSpot.get(i).getLat()), Double
                    .valueOf(mSpot.get(i).getLng()));
            builder.include(latLngPosition);
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate center = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.setMapStatus(center);
        // After fitting the box, a zoom step of -0.3 zooms out slightly, so markers on the edge of
        // the box are not flush with the view.
        MapStatusUpdate center2 = MapStatusUpdateFactory.zoomBy(-0.3f);
        mBaiduMap.setMapStatus(center2);
    }

    private void addMarket() {
        // Removes every overlay first, so a repeated load through onRetryLoadData does not stack a
        // second set of markers.
        mBaiduMap.clear();
        for (int k = 0; k < mSpot.size(); k++) {
            String lat = mSpot.get(k).getLat();
            String lng = mSpot.get(k).getLng();
            LatLng latLngPosition = new LatLng(Double.valueOf(lat), Double
                    .valueOf(lng));
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_guide);
            Bundle bundle = new Bundle();
            // The spot bean travels with the marker, so the click handler reads it back from the
            // marker rather than looking it up by index.
            bundle.putSerializable("info", mSpot.get(k));
            OverlayOptions option = new MarkerOptions()
                    .extraInfo(bundle)
                    .zIndex(k)
                    .position(latLngPosition)
                    .icon(descriptor);
            mBaiduMap.addOverlay(option);
        }
        // Set up only after the markers exist, so every marker click has a bundle with "info".
        setBaiDuMarkerListener();
    }

    private void setBaiDuMarkerListener() {
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Holds the window built for the most recent click; each click builds a new one.
            private InfoWindow mInfoWindow = null;

            @Override
            public boolean onMarkerClick(final Marker marker) {

                selectAndChangeIcon(marker);
                final SelfGuideBean.DataBean.TravelScenicSpotBean info = (SelfGuideBean.DataBean.TravelScenicSpotBean) marker.getExtraInfo().getSerializable("info");
                // A new view is inflated for each click, so its buttons are bound to this marker
                // and this spot.
                View view = View.inflate(getApplicationContext(), R.layout.map_window_info, null);
                TextView title = (TextView) view.findViewById(R.id.title_tv);
                // The offset of -40 lifts the window above the marker's anchor point.
                mInfoWindow = new InfoWindow(view, marker.getPosition(), -40);
                view.findViewById(R.id.speak_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the window and restores the normal icon before playback, so no
                        // marker stays highlighted while the audio plays.
                        hideInfoWinAndResetImg(marker);
                        mMusicSwitchImg.setImageResource(R.drawable.icon_music_open);
                        startPlayMusic(info);
                    }
                });
                // Opens the same panorama screen as the play list's panorama button, using this
                // spot's ids.
                view.findViewById(R.id.panorama_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pano_id", info.getScenic_id());
                        bundle.putString("self_scenic_spot_id", info.getScenic_spot_id());
                        goToOthers(ScenicPanoramaDetailActivity.class, bundle);
                    }
                });
                // Closing the window also restores the marker's normal icon; preMarker still
                // refers to it.
                view.findViewById(R.id.quit_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideInfoWinAndResetImg(marker);
                    }
                });
                title.setText(info.getPano_title());
                mBaiduMap.showInfoWindow(mInfoWindow);
                return false;
            }
        });
    }

    /**
     * Centres first and then sets zoom level 18 as a second update; only the location flow calls
     * it.
     */
    private void setBaiMapCenter(LatLng latLngPosition) {

        MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(latLngPosition);
        mBaiduMap.setMapStatus(center);
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18);
        mBaiduMap.setMapStatus(zoom);
    }

    /**
     * Tapping A and then B makes A normal and B selected. Tapping B again keeps it selected,
     * because the reset is skipped when preMarker is the same marker.
     */
    private void selectAndChangeIcon(Marker marker) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_guide_select);
        marker.setIcon(descriptor);
        if (preMarker != null) {
            if (preMarker != marker) {
                BitmapDescriptor descriptor1 = BitmapDescriptorFactory.fromResource(R.drawable.icon_guide);
                preMarker.setIcon(descriptor1);
            }
        }
        preMarker = marker;
    }

    private void startPlayMusic(SelfGuideBean.DataBean.TravelScenicSpotBean info) {
        try {
            // One player is created on first use and reused. stop and reset return it to the idle
            // state, so a new data source can be set for the next spot.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.stop();
            mediaPlayer.reset();
            String audio_play = info.getAudio_play();
            // With no audio URL, a toast is shown and the player stays reset, so the music switch
            // has nothing to resume.
            if (TextUtils.isEmpty(audio_play)) {
                doToast(R.string.not_speak);
            } else {
                mediaPlayer.setDataSource(audio_play);
                // prepareAsync() buffers off the UI thread; start() runs once the source is ready.
                // Only IOException is caught here.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
                mediaPlayer.prepareAsync();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private void hideInfoWinAndResetImg(Marker marker) {
        mBaiduMap.hideInfoWindow();
        // Only the given marker is reset; preMarker is left unchanged.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_guide);
        marker.setIcon(descriptor);
    }



    @Override
    public void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        //在activity执行onPause时必须调用mMapView. onPause ()
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑定位监听
        BaiduLocationUtil.getInstance().Unregister(mListener);
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        // The popup is closed together with the activity, whether or not it is showing.
        mPopupWindow.dismiss();
        // The player exists only after something was played; stop, reset and release free its
        // resources for good.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes an open play list first; only a second back press finishes the activity. The
        // method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            } else
                finish();

        }
        return false;
    }

    @OnClick({R.id.location_img, R.id.music_switch_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_img:
                // The fix arrives later through mListener; onDestroy unregisters the same
                // listener.
                BaiduLocationUtil.getInstance().getLocation(App.getInstance(), mListener);
                return;
            case R.id.music_switch_img:
                // Before the first playback there is no player, so the switch does nothing.
                // Afterwards it pauses or resumes the current source and updates its icon to
                // match.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mMusicSwitchImg.setImageResource(R.drawable.icon_music_close);
                    } else {
                        mediaPlayer.start();
                        mMusicSwitchImg.setImageResource(R.drawable.icon_music_open);
                    }

                }
                break;
            default:
        }

    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fix is stored as the current city, and setLocationInfo then reads it back from
            // the same store.
            City city = new City();
            city.latitude = location.getLatitude();
            city.longitude = location.getLongitude();
            city.cityName = location.getCity();
            city.distrct = location.getDistrict();
            city.province = location.getProvince();
            App.getInstance().sharedPreferencesFactory.saveCity(city);
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
            setLocationInfo();
        }
    };

    /**
     * Enables the my-location layer with the saved city's coordinates and centres the map there at
     * zoom 18, so the view leaves the fitted tour bounds.
     */
    private void setLocationInfo() {
        City city = App.getInstance().sharedPreferencesFactory.getCity();
        mLatitude = city.latitude;
        mLongitude = city.longitude;
        LatLng latLngPosition = new LatLng(mLatitude, mLongitude);
        MyLocationData data = new MyLocationData
                .Builder()
                .latitude(mLatitude)
                .longitude(mLongitude)
                .build();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMyLocationData(data);
        setBaiMapCenter(latLngPosition);
    }
}
