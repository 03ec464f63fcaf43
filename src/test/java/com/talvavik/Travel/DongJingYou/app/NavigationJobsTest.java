/*
 * Drives the map tab and the self-guided tour through Robolectric against AppTestBase's server,
 * checking markers, camera targets, list rows, toasts and the intents each tap starts. Most tests
 * begin with openMapTab, which waits until the map and the list both hold their first five spots.
 * Tests steer the app into failure, location or geocoding paths by rewriting static HttpConstant
 * fields or setting system properties, and clearSettings drains the looper and clears those
 * properties after each test. The static helpers here (awaitT, rows, started, extra, icon,
 * offline, searchFails) are also imported by VrJobsTest, so changing them affects both classes.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.entity.MoreHotScenic;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.navigation.RecommendScenicActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.ScenicSearchActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.SelfGuideActivity;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map tab's jobs (map, list, locate, city pick, search) and the self-guided tour.
 */
public class NavigationJobsTest extends AppTestBase {
    /**
     * Assigned whenever a test builds MainActivity, so later steps can read its strings and the
     * intents it started for a result.
     */
    private MainActivity main;

    @After
    public void clearSettings() {
        // Queued main-looper work runs before the properties are removed, so no pending task reads
        // a setting after it is gone.
        shadowOf(getMainLooper()).idle();
        // These are exactly the keys the tests below set; the geocode key carries the city name
        // that cityWithoutSpotsIsGeocodedAndCentred picks.
        for (String k : new String[]{"baidu.location.lat", "baidu.location.lng", "baidu.location.city", "baidu.geocode.南京市"}) {
            System.clearProperty(k);
        }
    }

    private NavigationFragment openMapTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_navigation).performClick();
        // The navigation tab's fragment is index 1 in main.fragments, and the cast fails if that
        // order changes.
        NavigationFragment f = (NavigationFragment) main.fragments[1];
        // Markers and list rows arrive independently, so both counts are awaited; the tests assume
        // five of each from here on.
        awaitT(() -> f.mMapView.getMap().getMarkers().size() == 5 && rows(f.mListLv) == 5);
        return f;
    }

    /** await, letting the clock run so that Picasso's delayed delivery of thumbnails happens. */
    static void awaitT(BooleanSupplier cond) {
        await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return cond.getAsBoolean();
        });
    }

    static int rows(PullToRefreshListView l) {
        // Returns -1 while no adapter is set, so a wait for an exact count cannot match early.
        // Otherwise it subtracts the header and footer loading rows the pull-to-refresh list adds:
        // an adapter count of 7 means 5 spots. Data rows therefore start at position 1, which is
        // why item clicks use 1 for the first result and 8 for the eighth.
        return l.getRefreshableView().getAdapter() == null ? -1 : l.getRefreshableView().getAdapter().getCount() - 2;
    }

    static Intent started(Class<?> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Consumes started intents in order and drops every non-matching one, so two starts of the
        // same class need two calls, and a start of another class is lost once it has been
        // skipped.
        for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // If no matching start is left in the queue, the test fails with the class's simple name.
        throw new AssertionError(cls.getSimpleName() + " not started");
    }

    static String extra(Intent i, String key) {
        // Screens receive their arguments as a Bundle under "intentData"; an intent without it
        // throws a NullPointerException here instead of returning null.
        return i.getBundleExtra("intentData").getString(key);
    }

    static int icon(View v) {
        // Compares icons by the R.drawable id Robolectric recorded when the drawable was created;
        // the view must be an ImageView.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    static void offline() {
        // A null active network makes the connectivity service report no network, which the
        // offline tests use to reach the app's not-connected branch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A search whose request fails closes its progress dialog and says so. */
    static void searchFails(Activity s) {
        // Loopback port 1 refuses the connection, so the request fails; BASE_URL is left pointing
        // there afterwards.
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        s.findViewById(R.id.search_scenic_tv).performClick();
        await(() -> s.getString(R.string.not_net_work).equals(toast()));
        // The latest dialog is the search's progress dialog, and it must be dismissed on failure
        // as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mapMarksNearbySpotsFitsCameraAndOpensTappedSpot() {
        BaiduMap map = openMapTab().mMapView.getMap();
        double lat = map.getMapStatus().target.latitude;
        // After the camera is fitted to the spots, its target latitude must fall inside this band.
        assertTrue(lat > 30.24 && lat < 40.0);
        for (Marker m : map.getMarkers()) {
            // Picks the marker at latitude 31.239703 (within 1e-6); tapping it must open that
            // spot's detail with scenic id 3.
            if (Math.abs(m.getPosition().latitude - 31.239703) < 1e-6) {
                map.clickMarker(m);
            }
        }
        assertEquals("3", extra(started(HotScenicDetailActivity.class), "scenic_id"));
    }

    @Test
    public void listTogglesPagesToTheEndAndOpensRow() {
        NavigationFragment f = openMapTab();
        f.mRecommendScenicImg.performClick();
        assertEquals(View.VISIBLE, f.mListLv.getVisibility());
        assertEquals(View.GONE, f.mMapView.getVisibility());
        // In list mode the toggle shows the map icon, and the list and map visibilities swap.
        assertEquals(R.drawable.icon_search_map, icon(f.mRecommendScenicImg));
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        // The first pull-up loads the next page: 5 rows become 8.
        assertEquals(8, rows(f.mListLv));
        f.mListLv.pullUpToRefresh();
        // With every page loaded, another pull-up only shows set_pull_label and ends at once, so
        // there is no await before checking isRefreshing.
        assertEquals(main.getString(R.string.set_pull_label), toast());
        assertFalse(f.mListLv.isRefreshing());
        ListView lv = f.mListLv.getRefreshableView();
        // Position 8 is the eighth, and last, data row, because position 0 is the header.
        String id = ((MoreHotScenic.ItemsBean) lv.getAdapter().getItem(8)).getId();
        shadowOf(lv).performItemClick(8);
        assertEquals(id, extra(started(HotScenicDetailActivity.class), "scenic_id"));
        // Lets the detail start settle before the city result is delivered.
        shadowOf(getMainLooper()).idle();

        Bundle city = new Bundle();
        city.putString("city_name", "北京市");
        city.putString("city_id", "1");
        // Request code 60 with result 61 is how the fragment receives a picked city; the list
        // resets to that city's first page of 5, and one pull-up brings it to 6.
        f.onActivityResult(60, 61, new Intent().putExtra("intentData", city));
        await(() -> rows(f.mListLv) == 5);
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        assertEquals(6, rows(f.mListLv));
        f.mRecommendScenicImg.performClick();
        assertEquals(View.VISIBLE, f.mMapView.getVisibility());
    }

    @Test
    public void pullUpWithoutTheFirstListPageEndsTheRefresh() {
        String path = HttpConstant.HOME_MORE_HOT_SCENIC;
        // A page the server does not have makes the first list load fail while markers still load;
        // the finally restores the static path for later tests.
        HttpConstant.HOME_MORE_HOT_SCENIC = "/v1/travel-scenic/no-such-page.html";
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_main_navigation).performClick();
            NavigationFragment f = (NavigationFragment) main.fragments[1];
            // Only markers are awaited, because the list never gets rows.
            awaitT(() -> f.mMapView.getMap().getMarkers().size() == 5);
            f.mRecommendScenicImg.performClick();
            f.mListLv.pullUpToRefresh();
            // Without a first page the pull-up is ended at once, which is checked with no wait.
            assertFalse(f.mListLv.isRefreshing());
        } finally {
            HttpConstant.HOME_MORE_HOT_SCENIC = path;
        }
    }

    @Test
    public void failedOrOfflinePullUpEndsTheRefresh() {
        NavigationFragment f = openMapTab();
        f.mRecommendScenicImg.performClick();
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        // A failed page ends the refresh and shows not_net_work.
        assertEquals(main.getString(R.string.not_net_work), toast());
        offline();
        f.mListLv.pullUpToRefresh();
        // Offline, the pull-up is ended immediately, with no request to wait for.
        assertFalse(f.mListLv.isRefreshing());
    }

    @Test
    public void cityPickedWhileThumbnailsLoadMarksOnlyItsOwnSpots() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_navigation).performClick();
        NavigationFragment f = (NavigationFragment) main.fragments[1];
        // Waits only for rows and a camera target, not for the five markers, so the first city's
        // thumbnails may still be loading when the city changes.
        await(() -> rows(f.mListLv) == 5 && f.mMapView.getMap().getMapStatus().target != null);
        BaiduMap map = f.mMapView.getMap();
        Bundle city = new Bundle();
        city.putString("city_name", "上海市");
        city.putString("city_id", "2");
        f.onActivityResult(60, 61, new Intent().putExtra("intentData", city));
        // The camera moves to the picked city's single spot.
        await(() -> Math.abs(map.getMapStatus().target.latitude - 31.239703) < 1e-6);
        awaitT(() -> map.getMarkers().size() == 1);
        // Two more seconds of clock let any late thumbnail delivery for the earlier spots run; the
        // map must still hold only the one marker.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, map.getMarkers().size());
    }

    @Test
    public void locateMeSavesTheFixAndCentresTheMap() {
        // This location fix is supplied through system properties, which clearSettings removes.
        System.setProperty("baidu.location.lat", "31.23");
        System.setProperty("baidu.location.lng", "121.47");
        System.setProperty("baidu.location.city", "上海市");
        NavigationFragment f = openMapTab();
        f.mLocationImg.performClick();
        shadowOf(getMainLooper()).idle();
        // The fix is saved as the current city, the camera centres on its latitude and location
        // data is set on the map.
        assertEquals("上海市", App.getInstance().sharedPreferencesFactory.getCity().cityName);
        assertEquals(31.23, f.mMapView.getMap().getMapStatus().target.latitude, 1e-9);
        assertNotNull(f.mMapView.getMap().getLocationData());
    }

    @Test
    public void locateMeWithoutFixStoresNoPosition() {
        NavigationFragment f = openMapTab();
        f.mLocationImg.performClick();
        shadowOf(getMainLooper()).idle();
        City city = App.getInstance().sharedPreferencesFactory.getCity();
        // With no fix supplied, the saved city keeps latitude and longitude 0.
        assertEquals(0, city.latitude, 1e-9);
        assertEquals(0, city.longitude, 1e-9);
    }

    @Test
    public void pickedCityFiltersMapAndList() {
        NavigationFragment f = openMapTab();
        f.mSelectCityTv.performClick();
        // The label starts the picker for a result and tags it with "from_navigation_id".
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("from_navigation_id", extra(req.intent, "switch_city_id"));
        // Building the picker from that same intent gives it the tag, as a real start would.
        CitySelectActiviy picker = Robolectric.buildActivity(CitySelectActiviy.class, req.intent).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.city_lv);
        // The server lists three cities, and typing 上海 filters them down to one.
        await(() -> cities.getCount() == 3);
        ((EditText) picker.findViewById(R.id.filter_edit)).setText("上海");
        assertEquals(1, cities.getCount());
        shadowOf(cities).performItemClick(0);
        assertEquals(61, shadowOf(picker).getResultCode());
        // The picker's result 61 is passed back through receiveResult so the fragment gets it as a
        // real return.
        shadowOf(main).receiveResult(req.intent, 61, shadowOf(picker).getResultIntent());
        assertEquals("上海市", f.mSelectCityTv.getText().toString());
        // Only that city's single spot remains on both the map and the list.
        awaitT(() -> f.mMapView.getMap().getMarkers().size() == 1 && rows(f.mListLv) == 1);
    }

    @Test
    public void cityWithoutSpotsIsGeocodedAndCentred() {
        // The geocode for 南京市 is supplied as "lat,lng".
        System.setProperty("baidu.geocode.南京市", "32.06,118.79");
        NavigationFragment f = openMapTab();
        Bundle city = new Bundle();
        city.putString("city_name", "南京市");
        city.putString("city_id", "99");
        // City id 99 has no spots, so the camera is centred from the geocode: target latitude
        // 32.06 and no markers.
        f.onActivityResult(60, 61, new Intent().putExtra("intentData", city));
        await(() -> Math.abs(f.mMapView.getMap().getMapStatus().target.latitude - 32.06) < 1e-9);
        assertEquals(0, f.mMapView.getMap().getMarkers().size());
    }

    @Test
    public void searchByTitleOpensTheSpotAndShowsEmptyResult() {
        openMapTab().mSearchScenicLl.performClick();
        ScenicSearchActivity s = Robolectric.buildActivity(ScenicSearchActivity.class, started(ScenicSearchActivity.class)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) s.findViewById(R.id.search_listview);
        ((EditText) s.findViewById(R.id.filter_edit)).setText("颐和");
        s.findViewById(R.id.search_scenic_tv).performClick();
        await(() -> rows(list) == 1);
        // Position 1 is the first result, after the header row.
        shadowOf(list.getRefreshableView()).performItemClick(1);
        assertEquals("2", extra(started(HotScenicDetailActivity.class), "scenic_id"));
        shadowOf(getMainLooper()).idle();
        ((EditText) s.findViewById(R.id.filter_edit)).setText("不存在");
        s.findViewById(R.id.search_scenic_tv).performClick();
        // A title with no match leaves zero rows and shows the empty view, and then the failing
        // search is checked on the same screen.
        await(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, list.getRefreshableView().getEmptyView().getVisibility());
        searchFails(s);
    }

    private SelfGuideActivity openSelfGuide() {
        Bundle b = new Bundle();
        b.putString("scenic_id", "1");
        Activity detail = Robolectric.buildActivity(HotScenicDetailActivity.class, new Intent().putExtra("intentData", b)).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.hot_scenic_detail_name_tv);
        // The detail's name is awaited before the auto-tour tap, so the tap acts on a loaded
        // detail.
        await(() -> title.getText().length() > 0);
        detail.findViewById(R.id.hot_scenic_detail_auto_tourism_tv).performClick();
        SelfGuideActivity g = Robolectric.buildActivity(SelfGuideActivity.class, started(SelfGuideActivity.class)).setup().get();
        MapView mapView = (MapView) g.findViewById(R.id.mapView);
        // The tour for scenic 1 shows three spots.
        await(() -> mapView.getMap().getMarkers().size() == 3);
        for (String spot : new String[]{"11", "12"}) {
            // Only spots 11 and 12 get audio: 1000 ms long with a 500 ms preparation delay. The
            // third spot has no registered media.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/audio/spot" + spot + ".mp3"), new ShadowMediaPlayer.MediaInfo(1000, 500));
        }
        return g;
    }

    private static Activity selfGuide(String id) {
        Bundle b = new Bundle();
        b.putString("self_guide_id", id);
        // Opens the tour directly by self_guide_id, without going through the detail screen.
        return Robolectric.buildActivity(SelfGuideActivity.class, new Intent().putExtra("intentData", b)).setup().get();
    }

    @Test
    public void selfGuideOfAMissingScenicShowsTheEmptyView() {
        Activity g = selfGuide("999");
        // An unknown guide id ends on the empty view.
        await(() -> g.findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void selfGuideRetriedAfterTheMapLoadedFitsTheCameraToItsSpots() {
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        Activity g = selfGuide("1");
        View empty = g.findViewById(R.id.base_empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        HttpConstant.BASE_URL = server.baseUrl();
        // With the server restored, tapping the empty view retries; the camera is then fitted to
        // the spots even though the map had loaded before the data, centring near latitude 39.9171
        // (within 1e-4).
        click(empty);
        BaiduMap map = ((MapView) g.findViewById(R.id.mapView)).getMap();
        await(() -> map.getMarkers().size() == 3);
        assertEquals(39.9171, map.getMapStatus().target.latitude, 1e-4);
    }

    @Test
    public void selfGuideMarksSpotsAndPlaysATappedSpot() {
        SelfGuideActivity g = openSelfGuide();
        assertEquals("故宫博物院", ((TextView) g.findViewById(R.id.bar_title)).getText().toString());
        BaiduMap map = ((MapView) g.findViewById(R.id.mapView)).getMap();
        double lat = map.getMapStatus().target.latitude;
        assertTrue(lat > 39.9138 && lat < 39.9205);
        Marker wumen = null;
        for (Marker m : map.getMarkers()) {
            // The marker at z-index 0 is taken as 午门.
            if (m.getZIndex() == 0) {
                wumen = m;
            }
        }
        map.clickMarker(wumen);
        // A tap swaps in the selected icon and fills the info window's title.
        assertEquals(R.drawable.icon_guide_select, wumen.getIcon().resourceId);
        View window = g.findViewById(R.id.title_tv);
        assertEquals("午门", ((TextView) window).getText().toString());
        long before = SystemClock.uptimeMillis();
        g.findViewById(R.id.speak_rl).performClick();
        // Tapping speak must not advance the clock, so playback preparation is asynchronous and
        // does not block the tap.
        assertEquals(before, SystemClock.uptimeMillis());
        // 500 ms matches the registered preparation delay, after which playback has started and
        // the music icon shows open.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        View music = g.findViewById(R.id.music_switch_img);
        assertEquals(R.drawable.icon_music_open, icon(music));
        music.performClick();
        assertEquals(R.drawable.icon_music_close, icon(music));
        shadowOf(getMainLooper()).idle();
        music.performClick();
        // Each tap on the music switch flips its icon between open and close.
        assertEquals(R.drawable.icon_music_open, icon(music));
        map.clickMarker(wumen);
        g.findViewById(R.id.panorama_rl).performClick();
        Intent pano = started(ScenicPanoramaDetailActivity.class);
        assertEquals("1", extra(pano, "pano_id"));
        // The panorama button opens the tapped spot: pano 1 and spot 11.
        assertEquals("11", extra(pano, "self_scenic_spot_id"));
    }

    @Test
    public void selfGuidePlayListPlaysSpotsAndOpensPanorama() {
        SelfGuideActivity g = openSelfGuide();
        g.findViewById(R.id.bar_txt_right).performClick();
        // The right bar button opens a popup window, and the spot list is read from its content
        // view.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        PullToRefreshListView list = (PullToRefreshListView) content.findViewById(R.id.self_guide_list_view_lv);
        list.pullUpToRefresh();
        // The list is a single page, so a pull-up ends at once.
        assertFalse(list.isRefreshing());
        ListView lv = list.getRefreshableView();
        // getView builds a row directly; position 2 is the second spot, which has audio, so the
        // activity's music icon turns open.
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.play_music_img).performClick();
        assertEquals(R.drawable.icon_music_open, icon(g.findViewById(R.id.music_switch_img)));
        lv.getAdapter().getView(3, null, lv).findViewById(R.id.play_music_img).performClick();
        // The third spot has no registered audio and gives the not_speak toast.
        assertEquals(g.getString(R.string.not_speak), toast());
        lv.getAdapter().getView(2, null, lv).findViewById(R.id.play_panorama_img).performClick();
        // The second spot's panorama button passes spot id 12.
        assertEquals("12", extra(started(ScenicPanoramaDetailActivity.class), "self_scenic_spot_id"));
    }

    @Test
    public void recommendScenicStartsWithItsList() {
        Bundle b = new Bundle();
        b.putSerializable("recommend_scenic_list", new ArrayList<>());
        // An empty recommended list is enough for the activity to start without finishing.
        assertFalse(Robolectric.buildActivity(RecommendScenicActivity.class, new Intent().putExtra("intentData", b)).setup().get().isFinishing());
    }
}
