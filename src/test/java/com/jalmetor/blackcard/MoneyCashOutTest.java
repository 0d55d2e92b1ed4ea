/*
 * Robolectric tests of cashing out blue diamonds to Alipay. Each test signs a member in through
 * "uerSp", opens CashBackAct as the app does and waits for the withdraw-info query before driving
 * the form. bindAlipay walks the binding screen through two refusals to a successful bind, using
 * the SMS code it reads back from the server's store. The main test then resumes the cash-out
 * screen, which must reload to show the bound account. Other tests change the store first, giving
 * a member a bound account, or sign in with a token other than token-10001.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.jalmetor.blackcard.commen.mdialog.CommenDialog;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.AlipayBindingActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.CashBackAct;
import com.jalmetor.blackcard.prilafen.ui.activity.CashBackSucesAct;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpAct;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Cashing out blue diamonds to Alipay (CashBackAct), and binding the Alipay account with an SMS code. */
public class MoneyCashOutTest extends AppTest {

    @After
    public void closeTheDialog() {
        // CommenDialog is reached through getInstance rather than through an activity, so any
        // dialog it still shows is dismissed after each test.
        CommenDialog.getInstance().dismissDialog();
    }

    /**
     * Signs in with a token of the form token-<uid> and waits until withdraw-info was requested
     * once and the available balance is non-empty. Returns the controller so a test can pause and
     * resume the screen.
     */
    private ActivityController<CashBackAct> openCashOut(String uid) throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
        Activity account = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toCashBackAct(account);
        Intent opened = shadowOf(account).getNextStartedActivity();
        ActivityController<CashBackAct> cashOut = Robolectric.buildActivity(CashBackAct.class, opened).setup();
        await(() -> server.received("api/acct/querywithdrawinfo").size() == 1
                && !text(cashOut.get(), R.id.tv_canyue).isEmpty());
        return cashOut;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Draining the looper lets toasts and started activities posted by the click appear before
        // the test checks them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Makes three commits on the binding screen. The first, with no code, must be refused by a
     * toast. The second uses a code sure to differ from the sent one. The third uses the real code
     * and must finish the screen with the account in its result.
     */
    private void bindAlipay(Activity cashOut) throws Exception {
        click(cashOut, R.id.tv_toBindAli);
        Intent opened = shadowOf(cashOut).getNextStartedActivity();
        assertEquals(AlipayBindingActivity.class.getName(), opened.getComponent().getClassName());
        AlipayBindingActivity binding = Robolectric.buildActivity(AlipayBindingActivity.class, opened).setup().get();
        // The phone field is filled from a server answer, and the code button depends on it (see
        // the ended-session test), so the number is awaited first.
        await(() -> "13800000001".equals(text(binding, R.id.tv_phoneNumber)));

        ((EditText) binding.findViewById(R.id.tv_aliNumber)).setText("zhang@alipay.example");
        ((EditText) binding.findViewById(R.id.tv_name)).setText("张先生");
        click(binding, R.id.tvBtn_commit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(binding, R.id.tvBtn_getCode);
        // Waits for both the stored SMS record and the code button leaving its initial label.
        await(() -> server.store().list("sms_codes").size() == 1 && !"获取验证码".equals(text(binding, R.id.tvBtn_getCode)));
        JsonElement sms = server.store().list("sms_codes").get(0);
        assertEquals("13800000001", sms.getAsJsonObject().get("mobile").getAsString());
        ((EditText) binding.findViewById(R.id.ed_vCode)).setText("000000".equals(sms.getAsJsonObject().get("code").getAsString()) ? "111111" : "000000");
        // The code typed above is 111111 if the sent code is 000000, else 000000, so it always
        // differs and this commit must draw the wrong-code toast.
        click(binding, R.id.tvBtn_commit);
        await(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) binding.findViewById(R.id.ed_vCode)).setText(sms.getAsJsonObject().get("code").getAsString());
        click(binding, R.id.tvBtn_commit);
        await(binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The binding screen hands the account back through the ALI_ACCOUNT extra of its result
        // intent.
        assertEquals("zhang@alipay.example", shadowOf(binding).getResultIntent().getStringExtra("ALI_ACCOUNT"));
    }

    @Test
    public void withABoundAlipayAnAmountAndTheAgreementTheCashOutIsMade() throws Exception {
        ActivityController<CashBackAct> screen = openCashOut("10001");
        CashBackAct cashOut = screen.get();
        // Member 10001 starts with no bound account, and commit is not clickable while the form is
        // incomplete.
        assertEquals("请前往绑定", text(cashOut, R.id.tv_aliNumber));
        assertFalse(cashOut.findViewById(R.id.tv_commit).isClickable());

        bindAlipay(cashOut);
        // The binding result is never delivered back here, so pausing and resuming must be what
        // brings the bound account in.
        screen.pause().resume();
        await(() -> "zhang@alipay.example".equals(text(cashOut, R.id.tv_aliNumber)));
        assertEquals("修改", text(cashOut, R.id.tv_toBindAli));

        ((EditText) cashOut.findViewById(R.id.ed_getCount)).setText("200");
        // An amount alone leaves commit unclickable; ticking the agreement row ll_check enables
        // it.
        assertFalse(cashOut.findViewById(R.id.tv_commit).isClickable());
        click(cashOut, R.id.ll_check);
        assertTrue(cashOut.findViewById(R.id.tv_commit).isClickable());
        click(cashOut, R.id.tv_commit);
        await(cashOut::isFinishing);

        Intent success = shadowOf(cashOut).getNextStartedActivity();
        assertEquals(CashBackSucesAct.class.getName(), success.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(CashBackSucesAct.class, success).setup().get();
        assertEquals("200", text(done, R.id.tv_sucessRedDiamon));
        // Cashing out 200 must leave 300 of the stored blue diamonds, and the request must name
        // the bound account in its zhifubao field.
        assertEquals(300, server.store().find("money_accounts", "uid", "10001").get("blueDiamonds").getAsInt());
        assertEquals("zhang@alipay.example", server.received("api/acct/applycashout").get(0).get("zhifubao"));
    }

    @Test
    public void anEndedSessionLeavesTheAlipayBindingWithoutAPhone() throws Exception {
        // A token other than token-10001, so the profile query is sent but gives no phone.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "an-old-token").commit();
        Activity cashOut = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toAlipayBindingActivity(cashOut);
        AlipayBindingActivity binding = Robolectric.buildActivity(AlipayBindingActivity.class, shadowOf(cashOut).getNextStartedActivity()).setup().get();
        await(() -> server.received("api/socialuser/querynick").size() == 1);
        // After the request is recorded, the test sleeps and drains the looper so any reply
        // handled off the main thread has posted before the checks.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals("", text(binding, R.id.tv_phoneNumber));
        assertFalse(binding.findViewById(R.id.tvBtn_getCode).isClickable());
    }

    @Test
    public void anEmptyAmountIsRefusedAndWithoutTheRightTheUpgradeOpens() throws Exception {
        // Member 10002 is given a bound account so the form can be submitted; an empty amount is
        // then refused by a toast.
        changeStore(() -> server.store().find("money_accounts", "uid", "10002").addProperty("zhifubao", "li@alipay.example"));
        CashBackAct cashOut = openCashOut("10002").get();

        click(cashOut, R.id.tv_commit);
        assertEquals("请输入提现的蓝钻数量", ShadowToast.getTextOfLatestToast());

        ((EditText) cashOut.findViewById(R.id.ed_getCount)).setText("50");
        click(cashOut, R.id.ll_check);
        click(cashOut, R.id.tv_commit);
        // The dialog is found by its btn_goUp view because loading dialogs may show beside it; the
        // last showing match is kept.
        android.app.Dialog noRight = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_goUp) != null) {
                noRight = dialog;
            }
        }
        assertTrue(noRight != null);
        noRight.findViewById(R.id.btn_goUp).performClick();
        assertEquals(MembershipUpAct.class.getName(), started(cashOut));
        // The amount of 50 is within the 80 held, and no cash-out request is sent, so the refusal
        // comes from the missing right and not from the balance.
        assertEquals(0, server.received("api/acct/applycashout").size());
        assertEquals(80, server.store().find("money_accounts", "uid", "10002").get("blueDiamonds").getAsInt());
    }
}
