/*
 * Drives the order centre and the order detail screens for user 10001 against the server's seeded
 * orders. It checks the rows shown under each order type and status, and what deleting, paying,
 * tracking and confirming receipt send to the server and leave in the store. The order centre
 * keeps one fragment per order type, tagged with that type's index in the title popup. Each type
 * fragment has a ViewPager whose pages list the orders of one status, and tab() reaches a page's
 * list. Order ids found in rows or Intents are used to look up the matching detail screen and the
 * stored order.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.ui.NewOrderCenterActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.drivinglicense.DLDetailActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDCommentFragment;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDDetailActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.housekeeper.HKDetailActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders: the order centre by type and status, an order's detail, paying, receiving, tracking, deleting. */
public class ShopOrdersTest extends AppTest {

    /** Runs what the last clicks posted (ButterKnife re-enables clicks through a posted task). */
    @After
    public void flushClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Runs before each test so that every screen sends user 10001's uid and token, which the
     * seeded orders belong to.
     */
    @Before
    public void logIn() {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /** The row of the list page (tab) of the visible order type's fragment. */
    private static RecyclerView tab(Fragment type, int page) {
        // Switches the pager to the wanted status page before reading it. The list returned is
        // rv_comment from the fragment the adapter gives for that position, which needs a view by
        // then.
        ViewPager pager = type.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        Fragment list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return list.getView().findViewById(R.id.rv_comment);
    }

    /**
     * Finds an order by order_id in the named store list and returns null when none matches. A
     * null result is how the tests check that a delete removed the order.
     */
    private JsonObject stored(String list, String id) {
        for (JsonElement e : stored(list)) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theOrderCentreListsEachTypeByStatusAndDeletesAnExpiredOrder() throws Exception {
        FragmentActivity centre = Robolectric.buildActivity(NewOrderCenterActivity.class).setup().get();
        // Type fragments are tagged with the index of their row in the title popup, so "0" is the
        // first type shown on opening.
        Fragment butler = centre.getSupportFragmentManager().findFragmentByTag("0");

        // Status page 0 holds orders waiting for payment, and a pending row offers the pay button.
        View pending = row(tab(butler, 0), 0);
        assertEquals("机场接送", text(pending, R.id.tv_name));
        assertEquals("立即支付", text(pending, R.id.tv_stateRightOne));

        // Status page 4 holds expired orders.
        RecyclerView expired = tab(butler, 4);
        View row = row(expired, 0);
        assertEquals("已失效", text(row, R.id.tv_state));
        // On an expired row the right-hand button deletes, and the common dialog's confirm sends
        // the delete.
        row.findViewById(R.id.tv_stateRightOne).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_sure).performClick();
        // The row disappears only after the server replies, and the store must then no longer
        // contain order 102.
        await(() -> expired.getAdapter().getItemCount() == 0);
        assertNull(stored("butler_orders", "102"));

        // The title opens the order-type popup, and its second row switches to goods orders.
        centre.findViewById(R.id.ll_title).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView typeList = types.getContentView().findViewById(R.id.rv_order);
        row(typeList, 1).performClick();
        assertEquals("好物订单", ((TextView) centre.findViewById(R.id.tv_title)).getText().toString());
        // Runs the posted switch so that fragment "1" exists before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment goods = centre.getSupportFragmentManager().findFragmentByTag("1");
        // Status page 2 of goods orders holds shipped orders, which offer confirm-receipt and
        // logistics buttons.
        View shipped = row(tab(goods, 2), 0);
        assertEquals("手工皮具", text(shipped, R.id.tv_name));
        assertEquals("确认收货", text(shipped, R.id.tv_stateBtnOne));
        assertEquals("查看物流", text(shipped, R.id.tv_stateBtnTwo));

        shipped.performClick();
        // Tapping a goods row opens its detail screen, which receives the order id as the "id"
        // extra.
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(GDDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("id"));
    }

    @Test
    public void confirmingTheDeleteOfTheSecondGoodsOrderDeletesThatOne() throws Exception {
        // a second unpaid goods order, after 201
        changeStore(() -> server.store().find("goods_orders", "order_id", "203").addProperty("state", 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is built directly for status "0", so its list holds the unpaid goods
        // orders, 201 and then 203.
        GDCommentFragment unpaid = GDCommentFragment.newInstance("0");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unpaid).commitNow();
        RecyclerView list = unpaid.getView().findViewById(R.id.rv_comment);
        assertEquals("珍藏红酒", text(row(list, 1), R.id.tv_name));

        // the delete dialog's confirm hands back the row it was raised for
        unpaid.onSureClick(1);
        // The confirm callback is given row 1, so the delete request must name that row's order.
        // Its order_sn field carries the stored order_id "203".
        await(() -> !server.received("delOrder").isEmpty());
        assertEquals("203", server.received("delOrder").get(0).get("order_sn"));
        // After the reply only order 201's row is left, and 203 is gone from the store.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("限量腕表", text(row(list, 0), R.id.tv_name));
        assertNull(stored("goods_orders", "203"));
    }

    @Test
    public void aPendingOrderPaidByAlipayOrBalanceStaysUnpaid() throws Exception {
        Activity detail = Robolectric.buildActivity(GDDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GDDetailActivity.class).putExtra("id", "201")).setup().get();
        // The detail fills in after its request returns, so the status label is waited on before
        // the pay button is read.
        await(() -> "等待买家付款".equals(text(detail.getWindow().getDecorView(), R.id.tv_state)));
        assertEquals("立即支付", text(detail.getWindow().getDecorView(), R.id.tv_topay));

        detail.findViewById(R.id.tv_topay).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Paying by Alipay sends the order number as the payment request's body. The payment then
        // reports failure and nothing else happens.
        pay.getContentView().findViewById(R.id.rl_payAli).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HW20261203001", server.received("mobile.php/Index/new_alipay_apporder").get(0).get("body"));
        // A failed payment leaves the stored state at 0 and starts no screen.
        assertEquals(0, stored("goods_orders", "201").get("state").getAsInt());
        assertNull(started(detail));

        detail.findViewById(R.id.tv_topay).performClick();
        // Paying by balance opens the bank's web page, and the Intent carries a URL that names the
        // order number.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_payBalance).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent bank = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.jalmetor.blackcard.mwebview.PingAnPayWebView", bank.getComponent().getClassName());
        assertEquals("http://www.pingan.example/pay?order_sn=HW20261203001", bank.getStringExtra("xh_url"));
        // Opening the bank page does not change the order, which stays at state 0.
        assertEquals(0, stored("goods_orders", "201").get("state").getAsInt());
    }

    @Test
    public void aShippedOrderIsTrackedThenReceived() throws Exception {
        Activity detail = Robolectric.buildActivity(GDDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GDDetailActivity.class).putExtra("id", "202")).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> "卖家已发货".equals(text(root, R.id.tv_state)));

        // On a shipped order this button asks the server for tracking with a queryKd request. The
        // logistics web page starts only after that reply.
        detail.findViewById(R.id.tv_canse).performClick();
        await(() -> !server.received("queryKd").isEmpty());
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent[] track = {shadowOf(detail).getNextStartedActivity()};
        assertEquals("com.jalmetor.blackcard.mwebview.WuliuWebViewActivity", track[0].getComponent().getClassName());
        // The tracking page gets the carrier URL returned for the order's waybill.
        assertEquals("http://www.kd.example/track?no=SF1234567890", track[0].getStringExtra("wel_url"));

        // On a shipped order the pay button confirms receipt instead.
        detail.findViewById(R.id.tv_topay).performClick();
        await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "已完成".equals(text(root, R.id.tv_state)));
        // A received goods order is stored with state 6 and shown as 已完成.
        assertEquals(6, stored("goods_orders", "202").get("state").getAsInt());
    }

    @Test
    public void theDrivingLicenceAndCoffeeTypesListTheirPendingOrders() throws Exception {
        FragmentActivity centre = Robolectric.buildActivity(NewOrderCenterActivity.class).setup().get();
        centre.findViewById(R.id.ll_title).performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_order);
        // Row 2 of the type popup shows the driving-licence orders under fragment tag "2".
        row(types, 2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View licence = row(tab(centre.getSupportFragmentManager().findFragmentByTag("2"), 0), 0);
        assertEquals("等待买家付款", text(licence, R.id.tv_state));

        centre.findViewById(R.id.ll_title).performClick();
        // Row 3 shows the coffee orders under tag "3".
        row(types, 3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View coffee = row(tab(centre.getSupportFragmentManager().findFragmentByTag("3"), 0), 0);
        // The row's total shows the amount with two decimals after a fixed label, here 68.00.
        assertEquals("总额:    ¥68.00", text(coffee, R.id.tv_price));
        assertEquals("立即支付", text(coffee, R.id.tv_stateRightOne));
    }

    @Test
    public void aButlerOrdersDetailIsShownAndTheOrderDeletedFromIt() throws Exception {
        Activity detail = Robolectric.buildActivity(HKDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HKDetailActivity.class).putExtra("id", "103")).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail loads order 103 by id and shows its name and order number once the reply
        // arrives.
        await(() -> "已完成".equals(text(root, R.id.tv_state)));
        assertEquals("酒店预订", text(root, R.id.tv_name));
        assertEquals("GJ20261110003", text(root, R.id.tv_order));

        // Deleting from the detail asks for confirmation and then closes the screen.
        detail.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_sure).performClick();
        await(detail::isFinishing);
        assertNull(stored("butler_orders", "103"));
        // The delete also sets hkrefresh in "uerSp", a flag that the butler order list can read to
        // reload.
        assertTrue(SpUtil.getBoolean("uerSp", "hkrefresh", false));
    }

    @Test
    public void aPendingButlerOrderPaidByWeChatFromTheListStaysUnpaid() throws Exception {
        // The amount is set to 4.99 so that the conversion to fen asserted below can be checked.
        changeStore(() -> server.store().find("butler_orders", "order_id", "101").addProperty("order_amount", "4.99"));
        FragmentActivity centre = Robolectric.buildActivity(NewOrderCenterActivity.class).setup().get();
        View pending = row(tab(centre.getSupportFragmentManager().findFragmentByTag("0"), 0), 0);
        // The pay button on the pending row opens the payment popup directly from the list.
        pending.findViewById(R.id.tv_stateRightOne).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_payWechat).performClick();
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The WeChat request carries the order number as its body.
        assertEquals("GJ20261201001", server.received("mobile.php/Index/apporder").get(0).get("body"));
        // The amount goes in fen, as the order's amount rounded: 4.99 yuan is 499 fen.
        assertEquals("499", server.received("mobile.php/Index/apporder").get(0).get("out_trade_no"));
        // Butler orders store state as a string, and a pending one stays "1" after the failed
        // payment.
        assertEquals("1", stored("butler_orders", "101").get("state").getAsString());
    }

    @Test
    public void aShippedDrivingLicenceOrderIsReceivedFromItsDetail() throws Exception {
        Activity detail = Robolectric.buildActivity(DLDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DLDetailActivity.class).putExtra("id", "302")).setup().get();
        View root = detail.getWindow().getDecorView();
        await(() -> "已发货".equals(text(root, R.id.tv_state)));
        assertEquals("确认收货", text(root, R.id.tv_topay));
        // On a shipped licence order the pay button confirms receipt.
        detail.findViewById(R.id.tv_topay).performClick();
        await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "已完成".equals(text(root, R.id.tv_state)));
        // Reads the second stored driver order by position, which after receipt holds state "4".
        assertEquals("4", server.store().list("driver_orders").get(1).getAsJsonObject().get("state").getAsString());
    }
}
