/*
 * Drives the guide, the login screen, the code input, the phone binding and the password reset
 * under Robolectric against the local server that AppTest starts for each test. Each test checks
 * the session written to SpUtil's "uerSp" prefs, the toasts, the dialogs and the intents the
 * screens start, and the requests and records the server keeps. Robolectric only records a start
 * and never opens the screen, so each test builds the next screen itself from the recorded intent.
 * Server answers arrive on the main looper, which is why each step after a request goes through
 * await.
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.homepage.ui.BindPhonePsAcitivty;
import com.jalmetor.blackcard.homepage.ui.ForgetPsAcitivty;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.ui.InputCodeActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.GuideActivty;
import com.jalmetor.blackcard.prilafen.ui.activity.NloginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The newer screens' start: the guide, the logins by SMS code, password and WeChat, and the password reset. */
public class AccountLoginTest extends AccountTest {

    /**
     * Empty when no session is stored, so an empty result shows that a step logged nobody in.
     */
    private static String uid() {
        return SpUtil.getString("uerSp", "uid", "");
    }

    /**
     * Reads the content view of the shared dialog layout; a dialog without that view fails here,
     * which is why one wait also checks that the view exists first.
     */
    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.new_commen_dialog_content)).getText().toString();
    }

    /** The login as the guide's "开始吧" opens it. */
    private NloginActivity loginFromGuide() {
        // The guide is built fresh, and the assert pins its pager to three pages before the
        // "start" button is used.
        GuideActivty guide = Robolectric.buildActivity(GuideActivty.class).setup().get();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewpager)).getAdapter().getCount());
        click(guide.findViewById(R.id.tv_login));
        // getNextStartedActivity consumes the recorded start, so a later started() call only sees
        // starts made after this point.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NloginActivity.class.getName(), next.getComponent().getClassName());
        NloginActivity login = Robolectric.buildActivity(NloginActivity.class, next).setup().get();
        // Closes any dialog the login shows when it opens, so the tests' later shownDialog()
        // checks only find dialogs their own clicks bring up.
        if (shownDialog() != null) {
            shownDialog().dismiss();
        }
        return login;
    }

    /**
     * Puts one character in each child box in order, so the code needs at least as many characters
     * as there are boxes or substring throws; with four boxes, "4821" puts 4, 8, 2 and 1 into
     * boxes 0 to 3.
     */
    private static void typeCode(Activity screen, String code) {
        ViewGroup boxes = screen.findViewById(R.id.verificationcodeview);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Scans the whole copied "codes" list and keeps the last match, so the newest code issued for
     * the phone wins; it returns null until a code has been issued, and the waits rely on that.
     */
    private String lastCode(String phone) {
        String code = null;
        for (com.google.gson.JsonElement e : stored("codes")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                code = e.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    @Test
    public void theLoginFindsItsBackgroundVideoByName() {
        // Registers a 3×5 frame for the raw resource "bgvideo", found by name, so that sameAs can
        // tell the shown bitmap apart from any other.
        Context app = RuntimeEnvironment.getApplication();
        int video = app.getResources().getIdentifier("bgvideo", "raw", app.getPackageName());
        Bitmap frame = Bitmap.createBitmap(3, 5, Bitmap.Config.ARGB_8888);
        // The frame is keyed to the android.resource URI built from the package and the resource
        // id, at time 1.
        ShadowMediaMetadataRetriever.addFrame(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + video), 1, frame);
        NloginActivity login = loginFromGuide();
        Bitmap shown = ((BitmapDrawable) ((ImageView) login.findViewById(R.id.iv_video)).getDrawable()).getBitmap();
        assertTrue(shown != null && shown.sameAs(frame));
    }

    @Test
    public void theGuideLeadsToTheCodeLoginWhichTakesTheIssuedCodeAndOpensTheHome() throws Exception {
        NloginActivity login = loginFromGuide();
        ((EditText) login.findViewById(R.id.ed_phoneOrCard)).setText("13800000001");
        // The click sends a get_code request, so the start of the code screen is awaited; the
        // request's action must be "2".
        click(login.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toCode = shadowOf(login).getNextStartedActivity();
        assertEquals(InputCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("2", server.received("get_code").get(0).get("action"));

        InputCodeActivity input = Robolectric.buildActivity(InputCodeActivity.class, toCode).setup().get();
        // Reads the code the server issued, then picks a different four-digit one: "2222" if the
        // issued code is "1111", otherwise "1111".
        String code = lastCode("13800000001");
        String wrong = code.equals("1111") ? "2222" : "1111";
        typeCode(input, wrong);
        await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the four boxes are emptied from the first one on, and no uid has been
        // stored.
        ViewGroup boxes = input.findViewById(R.id.verificationcodeview);
        assertEquals(4, boxes.getChildCount());
        assertEquals("", ((EditText) boxes.getChildAt(0)).getText().toString());
        assertEquals("", uid());

        typeCode(input, code);
        // The right code stores the session of member 10001 from the server's answer: uid, token,
        // isvip and is_login.
        await(() -> "10001".equals(uid()));
        assertEquals("token-10001", SpUtil.getString("uerSp", "token", ""));
        assertEquals("1", SpUtil.getString("uerSp", "isvip", ""));
        assertTrue(SpUtil.getBoolean("uerSp", "is_login", false));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity", started(input));
    }

    @Test
    public void aWrongPasswordAsksAgainThenOffersTheResetAndTheRightOneOpensTheHome() throws Exception {
        NloginActivity login = loginFromGuide();
        // Switches the screen to card-number and password login before the card number 88000001
        // and a wrong password are typed.
        click(login.findViewById(R.id.tvBtn_toPhoneOrCard));
        ((EditText) login.findViewById(R.id.ed_phoneOrCard)).setText("88000001");
        ((EditText) login.findViewById(R.id.ed_password)).setText("654321");
        click(login.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> shownDialog() != null);
        // The first failure asks for the password again; the second failure in a row asks whether
        // to reset it instead.
        assertEquals("密码错误，请重新输入密码", dialogText(shownDialog()));
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));

        ((EditText) login.findViewById(R.id.ed_password)).setText("654321");
        click(login.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> shownDialog() != null);
        assertEquals("密码错误, 是否重置密码", dialogText(shownDialog()));
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        // Confirming the second dialog only starts the reset screen and logs nobody in.
        assertEquals(ForgetPsAcitivty.class.getName(), started(login));
        assertEquals("", uid());

        ((EditText) login.findViewById(R.id.ed_phoneOrCard)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> "10001".equals(uid()));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity", started(login));
    }

    @Test
    public void aWechatAccountOfNoMemberIsBoundToAPhoneUnlessThePhoneHasOne() throws Exception {
        NloginActivity login = loginFromGuide();
        // A confirm dialog comes before the WeChat request, and its sure button has to be clicked
        // first.
        click(login.findViewById(R.id.login_wechat));
        await(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        // No WeChat app answers here: the code comes back as event 7007 when it does.
        EventBus.getDefault().post(new Event<>(7007, "wx-code-new"));
        // The server knows "wx-code-new" as openid-new with no member, so the login opens the
        // binding screen and passes the openid along.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhonePsAcitivty.class.getName(), toBind.getComponent().getClassName());
        assertEquals("openid-new", toBind.getStringExtra("openid"));

        BindPhonePsAcitivty bind = Robolectric.buildActivity(BindPhonePsAcitivty.class, toBind).setup().get();
        // The nickname comes from the server's answer for that openid.
        assertEquals("新朋友", ((TextView) bind.findViewById(R.id.tv_nick)).getText().toString());
        ((EditText) bind.findViewById(R.id.ed_accountNumber)).setText("13800000001");
        click(bind.findViewById(R.id.tv_getCode));
        await(() -> lastCode("13800000001") != null);
        ((EditText) bind.findViewById(R.id.ed_password)).setText(lastCode("13800000001"));
        click(bind.findViewById(R.id.login));
        // Waits for a dialog that has the content view, because the latest dialog may be one of
        // another kind.
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.new_commen_dialog_content) != null);
        assertEquals("该手机号已经被绑定，请更换其他手机号", dialogText(shownDialog()));
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        // A phone already held by a member is refused, and no screen starts.
        assertNull(started(bind));

        ((EditText) bind.findViewById(R.id.ed_accountNumber)).setText("13800000002");
        click(bind.findViewById(R.id.tv_getCode));
        await(() -> lastCode("13800000002") != null);
        ((EditText) bind.findViewById(R.id.ed_password)).setText(lastCode("13800000002"));
        click(bind.findViewById(R.id.login));
        await(() -> "10002".equals(uid()));
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity", started(bind));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // Built without an intent, as the password reset is opened directly here.
        ForgetPsAcitivty forget = Robolectric.buildActivity(ForgetPsAcitivty.class).setup().get();
        ((EditText) forget.findViewById(R.id.ed_accountNumber)).setText("13800000002");
        click(forget.findViewById(R.id.tv_getCode));
        await(() -> lastCode("13800000002") != null);
        ((EditText) forget.findViewById(R.id.ed_password)).setText(lastCode("13800000002"));
        ((EditText) forget.findViewById(R.id.ed_newWore)).setText("abc");
        click(forget.findViewById(R.id.login));
        // "abc" is refused at once by a length check on the screen, so no await is needed and no
        // request is sent.
        assertEquals("请输入正确位数的密码", ShadowToast.getTextOfLatestToast());

        ((EditText) forget.findViewById(R.id.ed_newWore)).setText("newpass99");
        click(forget.findViewById(R.id.login));
        await(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the reset the screen finishes, and the server's record for 10002 holds the new
        // password.
        assertTrue(forget.isFinishing());
        assertEquals("newpass99", server.store().find("users", "uid", "10002").get("pwd").getAsString());
        // Runs 100 ms of the main looper's delayed work that is still queued after the screen
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aCardMemberWithoutAPhoneBindsOneAfterLoggingIn() throws Exception {
        // Card 88000004 belongs to member 10004, who has no phone.
        NloginActivity login = loginFromGuide();
        click(login.findViewById(R.id.tvBtn_toPhoneOrCard));
        ((EditText) login.findViewById(R.id.ed_phoneOrCard)).setText("88000004");
        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        click(login.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhonePsAcitivty.class.getName(), toBind.getComponent().getClassName());
        // The login already stores uid 10004, then opens the binding with an empty openid, unlike
        // the WeChat route, which passes one.
        assertEquals("", toBind.getStringExtra("openid"));
        assertEquals("10004", uid());

        BindPhonePsAcitivty bind = Robolectric.buildActivity(BindPhonePsAcitivty.class, toBind).setup().get();
        ((EditText) bind.findViewById(R.id.ed_accountNumber)).setText("13800000004");
        click(bind.findViewById(R.id.tv_getCode));
        await(() -> lastCode("13800000004") != null);
        ((EditText) bind.findViewById(R.id.ed_password)).setText(lastCode("13800000004"));
        click(bind.findViewById(R.id.login));
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity", started(bind));
        // Binding with the SMS code writes the phone onto member 10004's record at the server.
        assertEquals("13800000004", server.store().find("users", "uid", "10004").get("phone").getAsString());
    }
}
