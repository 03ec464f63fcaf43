/*
 * Checks the base layer under Robolectric. The app must start as App and store the city given by
 * the location system properties. A BaseActivity must swap its loading, error, empty and content
 * views and call loadData again when the user retries. The class-level hooks set those properties
 * before any test runs and clear them after the last one, so the located city is fixed at the
 * Beijing values. HostActivity does nothing except count loadData calls, and the state test reads
 * that count.
 */
package com.talvavik.Travel.DongJingYou.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.itf.base.ISharedPreferencesFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseLayerTest extends AppTestBase {

    /** A screen on the base layer: counts its loads, shows the demo_sharad layout. */
    public static class HostActivity extends BaseActivity {
        /**
         * Number of loadData calls. setup() brings it to 1, and each retry tap or empty-view tap
         * adds one.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.demo_sharad;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }

        @Override
        protected void loadData() {
            loads++;
        }
    }

    @BeforeClass
    public static void position() {
        System.setProperty("baidu.location.lat", "39.9042");
        System.setProperty("baidu.location.lng", "116.4074");
        System.setProperty("baidu.location.city", "北京市");
        System.setProperty("baidu.location.district", "东城区");
        System.setProperty("baidu.location.province", "北京");
    }

    @AfterClass
    public static void noPosition() {
        for (String k : new String[]{"lat", "lng", "city", "district", "province"}) {
            System.clearProperty("baidu.location." + k);
        }
    }

    private static ISharedPreferencesFactory prefs() {
        return App.getInstance().sharedPreferencesFactory;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work the app posted during startup has
        // finished before prefs are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HostActivity host() {
        // setup() drives the screen through create, start and resume, so loads is already 1 when
        // this returns.
        return Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void appStartsAndSavesTheLocatedCity() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(App.getInstance() == RuntimeEnvironment.getApplication());
        idle();
        City city = prefs().getCity();
        assertEquals("北京市", city.cityName);
        assertEquals("东城区", city.distrct);
        // The coordinates must match the property strings to within 1e-9, so any rounding on the
        // way into prefs fails here.
        assertEquals(39.9042, city.latitude, 1e-9);
        assertEquals(116.4074, city.longitude, 1e-9);
    }

    @Test
    public void stateViewsSwapWithContentAndRetryLoadsAgain() {
        HostActivity a = host();
        View content = a.contentFl, error = a.findViewById(R.id.base_error_view), empty = a.findViewById(R.id.base_empty_view);
        assertEquals(1, a.loads);
        a.showLoading();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.base_loading_view).getVisibility());
        a.showErrorMessage();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.base_loading_view).getVisibility());
        // Retry in the error view reloads, so loads goes from 1 to 2.
        a.findViewById(R.id.base_retry_btn).performClick();
        assertEquals(2, a.loads);
        a.showEmptyView();
        assertEquals(View.GONE, error.getVisibility());
        // Tapping the empty view itself also reloads, so loads goes from 2 to 3.
        empty.performClick();
        assertEquals(3, a.loads);
        a.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
