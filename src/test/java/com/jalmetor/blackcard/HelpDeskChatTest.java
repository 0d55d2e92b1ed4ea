/*
 * Covers the butler chat reached through NavigationUtil.toChat. Entry is gated on the saved user
 * level. A member allowed in, once logged in to the help-desk client, gets the help-desk
 * ChatActivity with the app's NewChatFragment as its first fragment. The other two tests open that
 * chat through openButlerChat and follow its quick-question chips into a sent message and its tip
 * button into the tip and pay screens. Each checks the server's records or the next screen and
 * finishes the chat at the end.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.Message;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.easeui.ui.NewChatFragment;
import com.jalmetor.blackcard.activity.DaShangActivity;
import com.jalmetor.blackcard.activity.PayActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The butler chat of the newer screens: the help-desk chat with the app's chat fragment. */
public class HelpDeskChatTest extends AppTest {

    @Test
    public void membersReachTheButlerChatAndOthersAreStopped() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001")
                .putString("user_level", "1").commit();
        NavigationUtil.getInstance().toChat(from);
        assertNull(started(from));

        // Only the level changes; uid and token stay as written above.
        SpUtil.initEditor("uerSp").putString("user_level", "3").commit();
        logInToTheHelpDesk();
        NavigationUtil.getInstance().toChat(from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat is opened for the help-desk number test1.
        assertEquals("test1", opened.getStringExtra("extra_service_im_number"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertTrue(chat.getSupportFragmentManager().getFragments().get(0) instanceof NewChatFragment);
    }

    @Test
    public void theServersChipsShowAndATappedChipGoesToTheButler() throws Exception {
        ChatActivity chat = openButlerChat();
        View root = chat.getWindow().getDecorView();
        chat.findViewById(R.id.yindao).performClick();
        // The chips come from the server, requested with the signed-in uid.
        await(() -> withText(root, "帮我预订酒店") != null);
        assertEquals("10001", server.received("service_qa").get(0).get("uid"));

        withText(root, "帮我预订酒店").performClick();
        // The tapped chip's text is the last message in the test1 conversation.
        java.util.List<Message> sent = ChatClient.getInstance().chatManager().getConversation("test1").getAllMessages();
        assertEquals("帮我预订酒店", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
        chat.finish();
    }

    @Test
    public void theTipOfTheButlerChatGoesToThePayScreenForThatButler() throws Exception {
        // The butler who answered last, as the chat keeps them.
        RuntimeEnvironment.getApplication().getSharedPreferences("name_kf", 0).edit()
                .putString("kf_name", "test1").putString("kf_number", "1001").commit();
        ChatActivity chat = openButlerChat();
        chat.findViewById(R.id.da_sahng).performClick();
        Activity tip = Robolectric.buildActivity(DaShangActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ((EditText) tip.findViewById(R.id.ed_money)).setText("20");
        tip.findViewById(R.id.tv_dashang).performClick();
        tip.findViewById(R.id.tv_queding).performClick();
        await(tip::isFinishing);
        // The tip is stored unpaid for butler test1, and the pay screen opens next.
        assertEquals("test1", stored("rewards").get(0).getAsJsonObject().get("guanjia").getAsString());
        assertEquals("unpaid", stored("rewards").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(PayActivity.class.getName(), started(tip));
        chat.finish();
    }

    private static void logInToTheHelpDesk() {
        // The help-desk user name and password are both the uid, and a failed login becomes an
        // AssertionError.
        ChatClient.getInstance().login("10001", "10001", new Callback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    /** A member of a level that has a butler, logged in to the help desk, opens the butler chat. */
    private ChatActivity openButlerChat() {
        // Level 3, the same level that let the first test through.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001")
                .putString("user_level", "3").commit();
        logInToTheHelpDesk();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.getInstance().toChat(from);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
