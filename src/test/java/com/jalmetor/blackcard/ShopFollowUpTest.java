/*
 * Follows coffee orders in NewOrderCenterActivity and a product in GoodthingsActivity, with member
 * 10001 logged in. Screens are opened through open(), which records their controllers. After each
 * test, the main looper is idled and each recorded screen is paused, stopped and destroyed in that
 * order. The order test picks the coffee type (fragment tag "3") from the title popup and uses
 * three of its tabs. On tab 0 a WeChat payment ends unpaid; on tab 2 a delivered order is
 * confirmed received; on tab 4 an invalid order is deleted. The product test likes the item, which
 * is then fetched again, and shares it to WeChat, which adds one OnekeyShare entry.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.commen.ui.GoodthingsActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ordercenter.ui.NewOrderCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Coffee orders paid, received and deleted from the order centre; a product liked and shared. */
public class ShopFollowUpTest extends AppTest {

    /**
     * The controllers of every screen the test opened, kept for teardown.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Runs what the last clicks posted (ButterKnife re-enables clicks through a posted task), then closes the screens. */
    @After
    public void flushClicksAndClose() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : opened) {
            // Screens go through pause, stop and destroy in lifecycle order.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Records the controller before setup, so even a screen whose setup fails is torn down.
     */
    private <T extends Activity> T open(ActivityController<T> screen) {
        opened.add(screen);
        return screen.setup().get();
    }

    @Before
    public void logIn() {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /** The list of the tab (page) of the visible order type's fragment. */
    private static RecyclerView tab(Fragment type, int page) {
        // Sets the page first, then takes that page's fragment from the adapter; the fragment must
        // already have a view, or getView() is null.
        ViewPager pager = type.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        Fragment list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return list.getView().findViewById(R.id.rv_comment);
    }

    private JsonObject coffee(String id) {
        // A linear search by order_id returns the first match, or null when none exists; the
        // delete check relies on that null.
        for (JsonElement e : stored("coffee_orders")) {
            if (e.getAsJsonObject().get("order_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aCoffeeOrderPaidByWeChatStaysUnpaidOneDeliveredIsReceivedAndAnInvalidOneDeleted() throws Exception {
        FragmentActivity centre = open(Robolectric.buildActivity(NewOrderCenterActivity.class));
        centre.findViewById(R.id.ll_title).performClick();
        // Clicking the title opens a popup listing the order types.
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_order);
        // Row 3 is the coffee type, whose fragment is added under tag "3".
        row(types, 3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment coffee = centre.getSupportFragmentManager().findFragmentByTag("3");

        // The first order on tab 0 offers payment through its right-hand button, which opens the
        // pay popup.
        row(tab(coffee, 0), 0).findViewById(R.id.tv_stateRightOne).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_payWechat).performClick();
        // The failure toast marks the end of the WeChat attempt.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wechat", server.received("getPayCode").get(0).get("pay_type"));
        assertEquals("KF20261216001", server.received("getPayCode").get(0).get("order_sn"));
        // Order 401 keeps state 0.
        assertEquals(0, coffee("401").get("state").getAsInt());

        View delivering = row(tab(coffee, 2), 0);
        assertEquals("配送中", text(delivering, R.id.tv_state));
        delivering.findViewById(R.id.tv_stateRightOne).performClick();
        await(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt sets xf_state of order 402 to 4.
        assertEquals(4, coffee("402").get("xf_state").getAsInt());

        RecyclerView invalid = tab(coffee, 4);
        View row = row(invalid, 0);
        assertEquals("失效", text(row, R.id.tv_state));
        row.findViewById(R.id.tv_stateRightOne).performClick();
        // Deleting asks for confirmation, so the latest dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_sure).performClick();
        // The invalid tab empties, and order 403 is gone from the store.
        await(() -> invalid.getAdapter().getItemCount() == 0);
        assertNull(coffee("403"));
    }

    @Test
    public void aProductIsMarkedInterestingThenShared() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodthingsActivity.class)
                .putExtra("web_url", "http://www.members.example/mobile.php/Welfare/detail?id=2").putExtra("w_id", "2").putExtra("type", "2");
        Activity product = open(Robolectric.buildActivity(GoodthingsActivity.class, open));
        // A price starting with ￥ shows that the detail has loaded before the like is pressed.
        await(() -> text(product, R.id.tv_price).startsWith("￥"));
        // Counting first makes the check relative, so likes already in the store do not matter.
        int likes = server.store().list("goods_likes").size();
        product.findViewById(R.id.be_interested).performClick();
        // The like is followed by a second wel_detail request.
        await(() -> server.received("wel_detail").size() == 2);
        assertEquals(likes + 1, server.store().list("goods_likes").size());
        assertEquals("2", server.received("blife_like").get(0).get("id"));

        // shared() may already hold entries from earlier work, so the count before the share is
        // the baseline.
        int before = OnekeyShare.shared().size();
        product.findViewById(R.id.shair_gary).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_toWechat).performClick();
        assertEquals(before + 1, OnekeyShare.shared().size());
        // The entry at index before is the one this share added.
        OnekeyShare.Shared shared = OnekeyShare.shared().get(before);
        assertEquals("手工皮具", shared.text);
        assertEquals("http://www.members.example/mobile.php/Welfare/detail?id=2", shared.url);
    }
}
