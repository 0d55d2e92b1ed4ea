/*
 * Exercises the invite screens and the H5 page, mostly by acting as their web page's script. Setup
 * writes 10001's session into the "uerSp" preferences and builds a bare activity for navigation to
 * start screens from. pageCalls finds the object a screen registered on its WebView under
 * "control" and invokes one of its methods by name. The tests use it to trigger sharing, opening
 * the card and copying an id. Results are then read from views, the clipboard, toasts, started
 * intents and the server's received requests.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.invitingcourtesy.ui.NewCourtesyActivity;
import com.jalmetor.blackcard.my.invitingcourtesy.ui.NewInvitActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.HfiveActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.InviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** Inviting friends (the invite page with its QR card, the older invite page and card) and the H5 page. */
public class FriendInvitesTest extends AppTest {

    private Activity from;

    @Before
    public void signIn() {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** What the page's script does: calls a method of the object the screen gave it as "control". */
    private static void pageCalls(WebView web, String method, Object... args) throws Exception {
        Object control = shadowOf(web).getJavascriptInterface("control");
        // Calls the first public method whose name matches. With overloads, which one is taken
        // depends on getMethods order, and Java leaves that order unspecified. The arguments must
        // fit that method's parameters, or invoke throws.
        for (Method m : control.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(control, args);
                return;
            }
        }
        // If no method has that name, the test fails with the name in the message.
        throw new AssertionError("no " + method);
    }

    private static boolean hasQrCode(ImageView view) {
        // A QR code set from a generated bitmap shows as a BitmapDrawable; any other drawable, or
        // none at all, fails the check.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void theInvitePageShowsMyCardWithItsQrCodeAndOffersItToShare() throws Exception {
        NavigationUtil.getInstance().toInvitActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), intent.getComponent().getClassName());
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        // The name arrives asynchronously, so the QR check runs only once the name is shown.
        await(() -> "会员一号".equals(((TextView) invite.findViewById(R.id.tv_name)).getText().toString()));
        assertTrue(hasQrCode(invite.findViewById(R.id.iamge_erweima)));

        // The method is called with no arguments; afterwards both the share view and a popup must
        // appear.
        pageCalls(invite.findViewById(R.id.invite_webView), "InviteUserInfo");
        await(() -> invite.findViewById(R.id.shari).getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theOlderInvitePageOpensByItsActionAndLeadsToMyCard() throws Exception {
        // Resolving the action through the package manager checks that the manifest maps it to
        // NewInvitActivity, so the page can be built from an action-only intent.
        Intent intent = new Intent("com.NewInvitActivity.action");
        assertEquals(NewInvitActivity.class.getName(),
                from.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        NewInvitActivity page = Robolectric.buildActivity(NewInvitActivity.class, intent).setup().get();
        assertEquals("邀请好礼", ((TextView) page.findViewById(R.id.titleText_center)).getText().toString());

        // Passing the user id makes the page start NewCourtesyActivity. Its card loads the name
        // and the QR code and requests myShare exactly once.
        pageCalls(page.findViewById(R.id.webView), "ShareInfoMessage", "10001");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCourtesyActivity.class.getName(), next.getComponent().getClassName());
        NewCourtesyActivity card = Robolectric.buildActivity(NewCourtesyActivity.class, next).setup().get();
        await(() -> "会员一号".equals(((TextView) card.findViewById(R.id.name)).getText().toString()));
        assertTrue(hasQrCode(card.findViewById(R.id.iamge_erweima)));
        assertEquals(1, server.received("myShare").size());
    }

    @Test
    public void theOlderInvitePageCopiesTheWeChatIdItsScriptHandsOver() throws Exception {
        NewInvitActivity page = Robolectric.buildActivity(NewInvitActivity.class, new Intent("com.NewInvitActivity.action")).setup().get();
        // Idles the main looper so the page's setup work has run before the script call.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The id goes into a hidden view, which checks no thread when set; so see where it is set.
        Thread[] setOn = threadSettingText(page.findViewById(R.id.tv_copy));
        // Checked exceptions from pageCalls are rethrown unchecked inside the lambda, and
        // fromScriptThread is expected to return null.
        assertEquals(null, fromScriptThread(() -> {
            try {
                pageCalls(page.findViewById(R.id.webView), "copyWechat", "{\"id\":\"butler_wang88\"}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
        // setOn[0] holds the thread that set tv_copy's text, and that thread must be the main one.
        assertEquals("the id was set off the main thread", android.os.Looper.getMainLooper().getThread(), setOn[0]);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is taken out of the JSON string and put on the clipboard as the first item's
        // text, followed by a success toast.
        assertEquals("butler_wang88", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制微信号成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anH5PageShowsItsTitleAndLoadsItsAddress() {
        // The address is built from the server's base address, and the screen must load exactly
        // this string.
        String rules = server.baseUrl() + "h5/cashout-rules.html";
        NavigationUtil.getInstance().tohH5Actvity(from, rules, "提现规则");
        Intent intent = shadowOf(from).getNextStartedActivity();
        HfiveActivity page = Robolectric.buildActivity(HfiveActivity.class, intent).setup().get();
        assertEquals("提现规则", ((TextView) page.findViewById(R.id.titleText_center)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertNotNull(web);
        assertEquals(rules, shadowOf(web).getLastLoadedUrl());
        // The left title button closes the page.
        page.findViewById(R.id.title_leftOne).performClick();
        assertTrue(page.isFinishing());
    }
}
