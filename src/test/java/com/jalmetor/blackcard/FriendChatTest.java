/*
 * Tests the one-to-one chat between members 10001 and 10002 against the chat SDK and the server.
 * Setup writes 10001's session into the "uerSp" preferences, has 10002 send a contact request that
 * 10001 accepts, stores 10002 as a friend in the local user table, and opens the chat through
 * NavigationUtil. One SDK client serves both members, so helpers log in as 10002 to act or read as
 * the friend and then log back in as 10001 for the open chat screen. The tests cover a text and a
 * reply, a paid gift, unfriending, and being unfriended.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jalmetor.blackcard.commen.mdialog.CommenDialogUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.db.bean.IMUserBean;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ECChatActivity;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The friend chat of the newer screens (ECChatActivity with IMchatFragment): 10001 chats with friend 10002. */
public class FriendChatTest extends AppTest {

    /**
     * The bare launcher activity is kept because the last test navigates from it a second time.
     */
    private Activity from;
    private Activity chat;

    @Before
    public void openTheChatWithTheFriend() throws Exception {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001")
                .putString("user_nick", "会员一号").commit();
        // The request is sent while logged in as 10002 and accepted after switching to 10001, so
        // the contact exists on both sides.
        login("10002");
        EMClient.getInstance().contactManager().addContact("10001", "");
        login("10001");
        EMClient.getInstance().contactManager().acceptInvitation("10002");
        IMUserBean friend = new IMUserBean();
        friend.setId(10002);
        friend.setUserId("10002");
        friend.setNick("会员二号");
        friend.setUserState(true);
        // The record is stored with state true; the unfriend test expects it to turn false, and
        // the last test deletes it outright.
        IMUserDao.getsInstance(RuntimeEnvironment.getApplication()).addUserAfterDelete("10002", friend);

        from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toIMChat(from, "10002", "会员二号");
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(ECChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10002", opened.getStringExtra("userId"));
        chat = Robolectric.buildActivity(ECChatActivity.class, opened).setup().get();
        // The chat screen queries the gift list and the balance on opening; each test starts only
        // once one of each has been received.
        await(() -> server.received("api/gift/querylist").size() == 1 && server.received("api/pay/query/balance").size() == 1);
    }

    /** The dialog helper is a singleton: let no dialog of this test outlive it. */
    @After
    public void closeTheDialog() {
        CommenDialogUtil.getInstance().dismissDialog();
    }

    private static void login(String user) {
        // Logs out first, then logs in with the user id as the password; an error callback fails
        // the test with the SDK's message.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(user, user, new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    private static EMMessage lastAtFriend() {
        // Reads the newest message in 10002's conversation with 10001, or null when that
        // conversation is empty. It logs back in as 10001 before returning, so the chat under test
        // is signed in as itself again.
        login("10002");
        List<EMMessage> messages = EMClient.getInstance().chatManager().getConversation("10001").getAllMessages();
        EMMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        login("10001");
        return last;
    }

    private static void wait(int millis) {
        // Advances the main looper by the given time so delayed posts, such as showing a popup,
        // get to run.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private void confirmLatestDialog() {
        // Clicks the sure button of the newest dialog; callers must have shown a dialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.commen_dialog_util_sure).performClick();
    }

    @Test
    public void aTextReachesTheFriendAndTheReplyShows() throws Exception {
        ListView list = chat.findViewById(R.id.ease_message_list);
        // Counted first so the later checks are relative to what the list already held.
        int before = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.ease_et_message)).setText("周末一起打球吗");
        chat.findViewById(R.id.ease_btn_send).performClick();
        assertEquals("周末一起打球吗", text(lastAtFriend()));

        login("10002");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("好啊，周六见", "10001"));
        login("10001");
        // The sent text and the reply add two rows, so the reply sits at before + 1. For example,
        // with before = 5 the reply is item 6.
        await(() -> list.getAdapter().getCount() == before + 2);
        assertEquals("好啊，周六见", text((EMMessage) list.getAdapter().getItem(before + 1)));
    }

    @Test
    public void aGiftIsPaidAndItsCardReachesTheFriend() throws Exception {
        chat.findViewById(R.id.ease_btn_gift).performClick();
        // Waiting 400 ms lets the delayed gift popup show before it is fetched.
        wait(400);
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gifts.isShowing());
        awaitGiftSheet(gifts);
        gifts.getContentView().findViewById(R.id.tv_btnSend).performClick();
        // The gift is paid through api/pay/reward first; only after that is the card expected at
        // the friend, shown as "【礼物】".
        await(() -> server.received("api/pay/reward").size() == 1);
        await(() -> lastAtFriend() != null && "【礼物】".equals(text(lastAtFriend())));

        EMMessage card = lastAtFriend();
        // The card carries its data as attributes: cards set to true, a count of "1", and the
        // sender's nick taken from the preferences written in setup.
        assertTrue(card.getBooleanAttribute("cards", false));
        assertEquals("1", card.getStringAttribute("GIFTCOUNT", ""));
        assertEquals("会员一号", card.getStringAttribute("PERSONALNAME", ""));
        // The payment leaves 10001 with 90 diamonds in the stored user.
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());
    }

    @Test
    public void unfriendingReachesTheServerAndRemovesTheFriend() throws Exception {
        chat.findViewById(R.id.ease_title_right).performClick();
        wait(400);
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.jiechu).performClick();
        confirmLatestDialog();
        // Confirming makes the screen finish; waiting for that lets the asynchronous part complete
        // before the checks run.
        await(chat::isFinishing);

        // Each check below finds the friendship gone in a different place: on the server, in the
        // SDK contacts and conversations, and in the local record, whose state turns false.
        assertEquals("10002", server.received("del_friend").get(0).get("friend_id"));
        assertEquals(0, server.store().list("friends").size());
        assertFalse(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("10002"));
        assertNull(EMClient.getInstance().chatManager().getConversation("10002", EMConversation.EMConversationType.Chat, false));
        assertFalse(IMUserDao.getsInstance(chat).queryForId("10002").getUserState());
    }

    @Test
    public void aRemovedFriendEndsTheChatAndCannotBeWrittenTo() throws Exception {
        // Posts an event with code 6989 carrying the friend's id on the event bus. The screen
        // answers with a dialog, and confirming it finishes the chat.
        EventBusUtil.post(new Event<>(6989, "10002"));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("对方已和你解除好友关系",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_content)).getText().toString());
        confirmLatestDialog();
        assertTrue(chat.isFinishing());

        // With the local record deleted, navigating to the chat starts no screen and shows a
        // dialog offering to apply again.
        IMUserDao.getsInstance(chat).deleteOneById("10002");
        NavigationUtil.getInstance().toIMChat(from, "10002", "会员二号");
        assertNull(started(from));
        assertEquals("对方已和你解除好友关系，是否重新申请加好友",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_util_title)).getText().toString());
    }
}
