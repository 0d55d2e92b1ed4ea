/*
 * Exercises the older balance screens for member 10001, who is logged in before each test.
 * openFromCardHome clicks tvyutwo on the card home, builds YuEActivity from the intent that was
 * started, and waits until the screen has loaded. pickBank goes through the TxfsActivity picker
 * and hands its result back by hand. fill types the three fields before btntixian is clicked. The
 * tests check the toast, whether the screen finishes, and the server's stored users, advances and
 * wallet_records data, including the Tixianjilu records list and the refusals for empty fields or
 * an unchosen bank.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.Tixianshow;
import com.jalmetor.blackcard.activity.TxfsActivity;
import com.jalmetor.blackcard.activity.YuEActivity;
import com.jalmetor.blackcard.newmain.Tixianjilu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The balance of the older screens: withdrawing it from the card home and the records of it. */
public class WalletTest extends AppTest {

    /**
     * The toast a successful withdrawal shows. Tests await it rather than assert it at once,
     * because it comes after the request.
     */
    private static final String SUCCESS = "提现申请成功，预计三个工作日内到达您的账户";

    @Before
    public void logIn() {
        logInAs("10001");
    }

    /** The withdrawal screen as the card home opens it, once it shows what can be withdrawn. */
    private YuEActivity openFromCardHome() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.findViewById(R.id.tvyutwo).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(YuEActivity.class.getName(), intent.getComponent().getClassName());
        YuEActivity yue = Robolectric.buildActivity(YuEActivity.class, intent).setup().get();
        // Waiting for the holder name means the screen's load has arrived, so the loaded values
        // are in place before a test reads the hint or types over the fields.
        await(() -> "张先生".equals(text(yue, R.id.quname)));
        return yue;
    }

    /** Picks the bank at the row given on the screen that the withdrawal screen opens for it. */
    private static void pickBank(YuEActivity yue, int row) {
        yue.findViewById(R.id.rltx).performClick();
        // The picker is started for a result. The recorded entry keeps the starting intent so the
        // result can be routed back at the end.
        ShadowActivity.IntentForResult pick = shadowOf(yue).getNextStartedActivityForResult();
        assertEquals(TxfsActivity.class.getName(), pick.intent.getComponent().getClassName());
        TxfsActivity txfs = Robolectric.buildActivity(TxfsActivity.class, pick.intent).setup().get();
        ListView banks = txfs.findViewById(R.id.lvshow);
        // The picker lists 15 ways to withdraw. Row 1 is 工商银行, and row 0 leads to a 支付宝 record in
        // the tests below.
        assertEquals(15, banks.getAdapter().getCount());
        shadowOf(banks).performItemClick(row);
        assertTrue(txfs.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself. The code and intent
        // the picker set are therefore handed to the withdrawal screen, matched to its request
        // through the starting intent.
        shadowOf(yue).receiveResult(pick.intent, shadowOf(txfs).getResultCode(), shadowOf(txfs).getResultIntent());
    }

    /**
     * Replaces all three fields, including the name the screen filled in on load, so each call
     * fully sets what is sent.
     */
    private static void fill(YuEActivity yue, String money, String name, String num) {
        ((TextView) yue.findViewById(R.id.qumoney)).setText(money);
        ((TextView) yue.findViewById(R.id.quname)).setText(name);
        ((TextView) yue.findViewById(R.id.qunum)).setText(num);
    }

    @Test
    public void withdrawingFromTheCardHomeFilesTheRequestWithTheChosenBank() throws Exception {
        YuEActivity yue = openFromCardHome();
        // The hint carries this member's balance from the server, 1200.00.
        assertEquals("您可提现的金额为：1200.00", ((TextView) yue.findViewById(R.id.qumoney)).getHint().toString());
        yue.findViewById(R.id.tv_tishow).performClick();
        assertEquals(Tixianshow.class.getName(), started(yue));

        pickBank(yue, 1);
        assertEquals("工商银行", text(yue, R.id.tvtx));
        fill(yue, "200", "张先生", "6222020200001234");
        yue.findViewById(R.id.btntixian).performClick();

        await(() -> SUCCESS.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(yue.isFinishing());
        // Worked numbers: 1200.00 less the 200 withdrawn leaves 1000.00 in the users table.
        assertEquals("1000.00", server.store().find("users", "uid", "10001").get("balance").getAsString());
        // The advance is stored under its card number and keeps the bank picked in the picker.
        assertEquals("工商银行", server.store().find("advances", "bank_card", "6222020200001234").get("bank").getAsString());
    }

    @Test
    public void theRecordsListTheRequestJustMadeFirst() throws Exception {
        YuEActivity yue = openFromCardHome();
        pickBank(yue, 0);
        // An account that is not digits, here an e-mail address, is accepted with row 0, and the
        // records show it as 提现申请（支付宝）.
        fill(yue, "300.50", "张先生", "zhang@example.com");
        yue.findViewById(R.id.btntixian).performClick();
        await(() -> SUCCESS.equals(ShadowToast.getTextOfLatestToast()));

        // A second screen built without an intent reaches the records through tvjilu, so the list
        // is reached without the card-home path.
        YuEActivity again = Robolectric.buildActivity(YuEActivity.class).setup().get();
        again.findViewById(R.id.tvjilu).performClick();
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals(Tixianjilu.class.getName(), intent.getComponent().getClassName());
        Tixianjilu records = Robolectric.buildActivity(Tixianjilu.class, intent).setup().get();
        // The records load asynchronously, so the test waits for the new row. Withdrawals show
        // negative and in red: 300.50 appears as -300.50.
        await(() -> withText(records.getWindow().getDecorView(), "-300.50") != null);

        TextView made = (TextView) withText(records.getWindow().getDecorView(), "-300.50");
        assertEquals(records.getResources().getColor(R.color.red), made.getCurrentTextColor());
        assertNotNull(withText(records.getWindow().getDecorView(), "提现申请（支付宝）"));
        // +1200.00 is an earlier positive record of this member, listed alongside the new one.
        assertNotNull(withText(records.getWindow().getDecorView(), "+1200.00"));
    }

    @Test
    public void aRecordWithNoAmountLeavesTheOtherRecordsShown() throws Exception {
        JsonObject blank = new JsonObject();
        blank.addProperty("uid", "10001");
        blank.addProperty("t_money", "");
        blank.addProperty("t_time", "2026-11-02 09:00");
        blank.addProperty("t_type", "提现申请（银行卡）");
        // The blank amount goes straight into the server's wallet_records list, bypassing the app,
        // to see how the list renders around it.
        changeStore(() -> server.store().list("wallet_records").add(blank));

        Tixianjilu records = Robolectric.buildActivity(Tixianjilu.class).setup().get();
        // Both +1200.00 and the blank row's type appearing means a row with an empty t_money
        // neither stops nor empties the list.
        await(() -> withText(records.getWindow().getDecorView(), "+1200.00") != null);
        assertNotNull(withText(records.getWindow().getDecorView(), "提现申请（银行卡）"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnythingIsSentAndAnUnchosenBankByTheServer() throws Exception {
        YuEActivity yue = openFromCardHome();
        // Counting advance_add requests first makes the check below independent of any requests
        // sent earlier.
        int sent = server.received("advance_add").size();

        // Each empty field is refused with its own toast, checked without waiting because it
        // appears at once. The order is amount, then holder, then card number.
        fill(yue, "", "张先生", "6222");
        yue.findViewById(R.id.btntixian).performClick();
        assertEquals("请输入取款金额", ShadowToast.getTextOfLatestToast());
        fill(yue, "100", "", "6222");
        yue.findViewById(R.id.btntixian).performClick();
        assertEquals("请输入取款人", ShadowToast.getTextOfLatestToast());
        fill(yue, "100", "张先生", "");
        yue.findViewById(R.id.btntixian).performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        // None of the three refused taps reached the server.
        assertEquals(sent, server.received("advance_add").size());

        // With every field filled but no bank picked, the request goes out and the refusal comes
        // back from the server, hence the await. The screen stays open and the balance stays at
        // 1200.00.
        fill(yue, "100", "张先生", "6222");
        yue.findViewById(R.id.btntixian).performClick();
        await(() -> "请选择提现方式".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(yue.isFinishing());
        assertEquals("1200.00", server.store().find("users", "uid", "10001").get("balance").getAsString());
    }
}
