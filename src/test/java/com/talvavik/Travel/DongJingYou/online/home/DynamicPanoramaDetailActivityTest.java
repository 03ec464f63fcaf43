/*
 * Tests the dynamic panorama screen against the test backend. Logged in, it loads pano 101 and
 * checks liking, commenting, sharing and buying. It also covers the login detour for collecting,
 * likes and comments made while logged out, and the empty and error views. open waits until the
 * scenic name shows the expected title, which marks the detail as loaded.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.CommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dynamic panorama screen, opened from a home VR row with {pano_id}. */
public class DynamicPanoramaDetailActivityTest extends HomeTestBase {

    private static DynamicPanoramaDetailActivity open(String panoId, String title) {
        DynamicPanoramaDetailActivity a = start(DynamicPanoramaDetailActivity.class, "pano_id", panoId);
        await(() -> title.equals(text(a, R.id.scenic_name_tv)));
        return a;
    }

    private static int collectIcon(Activity a) {
        // Reads which drawable resource the icon was created from: icon_collect means collected
        // and icon_comment_star means not collected. The check does not depend on bitmap content.
        return shadowOf(((ImageView) a.findViewById(R.id.scenic_collection_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadsThePanoramaThenLikesCommentsSharesAndBuys() {
        loginNewMember();
        DynamicPanoramaDetailActivity a = open("101", "故宫雪景全景");
        // The loaded URL ends in the pano id's page, so 101 gives pano-101.html.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webview_wb)).getLastLoadedUrl().endsWith("/html/pano/pano-101.html"));
        assertEquals(R.drawable.icon_comment_star, collectIcon(a));

        // The count is read first so the wait can expect exactly one more; for example, 12 becomes
        // 13.
        int likes = Integer.parseInt(text(a, R.id.like_tv));
        click(a.findViewById(R.id.like_tv));
        await(() -> String.valueOf(likes + 1).equals(text(a, R.id.like_tv)));
        assertEquals("点赞成功", toast());

        click(a.findViewById(R.id.comment_tv));
        Intent comment = assertOpened(a, CommentActivity.class, "pano_id", "101");
        assertEquals("vr_pano_dynamic_comment", comment.getBundleExtra(BaseActivity.PARAM_INTENT).getString("comment_type_id"));

        click(a.findViewById(R.id.buy_ticket_rl));
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1001");

        // The share platform comes from a system property. The finally block clears it so later
        // tests run with no platform set.
        System.setProperty("umeng.share.platform", "WEIXIN");
        try {
            click(a.findViewById(R.id.scenic_share_img));
            await(() -> "分享成功".equals(toast()));
        } finally {
            System.clearProperty("umeng.share.platform");
        }

        click(a.findViewById(R.id.back_img));
        assertTrue(a.isFinishing());
    }

    @Test
    public void collectAsksForLoginFirstAndReloadsAfterIt() {
        DynamicPanoramaDetailActivity a = open("101", "故宫雪景全景");
        int views = Integer.parseInt(text(a, R.id.browse_tv));
        click(a.findViewById(R.id.scenic_collection_img));
        // Collecting while logged out starts login for a result, with request code 10 and
        // isLoginBack set, then shows the not-logged-in toast.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        assertTrue(login.intent.getBundleExtra(BaseActivity.PARAM_INTENT).getBoolean("isLoginBack"));
        await(() -> a.getString(R.string.str_not_login).equals(toast()));

        loginNewMember();
        // Handing back RESULT_OK reloads the detail, and the reload shows up as the browse count
        // going up by one.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        await(() -> String.valueOf(views + 1).equals(text(a, R.id.browse_tv)));
        click(a.findViewById(R.id.scenic_collection_img));
        await(() -> a.getString(R.string.collection_success).equals(toast()));
        assertEquals(R.drawable.icon_collect, collectIcon(a));
    }

    @Test
    public void likeAndCommentWhenLoggedOutOpenLoginAndAPanoramaWithoutTicketsSaysSo() {
        // Pano 102 has no ticket product, so buy only shows a toast and starts nothing.
        DynamicPanoramaDetailActivity a = open("102", "外滩夜景全景");
        click(a.findViewById(R.id.like_tv));
        assertOpened(a, LoginRegisterActivity.class, null, null);
        click(a.findViewById(R.id.comment_tv));
        assertOpened(a, LoginRegisterActivity.class, null, null);
        click(a.findViewById(R.id.buy_ticket_rl));
        await(() -> a.getString(R.string.not_buy_ticket_info).equals(toast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aMissingOrFailedPanoramaShowsEmptyAndBuySaysThereIsNoTicket() {
        DynamicPanoramaDetailActivity missing = start(DynamicPanoramaDetailActivity.class, "pano_id", "999");
        await(() -> shown(missing, R.id.base_empty_view));
        // Points requests at a loopback port with no server, so the next load fails. The field is
        // static and stays changed for the rest of this test.
        HttpConstant.BASE_URL = "http://127.0.0.1:1";
        DynamicPanoramaDetailActivity a = start(DynamicPanoramaDetailActivity.class, "pano_id", "101");
        await(() -> shown(a, R.id.base_empty_view));
        click(a.findViewById(R.id.buy_ticket_rl));
        // With no loaded data there is no product either, and the toast is checked right after the
        // click, with no wait.
        assertEquals(a.getString(R.string.not_buy_ticket_info), toast());
    }

    @Test
    public void offlineShowsTheErrorView() {
        // With no active network the screen shows the not_net_work toast and the error view,
        // unlike the empty view of a failed request.
        offline();
        DynamicPanoramaDetailActivity a = start(DynamicPanoramaDetailActivity.class, "pano_id", "101");
        await(() -> a.getString(R.string.not_net_work).equals(toast()));
        assertTrue(shown(a, R.id.base_error_view));
    }
}
