/*
 * Robolectric tests for the member's order screens: the list tabs, paging, row actions, the order
 * detail with its expiry countdown, and the refund flow. Each test creates a new member and orders
 * through server requests, moves them into states with BackendServer (paid, refund completed) or
 * with cancel and refund requests, then opens MyOrderActivity or OrderDetailActivity and checks
 * statuses, action labels, toasts and started screens. Screens opened for a result report back
 * with result code 201, and the test delivers that code to the list activity by hand so the list
 * reloads.
 */
package com.talvavik.Travel.DongJingYou.online.me.order;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talvavik.Travel.DongJingYou.R;
import com.talvavik.Travel.DongJingYou.base.BaseActivity;
import com.talvavik.Travel.DongJingYou.online.scenicticket.ConfirmPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends OrderTestBase {

    private static MyOrderActivity myOrders() {
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    /**
     * The bundle key "oder_id" is the one the detail screen reads; the row-click test asserts the
     * same key.
     */
    private static Intent detail(String orderNum) {
        Bundle b = new Bundle();
        b.putString("oder_id", orderNum);
        return new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra(BaseActivity.PARAM_INTENT, b);
    }

    /**
     * Reads total_price from the order view endpoint, so refund screens can be compared with
     * whatever the server computed.
     */
    private static int total(String token, String orderNum) {
        return JSON.parseObject(post("/v1/travel-my-order/view.html", "token", token, "order_num", orderNum)).getJSONObject("data").getIntValue("total_price");
    }

    @Test
    public void tabsListOrdersWithTheActionsOfTheirStatus() {
        String t = loginNewMember();
        // Each array is {id, order_num}: index 0 is what BackendServer.markOrderPaid takes, index
        // 1 is what the order endpoints take.
        String[] unpaid = placeOrder(t, 1), cancelled = placeOrder(t, 1), paid = placeOrder(t, 1), refunding = placeOrder(t, 1), refunded = placeOrder(t, 1);
        post("/v1/travel-my-order/cancel-order.html", "token", t, "order_num", cancelled[1]);
        // The state steps run in order: an order is paid before a refund is applied for, and only
        // an applied refund is completed.
        for (String[] o : new String[][]{paid, refunding, refunded}) BackendServer.markOrderPaid(o[0]);
        for (String[] o : new String[][]{refunding, refunded}) post("/v1/travel-my-order/apply-refund.html", "token", t, "order_num", o[1], "content_type", "其他");
        BackendServer.completeRefund(refunded[1]);
        MyOrderActivity a = myOrders();
        ListView all = list(frag(a, AllOrderFragment.class));
        await(() -> rows(all) == 5);
        // Rows are newest first, so `refunded`, placed last, is row 0 and `unpaid` is row 4. Each
        // entry holds the status, the left action (null means hidden) and the right action.
        String[][] want = {{"已退款", null, "退款详情"}, {"退款审核中", null, "退款详情"}, {"待使用", "申请退款", "重收短信凭证"},
                {"已取消", null, "删除订单"}, {"待支付", "取消订单", "继续支付"}};
        for (int i = 0; i < 5; i++) {
            View r = row(all, i);
            assertEquals(want[i][0], text(r, R.id.status_tv));
            assertEquals(want[i][1] != null, shown(r, R.id.status_action_left_tv));
            if (want[i][1] != null) assertEquals(want[i][1], text(r, R.id.status_action_left_tv));
            assertEquals(want[i][2], text(r, R.id.status_action_right_tv));
        }
        // Tab 1 lists only the unpaid order and tab 2 only the paid one; the refunding order is
        // not counted as to-use.
        click(a.myTabTb.getChildAt(1));
        await(() -> frag(a, ForPayFragment.class) != null && rows(list(frag(a, ForPayFragment.class))) == 1);
        assertEquals(unpaid[1], text(row(list(frag(a, ForPayFragment.class)), 0), R.id.order_nmber_tv));
        click(a.myTabTb.getChildAt(2));
        await(() -> frag(a, ForUseFragment.class) != null && rows(list(frag(a, ForUseFragment.class))) == 1);
        assertEquals(paid[1], text(row(list(frag(a, ForUseFragment.class)), 0), R.id.order_nmber_tv));
    }

    @Test
    public void pullUpPagesByTheNextLinkUntilTheLastPage() {
        String t = loginNewMember();
        for (int i = 0; i < 6; i++) placeOrder(t, 1);
        AllOrderFragment f = frag(myOrders(), AllOrderFragment.class);
        await(() -> rows(list(f)) == 5);
        // The online network info is kept so it can be restored after the offline pull.
        ConnectivityManager cm = (ConnectivityManager) f.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ptr(f).pullUpToRefresh();
        // The toast is checked straight after the pull with no waiting, so the offline case is
        // answered on the spot.
        assertEquals(f.getString(R.string.not_net_work), toast());
        assertFalse(ptr(f).isRefreshing());
        assertEquals(View.VISIBLE, ptr(f).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the pull-up follows the next link and adds the sixth order: 5 + 1 = 6.
        ptr(f).pullUpToRefresh();
        await(() -> rows(list(f)) == 6);
        ptr(f).pullUpToRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据了", toast());
        assertFalse(ptr(f).isRefreshing());
        assertEquals(6, rows(list(f)));
    }

    @Test
    public void rowActionsAndPullDownReloadTheList() {
        String t = loginNewMember();
        // `older` is placed first, so it is row 1 below the newer order.
        String[] older = placeOrder(t, 1);
        placeOrder(t, 1);
        AllOrderFragment f = frag(myOrders(), AllOrderFragment.class);
        ListView lv = list(f);
        await(() -> rows(lv) == 2);
        BackendServer.markOrderPaid(older[0]);
        // The list only shows the new paid state after a pull-down reload.
        ptr(f).pullDownToRefresh();
        await(() -> "待使用".equals(text(row(lv, 1), R.id.status_tv)));
        // On the paid row the right action is "重收短信凭证", answered with "请求成功".
        click(row(lv, 1).findViewById(R.id.status_action_right_tv));
        await(() -> "请求成功".equals(toast()));
        // Row 0 is the unpaid order: its left action cancels it, and on the now cancelled row the
        // right action deletes it, leaving one row.
        click(row(lv, 0).findViewById(R.id.status_action_left_tv));
        await(() -> "已取消".equals(text(row(lv, 0), R.id.status_tv)) && "取消成功".equals(toast()));
        click(row(lv, 0).findViewById(R.id.status_action_right_tv));
        await(() -> rows(lv) == 1 && "删除成功".equals(toast()));
    }

    @Test
    public void rowOpensTheDetailWhichCountsDownToExpiry() {
        // Two tickets, so the detail shows "2" and two travellers were sent.
        String[] o = placeOrder(loginNewMember(), 2);
        MyOrderActivity a = myOrders();
        ListView lv = list(frag(a, AllOrderFragment.class));
        await(() -> rows(lv) == 1);
        // clickRow idles the looper, so the detail has been started for a result by the time it is
        // read.
        clickRow(lv, 0);
        ShadowActivity.IntentForResult r = started(a, OrderDetailActivity.class);
        assertEquals(o[1], r.intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString("oder_id"));
        OrderDetailActivity d = open(r.intent, OrderDetailActivity.class);
        await(() -> "待支付".equals(text(d, R.id.status_tv)));
        assertEquals("成人票", text(d, R.id.title_tv));
        assertEquals("2", text(d, R.id.num_tv));
        assertEquals(o[1], text(d, R.id.order_num_tv));
        assertEquals("张三", text(d, R.id.user_name_tv));
        assertEquals("身份证", text(d, R.id.user_credential_type_tv));
        assertEquals("110101199001011234", text(d, R.id.user_credential_num_tv));
        assertTrue(text(d, R.id.status_right_tv).startsWith("剩余时间"));
        // Moving the main looper's clock 1801 s ahead, one second past 30 minutes, lets the
        // countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801));
        assertEquals("当前订单已失效", text(d, R.id.status_right_tv));
    }

    @Test
    public void detailActionsReturn201AndTheListReloads() {
        String t = loginNewMember();
        // The paid order is older; the unpaid `o` is row 0, which the next click opens.
        String[] paid = placeOrder(t, 1);
        BackendServer.markOrderPaid(paid[0]);
        String[] o = placeOrder(t, 1);
        MyOrderActivity a = myOrders();
        ListView lv = list(frag(a, AllOrderFragment.class));
        await(() -> rows(lv) == 2);
        clickRow(lv, 0);
        ShadowActivity.IntentForResult r = started(a, OrderDetailActivity.class);
        OrderDetailActivity d = open(r.intent, OrderDetailActivity.class);
        await(() -> "待支付".equals(text(d, R.id.status_tv)));
        click(d.findViewById(R.id.action_right_tv));
        // The pay screen gets the order id (index 0) under "id", not the order number.
        assertEquals(o[0], started(d, ConfirmPayActivity.class).intent.getBundleExtra(BaseActivity.PARAM_INTENT).getString("id"));
        // Cancelling from the detail sets result code 201 on the detail itself.
        click(d.findViewById(R.id.action_left_tv));
        await(() -> "已取消".equals(text(d, R.id.status_tv)));
        assertEquals(201, shadowOf(d).getResultCode());
        // The result is fed back by hand; the list reloads on 201 and then shows the cancelled
        // status.
        shadowOf(a).receiveResult(r.intent, 201, null);
        await(() -> "已取消".equals(text(row(lv, 0), R.id.status_tv)));
        // On a cancelled order the right action deletes it and closes the detail.
        click(d.findViewById(R.id.action_right_tv));
        await(d::isFinishing);
        assertEquals("删除成功", toast());
        // The paid order's detail is opened straight from its order number, without the list.
        OrderDetailActivity p = open(detail(paid[1]), OrderDetailActivity.class);
        await(() -> "待使用".equals(text(p, R.id.status_tv)));
        click(p.findViewById(R.id.action_right_tv));
        await(() -> "请求成功".equals(toast()));
    }

    @Test
    public void detailAppliesForARefundAndShowsItsState() {
        String t = loginNewMember();
        String[] o = placeOrder(t, 2);
        BackendServer.markOrderPaid(o[0]);
        // Kept as a string: the apply screen shows it after "￥", the refund detail shows it bare.
        String total = "" + total(t, o[1]);
        OrderDetailActivity d = open(detail(o[1]), OrderDetailActivity.class);
        await(() -> "待使用".equals(text(d, R.id.status_tv)));
        // On a paid order the left action opens ApplyRefundActivity.
        click(d.findViewById(R.id.action_left_tv));
        ApplyRefundActivity ar = open(started(d, ApplyRefundActivity.class).intent, ApplyRefundActivity.class);
        assertEquals("￥" + total, text(ar, R.id.order_price_tv));
        // The second reason is picked; the refund detail later shows it as "产品定错".
        click(ar.findViewById(R.id.reason_two_ll));
        click(ar.findViewById(R.id.submit_tv));
        await(ar::isFinishing);
        assertEquals(201, shadowOf(ar).getResultCode());
        // Submitting the refund finishes both the apply screen and the detail that opened it.
        assertTrue(d.isFinishing());
        OrderDetailActivity d2 = open(detail(o[1]), OrderDetailActivity.class);
        await(() -> "退款审核中".equals(text(d2, R.id.status_tv)));
        click(d2.findViewById(R.id.action_right_tv));
        // The intent is kept so the same refund detail can be opened again after the refund
        // completes.
        Intent refund = started(d2, RefundDetailActivity.class).intent;
        RefundDetailActivity rd = open(refund, RefundDetailActivity.class);
        await(() -> "申请退款".equals(text(rd, R.id.status_tv)));
        assertEquals("产品定错", text(rd, R.id.refund_reason_text_tv));
        assertEquals(total, text(rd, R.id.order_price_tv));
        BackendServer.completeRefund(o[1]);
        RefundDetailActivity done = open(refund, RefundDetailActivity.class);
        await(() -> "退款成功".equals(text(done, R.id.status_tv)));
        assertEquals(total, text(done, R.id.refund_price_tv));
        // The completed refund shows the full total refunded with "0" poundage.
        assertEquals("0", text(done, R.id.poundage_tv));
    }

    @Test
    public void refundNoteIsCutAt100Characters() {
        ApplyRefundActivity ar = Robolectric.buildActivity(ApplyRefundActivity.class).setup().get();
        EditText et = ar.findViewById(R.id.edit_et);
        et.setText("12345");
        assertEquals("5/100", text(ar, R.id.edit_num_tv));
        // A 120-character string: 120 '\0' chars, each replaced with '好'.
        et.setText(new String(new char[120]).replace('\0', '好'));
        // Running the queue lets the over-limit toast be posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The text is cut to 100 characters, and the counter reads "100/100".
        assertEquals(100, et.getText().length());
        assertEquals("100/100", text(ar, R.id.edit_num_tv));
        assertEquals("字数超限", toast());
    }

    @Test
    public void refundFromTheToUseListReloadsItOnReturn() {
        String t = loginNewMember();
        BackendServer.markOrderPaid(placeOrder(t, 1)[0]);
        MyOrderActivity a = myOrders();
        click(a.myTabTb.getChildAt(2));
        await(() -> frag(a, ForUseFragment.class) != null && rows(list(frag(a, ForUseFragment.class))) == 1);
        ListView lv = list(frag(a, ForUseFragment.class));
        // On a to-use row the left action is the refund, started for a result from the list
        // activity.
        click(row(lv, 0).findViewById(R.id.status_action_left_tv));
        ShadowActivity.IntentForResult r = started(a, ApplyRefundActivity.class);
        ApplyRefundActivity ar = open(r.intent, ApplyRefundActivity.class);
        click(ar.findViewById(R.id.submit_tv));
        await(ar::isFinishing);
        // Whatever code the refund screen set is passed on, and the list reloads to empty because
        // the order left to-use.
        shadowOf(a).receiveResult(r.intent, shadowOf(ar).getResultCode(), null);
        await(() -> rows(lv) == 0);
    }
}
