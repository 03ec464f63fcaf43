/*
 * Drives the VR tab's panorama and video lists, their separate city pickers and searches, and the
 * panorama, comment and video detail screens against AppTestBase's server. Most tests start from
 * openVrTab, which waits for five panorama rows, and reuse NavigationJobsTest's helpers for rows,
 * started intents, extras and icons. Failure paths come from pointing the static BASE_URL at an
 * unreachable address or calling offline, while login-gated actions go through loginNewMember and
 * the login screen's result. open and click build screens from "intentData" pairs and drain the
 * looper before each tap, and clearSettings removes the share-platform property after each test.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.home.DynamicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.CitySelectActiviy;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.CommentActivity;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VRVideoDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VrPanoramaSearchActivity;
import com.talvavik.Travel.DongJingYou.online.vr.VrVideoSearchActivity;
import com.talvavik.Travel.DongJingYou.view.easyui.widget.EaseChatInputMenu;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.extra;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.icon;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.offline;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.rows;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.searchFails;
import static com.talvavik.Travel.DongJingYou.app.NavigationJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VR tab's lists, city picks and searches, the scenic panorama, comments, the VR video.
 */
public class VrJobsTest extends AppTestBase {
    /**
     * Assigned by openVrTab or openVrTabOffline; pickCity reads the started-for-result intents
     * from it and feeds results back to it.
     */
    private MainActivity main;

    @After
    public void clearSettings() {
        shadowOf(getMainLooper()).idle();
        // Only the share test sets this property.
        System.clearProperty("umeng.share.platform");
    }

    private VrFragment openVrTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_vr).performClick();
        VrFragment f = main.fragment_Vr;
        // The panorama list loads first and holds five rows on its first page.
        await(() -> rows(f.mListLv) == 5);
        return f;
    }

    private static void click(Activity a, int id) {
        // Draining the looper before a tap finishes earlier loads and starts, so the tap acts on
        // settled state.
        shadowOf(getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static <T extends Activity> T open(Class<T> cls, String... extras) {
        Bundle b = new Bundle();
        // Arguments come in key/value pairs; an odd count throws on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            b.putString(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, new Intent().putExtra("intentData", b)).setup().get();
    }

    private void pickCity(View label, String from, String typed) {
        shadowOf(getMainLooper()).idle();
        label.performClick();
        // Each list's label tags the picker with its own origin id, which is how the two lists
        // keep separate cities.
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(from, extra(req.intent, "switch_city_id"));
        CitySelectActiviy picker = Robolectric.buildActivity(CitySelectActiviy.class, req.intent).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.city_lv);
        await(() -> cities.getCount() == 3);
        ((EditText) picker.findViewById(R.id.filter_edit)).setText(typed);
        // After filtering, the first visible city is picked and its result 61 is handed back to
        // the activity.
        shadowOf(cities).performItemClick(0);
        shadowOf(main).receiveResult(req.intent, 61, shadowOf(picker).getResultIntent());
    }

    private static PullToRefreshListView search(Activity s, String title, int expected) {
        PullToRefreshListView list = (PullToRefreshListView) s.findViewById(R.id.search_listview);
        ((EditText) s.findViewById(R.id.filter_edit)).setText(title);
        click(s, R.id.search_scenic_tv);
        // Waits for an exact row count, so a search expected to find nothing waits for 0 rows, not
        // -1.
        await(() -> rows(list) == expected);
        return list;
    }

    @Test
    public void panoramaListPagesToTheEndAndOpensDynamicDetail() {
        VrFragment f = openVrTab();
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        // One pull-up loads the second page, from 5 rows to 8, and the next one only toasts
        // set_pull_label.
        assertEquals(8, rows(f.mListLv));
        f.mListLv.pullUpToRefresh();
        assertEquals(main.getString(R.string.set_pull_label), toast());
        assertFalse(f.mListLv.isRefreshing());
        shadowOf(f.mListLv.getRefreshableView()).performItemClick(8);
        assertEquals("108", extra(started(DynamicPanoramaDetailActivity.class), "pano_id"));

        // Request code 70 delivers a panorama-list city; Beijing resets the list to 5 rows, and a
        // pull-up brings it to 6.
        f.onActivityResult(70, 61, new Intent().putExtra("intentData", beijing()));
        await(() -> rows(f.mListLv) == 5);
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        assertEquals(6, rows(f.mListLv));
        shadowOf(f.mListLv.getRefreshableView()).performItemClick(6);
        // The last row again opens pano 108, so the last row is the same before and after the city
        // change.
        assertEquals("108", extra(started(DynamicPanoramaDetailActivity.class), "pano_id"));
    }

    private static Bundle beijing() {
        Bundle b = new Bundle();
        b.putString("city_name", "北京市");
        b.putString("city_id", "1");
        return b;
    }

    @Test
    public void tabSwitchShowsVideosThatPageToTheEndAndOpenTheirDetail() {
        VrFragment f = openVrTab();
        // The panorama-tour tab is disabled while it is the current one.
        assertFalse(f.mMoveTourTv.isEnabled());
        f.mVrVideoTv.performClick();
        assertEquals(View.VISIBLE, f.mVideoPlayRl.getVisibility());
        assertEquals(View.GONE, f.mPanoramaPlayRl.getVisibility());
        await(() -> rows(f.mListLvVideo) == 2);
        for (int n : new int[]{4, 5}) {
            f.mListLvVideo.pullUpToRefresh();
            await(() -> !f.mListLvVideo.isRefreshing());
            // The video list pages 2, 4, then 5 rows, and the next pull-up reaches the end toast.
            assertEquals(n, rows(f.mListLvVideo));
        }
        f.mListLvVideo.pullUpToRefresh();
        assertEquals(main.getString(R.string.set_pull_label), toast());
        shadowOf(f.mListLvVideo.getRefreshableView()).performItemClick(5);
        assertEquals("205", extra(started(VRVideoDetailActivity.class), "pano_id"));
        shadowOf(getMainLooper()).idle();
        // Request code 80 delivers a video-list city, resetting that list to 2 rows and then 3 on
        // one pull-up.
        f.onActivityResult(80, 61, new Intent().putExtra("intentData", beijing()));
        await(() -> rows(f.mListLvVideo) == 2);
        f.mListLvVideo.pullUpToRefresh();
        await(() -> !f.mListLvVideo.isRefreshing());
        assertEquals(3, rows(f.mListLvVideo));
        shadowOf(f.mListLvVideo.getRefreshableView()).performItemClick(3);
        assertEquals("205", extra(started(VRVideoDetailActivity.class), "pano_id"));
        shadowOf(getMainLooper()).idle();
        f.mMoveTourTv.performClick();
        assertEquals(View.VISIBLE, f.mPanoramaPlayRl.getVisibility());
    }

    @Test
    public void failedOrOfflinePagesEndTheRefresh() {
        VrFragment f = openVrTab();
        f.mVrVideoTv.performClick();
        await(() -> rows(f.mListLvVideo) == 2);
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        f.mListLvVideo.pullUpToRefresh();
        await(() -> !f.mListLvVideo.isRefreshing());
        // A failed video page ends its refresh and shows not_net_work.
        assertEquals(main.getString(R.string.not_net_work), toast());
        f.mMoveTourTv.performClick();
        f.mListLv.pullUpToRefresh();
        await(() -> !f.mListLv.isRefreshing());
        offline();
        f.mListLv.pullUpToRefresh();
        // Offline, pull-ups on either list end at once without a wait.
        assertFalse(f.mListLv.isRefreshing());
        f.mVrVideoTv.performClick();
        f.mListLvVideo.pullUpToRefresh();
        assertFalse(f.mListLvVideo.isRefreshing());
    }

    private VrFragment openVrTabOffline() {
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_vr).performClick();
        VrFragment f = main.fragment_Vr;
        // With the server unreachable, the first panorama load ends on the empty view.
        await(() -> f.getView().findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
        return f;
    }

    @Test
    public void panoramaListThatFailedToLoadEndsAPullUp() {
        VrFragment f = openVrTabOffline();
        HttpConstant.BASE_URL = server.baseUrl();
        f.mVrVideoTv.performClick();
        await(() -> rows(f.mListLvVideo) == 2);
        f.mMoveTourTv.performClick();
        // The panorama list never loaded its first page, so a later pull-up is ended at once even
        // after the video list succeeds.
        f.mListLv.pullUpToRefresh();
        assertFalse(f.mListLv.isRefreshing());
    }

    @Test
    public void videoListThatFailedToLoadEndsAPullUp() {
        VrFragment f = openVrTabOffline();
        View empty = f.getView().findViewById(R.id.base_empty_view);
        f.mVrVideoTv.performClick();
        await(() -> empty.getVisibility() == View.VISIBLE);
        HttpConstant.BASE_URL = server.baseUrl();
        // The empty view shows for the failed video load too; tapping it after restoring the
        // server reloads the panorama list to 5 rows.
        click(empty);
        await(() -> rows(f.mListLv) == 5);
        f.mListLvVideo.pullUpToRefresh();
        // The video list still has no first page, so its pull-up ends at once.
        assertFalse(f.mListLvVideo.isRefreshing());
    }

    @Test
    public void eachListKeepsItsOwnPickedCity() {
        VrFragment f = openVrTab();
        pickCity(f.mSelectCityTv, "from_vr_panorama_id", "杭州");
        assertEquals("杭州市", f.mSelectCityTv.getText().toString());
        // Picking 杭州 leaves one panorama row and sets the label to 杭州市.
        await(() -> rows(f.mListLv) == 1);
        f.mVrVideoTv.performClick();
        await(() -> rows(f.mListLvVideo) == 2);
        pickCity(f.mVideoSelectCityTv, "from_vr_video_id", "上海");
        await(() -> rows(f.mListLvVideo) == 1);
        // Picking 上海 for videos does not change the panorama list, which keeps its one row.
        assertEquals(1, rows(f.mListLv));
    }

    @Test
    public void panoramaSearchOpensTheScenicPanoramaAndShowsEmptyResult() {
        openVrTab().mSearchScenicLl.performClick();
        Activity s = Robolectric.buildActivity(VrPanoramaSearchActivity.class, started(VrPanoramaSearchActivity.class)).setup().get();
        shadowOf(search(s, "外滩", 1).getRefreshableView()).performItemClick(1);
        // The first result of a 外滩 search opens the scenic panorama screen with pano 102.
        assertEquals("102", extra(started(ScenicPanoramaDetailActivity.class), "pano_id"));
        PullToRefreshListView list = search(s, "不存在", 0);
        assertEquals(View.VISIBLE, list.getRefreshableView().getEmptyView().getVisibility());
        searchFails(s);
    }

    @Test
    public void videoSearchOpensTheVideo() {
        openVrTab().mVideoSearchScenicLl.performClick();
        Activity s = Robolectric.buildActivity(VrVideoSearchActivity.class, started(VrVideoSearchActivity.class)).setup().get();
        shadowOf(search(s, "西湖", 1).getRefreshableView()).performItemClick(1);
        // The first result of a 西湖 search opens video 203.
        assertEquals("203", extra(started(VRVideoDetailActivity.class), "pano_id"));
        searchFails(s);
    }

    private static Activity openPanorama(String id) {
        Activity a = open(ScenicPanoramaDetailActivity.class, "pano_id", id);
        TextView name = (TextView) a.findViewById(R.id.scenic_name_tv);
        // A panorama counts as loaded once its name text is filled in.
        await(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void panoramaActionsAskLoggedOutUsersToLogInAndCollectAfterLogin() {
        Activity a = openPanorama("1");
        click(a, R.id.like_tv);
        started(LoginRegisterActivity.class);
        click(a, R.id.comment_tv);
        // While logged out, the like and comment taps each start the login screen.
        started(LoginRegisterActivity.class);
        click(a, R.id.scenic_collection_img);
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10, req.requestCode);
        // Collecting asks for login for a result with request code 10 and marks it as a
        // login-back.
        assertTrue(req.intent.getBundleExtra("intentData").getBoolean("isLoginBack"));
        loginNewMember();
        // Returning RESULT_OK after loginNewMember lets the second collect tap go through, setting
        // the collected icon and showing collection_success.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent());
        click(a, R.id.scenic_collection_img);
        await(() -> icon(a.findViewById(R.id.scenic_collection_img)) == R.drawable.icon_collect);
        assertEquals(a.getString(R.string.collection_success), toast());
    }

    @Test
    public void scenicPanoramaShowsLikesSharesCommentsAndSellsTickets() {
        loginNewMember();
        Activity a = openPanorama("1");
        assertEquals("故宫博物院", ((TextView) a.findViewById(R.id.scenic_name_tv)).getText().toString());
        TextView like = (TextView) a.findViewById(R.id.like_tv);
        int likes = Integer.parseInt(like.getText().toString());
        click(a, R.id.like_tv);
        // A like raises the shown count by exactly one, from the parsed starting value.
        await(() -> like.getText().toString().equals("" + (likes + 1)));
        // Naming the share platform through this property lets the share finish with the success
        // toast.
        System.setProperty("umeng.share.platform", "WEIXIN");
        click(a, R.id.scenic_share_img);
        assertEquals("分享成功", toast());
        click(a, R.id.comment_tv);
        assertEquals("vr_pano_scenic_comment", extra(started(CommentActivity.class), "comment_type_id"));
        click(a, R.id.buy_ticket_rl);
        assertEquals("1001", extra(started(ScenicTicketDetailActivity.class), "product_id"));
        Activity noTicket = openPanorama("3");
        click(noTicket, R.id.buy_ticket_rl);
        // Panorama 3 has no ticket, so buying shows not_buy_ticket_info instead of starting the
        // ticket screen.
        assertEquals(a.getString(R.string.not_buy_ticket_info), toast());
    }

    @Test
    public void missingPanoramaShowsTheEmptyView() {
        Activity a = open(ScenicPanoramaDetailActivity.class, "pano_id", "999");
        // An unknown panorama id ends on the empty view.
        await(() -> a.findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedLikeClosesItsProgressDialog() {
        loginNewMember();
        Activity a = openPanorama("1");
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        click(a, R.id.like_tv);
        await(() -> a.getString(R.string.not_net_work).equals(toast()));
        // The like's progress dialog must be dismissed when its request fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void commentsListAndANewCommentIsPosted() {
        loginNewMember();
        Activity c = open(CommentActivity.class, "pano_id", "1", "comment_type_id", "vr_pano_scenic_comment");
        PullToRefreshListView list = (PullToRefreshListView) c.findViewById(R.id.list_pl);
        await(() -> rows(list) == 1);
        EaseChatInputMenu input = (EaseChatInputMenu) c.findViewById(R.id.input_view);
        ((EditText) input.getChildAt(0)).setText("真美 [):]");
        input.getChildAt(1).performClick();
        await(() -> rows(list) == 2);
        ListView lv = list.getRefreshableView();
        CharSequence text = ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.comment_content_tv)).getText();
        // The bracketed token in the posted text must render as exactly one ImageSpan in the new
        // comment, which is at position 1.
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), ImageSpan.class).length);
        list.pullUpToRefresh();
        // The comment list is a single page, so a pull-up only shows the end toast.
        assertEquals(c.getString(R.string.set_pull_label), toast());
    }

    @Test
    public void sendingACommentLoggedOutOpensLogin() {
        Activity c = open(CommentActivity.class, "pano_id", "101", "comment_type_id", "vr_pano_dynamic_comment");
        await(() -> rows((PullToRefreshListView) c.findViewById(R.id.list_pl)) == 1);
        EaseChatInputMenu input = (EaseChatInputMenu) c.findViewById(R.id.input_view);
        ((EditText) input.getChildAt(0)).setText("hi");
        input.getChildAt(1).performClick();
        // Sending a comment while logged out starts the login screen.
        started(LoginRegisterActivity.class);
    }

    @Test
    public void videoDetailShowsCommentsPlaysSellsTicketsAndOpensComments() {
        Activity v = open(VRVideoDetailActivity.class, "pano_id", "201");
        TextView title = (TextView) v.findViewById(R.id.bar_title);
        // Waits for both the comment row and the title, because they load separately.
        await(() -> rows((PullToRefreshListView) v.findViewById(R.id.list_lv)) == 1 && title.getText().toString().equals("航拍紫禁城"));
        v.findViewById(R.id.vr_video_detail_play_tv).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Play opens an ACTION_VIEW intent for the video's page on the server.
        assertEquals(server.baseUrl() + "/html/pano/video-201.html", play.getDataString());
        v.findViewById(R.id.vr_video_detail_buy_tv).performClick();
        assertEquals("1001", extra(started(ScenicTicketDetailActivity.class), "product_id"));
        click(v, R.id.bar_txt_right);
        started(LoginRegisterActivity.class);
        loginNewMember();
        click(v, R.id.bar_txt_right);
        // The comments button needs login: the first tap starts login, and after loginNewMember it
        // opens comments of type vr_video_comment.
        assertEquals("vr_video_comment", extra(started(CommentActivity.class), "comment_type_id"));
        Activity noTicket = open(VRVideoDetailActivity.class, "pano_id", "202");
        await(() -> ((TextView) noTicket.findViewById(R.id.bar_title)).getText().length() > 0);
        noTicket.findViewById(R.id.vr_video_detail_buy_tv).performClick();
        // Video 202 has no ticket, so buying shows not_buy_ticket_info.
        assertEquals(v.getString(R.string.not_buy_ticket_info), toast());
    }
}
