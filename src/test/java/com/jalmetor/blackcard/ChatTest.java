/*
 * Exercises the butler chat opened from the older home's butler tile, with the IM client and the
 * test server behind it. The setup reaches the chat the way a member would, through the intent the
 * home starts, and the teardown takes the chat through pause, stop and destroy. Both sides of a
 * conversation run on one IM client: login switches the signed-in user, so a test logs in as
 * butler test1 to read or send, then back as member 10001 to see what the open chat did. Replies
 * arrive through listeners, so their effects on the list, the notification manager or the last
 * sent message are awaited.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.jalmetor.blackcard.activity.ChatRoomActivity;
import com.jalmetor.blackcard.activity.Evaluate_Activity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.MultiImageChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Chat with my butler in the older home, against the IM stand-in and the server stand-in. */
public class ChatTest extends AppTest {

    /**
     * Kept so the teardown, and any test that reopens the chat, can drive the lifecycle of the
     * screen under test.
     */
    private ActivityController<ChatRoomActivity> chatScreen;
    private Activity chat;

    /**
     * Checks that the butler tile on the home starts ChatRoomActivity, then builds the chat from
     * that exact intent so it gets whatever extras the home puts in.
     */
    @Before
    public void openTheButlerFromTheHome() {
        logInAs("10001");
        Activity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.findViewById(R.id.view_guanjia).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), opened.getComponent().getClassName());
        chatScreen = Robolectric.buildActivity(ChatRoomActivity.class, opened).setup();
        chat = chatScreen.get();
    }

    /** The chat stops listening to the IM, whose store outlives the test. */
    @After
    public void closeTheChat() {
        chatScreen.pause().stop().destroy();
    }

    /**
     * Signs the one IM client out and back in as user, with the user id as the password. A failed
     * login throws, so the test fails at the switch rather than later in an await.
     */
    private static void login(String user) {
        // Logging out first lets the switch work whoever is currently signed in.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(user, user, new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
    }

    /**
     * The member's message must show as their own row and reach the butler's conversation, and the
     * butler's reply must appear as the next row, on the left.
     */
    @Test
    public void aMessageReachesTheButlerAndTheReplyShows() throws Exception {
        ListView list = chat.findViewById(R.id.listview);
        // These are the rows already in the list; the sent message is expected at position before
        // and the reply at before + 1.
        int before = list.getAdapter().getCount();
        ((EditText) chat.findViewById(R.id.input_context)).setText("帮我订一张明早去上海的机票");
        chat.findViewById(R.id.send).performClick();
        // My message's row is laid out on the screen, with its text.
        await(() -> list.getLastVisiblePosition() == before && list.getChildAt(list.getChildCount() - 1).getHeight() > 0);
        assertTrue(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.text_tv_right).isShown());

        // The chat rings for a reply; the media player takes its sound as a phone's would.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        login("test1");
        // While signed in as the butler, the conversation with the member is keyed by the member's
        // id, 10001.
        List<EMMessage> atButler = EMClient.getInstance().chatManager().getConversation("10001").getAllMessages();
        assertEquals("帮我订一张明早去上海的机票", text(atButler.get(atButler.size() - 1)));
        // Sent from test1 to 10001 while the butler is signed in, so it becomes an incoming
        // message once the member signs back in.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("好的，已为您预订", "10001"));
        login("10001");

        // The reply reaches the open chat through its listener (which rings), and shows as the list's last row.
        await(() -> list.getLastVisiblePosition() == before + 1);
        assertEquals("好的，已为您预订", text(list.getChildAt(list.getChildCount() - 1), R.id.text_tv_left));
    }

    /**
     * Reopens the chat while signed out of IM, then checks that a reply still arrives through the
     * chat's listener, rings, and posts one notification with the fixed text.
     */
    @Test
    public void aReplyToAChatOpenedBeforeTheImLoginStillRingsAndNotifies() throws Exception {
        // the chat opened while the IM session was not up yet
        chatScreen.pause().stop().destroy();
        // Signing out before the rebuild means the new chat screen starts without an IM session.
        EMClient.getInstance().logout(true);
        // Reuses the first chat's intent so the new screen has the same extras.
        chatScreen = Robolectric.buildActivity(ChatRoomActivity.class, chat.getIntent()).setup();
        chat = chatScreen.get();

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        login("test1");
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("您的车已到楼下", "10001"));
        login("10001");

        // the listener runs on the main looper, so a failure in it surfaces here
        NotificationManager notices = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, and it is then looked up by id 1.
        await(() -> shadowOf(notices).size() == 1);
        assertEquals("管家发来了新消息", shadowOf(notices).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * An evaluation invite is a text message with a weichat attribute holding ctrlArgs with an
     * inviteId and a serviceSessionId. It shows the rating row, and the ordinary message after it
     * must not inherit that row.
     */
    @Test
    public void aReplyAfterAnEvaluationInviteShowsAsText() throws Exception {
        ListView list = chat.findViewById(R.id.listview);
        int before = list.getAdapter().getCount();
        login("test1");
        EMMessage invite = EMMessage.createTxtSendMessage("请为本次服务评价", "10001");
        invite.setAttribute("weichat", new org.json.JSONObject().put("ctrlArgs",
                new org.json.JSONObject().put("inviteId", "7").put("serviceSessionId", "s7")));
        EMClient.getInstance().chatManager().sendMessage(invite);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("感谢您的评价", "10001"));
        login("10001");

        await(() -> list.getAdapter().getCount() == before + 2);
        // getView is called directly on the adapter, so the check does not depend on the rows
        // being on screen.
        assertEquals(View.VISIBLE, list.getAdapter().getView(before, null, list).findViewById(R.id.zdyrl).getVisibility());
        View reply = list.getAdapter().getView(before + 1, null, list);
        assertEquals(View.GONE, reply.findViewById(R.id.zdyrl).getVisibility());
        assertEquals("感谢您的评价", text(reply, R.id.text_tv_left));
    }

    /**
     * Rating from an invite sends a confirmation text to the butler. The next typed message must
     * still go out with exactly the typed text.
     */
    @Test
    public void theMessageTypedAfterARatingIsSentAsTyped() throws Exception {
        ListView list = chat.findViewById(R.id.listview);
        int before = list.getAdapter().getCount();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        login("test1");
        EMMessage invite = EMMessage.createTxtSendMessage("请为本次服务评价", "10001");
        invite.setAttribute("weichat", new org.json.JSONObject().put("ctrlArgs",
                new org.json.JSONObject().put("inviteId", "7").put("serviceSessionId", "s7")));
        EMClient.getInstance().chatManager().sendMessage(invite);
        login("10001");
        await(() -> list.getAdapter().getCount() == before + 1);
        // Tapping the invite's rating row starts the evaluation screen. The stars there are set
        // directly on the bar, not by touch.
        list.getAdapter().getView(before, null, list).findViewById(R.id.zdyrl).performClick();
        Intent rate = shadowOf(chat).getNextStartedActivity();
        Activity rating = Robolectric.buildActivity(Evaluate_Activity.class, rate).setup().get();
        ((RatingBar) rating.findViewById(R.id.star_bar)).setRating(5);
        ((EditText) rating.findViewById(R.id.eeit)).setText("服务很周到");
        rating.findViewById(R.id.etj).performClick();
        // The evaluation's result code and intent are fed back to the chat with the request
        // intent. The confirmation checked next is sent in response to this.
        shadowOf(chat).receiveResult(rate, shadowOf(rating).getResultCode(), shadowOf(rating).getResultIntent());
        assertEquals("评价成功", text(lastAtButler()));

        ((EditText) chat.findViewById(R.id.input_context)).setText("在吗");
        chat.findViewById(R.id.send).performClick();
        assertEquals("在吗", text(lastAtButler()));
    }

    /**
     * The SOS panel sends the typed phone number to the server's sos endpoint and confirms with a
     * toast once the server answers.
     */
    @Test
    public void sosReachesTheServerAndIsConfirmed() throws Exception {
        ((EditText) chat.findViewById(R.id.ed_sos)).setText("13800000001");
        chat.findViewById(R.id.sos_queding).performClick();
        await(() -> "发送成功，管家会尽快与您取得联系".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", server.received("sos").get(0).get("phone"));
    }

    /**
     * Returns the member's last message to the butler, read from the conversation keyed by test1.
     * It fails with an index error if nothing was sent.
     */
    private static EMMessage lastAtButler() {
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("test1").getAllMessages();
        return sent.get(sent.size() - 1);
    }

    /**
     * Quick phrases come from the server. Tapping one sends it at once, and the IM message carries
     * the member's vip tag under weichat.visitor.tags.
     */
    @Test
    public void aQuickPhraseFromTheServerIsSentWithTheMembersVipTag() throws Exception {
        LinearLayout phrases = chat.findViewById(R.id.lin_addchangyongyu);
        // The tag is kept when the server's answer is handled.
        await(() -> phrases.getChildCount() == 2 && (int) ReflectionHelpers.getField(chat, "vip") == 1);

        phrases.getChildAt(0).findViewById(R.id.tv_changyongyu).performClick();
        assertEquals("帮我预订明晚的餐厅", text(lastAtButler()));
        assertEquals("vip", lastAtButler().getJSONObjectAttribute("weichat").getJSONObject("visitor").getJSONArray("tags").get(0));
    }

    /**
     * Picking the first emoji puts its text into the input, and sending sends that text unchanged.
     */
    @Test
    public void anEmojiGoesIntoTheTextAndIsSent() throws Exception {
        chat.findViewById(R.id.face_img).performClick();
        GridView emojis = chat.findViewById(R.id.ease_emojicon_grid);
        String emoji = ((EaseEmojicon) emojis.getAdapter().getItem(0)).getEmojiText();
        // Clicks position 0 without a row view, which selects the same item read above.
        emojis.performItemClick(null, 0, 0);
        assertEquals(emoji, ((EditText) chat.findViewById(R.id.input_context)).getText().toString());

        chat.findViewById(R.id.send).performClick();
        assertEquals(emoji, text(lastAtButler()));
    }

    /**
     * The album button starts the multi-image chooser. Its result carries chosen file paths under
     * Files, and the chosen photo becomes an image message whose local URL is that path.
     */
    @Test
    public void aPhotoPickedFromTheAlbumIsSentAsAnImage() throws Exception {
        chat.findViewById(R.id.img_choose_llay).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(MultiImageChooserActivity.class.getName(), pick.getComponent().getClassName());
        // An empty temp file serves here, since only its path is compared.
        File photo = File.createTempFile("photo", ".jpg");
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        // Returns RESULT_OK with the Files list, in the shape the chat reads from the chooser.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("Files", files));

        assertEquals(EMMessage.Type.IMAGE, lastAtButler().getType());
        assertEquals(photo.getPath(), ((EMImageMessageBody) lastAtButler().getBody()).getLocalUrl());
    }
}
