/*
 * Each test opens MainActivity on its fourth fragment, the one behind mLlMainMy, and drives that
 * tab's rows, checking which screen each row starts. Screens started for a result are opened with
 * AccountJobsTest.open and used. Their result is then fed back through receiveResult so that the
 * tab refreshes its header.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.me.MyInfoActivity;
import com.talvavik.Travel.DongJingYou.online.me.SettingActivity;
import com.talvavik.Travel.DongJingYou.online.me.comment.MyCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.talvavik.Travel.DongJingYou.online.me.AccountJobsTest.open;
import static com.talvavik.Travel.DongJingYou.online.me.AccountJobsTest.prefs;
import static com.talvavik.Travel.DongJingYou.online.me.AccountJobsTest.text;
import static com.talvavik.Travel.DongJingYou.online.me.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab's header and rows, as MainActivity shows the tab. */
public class MyFragmentTest extends AppTestBase {

    /** The program's main screen with its "my" tab chosen. */
    private static FragmentActivity show() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick goes through the tab's listener; the fragment's visibility is awaited
        // rather than assumed right after the click.
        main.mLlMainMy.performClick();
        await(() -> main.fragments[3].isVisible());
        return main;
    }

    /** Opens the screen the row starts; returns its request. */
    private static ShadowActivity.IntentForResult row(FragmentActivity host, int id, Class<?> screen) {
        click(host.findViewById(id));
        ShadowActivity.IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
        // Only starts made for a result are seen here; a screen started with plain startActivity
        // needs getNextStartedActivity instead, as the comment row does below.
        assertEquals(screen.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    @Test
    public void loggedOutHeaderSendsRowsToLoginAndRefreshesAfterIt() {
        String phone = newPhone();
        // The member is registered but not logged in, so the header starts in its logged-out state
        // and can log in with these credentials later.
        registerMember(phone, "secret1");
        FragmentActivity host = show();
        assertEquals("点击登录", text(host, R.id.tv_user_small_name));
        assertEquals(View.GONE, host.findViewById(R.id.tv_location_info).getVisibility());
        row(host, R.id.rl_me_order, LoginRegisterActivity.class);
        assertEquals("请先登录", toast());
        row(host, R.id.rl_me_setting, SettingActivity.class);
        click(host.findViewById(R.id.switch_net_work));
        // The network switch works without a login and sets the stored network flag to true.
        assertEquals("网络环境已切换为：外网true", toast());
        assertTrue(prefs().getNetWork());

        ShadowActivity.IntentForResult r = row(host, R.id.tv_user_small_name, LoginRegisterActivity.class);
        assertTrue(r.intent.getBundleExtra("intentData").getBoolean("isLoginBack"));
        LoginRegisterActivity a = open(r.intent);
        type(a, R.id.edt_phone_login, phone);
        type(a, R.id.edt_password_login, "secret1");
        click(a.findViewById(R.id.btn_login));
        await(a::isFinishing);
        // The login screen's own result code is handed back, as the framework would do when it
        // finishes.
        shadowOf(host).receiveResult(r.intent, shadowOf(a).getResultCode(), null);
        // substring(7) of the 11-digit phone keeps its last four digits, so 13900000001 gives
        // 0001.
        assertEquals("游客" + phone.substring(7), text(host, R.id.tv_user_small_name));
    }

    @Test
    public void loggedInHeaderShowsMemberAndPlaceUntilLogout() {
        loginNewMember();
        String[] fix = {"lat", "39.93", "lng", "116.42", "province", "北京", "district", "东城区"};
        // These properties are set only while the tab is shown and are cleared in finally, so no
        // other test sees them; the header then shows province and district joined by two spaces.
        for (int i = 0; i < fix.length; i += 2) System.setProperty("baidu.location." + fix[i], fix[i + 1]);
        FragmentActivity host;
        try {
            host = show();
        } finally {
            for (int i = 0; i < fix.length; i += 2) System.clearProperty("baidu.location." + fix[i]);
        }
        assertEquals(prefs().getUserInfo().getData().getNick_name(), text(host, R.id.tv_user_small_name));
        assertEquals("北京  东城区", text(host, R.id.tv_location_info));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_location_info).getVisibility());
        row(host, R.id.rl_me_info, MyInfoActivity.class);
        click(host.findViewById(R.id.rl_me_comment));
        assertEquals(MyCommentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ShadowActivity.IntentForResult r = row(host, R.id.rl_me_setting, SettingActivity.class);
        Activity setting = open(r.intent);
        // Logging out and then handing back RESULT_CANCELED must still reset the header to its
        // logged-out text and hide the location line.
        click(setting.findViewById(R.id.logout_btn));
        shadowOf(host).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertEquals("点击登录", text(host, R.id.tv_user_small_name));
        assertEquals(View.GONE, host.findViewById(R.id.tv_location_info).getVisibility());
    }
}
