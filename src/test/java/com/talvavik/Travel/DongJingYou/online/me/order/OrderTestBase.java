/*
 * Shared helpers for the order, collection and comment tests. placeOrder creates server orders for
 * a member token; frag, ptr, list and rows locate a fragment's pull-to-refresh list and count its
 * data rows; row, clickRow and text read and drive single rows with positions shifted past the
 * header rows; started and open check which screen was launched and build it. Fragments can be
 * absent until their tab is shown, so callers poll frag until it is non-null.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the orders, collections and comments tests: lists in fragments, rows, clicks, started screens. */
public abstract class OrderTestBase extends AppTestBase {

    /** Places an order of n tickets of goods 5001 for tomorrow through the server; returns {id, order_num}. */
    protected static String[] placeOrder(String token, int n) {
        // Midnight at the start of tomorrow in the system time zone, in epoch seconds.
        long tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        // The traveller JSON holds three parallel arrays with one entry per ticket; for n = 2:
        // {"name":["张三","张三"],"credentials":[...two...],"credentialsType":["ID_CARD","ID_CARD"]}.
        String[] names = new String[n], creds = new String[n], types = new String[n];
        java.util.Arrays.fill(names, "张三");
        java.util.Arrays.fill(creds, "110101199001011234");
        java.util.Arrays.fill(types, "ID_CARD");
        String t = "{\"name\":" + JSON.toJSONString(names) + ",\"credentials\":" + JSON.toJSONString(creds) + ",\"credentialsType\":" + JSON.toJSONString(types) + "}";
        // The booker is a fixed JSON object; the answer's "data" object gives the id and the order
        // number.
        com.alibaba.fastjson.JSONObject d = JSON.parseObject(post("/v1/travel-order/write-order.html", "token", token, "goods_id", "5001",
                "num", "" + n, "order_date", "" + tomorrow, "booker", "{\"name\":\"张三\",\"mobile\":\"13800000000\"}", "traveller", t)).getJSONObject("data");
        return new String[]{d.getString("id"), d.getString("order_num")};
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T frag(FragmentActivity a, Class<T> c) {
        // Returns the first attached fragment of the class, or null while none is added, which is
        // why callers poll it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return (T) f;
        return null;
    }

    protected static PullToRefreshListView ptr(Fragment f) {
        // Needs the fragment's view to exist, so it is only called once the fragment is added and
        // shown.
        return (PullToRefreshListView) f.getView().findViewById(R.id.list_pl);
    }

    protected static ListView list(Fragment f) {
        return ptr(f).getRefreshableView();
    }

    /** Data rows, without the header and footer rows. */
    protected static int rows(ListView lv) {
        // For example, a count of 7 with one header and one footer gives 5 data rows.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** Data row i as the list's adapter draws it (a fresh view with the row's listeners). */
    protected static View row(ListView lv, int i) {
        // The index is shifted by the header count, because the list's adapter counts header rows
        // in its positions; with a null convertView the adapter builds a new view each call.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    protected static void clickRow(ListView lv, int i) {
        int p = i + lv.getHeaderViewsCount();
        // Both position and id get the shifted position; idling the main looper runs what the
        // click posts, such as starting a screen.
        lv.performItemClick(lv, p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        // Looks up the whole window from its decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen `from` started last, which must be `cls`; with its "intentData" extras. */
    protected static ShadowActivity.IntentForResult started(Activity from, Class<?> cls) {
        // The started record is consumed, so a second call returns the next screen started; a
        // wrong class fails the assertion.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    protected static <T extends Activity> T open(Intent i, Class<T> cls) {
        // setup() runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, i).setup().get();
    }
}
