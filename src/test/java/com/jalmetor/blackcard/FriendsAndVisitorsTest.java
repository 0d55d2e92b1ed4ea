/*
 * Drives the friend, request and visitor screens end to end under Robolectric. Each test signs a
 * member in to the app's saved preferences and to the IM client, navigates from a bare host
 * activity through NavigationUtil, and builds the next screen from the intent that navigation
 * recorded. Checks read the views, the requests the server received and its stored records. Any
 * change to server data goes through changeStore, and await holds each check until the screens
 * have caught up. The host in `from` is replaced by every signIn, so navigation after a second
 * sign-in is read from the new host.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.db.bean.IMUserBean;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpAct;
import com.jalmetor.blackcard.prilafen.ui.activity.OtherCircleAct;
import com.jalmetor.blackcard.prilafen.ui.activity.VisitorAcivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendActionActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendListActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplyFriendWindowActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ApplySayhelloAcitivty;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ECChatActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.IMFriendListActivity;
import com.jalmetor.blackcard.prilafen.util.DialogUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * Friends of the newer screens against the server stand-in and the IM stand-in: my friends, asking
 * for a friend and following up with a gift, answering requests, the friend limit; who visited me.
 */
public class FriendsAndVisitorsTest extends AppTest {

    /**
     * Host that navigation starts from. It is reassigned by each signIn, so intents started from
     * an earlier host are never seen by open.
     */
    private Activity from;

    /** The dialog helpers are singletons: let no dialog of this test outlive it. */
    @After
    public void closeTheDialogs() {
        DialogUtil.getInstance().dismissDialog();
        CommenDialogUtil.getInstance().dismissDialog();
    }

    /** Member uid is signed in to the app and to the IM. */
    private void signIn(String uid) {
        // Writes the uid and token the app reads for the signed-in user. The token is derived from
        // the uid, so uid 10001 gives token-10001. The nickname is blanked so no earlier value is
        // left.
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid)
                .putString("user_nick", "").commit();
        // The IM login happens before the new host is built, so screens opened from it find the IM
        // session of this uid.
        imLogin(uid);
        // A fresh host per sign-in, so open only sees navigations made after this sign-in.
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void imLogin(String user) {
        // Logs out whoever is signed in first, so switching users (12001 then 10001 in one test)
        // starts each time from the requested user.
        EMClient.getInstance().logout(true);
        // The IM user name and password are both the uid.
        EMClient.getInstance().login(user, user, new EMCallBack() {
            @Override public void onSuccess() { }
            // A failed login is turned into an AssertionError rather than ignored.
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    /** The screen that the last navigation started, built from its intent. */
    private <T extends Activity> T open(Class<T> screen) {
        // Takes the next recorded intent off the host, so each call consumes one navigation. It
        // fails when the started class is not the expected one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Builds the screen with the very intent the app sent, so it reads the same extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void wait(int millis) {
        // Runs main-looper work due within the given time, such as a delayed popup show.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Counts stored friend links between a and b in either direction. For example, a record with
     * uid 10001 and friend_id 12001 counts for friendPairs("12001", "10001") too, so a result of 1
     * means exactly one link exists, not one per side.
     */
    private int friendPairs(String a, String b) {
        int n = 0;
        for (JsonElement e : stored("friends")) {
            JsonObject pair = e.getAsJsonObject();
            String x = pair.get("uid").getAsString();
            String y = pair.get("friend_id").getAsString();
            // && binds tighter than ||, so either ordered match counts once.
            if (x.equals(a) && y.equals(b) || x.equals(b) && y.equals(a)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void myFriendsListOpensTheChat() throws Exception {
        signIn("10001");
        IMUserBean friend = new IMUserBean();
        friend.setId(10002);
        friend.setUserId("10002");
        friend.setNick("会员二号");
        friend.setUserState(true);
        // Puts 10002 in the local IM user table, marked as a friend by its user state, before the
        // list screen opens.
        IMUserDao.getsInstance(RuntimeEnvironment.getApplication()).addUserAfterDelete("10002", friend);

        NavigationUtil.getInstance().toIMFriendListActivity(from);
        IMFriendListActivity friends = open(IMFriendListActivity.class);
        RecyclerView list = friends.findViewById(R.id.contact_list);
        // Two rows, a letter header and the one friend. The second wait makes sure row 1 is laid
        // out before row() reads it.
        await(() -> list.getAdapter().getItemCount() == 2);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // A letter row (the nickname's first pinyin letter), then the friend.
        assertEquals("H", ((TextView) row(list, 0).findViewById(R.id.character)).getText().toString());
        assertEquals("会员二号", ((TextView) row(list, 1).findViewById(R.id.contact_name)).getText().toString());

        // The click goes to the row's lay_item view, and the chat it starts carries the friend's
        // uid as userId.
        row(list, 1).findViewById(R.id.lay_item).performClick();
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(ECChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("userId"));
    }

    @Test
    public void eachFriendOfTheSortedListOpensTheChatWithThatFriend() throws Exception {
        signIn("10001");
        // Friends who sort before 会员二号 (H), and one with the same nickname.
        changeStore(() -> {
            for (String id : new String[]{"12002", "10801", "10003"}) {
                JsonObject pair = new JsonObject();
                pair.addProperty("uid", "10001");
                pair.addProperty("friend_id", id);
                server.store().list("friends").add(pair);
            }
            server.store().find("users", "uid", "10003").addProperty("nickname", "会员二号");
        });
        // 10002 is entered again alongside the three new ids, so the local table holds all four
        // friends.
        for (String id : new String[]{"10002", "12002", "10801", "10003"}) {
            IMUserBean friend = new IMUserBean();
            friend.setId(Integer.parseInt(id));
            friend.setUserId(id);
            friend.setUserState(true);
            IMUserDao.getsInstance(RuntimeEnvironment.getApplication()).addUserAfterDelete(id, friend);
        }
        NavigationUtil.getInstance().toIMFriendListActivity(from);
        IMFriendListActivity friends = open(IMFriendListActivity.class);
        RecyclerView list = friends.findViewById(R.id.contact_list);
        // Seven rows: four friends plus three letter headers. The two friends with the same
        // nickname share one H header.
        await(() -> list.getAdapter().getItemCount() == 7);
        // A Alan, H 会员二号 twice, L 旅行家小陈: each row opens the chat with the friend it names.
        java.util.Set<String> chats = new java.util.HashSet<>();
        // Friend rows only: 0 is header A, 1 is the A friend, 2 is header H, 3 and 4 are the two
        // same-name friends, 5 is header L, and 6 is the L friend.
        for (int i : new int[]{1, 3, 4, 6}) {
            row(list, i).findViewById(R.id.lay_item).performClick();
            String uid = shadowOf(friends).getNextStartedActivity().getStringExtra("userId");
            // The name shown in a row must be the server's nickname for the uid that row opened.
            assertEquals(server.store().find("users", "uid", uid).get("nickname").getAsString(), text(row(list, i), R.id.contact_name));
            chats.add(uid);
        }
        // Four distinct uids prove the two same-name rows open different friends. If both opened
        // one of them, the set would hold 3.
        assertEquals(4, chats.size());
    }

    @Test
    public void sayingHelloAsksTheMemberAndAGiftFollowsItUp() throws Exception {
        signIn("10001");
        // Opens the greeting screen aimed at member 12002, shown as Alan.
        NavigationUtil.getInstance().toApplySayhelloAcitivty(from, "12002", "Alan");
        ApplySayhelloAcitivty hello = open(ApplySayhelloAcitivty.class);
        hello.findViewById(R.id.lay_say_hellow).performClick();
        // The greeting screen finishes itself after the tap and hands over to the request window
        // for the same uid.
        await(hello::isFinishing);
        Intent next = shadowOf(hello).getNextStartedActivity();
        assertEquals(ApplyFriendWindowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12002", next.getStringExtra("uid"));

        ApplyFriendWindowActivity window = Robolectric.buildActivity(ApplyFriendWindowActivity.class, next).setup().get();
        RecyclerView thread = window.findViewById(R.id.recyclerView);
        // Waits for the first message row and exactly one query each for the gift list and the
        // balance, so the gift sheet has both before it is opened.
        await(() -> thread.getAdapter().getItemCount() == 1 && thread.findViewHolderForAdapterPosition(0) != null
                && server.received("api/gift/querylist").size() == 1 && server.received("api/pay/query/balance").size() == 1);
        assertEquals("你好，我是会员一号", ((TextView) row(thread, 0).findViewById(R.id.tv_title)).getText().toString());

        window.findViewById(R.id.lay_send_gif).performClick();
        // Gives the sheet's delayed show time to run before the latest popup is read.
        wait(400);
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitGiftSheet(gifts);
        gifts.getContentView().findViewById(R.id.tv_btnSend).performClick();
        // The sent gift becomes a second row in the thread.
        await(() -> thread.getAdapter().getItemCount() == 2 && thread.findViewHolderForAdapterPosition(1) != null);
        View gift = row(thread, 1);
        assertEquals(View.VISIBLE, gift.findViewById(R.id.ll_gift).getVisibility());
        assertEquals("1", ((TextView) gift.findViewById(R.id.tv_title_one)).getText().toString());
        // The balance is read from the server's stored user record, not from the screen.
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());
        // Both reached the member through the IM too.
        assertEquals(2, server.received("friendship").size());
    }

    @Test
    public void acceptingARequestOpensTheChatAndASecondAcceptIsRefused() throws Exception {
        // 12001 sends 10001 an IM contact request; signIn then switches the IM session over to
        // 10001.
        imLogin("12001");
        EMClient.getInstance().contactManager().addContact("10001", "你好，我是访客甲");
        signIn("10001");

        NavigationUtil.getInstance().toApplyFriendListActivity(from);
        ApplyFriendListActivity requests = open(ApplyFriendListActivity.class);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        // Until the requests arrive, row 0 is the list's footer.
        await(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        View request = row(list, 0);
        assertEquals("访客甲", ((TextView) request.findViewById(R.id.tv_name)).getText().toString());
        // One unread request from this applicant.
        assertEquals("1", ((TextView) request.findViewById(R.id.unread_count)).getText().toString());
        request.performClick();
        Intent next = shadowOf(requests).getNextStartedActivity();
        assertEquals(ApplyFriendActionActivity.class.getName(), next.getComponent().getClassName());

        // Two review screens built from one intent. The second stays open as a stale copy of the
        // same request, and both load the request detail, hence the wait for two detail requests.
        ApplyFriendActionActivity review = Robolectric.buildActivity(ApplyFriendActionActivity.class, next).setup().get();
        ApplyFriendActionActivity stale = Robolectric.buildActivity(ApplyFriendActionActivity.class, next).setup().get();
        await(() -> server.received("friend_apply_detail").size() == 2);
        review.findViewById(R.id.btn_agree).performClick();
        await(review::isFinishing);
        Intent chat = shadowOf(review).getNextStartedActivity();
        assertEquals(ECChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("12001", chat.getStringExtra("userId"));
        // Accepting writes one server link, an IM contact and a local user marked as a friend.
        assertEquals(1, friendPairs("10001", "12001"));
        assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("12001"));
        assertTrue(IMUserDao.getsInstance(review).queryForId("12001").getUserState());

        // The same request, accepted again from a screen still open: refused, nothing changes.
        stale.findViewById(R.id.btn_agree).performClick();
        // The second accept still reaches the server, the second friendship request overall, and
        // is answered with a toast. The stale screen stays open and no second link appears.
        await(() -> server.received("friendship").size() == 2 && "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
        assertEquals(1, friendPairs("10001", "12001"));

        // The applicant got the IM text.
        imLogin("12001");
        // After switching back to 12001, the last message in its conversation with 10001 is the
        // acceptance text.
        List<EMMessage> got = EMClient.getInstance().chatManager().getConversation("10001").getAllMessages();
        assertEquals("我通过了你的朋友验证请求，现在我们可以开始聊天了",
                ((EMTextMessageBody) got.get(got.size() - 1).getBody()).getMessage());
    }

    @Test
    public void anIgnoredRequestStaysListedUntilDeleted() throws Exception {
        signIn("10001");
        // Opens the review directly with uid and name, without an IM request behind it.
        NavigationUtil.getInstance().toApplyFriendActionActivity(from, "12001", "访客甲");
        ApplyFriendActionActivity review = open(ApplyFriendActionActivity.class);
        await(() -> server.received("friend_apply_detail").size() == 1);
        review.findViewById(R.id.btn_refuse).performClick();
        await(review::isFinishing);
        // Ignoring closes the screen with a toast and writes no friend link.
        assertEquals("忽略成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, friendPairs("10001", "12001"));

        NavigationUtil.getInstance().toApplyFriendListActivity(from);
        ApplyFriendListActivity requests = open(ApplyFriendListActivity.class);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        // Until the requests arrive, row 0 is the list's footer.
        await(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        // A long press on the request reveals the delete bar.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        View bar = requests.findViewById(R.id.lay_delete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        requests.findViewById(R.id.btn_delete).performClick();
        await(() -> server.received("friend_apply").size() == 2);
        // After the delete the list shows its empty view, so the ignored request stayed listed
        // until this point.
        await(() -> requests.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void atTheFriendLimitAskingOrAcceptingOffersTheUpgrade() throws Exception {
        // 10002 is no member and has one friend, all that the level allows.
        signIn("10002");
        NavigationUtil.getInstance().toApplySayhelloAcitivty(from, "12003", "访客丙");
        ApplySayhelloAcitivty hello = open(ApplySayhelloAcitivty.class);
        hello.findViewById(R.id.lay_say_hellow).performClick();
        // The greeting is stopped by a dialog while the greeting screen stays open.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("您的好友名额已达上限，升级会员,添加更多好友",
                ((TextView) limit.findViewById(R.id.content)).getText().toString());
        assertFalse(hello.isFinishing());
        // The dialog's upgrade link opens the membership screen and closes the dialog.
        limit.findViewById(R.id.tv_look_member).performClick();
        assertEquals(MembershipUpAct.class.getName(), started(hello));
        assertFalse(limit.isShowing());

        // 12003 asks 10002 anyway; accepting it is refused the same way.
        JsonObject asked = new JsonObject();
        asked.addProperty("user_id", "12003");
        asked.addProperty("friend_id", "10002");
        asked.addProperty("status", "0");
        asked.addProperty("message", "你好");
        asked.addProperty("gift_count", 0);
        asked.addProperty("add_time", "");
        asked.addProperty("state", "pending");
        asked.addProperty("read", false);
        changeStore(() -> server.store().list("friend_requests").add(asked));
        NavigationUtil.getInstance().toApplyFriendActionActivity(from, "12003", "访客丙");
        ApplyFriendActionActivity review = open(ApplyFriendActionActivity.class);
        await(() -> server.received("friend_apply_detail").size() == 1);
        review.findViewById(R.id.btn_agree).performClick();
        // Accepting shows the limit text in a dialog with a different layout (tv_tips). The wait
        // checks for that view because the latest dialog could still be the earlier one.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips) != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的好友名额已达上限，升级会员,添加更多好友",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        assertFalse(review.isFinishing());
        assertEquals(0, friendPairs("10002", "12003"));

        // Asking again from the chat entry (12003 is no friend here) meets the same limit.
        NavigationUtil.getInstance().toIMChat(from, "12003", "访客丙");
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_sure).performClick();
        await(() -> server.received("friendship").size() == 3 && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        assertEquals("您的好友名额已达上限，升级会员,添加更多好友",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // No chat is started from the host.
        assertEquals(null, started(from));
    }

    @Test
    public void visitorsAreListedForAMemberAndBlurredBehindTheUpgradeForOthers() throws Exception {
        signIn("10001");
        NavigationUtil.getInstance().toVisitorAcivity(from);
        VisitorAcivity visitors = open(VisitorAcivity.class);
        RecyclerView rows = visitors.findViewById(R.id.rv_comment);
        // Waits until a second row exists, so the member's list has loaded.
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("访客甲", ((TextView) row(rows, 0).findViewById(R.id.tv_nick)).getText().toString());
        // For a member the no-privilege layer is hidden.
        assertEquals(View.GONE, visitors.findViewById(R.id.layNoPrivilege).getVisibility());

        signIn("10002");
        NavigationUtil.getInstance().toVisitorAcivity(from);
        VisitorAcivity blurred = open(VisitorAcivity.class);
        // For 10002 the layer shows, and its button leads to the upgrade screen.
        await(() -> blurred.findViewById(R.id.layNoPrivilege).getVisibility() == View.VISIBLE);
        blurred.findViewById(R.id.btnGoUp).performClick();
        assertEquals(MembershipUpAct.class.getName(), started(blurred));
    }

    @Test
    public void aFriendsPageOpensTheChatAndAnAskedMembersPageTheRequest() throws Exception {
        signIn("10001");
        IMUserBean friend = new IMUserBean();
        friend.setUserId("10002");
        friend.setUserState(true);
        IMUserDao.getsInstance(RuntimeEnvironment.getApplication()).addUserAfterDelete("10002", friend);
        NavigationUtil.getInstance().toPerson("10002", from);
        // The page is started only once the wait sees it, so open runs after that.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        OtherCircleAct page = open(OtherCircleAct.class);
        await(() -> "会员二号".equals(text(page, R.id.tv_name)));
        // For a friend, the page's invite button opens the chat with that friend.
        page.findViewById(R.id.tv_invit).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ECChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10002", chat.getStringExtra("userId"));

        // 访客甲 has asked 会员一号 (and may see members' pages now): the request opens again.
        changeStore(() -> server.store().find("users", "uid", "12001").addProperty("vip", "1"));
        signIn("12001");
        NavigationUtil.getInstance().toPerson("10001", from);
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        OtherCircleAct asked = open(OtherCircleAct.class);
        await(() -> "会员一号".equals(text(asked, R.id.tv_name)));
        // As 10001 has been asked but is no friend, the same button opens the request window for
        // uid 10001.
        asked.findViewById(R.id.tv_invit).performClick();
        Intent request = shadowOf(asked).getNextStartedActivity();
        assertEquals(ApplyFriendWindowActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("10001", request.getStringExtra("uid"));
    }

    @Test
    public void touchingTheLetterBarOfAnEmptyFriendListShowsTheLetter() throws Exception {
        signIn("12001");
        NavigationUtil.getInstance().toIMFriendListActivity(from);
        IMFriendListActivity friends = open(IMFriendListActivity.class);
        // 12001 has no friends, so the list shows its empty view.
        await(() -> friends.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        View bar = friends.findViewById(R.id.iv_main);
        // A press at the horizontal middle and y = 1, the top of the letter bar, selects the first
        // letter A.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 1, 0));
        assertEquals("A", text(friends, R.id.tv_index));
    }

    @Test
    public void aFriendRemovedMeanwhileIsGoneWhenTheListComesBack() throws Exception {
        signIn("10001");
        NavigationUtil.getInstance().toIMFriendListActivity(from);
        ActivityController<IMFriendListActivity> screen =
                Robolectric.buildActivity(IMFriendListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        // The list view is taken once and checked again after the reload, since the same activity
        // instance is resumed.
        RecyclerView list = screen.get().findViewById(R.id.contact_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Removes the first stored friend record while the screen is open.
        changeStore(() -> server.store().list("friends").remove(0));
        // Pausing and resuming the same screen makes it reload the friends.
        screen.pause().resume();
        await(() -> screen.get().findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void afterTheLastRequestIsDeletedNoRowIsLeftToTap() throws Exception {
        signIn("10001");
        NavigationUtil.getInstance().toApplyFriendListActivity(from);
        ApplyFriendListActivity requests = open(ApplyFriendListActivity.class);
        RecyclerView list = requests.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The only request is selected by long press and then deleted.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        requests.findViewById(R.id.btn_delete).performClick();
        await(() -> requests.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        // Row 0 is the list's footer now: tapping it opens nothing.
        row(list, 0).performClick();
        assertEquals(null, started(requests));
    }

    @Test
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        signIn("10001");
        NavigationUtil.getInstance().toVisitorAcivity(from);
        VisitorAcivity visitors = open(VisitorAcivity.class);
        RecyclerView rows = visitors.findViewById(R.id.rv_comment);
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View pull = visitors.findViewById(R.id.refresh_lay);
        // The original handler is kept so it can be put back after the failure.
        StandInServer.Endpoint visits = server.endpointOf("visitor");
        // Every visitor request now fails with an exception whose message should reach the user as
        // a toast.
        server.onType("visitor", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        // The upward pull of 400 asks for the next page. It is the second visitor request, after
        // the first load.
        CircleFeedTest.pull(pull, -400);
        // String.valueOf keeps the check from failing on a null toast text before any toast is
        // shown.
        await(() -> server.received("visitor").size() == 2 && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("数据库忙"));
        server.onType("visitor", visits);
        CircleFeedTest.pull(pull, -400);
        // The third request comes from the retry after the handler is restored.
        await(() -> server.received("visitor").size() == 3);
        // The retry asks for page 2 again, so the failed load did not advance the page count.
        assertEquals("2", server.received("visitor").get(2).get("page"));
    }
}
