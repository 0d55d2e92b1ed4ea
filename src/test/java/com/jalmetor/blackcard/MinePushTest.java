/*
 * Covers the push path for member 10001 through broadcasts and Robolectric's started-intent
 * queues. deliver sends an app-scoped broadcast with an XGPushBaseReceiver action and idles the
 * main looper, so the receiver has run before any assertion; clicked builds the extras of a
 * notification-click feedback. Tests check that FrActivity uploads a non-empty push token, and
 * that a notification is saved in the DBOpenHelper database and announced by a broadcast. They
 * also check how click feedback lowers the book or message counts, where a tap's custom content
 * leads, what MessageActivity lists, and that the home's badges clear once the messages are read.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.MessageActivity;
import com.jalmetor.blackcard.commen.ui.ArticleActivity;
import com.jalmetor.blackcard.dingdan.OrderAllActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.newmain.xiaoxi.XiaoXiActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.PullDownView;
import com.jalmetor.blackcard.xgreceiver.DBOpenHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push: the token upload at the home's start, the receiver's notifications and clicks, the message list a tap opens, and the unread badge. */
public class MinePushTest extends AppTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        logInAs("10001");
    }

    @Test
    public void theHomeUploadsThePushToken() throws Exception {
        Robolectric.buildActivity(FrActivity.class).setup();
        // The token comes from the first received request and must equal the one the server stored
        // for the member.
        await(() -> !server.received("pushtoken_update").isEmpty());
        String token = server.received("pushtoken_update").get(0).get("pushtoken");
        assertTrue(!token.isEmpty());
        assertEquals(token, server.store().find("users", "uid", "10001").get("pushtoken").getAsString());
    }

    private void deliver(String action, Intent extras) {
        // setPackage limits the broadcast to this app's receivers; the extras are copied from a
        // plain Intent used as a holder.
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtras(extras);
        context.sendBroadcast(intent);
        // Idling runs the queued receiver work on the main looper now, so callers can assert as
        // soon as deliver returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clicked(String activity, long actionType) {
        // action_type is put as a long; the tap test passes a null activity and adds
        // custom_content itself.
        return new Intent().putExtra("feedback_type", "clicked").putExtra("activity", activity).putExtra("action_type", actionType);
    }

    @Test
    public void aNotificationIsKeptAndItsClickLowersTheCountItsActivityNameSelects() {
        // Delivers a notification with msg_id 7; the query below looks it up by that id given as
        // the string "7".
        deliver(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, new Intent().putExtra("type", "notification")
                .putExtra("msg_id", 7L).putExtra("title", "行程提醒").putExtra("content", "您的行程明天出发")
                .putExtra("action_type", 2).putExtra("activity", "com.jalmetor.blackcard.dingdan.OrderAllActivity"));
        try (Cursor saved = new DBOpenHelper(context).getReadableDatabase().rawQuery(
                "select title, activity from notification where msg_id = ?", new String[]{"7"})) {
            assertTrue(saved.moveToFirst());
            assertEquals("行程提醒", saved.getString(0));
        }
        // Every broadcast sent so far is scanned, so the BookInfo one is found among any others.
        boolean bookInfo = false;
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            bookInfo |= "HomeActivity.BookInfo".equals(sent.getAction());
        }
        assertTrue(bookInfo);

        // Seeded at 2 and 3: the OrderAllActivity click lowers only the book count (2 to 1), a
        // MessageAllActivity click with action type 2 lowers the message count (3 to 2), and the
        // same click with type 1 leaves it at 2.
        Utils.saveBookcount(context, 2);
        Utils.saveMessagecount(context, 3);
        deliver(XGPushBaseReceiver.ACTION_FEEDBACK, clicked("com.jalmetor.blackcard.activity.OrderAllActivity", 2L));
        assertEquals(1, Utils.getBookcount(context));
        assertEquals(3, Utils.getMessagecount(context));
        deliver(XGPushBaseReceiver.ACTION_FEEDBACK, clicked("com.jalmetor.blackcard.activity.MessageAllActivity", 2L));
        assertEquals(2, Utils.getMessagecount(context));
        deliver(XGPushBaseReceiver.ACTION_FEEDBACK, clicked("com.jalmetor.blackcard.activity.MessageAllActivity", 1L));
        assertEquals(2, Utils.getMessagecount(context));
    }

    @Test
    public void aTapWhileLoggedInToTheNewerScreensOpensTheNewerHomeAndTheArticleItNames() {
        // Puts the session into the uerSp preferences as well before the tap is delivered.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").putBoolean("is_login", true).commit();
        deliver(XGPushBaseReceiver.ACTION_FEEDBACK, clicked(null, 0L).putExtra("custom_content",
                "{\"l_haowuid\":\"\",\"l_title\":\"冬季酒会\",\"l_link\":\"http://article.example/5\"}"));
        // The home is started from the application context, so its intent is read from the
        // application's shadow.
        Intent home = shadowOf(context).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), home.getComponent().getClassName());
        // Only create runs: the article intent must already be started by NewHomeActivity during
        // creation.
        NewHomeActivity screen = Robolectric.buildActivity(NewHomeActivity.class, home).create().get();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), detail.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(ArticleActivity.class, detail).setup().get().findViewById(R.id.webView);
        // The URL loaded is the l_link value from the tap's custom content.
        assertEquals("http://article.example/5", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aMessageNotificationsTapListsTheMembersMessages() throws Exception {
        // Builds the intent a tapped message notification carries, with xg_clicked set and an m_id
        // in custom_content.
        Intent tapped = new Intent(context, MessageActivity.class).putExtra("xg_clicked", true)
                .putExtra("activity", MessageActivity.class.getName()).putExtra("custom_content", "{\"m_id\":\"1\"}");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, tapped).setup().get();
        await(() -> withText(screen.findViewById(R.id.messageshow), "您的福利订单已发货") != null);
        assertTrue(withText(screen.findViewById(R.id.messageshow), "赞了你的动态") != null);
        assertEquals(View.GONE, screen.findViewById(R.id.rlnomsg).getVisibility());
        // A tap on the third row, the trip order's, opens that order (the refresh header is the list's first row).
        ListView list = ((PullDownView) screen.findViewById(R.id.messageshow)).getListView();
        // Header rows come before data rows, so with one header the third data row sits at
        // position 3.
        int third = list.getHeaderViewsCount() + 2;
        // getView builds that row's view for the click; the item click then starts the order with
        // id 5001.
        list.performItemClick(list.getAdapter().getView(third, null, list), third, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderAllActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("id"));
    }

    @Test
    public void theUnreadBadgeShowsAndClearsOnceTheMessagesAreRead() throws Exception {
        ActivityController<FrActivity> controller = Robolectric.buildActivity(FrActivity.class).setup();
        FragmentActivity home = controller.get();
        View mineBadge = home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(R.id.btnmessage);
        // Both badges must show first: circle_img on the home and btnmessage in the Mine fragment.
        await(() -> home.findViewById(R.id.circle_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mineBadge.getVisibility());

        // Opening XiaoXiActivity is followed by a wait until every stored message has read set to
        // "1".
        Robolectric.buildActivity(XiaoXiActivity.class).setup();
        await(() -> {
            for (com.google.gson.JsonElement m : stored("mine_messages")) {
                if (!"1".equals(m.getAsJsonObject().get("read").getAsString())) {
                    return false;
                }
            }
            return true;
        });
        // Pausing and resuming the home runs its resume path again, after which both badges must
        // be gone.
        controller.pause().resume();
        await(() -> home.findViewById(R.id.circle_img).getVisibility() == View.GONE);
        assertEquals(View.GONE, mineBadge.getVisibility());
    }
}
