/*
 * Exercises ConversationListFragment added straight into a bare FragmentActivity and fed by both
 * the IM client's conversation store and the app server. Each test makes a fresh member whose uid
 * comes from the nano clock and writes it to the server's users and to the uerSp preferences.
 * Messages are set up by logging in as the sender, sending, then logging back in as the member.
 * EMClient and ChatClient are process-wide singletons, so helpers log out before every login, and
 * the tab is added only once the member's session is current. The last two tests drive
 * NewHomeActivity and the older ChatRoomActivity through their own lifecycles and tear them down
 * at the end.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.helpdesk.callback.Callback;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ConversationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The messages tab of the newer screens (ConversationListFragment), hosted in a plain FragmentActivity
 * (NewHomeActivity starts push, analytics, permissions and timers); plus the IM login failure and the
 * empty message of the older chat.
 */
public class MessagesTabTest extends AppTest {

    /** A member the server knows and the IM has never seen (the IM store lives across tests). */
    private String newMember() {
        // A nanoTime remainder of 12345, for example, gives uid 30012345; a non-negative remainder
        // keeps uids from 30000000 to 89999999.
        String uid = String.valueOf(30000000 + (int) (System.nanoTime() % 60000000L));
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("token", "token-" + uid);
        user.addProperty("nickname", "会员" + uid);
        user.addProperty("head", "");
        // Added through changeStore so the server knows the user; the token matches the one
        // written to preferences, which the tab's requests send.
        changeStore(() -> server.store().list("users").add(user));
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
        return uid;
    }

    private static void imLogin(String user) {
        // Logging out first lets the login below switch identity even when another member is
        // signed in.
        EMClient.getInstance().logout(true);
        // The password equals the user name; a refused login raises AssertionError from onError.
        EMClient.getInstance().login(user, user, new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    private static void say(String from, String to, String text) {
        imLogin(from);
        // Sent while logged in as from, so it lands in to's conversation with from and counts as
        // unread for to.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, to));
    }

    private static ConversationListFragment showTab(FragmentActivity host) {
        ConversationListFragment tab = new ConversationListFragment();
        // commitNow attaches the fragment synchronously, so its view exists as soon as this
        // returns and callers can look up its list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The row of the conversation at index i (header excluded), built by the list's adapter. */
    private static View row(ListView list, int i) {
        // With no convertView each call builds a fresh row from the adapter's current data; the
        // throwaway parent keeps the row off the list itself.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, new FrameLayout(list.getContext()));
    }

    private static int indexOf(ListView list, String peer) {
        // Only non-header positions are visited; with one header and two conversations the loop
        // checks indexes 0 and 1.
        for (int i = 0; i < list.getAdapter().getCount() - list.getHeaderViewsCount(); i++) {
            if (peer.equals(((TextView) row(list, i).findViewById(R.id.ease_conv_name)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row for " + peer);
    }

    @Test
    public void conversationsShowWithUnreadCountsAndALongPressDeletesOne() throws Exception {
        String me = newMember();
        String a = me + "a";
        String b = me + "b";
        say(a, me, "晚上一起吃饭？");
        say(a, me, "七点老地方");
        say(b, me, "收到礼物了吗");
        imLogin(me);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment tab = showTab(host);
        ListView list = tab.getView().findViewById(R.id.ease_conversation_list);
        // Two peers wrote, so two conversation rows are expected once the headers are subtracted
        // from the adapter count.
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        // Each row shows its peer and its unread count (the clock stands still, so no order is asserted).
        int rowA = indexOf(list, a);
        assertEquals("2", ((TextView) row(list, rowA).findViewById(R.id.ease_conv_unread)).getText().toString());
        // With only two rows, 1 - rowA is the other index, b's row, whose single message shows 1.
        assertEquals("1", ((TextView) row(list, 1 - rowA).findViewById(R.id.ease_conv_unread)).getText().toString());
        // The tab also stored my nickname from the server's counters.
        await(() -> ("会员" + me).equals(SpUtil.getString("uerSp", "user_nick", "")));

        // The listener takes the list position including headers, while row takes the conversation
        // index.
        int rowOfA = list.getHeaderViewsCount() + rowA;
        // The long press goes through the listener directly, with the absolute position as both
        // position and id, and shows the delete bar.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, rowA), rowOfA, rowOfA);
        View bar = tab.getView().findViewById(R.id.lay_delete);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.btn_delete).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        assertEquals(b, ((TextView) row(list, 0).findViewById(R.id.ease_conv_name)).getText().toString());
        // Deleting also removes a's conversation from the IM store, leaving only b's one unread
        // message.
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(a));
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void thePrivilegeStripShowsTheServersPrivilegesAndOneOpensItsArticle() throws Exception {
        newMember();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment tab = showTab(host);
        // The strip is read from the private field rvRecycler by reflection, so renaming that
        // field breaks this test.
        RecyclerView strip = ReflectionHelpers.getField(tab, "rvRecycler");
        await(() -> strip.getAdapter().getItemCount() == 5);
        row(strip, 1).performClick();
        // Row 1 opens the detail page of privilege id 2, passed in the web_url extra.
        assertEquals("http://www.members.example/mobile.php/Privilege/detail?id=2", shadowOf(host).getNextStartedActivity().getStringExtra("web_url"));
    }

    /** The is_have that the privilege at the position hands on to its article, for the member. */
    private static String isHaveOf(String uid, int position) throws Exception {
        // Switching the logged-in uid before building the host makes the tab fetch the privileges
        // as that member.
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView strip = ReflectionHelpers.getField(showTab(host), "rvRecycler");
        row(strip, position).performClick();
        // The test below reads 1 for a privilege the member's level includes and 0 otherwise.
        return shadowOf(host).getNextStartedActivity().getStringExtra("is_have");
    }

    @Test
    public void aPrivilegeIsHadByAMemberOfItsLevelOnly() throws Exception {
        // The hotel is for elite and black card members, the Michelin tasting for black card ones.
        assertEquals("1", isHaveOf("10001", 0));
        assertEquals("0", isHaveOf("10001", 2));
        // The same row 0 gives 0 for member 10002, so the result follows the member, not the
        // privilege.
        assertEquals("0", isHaveOf("10002", 0));
    }

    @Test
    public void aFailedImLoginIsIgnoredAndTheTabShowsNoChats() throws Exception {
        String me = newMember();
        say(me + "a", me, "你好");
        EMClient.getInstance().logout(true);
        // As NewHomeActivity.loginHunxin does, but the IM refuses the login (wrong password here);
        // its onError does nothing, so nothing is shown to the user.
        final int[] failed = {0};
        // The assertion right after relies on this call having run its callback before it returns.
        ChatClient.getInstance().login(me, "not-" + me, new Callback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { failed[0] = code; }
            @Override public void onProgress(int progress, String status) { }
        });
        assertNotEquals(0, failed[0]);
        assertFalse(ChatClient.getInstance().isLoggedInBefore());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment tab = showTab(host);
        ListView list = tab.getView().findViewById(R.id.ease_conversation_list);
        // Waiting on the nickname ensures the tab's server request has finished, so the empty list
        // below is not just a list still loading.
        await(() -> SpUtil.getString("uerSp", "user_nick", "").equals("会员" + me));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // No toast at all shows the failed login was not reported.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeAndACommentFromAnotherMemberRaiseTheirCountersOfTheHome() throws Exception {
        String me = newMember();
        SpUtil.initEditor("uerSp").putString("update", "").commit();
        // The lifecycle is stepped through explicitly and undone by pause, stop and destroy at the
        // end, so this activity does not outlive the test.
        ActivityController<NewHomeActivity> home = Robolectric.buildActivity(NewHomeActivity.class).create().start().postCreate(null).resume();
        home.get().findViewById(R.id.radBtn_message).performClick();
        // Idling applies the switch to the message page so its counters exist before the notices
        // arrive.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The notice of a like (pushCmdMessage type "0") as the IM delivers it.
        imLogin(me + "a");
        EMMessage like = EMMessage.createSendMessage(EMMessage.Type.CMD);
        like.setTo(me);
        like.addBody(new EMCmdMessageBody("0"));
        EMClient.getInstance().chatManager().sendMessage(like);
        // A comment's notice is type "1".
        EMMessage comment = EMMessage.createSendMessage(EMMessage.Type.CMD);
        comment.setTo(me);
        comment.addBody(new EMCmdMessageBody("1"));
        EMClient.getInstance().chatManager().sendMessage(comment);
        // Logging back in as the member delivers both notices: one like and one comment give a
        // total of 2 and 1 on each counter.
        imLogin(me);
        await(() -> "2".equals(((TextView) home.get().findViewById(R.id.tv_message_count)).getText().toString()));
        assertEquals("1", ((TextView) home.get().findViewById(R.id.fragment_message_head_tv_praise_num)).getText().toString());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.fragment_message_head_tv_praise_num).getVisibility());
        assertEquals("1", ((TextView) home.get().findViewById(R.id.fragment_message_head_tv_comments_num)).getText().toString());
        home.pause().stop().destroy();
    }

    @Test
    public void theOlderChatOffersNoSendButtonForAnEmptyMessage() {
        logInAs("10001");
        Activity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.findViewById(R.id.view_guanjia).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The chat is built from the intent the home started, so it receives whatever extras the
        // home put there.
        ActivityController<ChatRoomActivity> screen = Robolectric.buildActivity(ChatRoomActivity.class, opened).setup();
        Activity chat = screen.get();
        EditText input = chat.findViewById(R.id.input_context);
        View send = chat.findViewById(R.id.send);

        input.setText("在吗");
        assertEquals(View.VISIBLE, send.getVisibility());
        // Clearing the text hides the send button again, so an empty message has nothing to send
        // it.
        input.setText("");
        assertEquals(View.GONE, send.getVisibility());
        assertTrue(input.getText().length() == 0);
        screen.pause().stop().destroy();
    }
}
