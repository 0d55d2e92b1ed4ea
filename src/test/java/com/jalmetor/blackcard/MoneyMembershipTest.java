/*
 * Robolectric tests of upgrading the membership and paying for it. Before each test, member 10001
 * is signed in and MembershipUpAct is opened through NavigationUtil. Its three-tier pager must
 * open on index 1 with the buy button hidden, and is then moved to index 2, where the button
 * shows. payWith opens the payment popup, picks the WeChat or Alipay row and waits for one
 * getPayData request. tier() reads the account's step from the server's store to show whether an
 * upgrade was applied.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.jalmetor.blackcard.commen.mpay.wechatpay.WachatPay;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpAct;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpSucesssAct;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Upgrading the membership (MembershipUpAct): tiers from the server, an order paid with WeChat or Alipay. */
public class MoneyMembershipTest extends AppTest {

    private MembershipUpAct upgrade;
    private ViewPager tiers;

    @Before
    public void openTheUpgradeOnTheTopTier() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toMembershipUpAct(drawer);
        Intent opened = shadowOf(drawer).getNextStartedActivity();
        upgrade = Robolectric.buildActivity(MembershipUpAct.class, opened).setup().get();
        tiers = upgrade.findViewById(R.id.viewPager);
        await(() -> tiers.getAdapter().getCount() == 3);
        // Index 1 matches the stored step of 1 that tier() reads in the payment tests.
        assertEquals(1, tiers.getCurrentItem());
        // The title row (返回, 会员升级) stands above the page's lists.
        int[] back = new int[2];
        int[] list = new int[2];
        upgrade.findViewById(R.id.title_leftOne).getLocationInWindow(back);
        upgrade.findViewById(R.id.rv_circle).getLocationInWindow(list);
        // Compares window y coordinates, so the back button must sit higher than the list.
        assertTrue(back[1] < list[1]);
        assertEquals(View.GONE, upgrade.findViewById(R.id.iv_commit).getVisibility());

        tiers.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.iv_commit).getVisibility());
    }

    private void payWith(int row) throws Exception {
        upgrade.findViewById(R.id.iv_commit).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        // The pay-from-balance row is hidden in this popup.
        assertEquals(View.GONE, pay.getContentView().findViewById(R.id.rl_payBalance).getVisibility());
        pay.getContentView().findViewById(row).performClick();
        await(() -> server.received("getPayData").size() == 1);
    }

    private int tier() {
        // A value of 1 means no upgrade has been applied.
        return server.store().find("money_accounts", "uid", "10001").get("step").getAsInt();
    }

    @Test
    public void aTierWithoutPowersStillOpensOnTheMembersTier() throws Exception {
        // Stores a null power for step 1, then opens a second screen with the same intent; it must
        // still reach index 1, with an empty privilege list.
        changeStore(() -> server.store().find("member_tiers", "step", "1").add("power", com.google.gson.JsonNull.INSTANCE));
        MembershipUpAct again = Robolectric.buildActivity(MembershipUpAct.class, upgrade.getIntent()).setup().get();
        ViewPager pages = again.findViewById(R.id.viewPager);
        await(() -> pages.getAdapter().getCount() == 3 && pages.getCurrentItem() == 1);
        assertEquals(0, ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.rv_privilege)).getAdapter().getItemCount());
    }

    @Test
    public void aWechatUpgradeIsOrderedAndStaysUnpaid() throws Exception {
        payWith(R.id.rl_payWechat);
        // With no WeChat app installed, the order stays unpaid for level_id 2, the tier stays 1,
        // and the screen neither finishes nor starts another.
        await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("2", server.received("levelUpOrder").get(0).get("level_id"));
        assertEquals("wechat", server.received("getPayData").get(0).get("pay_type"));
        assertEquals("unpaid", server.store().list("level_orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(1, tier());
        assertNull(started(upgrade));
        assertFalse(upgrade.isFinishing());
    }

    @Test
    public void anAlipayUpgradeNeedsTheAlipayApp() throws Exception {
        payWith(R.id.rl_payAli);
        // Same path for Alipay, refused by its own missing-app toast.
        await(() -> "系统未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", server.received("getPayData").get(0).get("pay_type"));
        assertEquals(1, tier());
        assertNull(started(upgrade));
    }

    @Test
    public void aWechatPaymentThatATestMarksPaidShowsTheSuccessPage() throws Exception {
        payWith(R.id.rl_payWechat);
        await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Acting as the WeChat client, which answers the payment as paid.
        PayResp paid = new PayResp();
        // errCode 0 is the WeChat SDK's success code; passed to the app's WachatPay instance, it
        // must finish the screen and start the success page.
        paid.errCode = 0;
        WachatPay.getInstance(upgrade).onResp(paid);

        assertTrue(upgrade.isFinishing());
        Intent success = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(MembershipUpSucesssAct.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(MembershipUpSucesssAct.class, success).setup().get();
        // The success page's confirm button must lead back to the upgrade screen.
        done.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(MembershipUpAct.class.getName(), started(done));
    }
}
