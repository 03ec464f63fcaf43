/*
 * Tests the nearby scenic list: the first page of 5 spots, opening a spot, search, and picking a
 * city through CitySelectActiviy. It also pages with pull-up until the server has no more, and
 * checks that a saved location decides the first page's order. The picker itself is not run; its
 * result goes straight to the list with result code 61 and a bundle holding city_name and city_id.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.navigation.ScenicSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby scenic list ("附近景区"; nothing in the app opens it, so it is started directly). */
public class MoreHotScenicActivityTest extends HomeTestBase {

    @Test
    public void listsSpotsOpensOneAndShowsOnlyThePickedCitysSpots() {
        MoreHotScenicActivity a = start(MoreHotScenicActivity.class, null, null);
        ListView lv = list(a, R.id.list_lv);
        await(() -> rows(lv) == 5);
        assertEquals("故宫博物院", rowText(lv, 0, R.id.hot_name_tv));
        assertEquals("5A景区", rowText(lv, 0, R.id.hot_level_tv));
        // Row 1 is the second spot, scenic_id 2.
        clickRow(lv, 1);
        assertOpened(a, HotScenicDetailActivity.class, "scenic_id", "2");
        click(a.findViewById(R.id.search_scenic_ll));
        assertOpened(a, ScenicSearchActivity.class, null, null);

        click(a.findViewById(R.id.select_city_tv));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CitySelectActiviy.class.getName(), pick.intent.getComponent().getClassName());
        // The list asks for a city with request code 60 and takes the pick under result code 61.
        assertEquals(60, pick.requestCode);
        Bundle city = new Bundle();
        city.putString("city_name", "上海市");
        city.putString("city_id", "2");
        shadowOf(a).receiveResult(pick.intent, 61, new Intent().putExtra(BaseActivity.PARAM_INTENT, city));
        // Checks the label, an adapter and the new first row together, so the wait ends only once
        // the city's data has replaced the old rows.
        await(() -> "上海市".equals(text(a, R.id.select_city_tv)) && lv.getAdapter() != null && "东方明珠".equals(rowText(lv, 0, R.id.hot_name_tv)));
        assertEquals(1, rows(lv));
    }

    @Test
    public void pullingUpLoadsThePickedCitysNextPageThenSaysThereIsNoMore() {
        MoreHotScenicActivity a = start(MoreHotScenicActivity.class, null, null);
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.list_lv);
        ListView lv = ptr.getRefreshableView();
        await(() -> rows(lv) == 5);
        assertTrue(ptr.pullUpToRefresh());
        await(() -> !ptr.isRefreshing());
        // The second page appends 3 rows to the first 5.
        assertEquals(8, rows(lv));
        Bundle city = new Bundle();
        city.putString("city_name", "北京市");
        city.putString("city_id", "1");
        click(a.findViewById(R.id.select_city_tv));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 61, new Intent().putExtra(BaseActivity.PARAM_INTENT, city));
        // Picking Beijing (city_id 1) reloads from page one, and row 4 is the last of its 5 rows.
        await(() -> "景山公园".equals(rowText(lv, 4, R.id.hot_name_tv)));
        assertTrue(ptr.pullUpToRefresh());
        await(() -> !ptr.isRefreshing());
        // Beijing's next page adds one row, so row 5 is scenic_id 8.
        assertEquals(6, rows(lv));
        clickRow(lv, 5);
        assertOpened(a, HotScenicDetailActivity.class, "scenic_id", "8");
        assertTrue(ptr.pullUpToRefresh());
        // A third pull finds nothing: the toast says so, refreshing stops and the count stays at
        // 6.
        await(() -> a.getString(R.string.set_pull_label).equals(toast()));
        assertFalse(ptr.isRefreshing());
        assertEquals(6, rows(lv));
    }

    @Test
    public void pullingUpKeepsTheFirstPagesNearestFirstOrder() {
        City hangzhou = new City();
        hangzhou.latitude = 30.25;
        hangzhou.longitude = 120.15;
        // Saving this location before the screen starts makes 西湖 the first row.
        App.getInstance().sharedPreferencesFactory.saveCity(hangzhou);
        MoreHotScenicActivity a = start(MoreHotScenicActivity.class, null, null);
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.list_lv);
        ListView lv = ptr.getRefreshableView();
        await(() -> rows(lv) == 5);
        assertEquals("西湖", rowText(lv, 0, R.id.hot_name_tv));
        assertTrue(ptr.pullUpToRefresh());
        await(() -> !ptr.isRefreshing());
        // Index 7 is the last of 5 + 3 rows. Finding 颐和园 there shows the second page was appended
        // after the first page's order, not sorted into it.
        assertEquals("颐和园", rowText(lv, 7, R.id.hot_name_tv));
    }
}
