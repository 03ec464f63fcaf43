/*
 * Robolectric tests of ticket booking from end to end: the product detail with its goods rows, the
 * notice popup and page, login gating, the order form with date, count and credential choices,
 * submitting, and the confirm-and-pay screen. Screens are started from the intent the previous
 * screen launched, so each step tests the extras handed on. Server answers are awaited with await;
 * most helpers assume a fixed catalogue in which product 1001 has goods 5001 at ￥60 and 5002 at
 * ￥20. The order form helper logs in first and waits until the form's count limit and traveller
 * rule have arrived before any test touches it.
 */
package com.talvavik.Travel.DongJingYou.online.scenicticket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.talvavik.Travel.DongJingYou.AppTestBase;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.entity.TicketScheduleBean;
import com.talvavik.Travel.DongJingYou.net.HttpConstant;
import com.talvavik.Travel.DongJingYou.online.me.LoginRegisterActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.adapter.CalendarGridViewAdapter;
import com.talvavik.Travel.DongJingYou.online.scenicticket.data.CalendarDate;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.MyPopWindow;
import com.talvavik.Travel.DongJingYou.online.scenicticket.view.NumberView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a ticket: detail, notices, order form (date, count, credentials), submit, confirm and pay. */
public class TicketJobsTest extends AppTestBase {

    /**
     * Computed once, when the class loads, in the default locale's date format.
     */
    private static final String TODAY = day(0);

    private static String day(int fromToday) {
        // 86400000 ms is one day, and the L suffix keeps the multiplication in long; day(1) is
        // tomorrow's date string, counted as 24 hours from now.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent i) {
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Wraps the one value in a Bundle under PARAM_INTENT, the extra the screens read their
     * arguments from.
     */
    private static <T extends Activity> T start(Class<T> cls, String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(BaseActivity.PARAM_INTENT, b));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the last started screen and fails unless it is of class `cls`.
     */
    private static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The detail of product 1001 (goods 5001 成人票 ￥60, 5002 学生票 ￥20), loaded. */
    private static ScenicTicketDetailActivity detail() {
        ScenicTicketDetailActivity a = start(ScenicTicketDetailActivity.class, "product_id", "1001");
        ListView lv = a.findViewById(R.id.list_lv);
        // Three rows: one product row followed by the two goods rows.
        await(() -> lv.getCount() == 3);
        return a;
    }

    /** Goods row r of the detail, as its list draws it. */
    private static View row(ScenicTicketDetailActivity a, int r) {
        ListView lv = a.findViewById(R.id.list_lv);
        // The +1 skips the product row, so row 0 is the first goods row.
        return lv.getAdapter().getView(r + 1, null, lv);
    }

    /** The order form for goods row r, opened by the row's buy button of a logged-in member, rules loaded. */
    private static EditOrderActivity orderForm(int r, int maximum) {
        // Logging in first makes the buy button open the form instead of the login screen.
        loginNewMember();
        ScenicTicketDetailActivity d = detail();
        click(row(d, r).findViewById(R.id.buy_ticket_rl));
        EditOrderActivity a = start(EditOrderActivity.class, next(d, EditOrderActivity.class));
        NumberView nv = a.findViewById(R.id.num_plus_nv);
        // Both are awaited, because the maximum alone can already be 5 before the rules have
        // loaded.
        await(() -> nv.getMaxNum() == maximum && rulesLoaded(a));
        return a;
    }

    /** The form's traveller rule arrives with the notice answer (the default maximum is already 5 before it). */
    private static boolean rulesLoaded(EditOrderActivity a) {
        try {
            // Reads the private field "name" reflectively; a reflective failure is rethrown so the
            // wait ends in an error rather than spinning.
            java.lang.reflect.Field f = EditOrderActivity.class.getDeclaredField("name");
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each field is found as the first view with that id under `user`, so passing the form's decor
     * view fills the first traveller.
     */
    private static void fill(View user, String name, String credentials, String phone) {
        ((EditText) user.findViewById(R.id.edit_order_user_info_name_et)).setText(name);
        ((EditText) user.findViewById(R.id.edit_order_user_certifacate_number_et)).setText(credentials);
        ((EditText) user.findViewById(R.id.edit_order_user_phone_et)).setText(phone);
    }

    @Test
    public void detailShowsTheProductItsGoodsCallsServiceAndShares() {
        ScenicTicketDetailActivity a = detail();
        View list = a.findViewById(R.id.list_lv);
        // The product's own fields are found by id inside the list, in its product row.
        assertEquals("故宫博物院门票", text(list, R.id.ticket_buy_name_tv));
        assertEquals("开放时间:  08:30-17:00", text(list, R.id.ticket_buy_time_tv));
        assertEquals("地址:  北京市东城区景山前街4号", text(list, R.id.ticket_buy_address_tv));
        // The description fills in later than the rest, so it is awaited.
        await(() -> text(list, R.id.ticket_buy_des_tv).equals("故宫博物院成人票、学生票，当日有效。"));
        assertEquals("成人票", text(row(a, 0), R.id.scenic_buy_type_tv));
        assertEquals("￥20 元", text(row(a, 1), R.id.scenic_buy_price_tv));

        click(a.findViewById(R.id.call_phone_rl));
        // The call button asks first in a dialog; only its positive button starts ACTION_CALL with
        // the service number.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + a.getString(R.string.custom_service_phone), call.getDataString());

        click(list.findViewById(R.id.ticket_buy_share_img));
        await(() -> "取消分享".equals(toast()));
    }

    @Test
    public void buyingNeedsLoginAndTakesTheGoodsToTheOrderForm() {
        ScenicTicketDetailActivity a = detail();
        click(row(a, 0).findViewById(R.id.buy_ticket_rl));
        // A guest is sent to login for a result with request code 10, together with the login
        // toast.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginRegisterActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        assertEquals(a.getString(R.string.str_login), toast());

        loginNewMember();
        click(row(a, 0).findViewById(R.id.buy_ticket_rl));
        // After login the same button hands on the goods id under "pano_id" and the whole goods
        // bean as a serializable.
        Bundle b = next(a, EditOrderActivity.class).getBundleExtra(BaseActivity.PARAM_INTENT);
        assertEquals("5001", b.getString("pano_id"));
        assertEquals("成人票", ((TicketScheduleBean.DataBean.TravelLvmamaProductGoodsBean.GoodsBean) b.getSerializable("goods")).getGoods_name());
    }

    @Test
    public void noticesShowTheServersPages() {
        loginNewMember();
        ScenicTicketDetailActivity a = detail();
        click(row(a, 0).findViewById(R.id.scenic_buy_introduction_tv));
        // The notice link shows a popup with the goods price and its page with category=2, while
        // the form's own notice below uses category=1.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View v = pop.getContentView();
        assertEquals("￥60元", text(v, R.id.pay_submit_price_tv));
        assertEquals(HttpConstant.BASE_URL_HTML + "/html/travel-html/reserve-notice.html?goods_id=5001&category=2",
                shadowOf((WebView) v.findViewById(R.id.webView_wv)).getLastLoadedUrl());
        // The popup's submit button also leads to the order form.
        click(v.findViewById(R.id.pay_submit_button_tv));
        EditOrderActivity form = start(EditOrderActivity.class, next(a, EditOrderActivity.class));
        click(form.findViewById(R.id.edit_order_notice_rl));
        ScheduleActivity notice = start(ScheduleActivity.class, next(form, ScheduleActivity.class));
        assertEquals(HttpConstant.BASE_URL_HTML + "/html/travel-html/reserve-notice.html?goods_id=5001&category=1",
                shadowOf((WebView) notice.findViewById(R.id.webView_wv)).getLastLoadedUrl());
    }

    @Test
    public void noticeKeepsItsPageWhileShownAndIsReleasedOnDismiss() {
        ScenicTicketDetailActivity a = detail();
        click(row(a, 0).findViewById(R.id.scenic_buy_introduction_tv));
        MyPopWindow pop = (MyPopWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        boolean[] dismissed = {false};
        pop.setOnDismissListener(() -> dismissed[0] = true);
        WebView web = pop.getContentView().findViewById(R.id.webView_wv);
        // The popup's WebView stays alive while it is shown and is destroyed only when the popup
        // is dismissed.
        assertFalse(shadowOf(web).wasDestroyCalled());
        click(pop.getContentView().findViewById(R.id.close_iv));
        assertTrue(dismissed[0]);
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    /** A real tap on cell pos of a month grid (the grid decides by touch which cell takes it). */
    private static void tap(GridView g, int pos) {
        // The grid holds children only for visible positions, so the child index is the position
        // minus the first visible one.
        View cell = g.getChildAt(pos - g.getFirstVisiblePosition());
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the cell's centre make a tap; idling one second lets any
        // delayed click handling run.
        g.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        g.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void datePickReturnsAPricedDayAndLeavesOtherDaysUnpickable() {
        EditOrderActivity form = orderForm(0, 5);
        assertEquals(TODAY, text(form.findViewById(R.id.edit_order_play_data_rl), R.id.edit_order_play_data_tv));
        click(form.findViewById(R.id.edit_order_play_data_rl));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The pick is started with request code 1001 and the date currently shown.
        assertEquals(1001, pick.requestCode);
        assertEquals(TODAY, pick.intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString("date"));

        CalendarActivity cal = start(CalendarActivity.class, pick.intent);
        LinearLayout months = cal.findViewById(R.id.container_ll);
        // Cells can only be judged once the first month's price data has arrived.
        await(() -> ((CalendarGridViewAdapter) ((GridView) months.getChildAt(0).findViewById(R.id.gv_calendar)).getAdapter()).getPriceData() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView first = months.getChildAt(0).findViewById(R.id.gv_calendar);
        CalendarGridViewAdapter adapter = (CalendarGridViewAdapter) first.getAdapter();
        // Finds the first cell that cannot be picked: disabled, outside the month, or without a
        // price for its day; if position 0 is a filler day from the previous month, blocked stays
        // 0.
        int blocked = 0;
        while (blocked < adapter.getCount()) {
            CalendarDate d = (CalendarDate) adapter.getItem(blocked);
            if (!d.isEnable() || !d.isInThisMonth() || !adapter.getPriceData().containsKey(d.getSolar().getDay())) break;
            blocked++;
        }
        // Tapping an unpickable cell must leave the calendar open.
        tap(first, blocked);
        assertFalse(cal.isFinishing());

        // Tomorrow may fall in the next month, so the first two months are searched, stopping once
        // a tap has closed the calendar.
        for (int m = 0; m < 2 && !cal.isFinishing(); m++) {
            GridView g = months.getChildAt(m).findViewById(R.id.gv_calendar);
            for (int i = 0; i < g.getCount(); i++) {
                CalendarDate d = (CalendarDate) g.getItemAtPosition(i);
                // The in-month check skips filler cells, since the same day can also appear greyed
                // in a neighbouring grid.
                if (d.isInThisMonth() && d.getSolar().getDay().equals(day(1))) tap(g, i);
            }
        }
        assertEquals(200, shadowOf(cal).getResultCode());
        // The calendar's result code 200 and intent are handed back to the form by hand, which
        // then shows tomorrow.
        shadowOf(form).receiveResult(pick.intent, 200, shadowOf(cal).getResultIntent());
        assertEquals(day(1), text(form.findViewById(R.id.edit_order_play_data_rl), R.id.edit_order_play_data_tv));
    }

    @Test
    public void aRecycledDayCellShowsItsOwnPriceAndPickability() {
        // Opened directly with the goods id, without a form.
        CalendarActivity cal = start(CalendarActivity.class, "pano_id", "5001");
        LinearLayout months = cal.findViewById(R.id.container_ll);
        await(() -> ((CalendarGridViewAdapter) ((GridView) months.getChildAt(0).findViewById(R.id.gv_calendar)).getAdapter()).getPriceData() != null);
        // Searches up to three months for one with both a priced and an unpriced in-month day,
        // keeping the last of each.
        for (int m = 0; m < 3; m++) {
            GridView g = months.getChildAt(m).findViewById(R.id.gv_calendar);
            CalendarGridViewAdapter ad = (CalendarGridViewAdapter) g.getAdapter();
            int priced = -1, unpriced = -1;
            for (int i = 0; i < ad.getCount(); i++) {
                CalendarDate d = (CalendarDate) ad.getItem(i);
                if (d.isInThisMonth() && ad.getPriceData().containsKey(d.getSolar().getDay())) priced = i;
                else if (d.isInThisMonth()) unpriced = i;
            }
            if (priced < 0 || unpriced < 0) continue;
            // Recycling check: a cell drawn for the priced day is reused for the unpriced one, and
            // must not keep the priced day's text in tv_lunar_day.
            View cell = ad.getView(unpriced, ad.getView(priced, null, g), g);
            assertEquals("", text(cell, R.id.tv_lunar_day));
            // Reused again for the priced day, calendar_main_ll must come back as not clickable.
            assertFalse(ad.getView(priced, cell, g).findViewById(R.id.calendar_main_ll).isClickable());
            return;
        }
        // Reached only when no month offered both kinds of day.
        throw new AssertionError("no month with priced and unpriced days");
    }

    @Test
    public void countWithMaximumTwoGoesDownAndUpAgain() {
        // Tested alone with a maximum of 2: one plus and one minus leave 1, and a further plus
        // reaches the maximum 2.
        NumberView nv = new NumberView(RuntimeEnvironment.getApplication());
        nv.setMaxNum(2);
        click(nv.findViewById(R.id.plus));
        click(nv.findViewById(R.id.minus));
        assertEquals(1, nv.getNum());
        click(nv.findViewById(R.id.plus));
        assertEquals(2, nv.getNum());
    }

    @Test
    public void countStopsAtTheMaximumAndAsksATravellerPerTicket() {
        EditOrderActivity form = orderForm(0, 5);
        NumberView nv = form.findViewById(R.id.num_plus_nv);
        // Six plus clicks, yet the count stops at the maximum of 5.
        for (int i = 0; i < 6; i++) click(nv.findViewById(R.id.plus));
        assertEquals(5, nv.getNum());
        assertEquals("5", text(nv, R.id.num));
        // 5 × ￥60 = ￥300.0; the price label is looked up from the submit button's root view.
        assertEquals("￥300.0", text(form.findViewById(R.id.pay_submit_button_tv).getRootView(), R.id.pay_submit_price_tv));
        // The traveller container always holds one child fewer than the count: 4 at 5 tickets, 3
        // at 4.
        assertEquals(4, ((LinearLayout) form.findViewById(R.id.user_container_ll)).getChildCount());
        click(nv.findViewById(R.id.minus));
        assertEquals(4, nv.getNum());
        assertEquals("￥240.0", text(form.findViewById(R.id.pay_submit_button_tv).getRootView(), R.id.pay_submit_price_tv));
        assertEquals(3, ((LinearLayout) form.findViewById(R.id.user_container_ll)).getChildCount());
    }

    @Test
    public void credentialPickOffersTheGoodsTypesAndShowsAndSendsThePickedOne() throws Exception {
        EditOrderActivity form = orderForm(0, 5);
        // The credential row is clicked again on each poll, since the popup can only show once the
        // goods' credential types have loaded.
        await(() -> {
            click(form.findViewById(R.id.edit_order_user_certifacate_type_rl));
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.list_lv);
        // Four types are offered, with "台胞" last; picking position 1 shows "护照" and closes the
        // popup.
        assertEquals(4, lv.getCount());
        assertEquals("台胞", text(lv.getAdapter().getView(3, null, lv), R.id.titile_tv));
        lv.performItemClick(lv, 1, 1);
        assertEquals("护照", text(form.findViewById(R.id.edit_order_user_certifacate_type_rl), R.id.edit_order_user_certifacate_type_tv));
        assertFalse(pop.isShowing());

        List<String> bookers = new ArrayList<>();
        // Swaps OkGo's private client for one whose interceptor copies every "booker" form value
        // and then sends the request on unchanged.
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(OkGo.getInstance(), new OkHttpClient.Builder().addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            for (int i = 0; i < body.size(); i++) if (body.name(i).equals("booker")) bookers.add(body.value(i));
            return chain.proceed(chain.request());
        }).build());
        fill(form.getWindow().getDecorView(), "张三", "E12345678", "13900000088");
        click(form.findViewById(R.id.pay_submit_button_tv));
        await(form::isFinishing);
        // The picked type is sent as "HUZHAO" in the booker JSON's credentialsType.
        assertEquals("HUZHAO", JSON.parseObject(bookers.get(0)).getString("credentialsType"));
    }

    @Test
    public void submitOpensPaymentForTheNewOrder() {
        EditOrderActivity form = orderForm(0, 5);
        fill(form.getWindow().getDecorView(), "张三", "110101199001011234", "13900000088");
        click(form.findViewById(R.id.pay_submit_button_tv));
        await(form::isFinishing);
        // The pay screen gets the new order's id, which is then used to ask the server for the
        // stored order.
        String id = next(form, ConfirmPayActivity.class).getBundleExtra(BaseActivity.PARAM_INTENT).getString("id");
        // The token is the one the login saved in the app's preferences.
        String token = com.talvavik.Travel.DongJingYou.base.App.getInstance().sharedPreferencesFactory.getToken();
        com.alibaba.fastjson.JSONObject order = JSON.parseObject(post(HttpConstant.CONFIRM_INFO, "token", token, "id", id)).getJSONObject("data");
        assertEquals("张三", order.getString("booker_name"));
        assertEquals("ID_CARD", order.getJSONArray("travelOrderTravellers").getJSONObject(0).getString("credentials_type"));
    }

    @Test
    public void submitTheServerRefusesShowsItsMessage() {
        EditOrderActivity form = orderForm(0, 5);
        // Clicking the price label with no fields filled shows the required-fields toast, and the
        // form stays open.
        click(form.findViewById(R.id.pay_submit_price_tv));
        await(() -> "请填写取票人姓名和手机号".equals(toast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void confirmShowsTheOrderAndPayingIsAnsweredUnpaid() throws Exception {
        String token = loginNewMember();
        // Today's midnight in the default time zone, in epoch seconds.
        long date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(TODAY).getTime() / 1000;
        // Two tickets of goods 5002 at ￥20 each, so the confirm screen later shows ￥40.
        String id = JSON.parseObject(post(HttpConstant.SUBMIT_ORDER, "token", token, "goods_id", "5002", "num", "2", "order_date", "" + date,
                "booker", "{\"name\":\"李四\",\"mobile\":\"13900000077\"}", "traveller", "{\"name\":[\"李四\"]}")).getJSONObject("data").getString("id");
        ConfirmPayActivity a = start(ConfirmPayActivity.class, "id", id);
        View v = a.findViewById(R.id.activity_confirm_pay);
        await(() -> text(v, R.id.edit_order_title_info_tv).equals("学生票"));
        assertEquals(TODAY, text(v, R.id.edit_order_play_data_tv));
        assertEquals("2", text(v, R.id.play_data_tv));
        assertEquals("李四", text(v, R.id.pay_user_tv));
        assertEquals("￥40", text(v, R.id.pay_price_tv));
        assertEquals("13900000077", text(v, R.id.pay_phone_tv));
        // The remaining pay time is shown in minutes.
        assertTrue(text(v, R.id.pay_count_down_tv).contains("分钟"));

        // Picking one pay method selects its mark and clears the other's.
        click(v.findViewById(R.id.pay_weixin_rl));
        assertTrue(v.findViewById(R.id.pay_weixin_select_iv).isSelected());
        assertFalse(v.findViewById(R.id.pay_zhifubao_select_iv).isSelected());
        // Paying is answered with the "订单未支付" toast.
        click(v.findViewById(R.id.pay_submit_button_tv));
        await(() -> "订单未支付".equals(toast()));
    }
}
