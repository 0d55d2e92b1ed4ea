/*
 * Checks what tapping 签单 on the Mine page does for two members, with the server's signtest answer
 * deciding the outcome. tapSign logs the given member in, builds the card home FrActivity and
 * clicks tv_qiandan inside the Mine fragment's view. Each test then waits for the asynchronous
 * result. For member 10001 the home starts BlackCardOrderAct with the phone as the usernumber
 * extra, and the portal's WebView loads a page carrying that phone. For 10002 only the server's
 * text is toasted and nothing is started.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.jalmetor.blackcard.activity.BlackCardOrderAct;
import com.jalmetor.blackcard.activity.FrActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Signing with the black card from the Mine page: the server's signtest answer decides. */
public class WalletSignTest extends AppTest {

    /** The Mine page's 签单 as the member given taps it; returns the home. */
    private FragmentActivity tapSign(String uid) throws Exception {
        logInAs(uid);
        // setup() takes the activity through create, start and resume, so the Mine fragment is
        // attached and has a view when the next line reads it.
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        View mine = home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView();
        mine.findViewById(R.id.tv_qiandan).performClick();
        return home;
    }

    @Test
    public void anOpenMemberGoesToThePortalWithThePhoneTheServerKeeps() throws Exception {
        FragmentActivity home = tapSign("10001");
        // peekNextStartedActivity leaves the intent in Robolectric's queue, so polling with it
        // does not use up the start that getNextStartedActivity takes on the next line.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent sign = shadowOf(home).getNextStartedActivity();
        assertEquals(BlackCardOrderAct.class.getName(), sign.getComponent().getClassName());
        assertEquals("13800000001", sign.getStringExtra("usernumber"));
        assertEquals("黑卡签单已开通，签单额度以账单为准", ShadowToast.getTextOfLatestToast());

        BlackCardOrderAct portal = Robolectric.buildActivity(BlackCardOrderAct.class, sign).setup().get();
        String page = shadowOf((WebView) portal.findViewById(R.id.webview)).getLastLoadedUrl();
        // The trailing & proves the whole number was written and another parameter follows; for
        // example, 138000000012 would fail. page is the failure message, so the loaded URL is
        // shown.
        assertTrue(page, page.contains("uMblNo=13800000001&"));
        assertTrue(!portal.isFinishing());
    }

    @Test
    public void aMemberWithoutSigningIsToldTheServersTextAndStays() throws Exception {
        FragmentActivity home = tapSign("10002");
        await(() -> "您暂未开通黑卡签单，请联系管家开通".equals(ShadowToast.getTextOfLatestToast()));
        // The tap sent exactly one signtest request. getNextStartedActivity gives null below
        // because nothing was started.
        assertEquals(1, server.received("signtest").size());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
