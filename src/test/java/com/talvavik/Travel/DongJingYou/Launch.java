/*
 * main runs the single test through JUnit and turns its outcome into the exit code. The test
 * follows activity starts for a fixed 15 s. Whenever a start is pending it builds and sets up that
 * activity, idles the main looper, and takes the next start request from the application, so
 * starts posted later are caught too. It then prints the visible text of the last activity built.
 */
package com.talvavik.Travel.DongJingYou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvavik.Travel.DongJingYou.net.HttpConstant;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: points it at the backend replacement given by
 * -Dapi.base, starts the manifest's launcher activity, follows the screens it starts, and prints
 * the text that the last screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        HttpConstant.BASE_URL = HttpConstant.BASE_LOGIN_URL = HttpConstant.BASE_URL_HTML =
                System.getProperty("api.base", "http://127.0.0.1:8080");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // The loop never exits early; it always waits the full 15 s, polling every 50 ms.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            if (intent != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("== " + cls.getSimpleName());
                // setup drives create, start and resume, so the screen's startup code runs.
                activity = Robolectric.buildActivity(cls, intent).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        // A hidden or gone view skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Buttons and other TextView subclasses print too; each tree level adds one space of
            // indent.
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + " ");
            }
        }
    }
}
