/*
 * Runs the rose-gift flow on another member's profile against the test server, with member 10001
 * logged in and viewing the page of 10002. openTheProfileOf10002 must run first. It stores the
 * login, starts OtherCircleAct through NavigationUtil, and returns only after the gift list and
 * balance requests have been answered. sendRoses depends on those replies, because it waits for
 * the sheet to show the balance and price before pressing send. One test checks a paid send: the
 * request sent, the dialog shown and the stored balance. The other empties the account first and
 * checks that the shortage dialog leads to RechargeActivity and that no reward request is made.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.OtherCircleAct;
import com.jalmetor.blackcard.prilafen.util.business.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Roses sent on another member's page (OtherCircleAct with GiftGivingPopup). */
public class MoneyProfileGiftTest extends AppTest {

    private OtherCircleAct openTheProfileOf10002() throws Exception {
        // The login is written to the "uerSp" preferences before any screen opens, so every
        // request made afterwards carries uid 10001 and its token.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        // A bare Activity serves only as a launch point: toPerson starts the profile from it, and
        // the Intent it started is read back from its shadow.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toPerson("10002", feed);
        // The start is awaited rather than read at once; the next line would get null if no Intent
        // had been recorded yet.
        await(() -> shadowOf(feed).peekNextStartedActivity() != null);
        Intent opened = shadowOf(feed).getNextStartedActivity();
        OtherCircleAct profile = Robolectric.buildActivity(OtherCircleAct.class, opened).setup().get();
        // Exactly one gift-list request and one balance request must have reached the server
        // before the profile is handed back, since the gift sheet is filled from those two
        // replies.
        await(() -> server.received("api/gift/querylist").size() == 1 && server.received("api/pay/query/balance").size() == 1);
        // Runs the main-thread work posted by those replies, so the screen shows their data before
        // the caller clicks.
        ShadowLooper.idleMainLooper();
        return profile;
    }

    /**
     * Returns the sheet after pressing send, so callers can still inspect it. For example, balance
     * is "100" for the untouched account and "0" after the store has been emptied; sending waits
     * until both texts match.
     */
    private static PopupWindow sendRoses(OtherCircleAct profile, String balance) throws Exception {
        profile.findViewById(R.id.btn_sendGift).performClick();
        ShadowLooper.idleMainLooper();
        // The most recent popup of the application is taken as the sheet that the click just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitGiftSheet(popup);
        assertTrue(popup.isShowing());
        // The balance and the price of a rose have come back.
        await(() -> balance.equals(text(popup, R.id.tv_balance)) && "10".equals(text(popup, R.id.tv_giftCount)));
        // Send is pressed only after the balance and the rose count of 10 have both appeared.
        popup.getContentView().findViewById(R.id.tv_btnSend).performClick();
        return popup;
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds the view given (loading dialogs may show beside it), or null. */
    private static Dialog dialogWith(int id) {
        // The first dialog that is still showing and contains the view wins; dismissed dialogs are
        // skipped even if they hold the view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void rosesOnAProfileArePaidAndTheSuccessShows() throws Exception {
        OtherCircleAct profile = openTheProfileOf10002();
        sendRoses(profile, "100");
        await(() -> dialogWith(R.id.tv_send_balance) != null);
        // One rose costs 10, so 100 − 10 leaves 90, in the dialog text and in the stored account
        // checked below.
        assertEquals("剩余红钻：90", ((TextView) dialogWith(R.id.tv_send_balance).findViewById(R.id.tv_send_balance)).getText().toString());
        assertEquals("10002", server.received("api/pay/reward").get(0).get("otherId"));
        // Both fields are read from the first and only reward request.
        assertEquals("2", server.received("api/pay/reward").get(0).get("rewardPosition"));
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());
    }

    @Test
    public void tooFewRedDiamondsOpenTheRechargeFromTheProfile() throws Exception {
        // The balance is set to 0 before the profile opens, so the balance reply and the sheet
        // both read "0".
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("diamonds", 0));
        OtherCircleAct profile = openTheProfileOf10002();
        sendRoses(profile, "0");
        // Lets the shortage dialog, posted after the send, appear before it is looked up.
        ShadowLooper.idleMainLooper();
        Dialog shortage = dialogWith(R.id.tv_shortage_recharge);
        assertTrue(shortage != null);
        shortage.findViewById(R.id.tv_shortage_recharge).performClick();
        Intent recharge = shadowOf(profile).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // 7002 is the callback id that the profile passes to the recharge screen.
        assertEquals(7002, recharge.getIntExtra("callBackId", 0));
        // The shortage path sends no reward request at all.
        assertEquals(0, server.received("api/pay/reward").size());
    }
}
