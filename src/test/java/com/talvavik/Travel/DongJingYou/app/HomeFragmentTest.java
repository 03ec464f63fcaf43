/*
 * Each test builds MainActivity through Robolectric and checks the home tab against the backend
 * replacement. It covers the loaded lists and where their items lead, the header shortcuts, and
 * the offline and failed-request states. Waiting goes through await, since the feed arrives
 * asynchronously on the main looper.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.App;
import com.talvavik.Travel.DongJingYou.entity.City;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.BannerDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.DynamicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.HomeTestBase;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.online.home.ScenicTicketListActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.view.ImageBrowser;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab as MainActivity shows it at start. */
public class HomeFragmentTest extends HomeTestBase {

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ListView homeList(MainActivity a, int id, int rows) {
        // Waits until the list shows exactly the given number of rows, so later reads see the
        // loaded feed.
        ListView lv = (ListView) a.findViewById(id);
        await(() -> rows(lv) == rows);
        return lv;
    }

    @Test
    public void feedForTheStoredCityShowsEveryPartAndEachItemOpensItsScreen() {
        City hangzhou = new City();
        hangzhou.latitude = 30.25;
        hangzhou.longitude = 120.15;
        // The city is stored before the activity starts, so it is already in place when the first
        // feed loads.
        App.getInstance().sharedPreferencesFactory.saveCity(hangzhou);
        MainActivity a = startMain();
        ListView vr = homeList(a, R.id.vr_video_list_lv, 8);
        ListView hot = homeList(a, R.id.hot_scenic_list_lv, 8);
        assertEquals("故宫雪景全景", rowText(vr, 0, R.id.video_name_tv));
        assertEquals("西湖", rowText(hot, 0, R.id.hot_name_tv));
        assertEquals("", rowText(hot, 0, R.id.hot_level_tv));
        assertEquals("5A景区", rowText(hot, 1, R.id.hot_level_tv));

        ViewPager pager = (ViewPager) ((ImageBrowser) a.findViewById(R.id.imageBrowser)).getChildAt(0);
        PagerAdapter banners = pager.getAdapter();
        // A count of MAX_VALUE means the banner pager is endless, so by ImageBrowser's start rule
        // the current page is the first banner and the next page is the second.
        assertEquals(Integer.MAX_VALUE, banners.getCount());
        // instantiateItem hands back the page view for that position, which the test clicks
        // directly.
        click((View) banners.instantiateItem(pager, pager.getCurrentItem() + 1));
        assertOpened(a, BannerDetailActivity.class, "scenic_id", "2");

        clickRow(vr, 0);
        assertOpened(a, DynamicPanoramaDetailActivity.class, "pano_id", "101");
        clickRow(hot, 1);
        assertOpened(a, HotScenicDetailActivity.class, "scenic_id", "3");

        RecyclerView tickets = (RecyclerView) a.findViewById(R.id.ticket_list_rv);
        RecyclerView.Adapter adapter = tickets.getAdapter();
        assertEquals(7, adapter.getItemCount());
        // The holder for position 1 is created and bound by hand, so the check does not depend on
        // the RecyclerView having laid out its children.
        RecyclerView.ViewHolder second = adapter.createViewHolder(tickets, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        assertEquals("颐和园联票", ((TextView) second.itemView.findViewById(R.id.scenic_ticket_name_tv)).getText().toString());
        click(second.itemView.findViewById(R.id.scenic_ticket_img));
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1002");
    }

    @Test
    public void headerLinksOpenTicketsAndSwitchToTheVrAndNavigationTabs() {
        MainActivity a = startMain();
        // Waiting for the hot list first makes sure the home tab has loaded before its header is
        // clicked.
        homeList(a, R.id.hot_scenic_list_lv, 8);
        click(a.findViewById(R.id.ticket_ll));
        assertOpened(a, ScenicTicketListActivity.class, null, null);

        click(a.findViewById(R.id.vr_video_recommend_ll));
        // Tab index 2 is the VR tab and 1 is the navigation tab; the hot-scenic link also sets the
        // static isHotIn flag, which AppTestBase resets after each test.
        assertEquals(2, a.currentTabIndex);
        assertTrue(a.fragment_Vr.isVisible());

        click(a.findViewById(R.id.hot_scenic_more_ll));
        assertEquals(1, a.currentTabIndex);
        assertTrue(NavigationFragment.isHotIn);
        assertTrue(a.fragments[1].isVisible());
    }

    @Test
    public void offlineShowsTheErrorView() {
        offline();
        MainActivity a = startMain();
        View home = a.fragments[0].getView();
        // offline comes from HomeTestBase; the no-network toast must appear before the error view
        // is checked.
        await(() -> a.getString(R.string.not_net_work).equals(toast()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.base_error_view).getVisibility());
    }

    @Test
    public void aFailedRequestOrAnErrorPageShowsTheEmptyView() {
        // HOME_BANNER is static, so it is saved here and restored in finally to keep later tests
        // on the usual path.
        String path = HttpConstant.HOME_BANNER;
        try {
            // The two paths replace the banner request in turn; each must end with the empty view
            // shown and the scroll content gone.
            for (String page : new String[]{"/v1/default/no-such-page.html", "/html/banner/view.html"}) {
                HttpConstant.HOME_BANNER = page;
                MainActivity a = startMain();
                View home = a.fragments[0].getView();
                await(() -> home.findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, a.findViewById(R.id.scroll_my).getVisibility());
            }
        } finally {
            HttpConstant.HOME_BANNER = path;
        }
    }
}
