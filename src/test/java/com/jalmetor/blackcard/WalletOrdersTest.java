/*
 * Checks the member's order screens reached from the home's Mine page. These cover the paged list
 * of trip orders, a trip order's detail and its WeChat prepay, the cashback on a cash-paid order,
 * and the tracking of a welfare order. Each test starts logged in as member 10001 with a device id
 * set. openFromMine opens a list and waits for its first page, and tap opens a row and returns the
 * intent that the row started.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.FuLiDingDanActivity;
import com.jalmetor.blackcard.activity.PayActivity;
import com.jalmetor.blackcard.dingdan.DingDanListActivity;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's trip and welfare orders, from the Mine page: the lists, a trip order paid by WeChat, a welfare order's tracking. */
public class WalletOrdersTest extends AppTest {

    @Before
    public void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        // Runs before every test in this class.
        logInAs("10001");
        // A device always has its id; the WeChat prepay sends it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
    }

    /** The order list that the Mine page's row opens, once its first page is in. */
    private DingDanListActivity openFromMine(int row, int rows) throws Exception {
        // Builds a new home each time, so the list is opened from a freshly set up Mine page.
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(row).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DingDanListActivity.class.getName(), intent.getComponent().getClassName());
        DingDanListActivity list = Robolectric.buildActivity(DingDanListActivity.class, intent).setup().get();
        RecyclerView orders = list.findViewById(R.id.dingdan_recyclerView);
        // Waits for the expected row count and for the first row to be laid out, since both come
        // after the server's reply.
        await(() -> orders.getAdapter().getItemCount() == rows && orders.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Taps the row at the position given and returns what it opened. */
    private static Intent tap(Activity list, int position) throws Exception {
        RecyclerView orders = list.findViewById(R.id.dingdan_recyclerView);
        // Scrolls first, because a row has no view holder until it has been laid out.
        orders.scrollToPosition(position);
        await(() -> orders.findViewHolderForAdapterPosition(position) != null);
        orders.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Consumes the started intent, so a later tap on the same list returns that tap's intent.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void tripOrdersComeByPageAndAnUnpaidOneStaysUnpaidAfterWeChatPay() throws Exception {
        // The first page holds five trip orders, and the first is unpaid.
        DingDanListActivity list = openFromMine(R.id.rlfl, 5);
        RecyclerView orders = list.findViewById(R.id.dingdan_recyclerView);
        assertEquals("待支付", ((TextView) orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_order_zhuangtai)).getText().toString());
        // Scrolling to the last row and then nudging by 40 px reaches the end of the list, which
        // loads a second page with one more row. The second my_order request carries page 2.
        orders.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        orders.smoothScrollBy(0, 40);
        await(() -> orders.getAdapter().getItemCount() == 6);
        assertEquals("2", server.received("my_order").get(1).get("page"));

        Intent detail = tap(list, 0);
        assertEquals(OrderAllActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        OrderAllActivity order = Robolectric.buildActivity(OrderAllActivity.class, detail).setup().get();
        // The detail loads after setup, so this waits for its order number.
        await(() -> !text(order, R.id.anum).isEmpty());
        assertEquals(View.VISIBLE, order.findViewById(R.id.btngopay).getVisibility());
        assertEquals("CX202611010101", text(order, R.id.anum));
        assertEquals("在线预付", text(order, R.id.apay));

        order.findViewById(R.id.btngopay).performClick();
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the total as a string in yuan.
        assertEquals("1280.00", pay.getStringExtra("zong"));
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        payment.findViewById(R.id.tv_gopay).performClick();
        // Robolectric has no WeChat app installed, so paying ends in the not-installed toast, but
        // the prepay has already been sent to the server.
        await(() -> payment.getString(R.string.pay_weixin_not_installed).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject prepay = server.store().find("wx_orders", "out_trade_no", "CX202611010101");
        // The prepay's total is in fen: 1280.00 × 100 = 128000. Its status stays unpaid because no
        // payment completes.
        assertEquals("128000", prepay.get("total_fee").getAsString());
        assertEquals("unpaid", prepay.get("status").getAsString());
        // Reopening the same order still offers payment, and its stored state is unchanged at 1.
        OrderAllActivity again = Robolectric.buildActivity(OrderAllActivity.class, detail).setup().get();
        await(() -> again.findViewById(R.id.rlrlrl).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btngopay).getVisibility());
        assertEquals("1", server.store().find("trip_orders", "order_id", "101").get("state").getAsString());
    }

    @Test
    public void aCashPaidOrdersCashbackShowsWhenItsRefundIsShorter() throws Exception {
        // Makes order 103 cash-paid (tag 2) with 15.00 of cashback and no refund.
        changeStore(() -> {
            JsonObject trip = server.store().find("trip_orders", "order_id", "103");
            trip.addProperty("tag", "2");
            trip.addProperty("return_money", "15.00");
            trip.addProperty("tk_money", "0");
        });
        OrderAllActivity order = Robolectric.buildActivity(OrderAllActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderAllActivity.class).putExtra("id", "103")).setup().get();
        await(() -> !text(order, R.id.anum).isEmpty());
        assertEquals(View.VISIBLE, order.findViewById(R.id.rlfan).getVisibility());
        // The cashback is split into the whole part with its point ("15.") and the cents ("00").
        // Because the refund of 0 is less, the cashback block shows.
        assertEquals("15.", text(order, R.id.afanone));
        assertEquals("00", text(order, R.id.afantwo));
        assertEquals("￥0", text(order, R.id.tuimoney));
    }

    @Test
    public void aShippedWelfareOrderLeadsToItsTrackingAndAPendingOneDoesNot() throws Exception {
        // The welfare list has two orders: a shipped one and a pending one.
        DingDanListActivity list = openFromMine(R.id.rlf2, 2);

        Intent shipped = tap(list, 0);
        assertEquals(FuLiDingDanActivity.class.getName(), shipped.getComponent().getClassName());
        FuLiDingDanActivity tracking = Robolectric.buildActivity(FuLiDingDanActivity.class, shipped).setup().get();
        await(() -> "已发货".equals(text(tracking, R.id.tv_state)));
        assertEquals("FL202611050201", text(tracking, R.id.tv_bianhao));
        assertEquals("微信支付", text(tracking, R.id.tv_payType));
        tracking.findViewById(R.id.rela_danhao).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the dialog opens the carrier page in a browser. The tracking number is passed
        // as the nu parameter.
        ask.findViewById(R.id.jalmetor_dialog_button2).performClick();
        Intent web = shadowOf(tracking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().endsWith("nu=SF1234567890"));

        FuLiDingDanActivity pending = Robolectric.buildActivity(FuLiDingDanActivity.class, tap(list, 1)).setup().get();
        await(() -> "待发货".equals(text(pending, R.id.tv_state)));
        pending.findViewById(R.id.rela_danhao).performClick();
        // A pending order has no tracking: the latest dialog is still the earlier one, and nothing
        // is started.
        assertEquals(ask, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(pending).getNextStartedActivity());
    }
}
