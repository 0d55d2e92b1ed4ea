/*
 * Drives the member privilege screens, the daily check-in and the pages opened from the drawer's
 * navigation helpers, against the server's seeded data. Users 10001 and 10002 get different levels
 * from the server, and the privilege pages store the level in "uerSp". Those levels decide whether
 * a privilege opens its page or shows the membership frame. Each test logs in explicitly through
 * logIn(uid), and drawer pages are reached through NavigationUtil and then built from the Intent
 * it started.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmetor.blackcard.circle.ui.DakaActivity;
import com.jalmetor.blackcard.commen.ui.ArticleActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.ui.NewAllgoodsListActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mwebview.NormalWebActivity;
import com.jalmetor.blackcard.my.bonus.activity.MyBonusActivity;
import com.jalmetor.blackcard.my.taskcenter.activity.TaskCenterAcvitity;
import com.jalmetor.blackcard.newmain.NewFriendAcitivity;
import com.jalmetor.blackcard.newmain.QianBaoActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.PricilegeAct;
import com.jalmetor.blackcard.privilege.ui.NewPricilegeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Member privileges, the daily check-in and the drawer's pages (wallet, coupons, black key, family, tasks). */
public class ShopPrivilegesTest extends AppTest {

    /** Runs what the last clicks posted (ButterKnife re-enables clicks through a posted task). */
    @After
    public void flushClicks() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Clears user_level along with storing the uid and token. The later wait for a non-empty level
     * then proves the page fetched and stored the level for this user, not that an earlier test
     * left it behind.
     */
    private static void logIn(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).putString("user_level", "").commit();
    }

    /**
     * Attaches the privilege fragment to a bare host and returns only once the fragment has stored
     * the user's level. Clicks on privileges then see the right member state.
     */
    private static FragmentActivity privileges() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewPricilegeFragment()).commitNow();
        await(() -> !SpUtil.getString("uerSp", "user_level", "").isEmpty());
        return host;
    }

    @Test
    public void aPrivilegeOpensByItsIdAndTheTitleOpensTheCheckIn() throws Exception {
        logIn("10001");
        FragmentActivity host = privileges();
        // User 10001 comes back as level 2, which counts as a member here.
        assertEquals("2", SpUtil.getString("uerSp", "user_level", ""));
        RecyclerView first = host.findViewById(R.id.recyclerBai);
        RecyclerView more = host.findViewById(R.id.recyclerMore);
        assertEquals("私人管家", text(row(first, 0), R.id.title));

        // The second privilege in the first list opens the all-goods list.
        row(first, 1).performClick();
        assertEquals(NewAllgoodsListActivity.class.getName(), started(host));

        // A privilege in the lower list opens an article whose URL carries that privilege's id, 14
        // for the first one.
        row(more, 0).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("http://www.members.example/mobile.php/Privilege/detail?id=14", article.getStringExtra("web_url"));

        // Lets the posted click re-enable run, or the title click below would be ignored.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The title's right-hand icon opens the check-in screen.
        host.findViewById(R.id.iv_imageRightOne).performClick();
        assertEquals(DakaActivity.class.getName(), started(host));
    }

    @Test
    public void aNonMemberIsShownTheMembershipFrameForTheMembersOnlyPrivilegeAndTheButler() throws Exception {
        logIn("10002");
        FragmentActivity host = privileges();
        // User 10002 comes back as level 1, which counts as a non-member.
        assertEquals("1", SpUtil.getString("uerSp", "user_level", ""));
        row(host.<RecyclerView>findViewById(R.id.recyclerMore), 0).performClick();
        Dialog frame = ShadowDialog.getLatestDialog();
        assertTrue(frame.isShowing());
        // The frame offers the join action and not the look-at-membership view, and no screen is
        // started.
        assertTrue(frame.findViewById(R.id.jiaru) != null && frame.findViewById(R.id.tv_look_member) == null);
        assertNull(started(host));
        // Dismissing matters because getLatestDialog would otherwise still return this showing
        // frame, so the next check would pass even if no new dialog appeared.
        frame.dismiss();

        // The butler, first in the top list, is also refused to a non-member.
        row(host.<RecyclerView>findViewById(R.id.recyclerBai), 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(host));
        ShadowDialog.getLatestDialog().dismiss();

        row(host.<RecyclerView>findViewById(R.id.recyclerMore), 1).performClick();
        Activity article = Robolectric.buildActivity(ArticleActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The second lower privilege does open for a non-member, but its article hides the chat
        // button.
        assertEquals(View.GONE, article.findViewById(R.id.tv_chat).getVisibility());
    }

    @Test
    public void theDailyCheckInSignsTodayOnce() throws Exception {
        logIn("10001");
        Activity daka = Robolectric.buildActivity(DakaActivity.class).setup().get();
        RecyclerView days = daka.findViewById(R.id.rv_daka_days);
        TextView sign = daka.findViewById(R.id.tv_daka_sign);
        // The check-in page shows seven days and the sign button once the server replies.
        await(() -> days.getAdapter().getItemCount() == 7 && "立即签到".equals(sign.getText().toString()));
        sign.performClick();
        // After signing, the button reads 今日已签到, a success toast shows and the button is disabled.
        // The store then holds exactly one sign record.
        await(() -> "今日已签到".equals(sign.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.isEnabled());
        assertEquals(1, server.store().list("signs").size());
    }

    @Test
    public void theDrawersCouponsAndTasksShowMine() throws Exception {
        logIn("10001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toBonusActivity(from);
        // The coupon page is built from the Intent the navigation helper started and lists user
        // 10001's two coupons.
        Activity bonus = Robolectric.buildActivity(MyBonusActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView coupons = bonus.findViewById(R.id.rv_my_bonus);
        assertEquals("好物满减券", text(row(coupons, 0), R.id.tv_bonus_name));
        assertEquals(2, coupons.getAdapter().getItemCount());

        NavigationUtil.getInstance().toTaskCente(from);
        // Tasks show their state per row: the first is unfinished and the second finished.
        Activity tasks = Robolectric.buildActivity(TaskCenterAcvitity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = tasks.findViewById(R.id.rv_task_center);
        assertEquals("未完成", text(row(list, 0), R.id.tv_task_state));
        assertEquals("已完成", text(row(list, 1), R.id.tv_task_state));
    }

    @Test
    public void theDrawersWalletFamilyAndBlackKeyOpenTheirPages() throws Exception {
        logIn("10001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Wallet and family open their own activities, checked by the class each navigation call
        // started.
        NavigationUtil.getInstance().toXianjinActivity(from);
        assertEquals(QianBaoActivity.class.getName(), started(from));
        NavigationUtil.getInstance().toQinyouBindActivity(from);
        assertEquals(NewFriendAcitivity.class.getName(), started(from));

        NavigationUtil.getInstance().toHeiyoashi(from);
        // The black key page is a plain web activity: its title is set and its WebView loads the
        // key URL.
        Activity key = Robolectric.buildActivity(NormalWebActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("黑钥匙", text(key.getWindow().getDecorView(), R.id.normal_web_title));
        WebView web = key.findViewById(R.id.normal_web_view);
        assertEquals("https://www.app.example/mobile.php/Key", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theLivePrivilegesPageStoresMyLevelAndOpensAllGoods() throws Exception {
        logIn("10001");
        Activity page = Robolectric.buildActivity(PricilegeAct.class).setup().get();
        // The standalone privilege activity also fetches the level and stores "2" for user 10001
        // before its rows are used.
        await(() -> "2".equals(SpUtil.getString("uerSp", "user_level", "")));
        row(page.<RecyclerView>findViewById(R.id.recyclerBai), 1).performClick();
        assertEquals(NewAllgoodsListActivity.class.getName(), started(page));
    }
}
