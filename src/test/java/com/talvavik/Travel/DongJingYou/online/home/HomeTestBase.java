/*
 * Shared helpers for the home-area screen tests. start builds a screen the way the app opens it.
 * The list helpers map data rows to adapter positions past the header rows. assertOpened checks
 * the intents a screen started, in the order they were started.
 */
package com.talvavik.Travel.DongJingYou.online.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home area's tests: start a screen as the app does, click, read what it shows. */
public abstract class HomeTestBase extends AppTestBase {

    /** Starts cls with the "intentData" bundle {key: value} (none when key is null), as goToOthers does. */
    protected static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (key != null) {
            Bundle b = new Bundle();
            b.putString(key, value);
            i.putExtra(BaseActivity.PARAM_INTENT, b);
        }
        // setup() runs the full create-to-resume path, so the screen has begun its first load when
        // this returns.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** A tap on data row i of a list (after its header rows). */
    protected static void clickRow(ListView lv, int i) {
        // The data row index plus the header count gives the adapter position; with one header,
        // row 1 is position 2.
        int p = i + lv.getHeaderViewsCount();
        lv.performItemClick(lv, p, p);
        // Idles the main looper so the work the click posted runs before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of a pull-to-refresh view. */
    protected static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** Data rows of a list (-1 before it has an adapter), without header and footer rows. */
    protected static int rows(ListView lv) {
        // Returning -1 keeps a wait for 0 rows from passing before any adapter is set. For
        // example, 6 items with one header and no footer give 5.
        return lv.getAdapter() == null ? -1 : lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The text of view id in data row i, as the list's adapter draws it. */
    protected static String rowText(ListView lv, int i, int id) {
        // Asks the adapter for a fresh row view, so the text can be read even for rows that are
        // not laid out on screen.
        View row = lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network, so anything that queries the connectivity service sees none.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Asserts the screen a asked to open: its class and the "intentData" extra key's value. */
    protected static Intent assertOpened(Activity a, Class<?> cls, String key, String value) {
        // Takes the next intent off the shadow's queue, so successive calls check the started
        // screens in order.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        if (key != null) assertEquals(value, next.getBundleExtra(BaseActivity.PARAM_INTENT).getString(key));
        return next;
    }
}
