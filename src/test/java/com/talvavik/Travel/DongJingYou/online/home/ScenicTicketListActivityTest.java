/*
 * Tests the ticket list, its city picker and the ticket search against the test backend. Lists
 * load 5 rows on the first page and grow by pulling up until a no-more toast appears. A city
 * picked and returned under result code 51 reloads the list from the first page. The picker is
 * tested on its own for the result it sets, and the search screen is started directly because
 * assertOpened only records the intent.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ticket list ("景区门票", opened from the home ticket header), its city picker and the ticket search. */
public class ScenicTicketListActivityTest extends HomeTestBase {

    /**
     * Builds the picker's result with only city_name, and the tests show that is enough for the
     * list to reload.
     */
    private static Intent cityResult(String name) {
        Bundle b = new Bundle();
        b.putString("city_name", name);
        return new Intent().putExtra(BaseActivity.PARAM_INTENT, b);
    }

    @Test
    public void listsTicketsOpensOneAndReloadsForThePickedCity() {
        ScenicTicketListActivity a = start(ScenicTicketListActivity.class, null, null);
        ListView lv = list(a, R.id.list_lv);
        await(() -> rows(lv) == 5);
        assertEquals("故宫博物院门票", rowText(lv, 0, R.id.ticket_name_tv));
        assertEquals("60 元起", rowText(lv, 0, R.id.ticket_price_tv));
        clickRow(lv, 1);
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1002");

        click(a.findViewById(R.id.select_city_tv));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TicketCitySelectActiviy.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pick.intent, 51, cityResult("上海市"));
        // Shanghai has no tickets, so the list empties and its empty view shows.
        await(() -> rows(lv) == 0);
        assertEquals("上海市", text(a, R.id.select_city_tv));
        assertTrue(lv.getEmptyView().isShown());
    }

    @Test
    public void pullingUpLoadsTheNextPageThenSaysThereIsNoMore() {
        ScenicTicketListActivity a = start(ScenicTicketListActivity.class, null, null);
        PullToRefreshListView ptr = (PullToRefreshListView) a.findViewById(R.id.list_lv);
        ListView lv = ptr.getRefreshableView();
        await(() -> rows(lv) == 5);
        assertTrue(ptr.pullUpToRefresh());
        await(() -> !ptr.isRefreshing());
        // The second page adds 2 rows to the first 5, and row 6, the last, is product 1007.
        assertEquals(7, rows(lv));
        clickRow(lv, 6);
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1007");
        assertTrue(ptr.pullUpToRefresh());
        // Another pull finds no more: it shows the toast, stops refreshing and keeps 7 rows.
        await(() -> a.getString(R.string.set_pull_label).equals(toast()));
        assertFalse(ptr.isRefreshing());
        assertEquals(7, rows(lv));

        click(a.findViewById(R.id.select_city_tv));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 51, cityResult("北京市"));
        // Picking Beijing resets to page one with 5 rows; its next page adds only one, giving 6.
        await(() -> rows(lv) == 5);
        assertTrue(ptr.pullUpToRefresh());
        await(() -> !ptr.isRefreshing());
        assertEquals(6, rows(lv));
    }

    @Test
    public void cityPickerReturnsTheTappedCity() {
        TicketCitySelectActiviy a = start(TicketCitySelectActiviy.class, null, null);
        ListView lv = (ListView) a.findViewById(R.id.city_lv);
        // The picker lists 3 cities; tapping row 1 returns 上海市 with result code 51 and finishes
        // the picker.
        await(() -> rows(lv) == 3);
        clickRow(lv, 1);
        assertEquals(51, shadowOf(a).getResultCode());
        assertEquals("上海市", shadowOf(a).getResultIntent().getBundleExtra(BaseActivity.PARAM_INTENT).getString("city_name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchFindsTicketsByNameAndShowsEmptyWhenNoneMatch() {
        ScenicTicketListActivity list = start(ScenicTicketListActivity.class, null, null);
        click(list.findViewById(R.id.search_scenic_ll));
        assertOpened(list, TicketSearchActivity.class, null, null);

        // Started by hand, because the click above only records an intent and does not launch the
        // screen.
        TicketSearchActivity a = start(TicketSearchActivity.class, null, null);
        ListView lv = list(a, R.id.search_listview);
        ((EditText) a.findViewById(R.id.filter_edit)).setText("颐和");
        click(a.findViewById(R.id.search_scenic_tv));
        // Searching for 颐和 matches one ticket, product 1002.
        await(() -> rows(lv) == 1);
        clickRow(lv, 0);
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1002");

        ((EditText) a.findViewById(R.id.filter_edit)).setText("不存在的门票");
        click(a.findViewById(R.id.search_scenic_tv));
        // A name with no match leaves 0 rows, and the empty view shows.
        await(() -> rows(lv) == 0);
        assertTrue(lv.getEmptyView().isShown());
    }

    @Test
    public void aFailedSearchShowsTheErrorView() {
        TicketSearchActivity a = start(TicketSearchActivity.class, null, null);
        // Set after the screen starts, so only the search request goes to the unreachable loopback
        // port and brings up the error view.
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        click(a.findViewById(R.id.search_scenic_tv));
        await(() -> shown(a, R.id.base_error_view));
    }
}
