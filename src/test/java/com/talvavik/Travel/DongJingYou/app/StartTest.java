/*
 * Starts the app through its manifest launcher intent and checks the welcome screen's version
 * check. With no newer server version, the welcome screen starts MainActivity and finishes. When
 * the "backend.version" property names a newer version, it shows an update dialog: accepting
 * downloads a package that fails its check, and declining goes on to MainActivity once window
 * focus arrives. startMain waits for the home feed before the tab and back-key checks, and each
 * test that sets the property clears it in a finally block so later tests see the default.
 */
package com.talvavik.Travel.DongJingYou.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private WelcomeActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest's launcher entry is WelcomeActivity before building it from that
        // intent.
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) main.fragments[0];
        // Ready means the home fragment has a view and its hot-scenic list shows at least one row.
        await(() -> home.getView() != null && ((ListView) home.getView().findViewById(R.id.hot_scenic_list_lv)).getCount() > 0);
        return main;
    }

    @Test
    public void launcherChecksVersionThenOpensMainWithHomeFeed() throws Exception {
        WelcomeActivity welcome = launch();
        // Peeks without consuming, so the following getNextStartedActivity still receives the
        // start.
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainActivity main = startMain();
        assertTrue(main.fragments[0].isVisible());
    }

    @Test
    public void newerServerVersionOffersUpdateAndChecksTheDownloadedApk() throws Exception {
        System.setProperty("backend.version", "2.3.0");
        try {
            WelcomeActivity welcome = launch();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否更新", shadowOf(dialog).getTitle().toString());
            // Nothing is started while the update dialog is showing.
            assertNull(shadowOf(welcome).getNextStartedActivity());
            // External storage must be mounted before accepting, so the download has somewhere to
            // go.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> "安装包校验失败".equals(toast()));
            // A package that fails its check gives this toast, and no talvavik.apk is left in
            // external storage.
            assertFalse(new java.io.File(Environment.getExternalStorageDirectory(), "talvavik.apk").exists());
        } finally {
            System.clearProperty("backend.version");
        }
    }

    @Test
    public void laterGoesOnToMain() throws Exception {
        System.setProperty("backend.version", "2.3.0");
        try {
            ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Focus is delivered before the start of MainActivity is checked.
            c.windowFocusChanged(true);
            assertEquals(MainActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("backend.version");
        }
    }

    @Test
    public void tabsSwitchAndFirstBackPressAsksAgain() {
        MainActivity main = startMain();
        main.mLlMainVr.performClick();
        await(() -> main.fragments[2].isVisible());
        assertTrue(main.fragments[0].isHidden());
        main.mLlMainMy.performClick();
        await(() -> main.fragments[3].isVisible());
        assertTrue(main.fragments[2].isHidden());
        main.findViewById(R.id.ll_main_navigation).performClick();
        assertEquals(1, main.currentTabIndex);
        main.findViewById(R.id.main_tab_group).performClick();
        // Tapping the tab group itself leaves the current tab at index 1.
        assertEquals(1, main.currentTabIndex);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", toast());
        // The first back press only shows the press-again toast and does not finish.
        assertFalse(main.isFinishing());
        await(() -> main.fragments[1].getView() != null);
    }
}
