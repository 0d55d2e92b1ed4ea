/*
 * Tests the web-based membership upgrade on MBUpradaActivity. The setup logs member 10001 in with
 * isvip "1" and opens the screen through toUpVip. It reads the private level_id by reflection
 * until the server's answer has set it, then calls the page's "control" JavaScript interface as
 * the page's button would. The resulting level-up order (tier 2, price 9999) and the pay popup are
 * in place before any test starts. From that popup, Alipay answers unpaid and the membership step
 * stays at 1. An empty order reply leaves the page as it was. Balance pay opens PingAnPayWebView,
 * and only that page's paySuccess call starts NoTitleWebActivity and sets the "finish" flag in
 * uerSp.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetor.blackcard.commen.ui.NoTitleWebActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mwebview.PingAnPayWebView;
import com.jalmetor.blackcard.privilege.ui.MBUpradaActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older web flow of buying or upgrading membership (MBUpradaActivity → pay → NoTitleWebActivity). */
public class MoneyWebUpgradeTest extends AppTest {

    /**
     * The upgrade screen under test, created in the setup.
     */
    private MBUpradaActivity upgrade;

    @Before
    public void openTheUpgradePageAndOrderTheNextTier() throws Exception {
        // The account starts as a member ("isvip" is "1"), and the tier ordered below is level 2.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").putString("isvip", "1").commit();
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toUpVip(mine, null);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(MBUpradaActivity.class.getName(), opened.getComponent().getClassName());
        upgrade = Robolectric.buildActivity(MBUpradaActivity.class, opened).setup().get();
        // The title text confirms that the screen opened in upgrade mode.
        assertEquals("会籍升级", ((TextView) upgrade.findViewById(R.id.tv_base_title)).getText().toString());
        // Waiting for level_id ensures the level-up answer has been applied before the button is
        // pressed.
        await(() -> levelOffered(upgrade) != null);

        // The page's button, as its script calls it.
        WebView page = upgrade.findViewById(R.id.webView);
        ((MBUpradaActivity.JsInteration) shadowOf(page).getJavascriptInterface("control")).levelMember("");
        // The pay popup appears only after the order reply, so the test waits for both the request
        // and the popup.
        await(() -> server.received("levelUpOrder").size() == 1
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The order asks for tier 2 at 9999.
        assertEquals("2", server.received("levelUpOrder").get(0).get("level_id"));
        assertEquals("9999", server.received("levelUpOrder").get(0).get("price"));
    }

    /** The tier that the levelUp answer offers, once it has come back. */
    private static Object levelOffered(MBUpradaActivity upgrade) {
        try {
            // Reflection reads the private field; if the field cannot be found, the test fails
            // with an AssertionError rather than erroring out.
            java.lang.reflect.Field level = MBUpradaActivity.class.getDeclaredField("level_id");
            level.setAccessible(true);
            return level.get(upgrade);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The pay popup must show with its balance row visible before the chosen row is clicked.
     */
    private void payWith(int row) {
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        assertEquals(View.VISIBLE, pay.getContentView().findViewById(R.id.rl_payBalance).getVisibility());
        pay.getContentView().findViewById(row).performClick();
    }

    @Test
    public void alipayAnswersUnpaidAndTheTierStays() throws Exception {
        payWith(R.id.rl_payAli);
        // The cancel toast marks Alipay's unpaid answer.
        await(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.received("getPayData").get(0).get("pay_type"));
        assertEquals("unpaid", server.store().list("level_orders").get(0).getAsJsonObject().get("status").getAsString());
        // The membership step stays at 1, and the order stays unpaid.
        assertEquals(1, server.store().find("money_accounts", "uid", "10001").get("step").getAsInt());
        assertNull(started(upgrade));
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void anEmptyOrderReplyLeavesThePageAsItWas() throws Exception {
        // Replies to later level-up orders are JSON null; the setup's order has already been made,
        // so this call is the second one.
        server.onType("levelUpOrder", (r, s) -> com.google.gson.JsonNull.INSTANCE);
        WebView page = upgrade.findViewById(R.id.webView);
        ((MBUpradaActivity.JsInteration) shadowOf(page).getJavascriptInterface("control")).levelMember("");
        await(() -> server.received("levelUpOrder").size() == 2);
        // Sleeping and then idling gives the empty reply time to reach the main thread before the
        // screen is checked.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(started(upgrade));
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void theBalancePayOpensThePayPageAndOnlyItsPaidAnswerShowsTheSuccessPage() throws Exception {
        payWith(R.id.rl_payBalance);
        await(() -> server.received("getPayData").size() == 1);
        // Waits until the pay request has been answered and a screen has started.
        await(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        Intent payPage = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(PingAnPayWebView.class.getName(), payPage.getComponent().getClassName());
        // The balance route passes payCode "4".
        assertEquals("4", payPage.getStringExtra("payCode"));
        String orderSn = server.store().list("level_orders").get(0).getAsJsonObject().get("order_sn").getAsString();
        // The pay URL ends with the order_sn of the stored order, which ties the pay page to the
        // order made in the setup.
        assertTrue(payPage.getStringExtra("xh_url").endsWith("order_sn=" + orderSn));

        PingAnPayWebView paying = Robolectric.buildActivity(PingAnPayWebView.class, payPage).setup().get();
        WebView page = paying.findViewById(R.id.webView);
        // The pay page loads exactly the URL it was given.
        assertEquals(payPage.getStringExtra("xh_url"), shadowOf(page).getLastLoadedUrl());
        // Loading the page alone starts nothing; success follows only the page's paid answer.
        assertNull(started(paying));

        // The pay page, as a test alone makes it, answers paid.
        ((PingAnPayWebView.JsInteration) shadowOf(page).getJavascriptInterface("control")).paySuccess("");
        ShadowLooper.idleMainLooper();
        assertEquals(NoTitleWebActivity.class.getName(), started(paying));
        // The paid answer also stores a true "finish" flag in uerSp.
        assertTrue(SpUtil.getBoolean("uerSp", "finish", false));
        // Built without extras, the success screen still loads the success_pay page.
        Activity success = Robolectric.buildActivity(NoTitleWebActivity.class).setup().get();
        assertTrue(shadowOf((WebView) success.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("NewOrder/success_pay"));
    }
}
