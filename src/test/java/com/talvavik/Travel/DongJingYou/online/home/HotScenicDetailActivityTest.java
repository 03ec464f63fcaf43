/*
 * Tests the hot scenic detail screen: spot 1's fields, the description that expands and collapses,
 * and the VR, self-guide and ticket links. It also covers spot 4 without tickets, a missing spot,
 * and the collect flow through login. open waits until the spot name equals the expected title.
 * The collect test seeds a collection on the server with the new member's token before handing
 * back the login result, so the reloaded screen starts out collected.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.navigation.SelfGuideActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ScenicTicketDetailActivity;
import com.talvavik.Travel.DongJingYou.online.vr.ScenicPanoramaDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hot scenic screen, opened from a home hot scenic row with {scenic_id}, and the banner screen. */
public class HotScenicDetailActivityTest extends HomeTestBase {

    private static HotScenicDetailActivity open(String scenicId, String title) {
        HotScenicDetailActivity a = start(HotScenicDetailActivity.class, "scenic_id", scenicId);
        await(() -> title.equals(text(a, R.id.hot_scenic_detail_name_tv)));
        return a;
    }

    private static int collectIcon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.hot_scenic_detail_collection_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheSpotExpandsItsTextAndOpensVrSelfGuideAndTickets() {
        HotScenicDetailActivity a = open("1", "故宫博物院");
        assertEquals("5A景区", text(a, R.id.hot_scenic_detail_level_tv));
        assertEquals("票价:  ￥60 元起", text(a, R.id.hot_scenic_detail_price_tv));
        assertEquals("电话:  010-85007421", text(a, R.id.hot_scenic_detail_phone_tv));
        TextView des = (TextView) a.findViewById(R.id.hot_scenic_detail_des_tv);
        // The description starts clamped to 3 lines. Look-all lifts the limit to
        // Integer.MAX_VALUE, and tapping the text clamps it again.
        assertEquals(3, des.getMaxLines());
        click(a.findViewById(R.id.look_all_des_rl));
        assertEquals(Integer.MAX_VALUE, des.getMaxLines());
        click(des);
        assertEquals(3, des.getMaxLines());

        click(a.findViewById(R.id.hot_scenic_detail_vr_tv));
        // Spot 1 passes its own id to the panorama and self-guide screens, and product 1001 to the
        // ticket screen.
        assertOpened(a, ScenicPanoramaDetailActivity.class, "pano_id", "1");
        click(a.findViewById(R.id.hot_scenic_detail_auto_tourism_tv));
        assertOpened(a, SelfGuideActivity.class, "self_guide_id", "1");
        click(a.findViewById(R.id.hot_scenic_detail_buy_tv));
        assertOpened(a, ScenicTicketDetailActivity.class, "product_id", "1001");
        click(a.findViewById(R.id.hot_scenic_detail_back_img));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSpotWithoutTicketsSaysSoAndAMissingOneShowsEmpty() {
        HotScenicDetailActivity a = open("4", "西湖");
        // Spot 4 has no level, shown as an empty string rather than a placeholder.
        assertEquals("", text(a, R.id.hot_scenic_detail_level_tv));
        click(a.findViewById(R.id.hot_scenic_detail_buy_tv));
        await(() -> a.getString(R.string.not_buy_ticket_info).equals(toast()));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Id 999 matches no spot, so the base empty view shows.
        HotScenicDetailActivity missing = start(HotScenicDetailActivity.class, "scenic_id", "999");
        await(() -> shown(missing, R.id.base_empty_view));
    }

    @Test
    public void collectAsksForLoginFirstThenReloadsAndCollects() {
        HotScenicDetailActivity a = open("2", "颐和园");
        click(a.findViewById(R.id.hot_scenic_detail_collection_img));
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        // Login is started for a result with request code 10 and isLoginBack set.
        assertEquals(10, login.requestCode);
        assertTrue(login.intent.getBundleExtra(BaseActivity.PARAM_INTENT).getBoolean("isLoginBack"));

        String token = loginNewMember();
        // Creates the collection of rid 2 with type 1 directly on the server, so the reload after
        // login must show icon_collect.
        post("/v1/travel-collect/create.html", "token", token, "type", "1", "rid", "2");
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, null);
        await(() -> collectIcon(a) == R.drawable.icon_collect);
        click(a.findViewById(R.id.hot_scenic_detail_collection_img));
        // A tap on the already collected spot shows collection_fail and falls back to the star
        // icon; the next tap collects again.
        await(() -> a.getString(R.string.collection_fail).equals(toast()));
        assertEquals(R.drawable.icon_comment_star, collectIcon(a));
        click(a.findViewById(R.id.hot_scenic_detail_collection_img));
        await(() -> a.getString(R.string.collection_success).equals(toast()));
        assertEquals(R.drawable.icon_collect, collectIcon(a));
    }

    @Test
    public void bannerScreenShowsTheBannersTitleAndPage() {
        BannerDetailActivity a = start(BannerDetailActivity.class, "scenic_id", "2");
        await(() -> "西湖全景".equals(text(a, R.id.bar_title)));
        // The banner page is loaded as data with a base URL, so its HTML is checked for the spot
        // name.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.banner_detail_wb)).getLastLoadDataWithBaseURL().data.contains("西湖"));
    }
}
