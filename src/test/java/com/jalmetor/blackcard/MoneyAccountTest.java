/*
 * Robolectric tests for the account screens. Each test signs in a member through the "uerSp"
 * preferences and opens a screen, either through NavigationUtil from a bare host activity or
 * directly. It then checks the screen's views against what the shared test server answers. The
 * helpers carry the shared steps: openMyAccount opens the account page and waits for its load,
 * startedBy clicks a view and reports what it started, and firstRow lays out a list so its first
 * row exists. Some tests change the server's store, or make a path throw, before the screen opens,
 * so the screen's first request already sees the change.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.newmain.QianBaoActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.CashBackAct;
import com.jalmetor.blackcard.prilafen.ui.activity.CashBackDetailAct;
import com.jalmetor.blackcard.prilafen.ui.activity.GiftRecordsActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.MineAccoutAct;
import com.jalmetor.blackcard.prilafen.ui.activity.RechargeDetailsAct;
import com.jalmetor.blackcard.prilafen.util.business.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** My account (MineAccoutAct): gifts, red and blue diamonds, its ways on; and the account logs. */
public class MoneyAccountTest extends AppTest {

    @Before
    public void signIn() {
        // Runs before each test, so every request carries member 10001 and its token; the figures
        // asserted below, such as 500 blue diamonds, are that member's.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /**
     * Goes through NavigationUtil rather than building MineAccoutAct directly, so the intent
     * carries whatever extras the app itself sets. Waiting for the blue-diamond count to read 500
     * marks the account query as answered before a test reads other fields.
     */
    private MineAccoutAct openMyAccount() throws Exception {
        // A bare Activity serves only as the context the navigation call starts from; Robolectric
        // records the started intent instead of launching it.
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toMineAccoutAct(drawer);
        Intent opened = shadowOf(drawer).getNextStartedActivity();
        MineAccoutAct account = Robolectric.buildActivity(MineAccoutAct.class, opened).setup().get();
        await(() -> "500".equals(text(account, R.id.tv_blue_diamond)));
        return account;
    }

    /**
     * Clicks the view and drains the main looper so work posted by the click has run, then returns
     * what started reports. Tests compare the result with a class name, and null means nothing was
     * started.
     */
    private static String startedBy(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return started(activity);
    }

    @Test
    public void theDrawersWalletShowsTheBalanceOfTheMemberOfTheNewerLogin() throws Exception {
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toXianjinActivity(drawer);
        Activity wallet = Robolectric.buildActivity(QianBaoActivity.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        // Member 10001's wallet is expected to show 1200.00 once its balance request returns.
        await(() -> "1200.00".equals(text(wallet, R.id.qianbao_money)));
    }

    @Test
    public void myAccountShowsGiftsAndDiamondsAndLeadsOn() throws Exception {
        MineAccoutAct account = openMyAccount();
        // Gifts and red diamonds come from the same load that openMyAccount awaited, so they can
        // be asserted at once.
        assertEquals("3", text(account, R.id.tv_gift));
        assertEquals("100", text(account, R.id.tv_diamond));

        assertEquals(GiftRecordsActivity.class.getName(), startedBy(account, R.id.tv_look_gift));
        // Checked by hand rather than through startedBy because the callBackId extra must be read
        // from the intent; 0 is expected, while the default -1 would mean the extra is absent.
        account.findViewById(R.id.tv_look_diamond).performClick();
        Intent recharge = shadowOf(account).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(0, recharge.getIntExtra("callBackId", -1));
        assertEquals(CashBackAct.class.getName(), startedBy(account, R.id.tv_cash_back));
    }

    @Test
    public void noBlueDiamondsMeansNoCashOut() throws Exception {
        // Sets the blue diamonds to 0 before the page loads. The page is opened by hand because
        // openMyAccount waits for 500, which would never show.
        changeStore(() -> server.store().find("money_accounts", "uid", "10001").addProperty("blueDiamonds", 0));
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toMineAccoutAct(drawer);
        MineAccoutAct account = Robolectric.buildActivity(MineAccoutAct.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        await(() -> "0".equals(text(account, R.id.tv_blue_diamond)));

        // Cash-out is refused on the client: no activity starts and the shortage toast shows.
        assertNull(startedBy(account, R.id.tv_cash_back));
        assertEquals("蓝钻数量不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashOutWithoutTheAccountLoadedIsRefused() throws Exception {
        // The account query throws on the server, so the page never gets a balance; the test only
        // waits for the request to arrive, then expects the same refusal as a zero balance.
        server.onPath("api/acct/query", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toMineAccoutAct(drawer);
        MineAccoutAct account = Robolectric.buildActivity(MineAccoutAct.class, shadowOf(drawer).getNextStartedActivity()).setup().get();
        await(() -> server.received("api/acct/query").size() == 1);

        assertNull(startedBy(account, R.id.tv_cash_back));
        assertEquals("蓝钻数量不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A RecyclerView binds rows only during layout, so the list is measured and laid out at a
     * fixed 1080 by 1920 before position 0 is looked up. Callers must first wait for an item,
     * since with none the holder is null and itemView throws.
     */
    private static View firstRow(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_comment);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void theLogsListPurchasesAndCashOuts() throws Exception {
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        // The purchase log opens from the recharge screen's title button; the cash-out log later
        // opens from tv_rightText on the cash-back screen.
        recharge.get().findViewById(R.id.tv_rightText_base).performClick();
        Intent purchases = shadowOf(recharge.get()).getNextStartedActivity();
        assertEquals(RechargeDetailsAct.class.getName(), purchases.getComponent().getClassName());
        Activity bought = Robolectric.buildActivity(RechargeDetailsAct.class, purchases).setup().get();
        RecyclerView boughtList = bought.findViewById(R.id.rv_comment);
        await(() -> boughtList.getAdapter().getItemCount() == 1);
        View row = firstRow(bought);
        assertEquals("+66", ((TextView) row.findViewById(R.id.tv_jine)).getText().toString());
        assertEquals("红钻数量: 100", ((TextView) row.findViewById(R.id.tv_yue)).getText().toString());
        // The purchase log is a query of the account log with consumeType 1.
        assertEquals("1", server.received("api/pay/query/acctlog").get(0).get("consumeType"));

        Activity cashBack = Robolectric.buildActivity(CashBackAct.class).setup().get();
        cashBack.findViewById(R.id.tv_rightText).performClick();
        // Drained so work posted by the click has run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent cashOuts = shadowOf(cashBack).getNextStartedActivity();
        assertEquals(CashBackDetailAct.class.getName(), cashOuts.getComponent().getClassName());
        Activity paidOut = Robolectric.buildActivity(CashBackDetailAct.class, cashOuts).setup().get();
        RecyclerView paidOutList = paidOut.findViewById(R.id.rv_comment);
        await(() -> paidOutList.getAdapter().getItemCount() == 1);
        row = firstRow(paidOut);
        // One cash-out row is expected: 100 taken, with 500 blue diamonds shown as its balance.
        assertEquals("-100", ((TextView) row.findViewById(R.id.tv_jine)).getText().toString());
        assertEquals("蓝钻余额: 500", ((TextView) row.findViewById(R.id.tv_yue)).getText().toString());
    }

    @Test
    public void aFailedNextPageOfCashOutsIsAskedForAgain() throws Exception {
        // The first page loads normally; only after that is every acctlog request made to throw.
        CashBackDetailAct paidOut = Robolectric.buildActivity(CashBackDetailAct.class).setup().get();
        await(() -> ((RecyclerView) paidOut.findViewById(R.id.rv_comment)).getAdapter().getItemCount() == 1);
        server.onPath("api/pay/query/acctlog", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = paidOut.findViewById(R.id.refresh_lay);
        paidOut.onLoadmore(more);
        // The first load-more fails and shows a toast.
        await(() -> server.received("api/pay/query/acctlog").size() == 2 && ShadowToast.shownToastCount() > 0);
        paidOut.onLoadmore(more);
        await(() -> server.received("api/pay/query/acctlog").size() == 3);
        // Index 2 is the third request: the first page, the failed page 2, then the retry, which
        // must ask for page 2 again because the failed page was not counted as loaded.
        assertEquals("2", server.received("api/pay/query/acctlog").get(2).get("page"));
    }
}
