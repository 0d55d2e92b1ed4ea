/*
 * Tests the settings screen and the screens it reaches for a member who is already signed in:
 * cache and version, profile links, privacy, log out, account bindings, card binding, password
 * change, an ended session and real-name checks. signIn writes uid, token "token-" + uid and
 * is_login into the "uerSp" prefs before each test, so the screens send that session to the
 * server. Each test builds its screens with Robolectric, clicks through them, waits for server
 * answers on the main looper, and checks toasts, texts, recorded intents and the server's stored
 * records. A screen that another one starts is only recorded, and the test builds it from that
 * intent.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.activity.YinSiActivity;
import com.jalmetor.blackcard.my.ui.ActNbSetActivity;
import com.jalmetor.blackcard.my.ui.ChangeOldPsActivity;
import com.jalmetor.blackcard.my.ui.MemberBindActivity;
import com.jalmetor.blackcard.my.ui.NewSettingActivity;
import com.jalmetor.blackcard.my.ui.SurePsActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.CardPhoneBindAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The newer settings: cache, version, log out, account bindings, password change, real name, an ended session. */
public class AccountSettingsTest extends AccountTest {

    @Before
    public void signIn() {
        signInAs("10001");
    }

    /**
     * Writes only the prefs session; a test that calls it again, as the card test does with 10003,
     * must do so before it builds any screen.
     */
    private static void signInAs(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).commit();
        SpUtil.initEditor("uerSp").putString("token", "token-" + uid).commit();
        SpUtil.initEditor("uerSp").putBoolean("is_login", true).commit();
    }

    @Test
    public void settingsShowAndClearTheCacheAndOfferTheNewVersion() throws Exception {
        // An app older than the server's newest version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.jalmetor.blackcard").versionName = "8.2.0";
        // This file makes up the app's cache, so the screen reports 3 × 1024 bytes as "3KB", and
        // after the clear the file no longer exists.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        assertEquals("3KB", text(settings, R.id.tv_huancun));
        click(settings.findViewById(R.id.tv_clear));
        await(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        assertEquals("无缓存", text(settings, R.id.tv_huancun));
        assertFalse(cached.exists());

        // The version check answers later, from the server; its newest version, 9.0.0, is above
        // the 8.2.0 set above, so the screen shows it.
        await(() -> text(settings, R.id.tv_versonName).startsWith("发现新版本"));
        assertEquals("发现新版本:9.0.0", text(settings, R.id.tv_versonName));
        click(settings.findViewById(R.id.ll_toup));
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_toUpdate) != null);
        // The update dialog's button opens the APK's download URL with ACTION_VIEW.
        click(shownDialog().findViewById(R.id.tv_toUpdate));
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://download.example/blackcard-9.0.0.apk", download.getDataString());
    }

    @Test
    public void settingsOpenTheProfileThePrivacyAndTheAbout() {
        // started() consumes each recorded start, so each assert sees only the screen opened by
        // the click just before it.
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.ll_bianji));
        assertEquals("com.jalmetor.blackcard.my.activity.PersonalActivity", started(settings));
        click(settings.findViewById(R.id.ll_yinsi));
        assertEquals("com.jalmetor.blackcard.my.activity.YinSiActivity", started(settings));
        click(settings.findViewById(R.id.ll_about));
        assertEquals("com.jalmetor.blackcard.newmain.HezuoActivity", started(settings));
        click(settings.findViewById(R.id.ll_zhanhao));
        assertEquals("com.jalmetor.blackcard.my.ui.ActNbSetActivity", started(settings));
    }

    @Test
    public void privacyShowsTheStoredChoiceAndATapSetsIt() throws Exception {
        // Sets privacy to "1" under the store's lock before the screen asks for it; the screen
        // shows that as rb_yinsi_fans, and a tap on rb_yinsi_self stores "2".
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("privacy", "1"));
        YinSiActivity privacy = Robolectric.buildActivity(YinSiActivity.class).setup().get();
        RadioGroup choices = privacy.findViewById(R.id.rg_yinsi);
        await(() -> choices.getCheckedRadioButtonId() == R.id.rb_yinsi_fans);
        click(privacy.findViewById(R.id.rb_yinsi_self));
        await(() -> privacy.getString(R.string.mine_yinsi_done).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", server.store().find("users", "uid", "10001").get("privacy").getAsString());
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensTheGuide() throws Exception {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_gouOut));
        await(() -> shownDialog() != null);
        // Button 2 of the log-out dialog confirms; exactly one exit request is sent, the session
        // is wiped and the guide opens.
        click(shownDialog().findViewById(R.id.jalmetor_dialog_button2));
        await(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.received("exit").size());
        assertEquals("", SpUtil.getString("uerSp", "uid", ""));
        assertEquals("", SpUtil.getString("uerSp", "token", ""));
        assertFalse(SpUtil.getBoolean("uerSp", "is_login", true));
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.GuideActivty", started(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindingsShowTheAccountAndUnbindAndBindWechat() throws Exception {
        ActNbSetActivity bindings = Robolectric.buildActivity(ActNbSetActivity.class).setup().get();
        // The phone, card and WeChat name come from member 10001's record; the unbound Alipay
        // reads "未绑定".
        await(() -> "13800000001".equals(text(bindings, R.id.tv_phone)));
        assertEquals("88000001", text(bindings, R.id.tv_cardNumber));
        assertEquals("会员一号的微信", text(bindings, R.id.tv_chatNumber));
        assertEquals("未绑定", text(bindings, R.id.tv_alipay));

        // When WeChat is bound, confirming the row's dialog unbinds it; the same row then starts a
        // new WeChat binding, whose code comes back as event 7007.
        click(bindings.findViewById(R.id.ll_wechat));
        await(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        await(() -> "未绑定".equals(text(bindings, R.id.tv_chatNumber)));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        click(bindings.findViewById(R.id.ll_wechat));
        await(() -> shownDialog() != null);
        click(shownDialog().findViewById(R.id.new_commen_dialog_sure));
        // No WeChat app answers here: the code comes back as event 7007 when it does.
        EventBus.getDefault().post(new Event<>(7007, "wx-code-10001"));
        await(() -> "会员一号的微信".equals(text(bindings, R.id.tv_chatNumber)));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // These two rows only start their screens.
        click(bindings.findViewById(R.id.ll_alipay));
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.AlipayBindingActivity", started(bindings));
        click(bindings.findViewById(R.id.ll_changemima));
        assertEquals("com.jalmetor.blackcard.homepage.ui.ForgetPsAcitivty", started(bindings));
    }

    @Test
    public void aMemberWithoutACardBindsOne() throws Exception {
        // Member 10003 has no card, so the card row reads "未绑定" and opens CardPhoneBindAct.
        signInAs("10003");
        ActNbSetActivity bindings = Robolectric.buildActivity(ActNbSetActivity.class).setup().get();
        await(() -> "未绑定".equals(text(bindings, R.id.tv_cardNumber)));
        click(bindings.findViewById(R.id.ll_cardNumber));
        Intent toCard = shadowOf(bindings).getNextStartedActivity();
        assertEquals(CardPhoneBindAct.class.getName(), toCard.getComponent().getClassName());

        CardPhoneBindAct card = Robolectric.buildActivity(CardPhoneBindAct.class, toCard).setup().get();
        ((EditText) card.findViewById(R.id.ed_phoneOrCard)).setText("88000009");
        ((EditText) card.findViewById(R.id.ed_password)).setText("654321");
        // Binding sends the card number and its password; the server stores the card on 10003, and
        // the screen finishes.
        click(card.findViewById(R.id.tvBtn_loginPhoneOrCard));
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("88000009", server.store().find("users", "uid", "10003").get("cardid").getAsString());
        assertTrue(card.isFinishing());
    }

    @Test
    public void thePasswordChangesWithTheOldOne() throws Exception {
        SurePsActivity sure = Robolectric.buildActivity(SurePsActivity.class).setup().get();
        ((EditText) sure.findViewById(R.id.ed_odPS)).setText("123456");
        // The old password "123456" is checked at the server first; only a correct one opens the
        // change screen.
        click(sure.findViewById(R.id.tv_commit));
        await(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent toChange = shadowOf(sure).getNextStartedActivity();
        assertEquals(ChangeOldPsActivity.class.getName(), toChange.getComponent().getClassName());

        ChangeOldPsActivity change = Robolectric.buildActivity(ChangeOldPsActivity.class, toChange).setup().get();
        ((EditText) change.findViewById(R.id.ed_accountNumber)).setText("short1");
        ((EditText) change.findViewById(R.id.ed_password)).setText("short1");
        click(change.findViewById(R.id.login));
        assertEquals("请输入8-16位的字母与数字组合", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.ed_accountNumber)).setText("abcd1234");
        ((EditText) change.findViewById(R.id.ed_password)).setText("abcd1235");
        // Both are 8 characters but differ in the last one, so the mismatch toast shows at once.
        click(change.findViewById(R.id.login));
        assertEquals("密码不一致，请重新输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.ed_password)).setText("abcd1234");
        click(change.findViewById(R.id.login));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the new password; isvip, which signIn never writes, is "1" afterwards.
        assertEquals("abcd1234", server.store().find("users", "uid", "10001").get("pwd").getAsString());
        assertEquals("1", SpUtil.getString("uerSp", "isvip", ""));
    }

    @Test
    public void anEndedSessionIsWipedAndTheLoginOpensWithTheMessage() throws Exception {
        // A token the server does not know gets an ended-session answer to the old-password check.
        SpUtil.initEditor("uerSp").putString("token", "an-old-token").commit();
        SurePsActivity sure = Robolectric.buildActivity(SurePsActivity.class).setup().get();
        ((EditText) sure.findViewById(R.id.ed_odPS)).setText("123456");
        click(sure.findViewById(R.id.tv_commit));
        await(() -> shadowOf(sure).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(sure).getNextStartedActivity();
        // The app wipes uid, token and is_login and opens the login with the message in the "msg"
        // extra.
        assertEquals("com.jalmetor.blackcard.prilafen.ui.activity.NloginActivity", toLogin.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", toLogin.getStringExtra("msg"));
        assertEquals("", SpUtil.getString("uerSp", "uid", ""));
        assertEquals("", SpUtil.getString("uerSp", "token", ""));
        assertFalse(SpUtil.getBoolean("uerSp", "is_login", true));
    }

    @Test
    public void theRealNameTakesAnEighteenCharacterIdThenLocks() throws Exception {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        // Real-name checks open MemberBindActivity from the settings row.
        click(settings.findViewById(R.id.ll_renzheng));
        Intent toRealName = shadowOf(settings).getNextStartedActivity();
        assertEquals(MemberBindActivity.class.getName(), toRealName.getComponent().getClassName());

        MemberBindActivity realName = Robolectric.buildActivity(MemberBindActivity.class, toRealName).setup().get();
        // The screen first asks for the stored state with get_real_auth; the commit button shows
        // only once that answer has come back.
        await(() -> !server.received("get_real_auth").isEmpty() && realName.findViewById(R.id.tvCommit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, realName.findViewById(R.id.iv_name).getVisibility());
        ((EditText) realName.findViewById(R.id.edname)).setText("张三");
        // Each clear dot shows once its own field has text.
        assertEquals(View.VISIBLE, realName.findViewById(R.id.iv_name).getVisibility());
        assertEquals(View.GONE, realName.findViewById(R.id.iv_idCard).getVisibility());
        ((EditText) realName.findViewById(R.id.edperNumber)).setText("11010119900101123");
        click(realName.findViewById(R.id.tvCommit));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("real_auth").isEmpty());

        ((EditText) realName.findViewById(R.id.edperNumber)).setText("110101199001011234");
        // 18 characters pass; after success the commit button is hidden, the number stays shown
        // and no screen starts.
        click(realName.findViewById(R.id.tvCommit));
        await(() -> realName.findViewById(R.id.tvCommit).getVisibility() == View.GONE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110101199001011234", text(realName, R.id.edperNumber));
        assertNull(started(realName));
    }
}
