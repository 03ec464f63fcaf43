/*
 * Tests the three collection tabs, which show scenic spots, panoramas and VR videos, seeded by
 * posting to the collect endpoint with type 1, 2 or 3. Each test logs in a new member, seeds rows
 * on the server and opens CollectionActivity. It then waits until a tab's fragment lists the
 * expected row count and drives edit mode, batch delete, paging and thumbnail binding. rebind asks
 * the adapter for a row again while passing in the old view, as ListView recycling does, to show
 * how a reused row binds after edit mode toggles or a delete. Some tests point BASE_URL at a
 * failing local port or remove the active network to cover failure paths.
 */
package com.talvavik.Travel.DongJingYou.online.me.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.HotScenicDetailActivity;
import com.talvavik.Travel.DongJingYou.online.me.order.OrderTestBase;
import com.talvavik.Travel.DongJingYou.online.vr.CommentActivity;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;
import com.talvavik.Travel.DongJingYou.view.easyui.widget.EaseChatInputMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectionJobsTest extends OrderTestBase {

    private static void collect(String token, String type, String... rids) {
        // One create request per rid, and the responses are ignored, so a failed seed shows up
        // later only as a wrong row count.
        for (String rid : rids) post("/v1/travel-collect/create.html", "token", token, "type", type, "rid", rid);
    }

    private static int onServer(String token, String type) {
        // Counts the items the index request returns for that type; used after deletes to check
        // what the server kept.
        return JSON.parseObject(post("/v1/travel-collect/index.html", "token", token, "type", type)).getJSONArray("items").size();
    }

    private static CollectionActivity open() {
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Gives posted and briefly delayed work from setup 100ms of main-looper time before the
        // test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static ListView ready(CollectionActivity a, Class<? extends android.support.v4.app.Fragment> c, int n) {
        // frag is null until the pager has created that page, so the check waits for both the
        // fragment and exactly n rows.
        await(() -> frag(a, c) != null && rows(list(frag(a, c))) == n);
        return list(frag(a, c));
    }

    private static View rebind(ListView lv, int i, View old) {
        // When a list has headers, its adapter is a HeaderViewListAdapter whose positions include
        // them, so the header count is added. Passing old lets the adapter reuse that view, so the
        // result may be old itself.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), old, lv);
    }

    @Test
    public void tabsListCollectionsByTypeAndRowsOpenTheirDetail() {
        String t = loginNewMember();
        collect(t, "1", "1");
        collect(t, "2", "101");
        collect(t, "3", "201");
        CollectionActivity a = open();
        // Each entry: tab fragment, first row's name, detail activity the row opens, bundle key,
        // and the id that must arrive under it.
        Object[][] tabs = {{CollectionNavFagment.class, "故宫博物院", HotScenicDetailActivity.class, "scenic_id", "1"},
                {CollectionVRFragment.class, "故宫雪景全景", ScenicPanoramaDetailActivity.class, "pano_id", "101"},
                {CollectionVRVideoFagment.class, "航拍紫禁城", VRVideoDetailActivity.class, "pano_id", "201"}};
        for (Object[] tab : tabs) {
            @SuppressWarnings("unchecked") ListView lv = ready(a, (Class<? extends android.support.v4.app.Fragment>) tab[0], 1);
            assertEquals(tab[1], text(row(lv, 0), R.id.name_tv));
            clickRow(lv, 0);
            assertEquals(tab[4], started(a, (Class<?>) tab[2]).intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString((String) tab[3]));
        }
    }

    @Test
    public void panoramaFromTheCollectionsListsAndTakesItsComments() {
        String t = loginNewMember();
        collect(t, "2", "101");
        CollectionActivity a = open();
        // Indicator child 1 selects the panorama tab.
        click(a.indicatorIc.getChildAt(1));
        clickRow(ready(a, CollectionVRFragment.class, 1), 0);
        ScenicPanoramaDetailActivity p = open(started(a, ScenicPanoramaDetailActivity.class).intent, ScenicPanoramaDetailActivity.class);
        // The count 1 is the comment the server already holds for panorama 101, listed below.
        await(() -> text(p, R.id.comment_tv).equals("1"));
        click(p.findViewById(R.id.comment_tv));
        CommentActivity c = open(started(p, CommentActivity.class).intent, CommentActivity.class);
        ListView lv = ((PullToRefreshListView) c.findViewById(R.id.list_pl)).getRefreshableView();
        await(() -> rows(lv) == 1);
        assertEquals("雪中的故宫太美了", text(row(lv, 0), R.id.comment_content_tv));
        EaseChatInputMenu input = (EaseChatInputMenu) c.findViewById(R.id.input_view);
        ((EditText) input.getChildAt(0)).setText("雪景真美");
        // Child 0 of the input menu is the text field and child 1 sends it; the new comment must
        // appear as the first row.
        click(input.getChildAt(1));
        await(() -> rows(lv) == 2);
        assertEquals("雪景真美", text(row(lv, 0), R.id.comment_content_tv));
    }

    @Test
    public void editModeShowsCheckBoxesAndDeleteAndLocksTheTabs() {
        String t = loginNewMember();
        collect(t, "2", "101", "102");
        CollectionActivity a = open();
        click(a.indicatorIc.getChildAt(1));
        assertEquals(1, a.viewpagerVp.getCurrentItem());
        CollectionVRFragment f = frag(a, CollectionVRFragment.class);
        ListView lv = ready(a, CollectionVRFragment.class, 2);
        View last = row(lv, 1);
        // bar_txt_right toggles edit mode, labelled 完成 while editing and 编辑 otherwise.
        click(a.findViewById(R.id.bar_txt_right));
        assertEquals("完成", text(a, R.id.bar_txt_right));
        assertTrue(shown(f.getView(), R.id.del_tv));
        // While editing, pulls in either direction are refused.
        assertFalse(ptr(f).pullDownToRefresh() || ptr(f).pullUpToRefresh());
        // Rebinding the row shows whether the adapter now draws the checkbox and spacer for edit
        // mode.
        last = rebind(lv, 1, last);
        assertTrue(shown(last, R.id.check_del_rl));
        assertTrue(shown(last, R.id.empty_white_view));
        click(a.indicatorIc.getChildAt(0));
        // While editing, tapping another tab leaves the pager on the panorama page.
        assertEquals(1, a.viewpagerVp.getCurrentItem());
        click(a.findViewById(R.id.bar_txt_right));
        assertEquals("编辑", text(a, R.id.bar_txt_right));
        assertFalse(shown(f.getView(), R.id.del_tv));
        last = rebind(lv, 1, last);
        assertFalse(shown(last, R.id.check_del_rl));
        assertFalse(shown(last, R.id.empty_white_view));
        click(a.indicatorIc.getChildAt(0));
        // Once edit mode ends, the same tap switches tabs again.
        assertEquals(0, a.viewpagerVp.getCurrentItem());
    }

    @Test
    public void batchDeleteRemovesTheChosenRows() {
        String t = loginNewMember();
        collect(t, "1", "1", "2");
        CollectionActivity a = open();
        ListView lv = ready(a, CollectionNavFagment.class, 2);
        click(a.findViewById(R.id.bar_txt_right));
        click(row(lv, 0).findViewById(R.id.check_del_rl));
        click(frag(a, CollectionNavFagment.class).getView().findViewById(R.id.del_tv));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the shorter list and the toast are awaited, since the list updates only after the
        // server answers.
        await(() -> rows(lv) == 1 && "删除成功".equals(toast()));
        assertEquals(1, onServer(t, "1"));
    }

    @Test
    public void videoRowsKeepWorkingInEditModeAfterADelete() {
        String t = loginNewMember();
        collect(t, "3", "201", "202");
        CollectionActivity a = open();
        click(a.indicatorIc.getChildAt(2));
        ListView lv = ready(a, CollectionVRVideoFagment.class, 2);
        View first = row(lv, 0);
        String kept = text(row(lv, 1), R.id.name_tv);
        click(a.findViewById(R.id.bar_txt_right));
        first = rebind(lv, 0, first);
        click(first.findViewById(R.id.check_del_rl));
        View del = frag(a, CollectionVRVideoFagment.class).getView().findViewById(R.id.del_tv);
        // The delete label counts the checked rows, so one checked row gives 删除(1).
        assertEquals("删除(1)", ((android.widget.TextView) del).getText().toString());
        click(del);
        await(() -> rows(lv) == 1);
        assertEquals(1, onServer(t, "3"));
        first = rebind(lv, 0, first);
        assertEquals(kept, text(first, R.id.name_tv));
        // After the delete, the reused first view shows the remaining item, and checking it must
        // count one row again.
        click(first.findViewById(R.id.check_del_rl));
        assertEquals("删除(1)", ((android.widget.TextView) del).getText().toString());
    }

    @Test
    public void deleteWithNothingChosenSendsNothing() {
        String t = loginNewMember();
        collect(t, "2", "101");
        CollectionActivity a = open();
        click(a.indicatorIc.getChildAt(1));
        CollectionVRFragment f = frag(a, CollectionVRFragment.class);
        ListView lv = ready(a, CollectionVRFragment.class, 1);
        click(a.findViewById(R.id.bar_txt_right));
        // The panorama tab asks no confirmation; with nothing chosen, the list, its visibility and
        // the server must all stay unchanged.
        click(f.getView().findViewById(R.id.del_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, rows(lv));
        assertTrue(ptr(f).isShown());
        assertEquals(1, onServer(t, "2"));
    }

    @Test
    public void pullUpPastTheLastPageSaysNoMore() {
        String t = loginNewMember();
        collect(t, "1", "1");
        CollectionActivity a = open();
        ListView lv = ready(a, CollectionNavFagment.class, 1);
        CollectionNavFagment f = frag(a, CollectionNavFagment.class);
        // pullUpToRefresh returns true when the pull starts; with only one page, it must end with
        // the toast and no extra row.
        assertTrue(ptr(f).pullUpToRefresh());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据了", toast());
        assertFalse(ptr(f).isRefreshing());
        assertEquals(1, rows(lv));
    }

    @Test
    public void pullUpThatFailsOrFindsNoNetworkEndsTheRefresh() {
        String t = loginNewMember();
        // Six items per type and five rows after the first load mean a second page exists, so
        // pull-up really sends a request.
        collect(t, "1", "1", "2", "3", "4", "5", "6");
        collect(t, "2", "101", "102", "103", "104", "105", "106");
        CollectionActivity a = open();
        ready(a, CollectionNavFagment.class, 5);
        ready(a, CollectionVRFragment.class, 5);
        PullToRefreshListView[] lists = {ptr(frag(a, CollectionNavFagment.class)), ptr(frag(a, CollectionVRFragment.class))};
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        for (PullToRefreshListView p : lists) {
            // Resetting the toasts makes sure the toast checked is the one from this tab's pull.
            ShadowToast.reset();
            assertTrue(p.pullUpToRefresh());
            await(() -> !p.isRefreshing());
            assertEquals(a.getString(R.string.not_net_work), toast());
        }
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (PullToRefreshListView p : lists) {
            assertTrue(p.pullUpToRefresh());
            // With no network, the toast and the end of refreshing happen without any looper
            // idling, so no request is attempted.
            assertEquals(a.getString(R.string.not_net_work), toast());
            assertFalse(p.isRefreshing());
        }
    }

    @Test
    public void deleteOnATabWhoseListFailedToLoadLeavesTheEmptyView() {
        loginNewMember();
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        CollectionActivity a = open();
        Class<?>[] tabs = {CollectionNavFagment.class, CollectionVRFragment.class, CollectionVRVideoFagment.class};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked") View v = frag(a, (Class<? extends android.support.v4.app.Fragment>) tabs[i]).getView();
            // The failed load leaves each tab on its empty view, and delete must not replace it.
            await(() -> shown(v, R.id.base_empty_view));
            click(a.indicatorIc.getChildAt(i));
            click(a.findViewById(R.id.bar_txt_right));
            click(v.findViewById(R.id.del_tv));
            // Only the scenic tab shows a confirmation dialog before deleting.
            if (i == 0) ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> shown(v, R.id.base_empty_view));
            // Edit mode is left before the next round, because editing locks the tabs.
            click(a.findViewById(R.id.bar_txt_right));
        }
    }

    @Test
    public void scenicDeleteWithNothingChosenIsNotShownAsDone() {
        String t = loginNewMember();
        collect(t, "1", "1");
        CollectionActivity a = open();
        ListView lv = ready(a, CollectionNavFagment.class, 1);
        click(a.findViewById(R.id.bar_txt_right));
        click(frag(a, CollectionNavFagment.class).getView().findViewById(R.id.del_tv));
        // The scenic tab asks for confirmation even with nothing chosen, and must then report that
        // nothing was deleted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "没有可删除的收藏".equals(toast()));
        assertEquals(1, rows(lv));
    }

    private static Object loaded(ImageView img) {
        await(() -> {
            // Each round gives loading 50ms of main-looper time, then checks that the drawable was
            // not created from either placeholder resource.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int res = shadowOf(img.getDrawable()).getCreatedFromResId();
            return res != R.drawable.default_list_image && res != R.drawable.default_big_image;
        });
        return img.getDrawable();
    }

    @Test
    public void rowViewGivenAnotherItemInOrJustAfterEditModeLoadsItsThumbnail() {
        String t = loginNewMember();
        collect(t, "1", "1", "2", "3", "4", "5");
        collect(t, "2", "101", "102", "103", "104", "105");
        collect(t, "3", "201", "202", "203", "204", "205");
        CollectionActivity a = open();
        Class<?>[] tabs = {CollectionNavFagment.class, CollectionVRFragment.class, CollectionVRVideoFagment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(a.indicatorIc.getChildAt(i));
            @SuppressWarnings("unchecked") ListView lv = ready(a, (Class<? extends android.support.v4.app.Fragment>) tabs[i], 5);
            View v = row(lv, 0);
            ImageView img = (ImageView) v.findViewById(R.id.image_iv);
            Object shown = loaded(img);
            click(a.findViewById(R.id.bar_txt_right));
            v = rebind(lv, 1, v);
            // assertNotSame compares identity, so rebinding the view to row 1 in edit mode must
            // put a new drawable in the ImageView.
            assertNotSame(shown, img.getDrawable());
            shown = loaded(img);
            // Leaving edit mode and binding the same view back to row 0 must load a thumbnail
            // again.
            click(a.findViewById(R.id.bar_txt_right));
            v = rebind(lv, 0, v);
            assertNotSame(shown, img.getDrawable());
        }
    }
}
