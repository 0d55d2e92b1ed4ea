/*
 * Exercises red-diamond recharge on RechargeActivity. Before each test, the setup logs member
 * 10001 in, opens the screen through NavigationUtil with callback id 7003, and waits for the
 * server's three charge items. Each test picks the second item (30 yuan), may choose WeChat
 * (otherwise the order is sent with pay_type "2"), and presses commit. It then checks the last
 * stored recharge order, the account's diamond count and whether a new screen started. The
 * agreement test shows that the commit button is clickable only while the agreement box is ticked.
 * The paid test shadows PayTask.payV2 so Alipay answers paid; the screen then finishes, starts the
 * success screen and posts a sticky Event carrying 7003.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.util.business.RechargeActivity;
import com.jalmetor.blackcard.prilafen.util.business.RechargeSucessActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

/** Recharging red diamonds (RechargeActivity): items from the server, an order, WeChat / Alipay answering unpaid. */
public class MoneyRechargeTest extends AppTest {

    /**
     * The plain Activity that launches the recharge screen.
     */
    private Activity from;
    /**
     * The screen under test, built from the Intent recorded on the launching activity's shadow.
     */
    private RechargeActivity recharge;

    @Before
    public void openTheRechargeScreen() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        from = Robolectric.buildActivity(Activity.class).setup().get();
        // 7003 is the callback id that the paid test expects back as the code of the sticky Event.
        NavigationUtil.getInstance().toRechargeActvity(from, 7003);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), opened.getComponent().getClassName());
        recharge = Robolectric.buildActivity(RechargeActivity.class, opened).setup().get();
        RecyclerView items = recharge.findViewById(R.id.rv_chargeList);
        // Three items must be listed before any test runs; pickTheSecondItem needs position 1 to
        // exist.
        await(() -> items.getAdapter().getItemCount() == 3);
    }

    /**
     * Idling after the click runs the posted UI work, so assertions see its result.
     */
    private void click(int id) {
        recharge.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks the second item (300 red diamonds + 30 bonus for 30 yuan). */
    private void pickTheSecondItem() {
        RecyclerView items = recharge.findViewById(R.id.rv_chargeList);
        // A RecyclerView has no child views until it is measured and laid out; without these two
        // calls findViewHolderForAdapterPosition returns null.
        items.measure(0, 0);
        // The 1080×1920 frame is large enough to hold all three rows.
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Selecting the item puts its price, 30, into the selected-amount text.
        assertEquals("30", ((TextView) recharge.findViewById(R.id.tv_selectMoney)).getText().toString());
    }

    private JsonObject lastOrder() {
        // The last entry in recharge_orders is the order made by this test's commit.
        return server.store().list("recharge_orders").get(server.store().list("recharge_orders").size() - 1).getAsJsonObject();
    }

    private int diamonds() {
        return server.store().find("users", "uid", "10001").get("diamonds").getAsInt();
    }

    @Test
    public void aWechatOrderIsMadeAndStaysUnpaid() throws Exception {
        pickTheSecondItem();
        // WeChat is chosen explicitly; the Alipay test shows that committing without this choice
        // sends pay_type "2".
        click(R.id.rel_wchatPay);
        click(R.id.btn_commit);
        // The error toast marks the end of the WeChat attempt, so the order can be checked
        // afterwards.
        await(() -> "支付错误".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = lastOrder();
        // recharge_id "2" is the second item and pay_type "1" is WeChat.
        assertEquals("2", order.get("recharge_id").getAsString());
        assertEquals("1", order.get("pay_type").getAsString());
        assertEquals("unpaid", order.get("status").getAsString());
        // The starting balance of 100 is unchanged.
        assertEquals(100, diamonds());
        assertNull(started(recharge));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void anAlipayOrderIsCancelledAndTheBalanceStays() throws Exception {
        pickTheSecondItem();
        click(R.id.btn_commit);
        // No toast ends the Alipay attempt, so the test waits for the order request, sleeps to
        // give the answer time to arrive, then runs the main looper.
        await(() -> server.received("recharge").size() == 1);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        // The entry was read after the wait, so it is the order this commit made.
        assertEquals("2", lastOrder().get("pay_type").getAsString());
        assertEquals("unpaid", lastOrder().get("status").getAsString());
        assertEquals(100, diamonds());
        assertNull(started(recharge));
    }

    @Test
    public void anEmptyOrderReplyLeavesTheScreenAsItWas() throws Exception {
        // Every recharge request from here on gets JSON null as its reply.
        server.onType("recharge", (r, s) -> com.google.gson.JsonNull.INSTANCE);
        pickTheSecondItem();
        // The first commit uses the default payment and the second uses WeChat, so both paths see
        // the empty reply; a count of 2 confirms both requests were sent.
        click(R.id.btn_commit);
        click(R.id.rel_wchatPay);
        click(R.id.btn_commit);
        await(() -> server.received("recharge").size() == 2);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(started(recharge));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void anUntickedAgreementLocksTheCommit() {
        // The box starts ticked, so one click unticks it.
        click(R.id.ll_check);
        assertFalse(((android.widget.CheckBox) recharge.findViewById(R.id.iv_agree)).isChecked());
        assertFalse(recharge.findViewById(R.id.btn_commit).isClickable());
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_tishi).getVisibility());

        // A second click ticks it again, which restores the button and hides the hint.
        click(R.id.ll_check);
        assertTrue(recharge.findViewById(R.id.btn_commit).isClickable());
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_tishi).getVisibility());
    }

    /** Alipay, as a test alone can make it: the order comes back paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Replaces the Alipay SDK call with a result whose resultStatus is "9000", which the
         * screen treats as paid; no other keys are set.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    /**
     * The Config instruments the Alipay package so that its PayTask calls reach PaidPayTask
     * instead of the SDK.
     */
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidOrderShowsTheDiamondsBoughtWithTheBonus() throws Exception {
        pickTheSecondItem();
        click(R.id.btn_commit);
        // On a paid answer the screen finishes itself.
        await(() -> recharge.isFinishing());

        Intent success = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargeSucessActivity.class.getName(), success.getComponent().getClassName());
        // Removing the sticky Event both reads it and clears it, so it does not leak into later
        // tests.
        assertEquals(7003, EventBus.getDefault().removeStickyEvent(Event.class).getCode());
        Activity page = Robolectric.buildActivity(RechargeSucessActivity.class, success).setup().get();
        // 300 red diamonds plus the 30 bonus gives 330.
        assertEquals("成功充值 330 红钻", ((TextView) page.findViewById(R.id.tv_red_diamonds)).getText().toString());
    }
}
