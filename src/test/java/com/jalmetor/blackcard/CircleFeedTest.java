/*
 * Tests the circle tab of the newer home: the follow and square feeds, likes, comments, follows,
 * sharing, gifts, the picture strip and paging, all against the test server. showTab stores the
 * member's uid and token in the uerSp preferences, hosts a fresh CircleFragment in a plain
 * FragmentActivity, and adds the controller to screens so the teardown closes every screen a test
 * opened. page waits for the tab's two child pages, and laidOutRow measures and lays out a list at
 * the window size so a row's views exist and can be clicked or read. Server effects are checked
 * through the store's lists or the recorded requests, and UI effects by laying out a row again
 * inside await.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.RewardListActivty;
import com.jalmetor.blackcard.prilafen.ui.fragment.CircleFragment;
import com.jalmetor.blackcard.prilafen.ui.fragment.FragmentNewCircleAll;
import com.jalmetor.blackcard.prilafen.ui.fragment.FragmentNewCircleFollow;

import com.jalmetor.blackcard.topic.activity.TopicActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The circle tab of the newer home (CircleFragment with its follow and square pages), hosted in a
 * plain FragmentActivity as NewHomeActivity hosts it (the home itself starts push, IM and timers),
 * in a window as large as laidOutRow lays the list out, so the rows it taps stay on screen.
 */
@Config(qualifiers = "w1080dp-h1920dp")
public class CircleFeedTest extends AppTest {

    /** Screens built by the test, closed after it (their pages stay on the event bus otherwise). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Runs after every test, so a failing test still closes what it opened.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Holds the host from the latest showTab call. Tests read its started intents and finish it
     * before opening the tab again for another member.
     */
    private FragmentActivity host;

    /**
     * commit writes uid and token-uid before returning, so the tab sees the member when it is
     * created. commitNow then attaches the fragment synchronously, so its view exists when showTab
     * returns.
     */
    private CircleFragment showTab(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(screen);
        host = screen.get();
        CircleFragment tab = new CircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /**
     * Waits until the tab has created both child pages, then returns the first one of the given
     * type. If none matches, it fails with the type's simple name.
     */
    private static <T extends Fragment> T page(CircleFragment tab, Class<T> type) throws InterruptedException {
        await(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row view at position i, laid out. */
    static View laidOutRow(RecyclerView list, int i) {
        // Scrolling first brings position i into range. The exact 1080 by 1920 measure and layout
        // then bind its holder, so findViewHolderForAdapterPosition can find it.
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** A finger's drag on the refresh layout by dy (negative: pulled up to load more, positive: pulled down to refresh). */
    static void pull(View refreshLayout, int dy) {
        // All five events share one time, t. The finger goes down at x 100, y 700, moves by dy/10,
        // dy/5 and dy, then lifts. With dy = -600 the y values are 700, 640, 580, 100 and 100. The
        // divisions are on int, so a dy that is not divisible by 10 or 5 is truncated.
        long t = SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 10}, {MotionEvent.ACTION_MOVE, dy / 5},
                {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, 700 + e[1], 0));
        }
    }

    /**
     * Counts the stored comments whose forumId equals forumId, reading straight from the server's
     * data.
     */
    private int commentsOn(String forumId) {
        int n = 0;
        for (JsonElement e : stored("circle_comments")) {
            if (e.getAsJsonObject().get("forumId").getAsString().equals(forumId)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The square lists three posts, and the first row's nickname and text fit inside the row. A
     * like toggles: the store goes from one praise to two and back to one, and the row's count
     * follows from 0 to 1 to 0.
     */
    @Test
    public void theSquareShowsPostsNewestFirstAndALikeTogglesOnTheServer() throws Exception {
        CircleFragment tab = showTab("10002");
        RecyclerView list = page(tab, FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("骑行路上的风景", text(laidOutRow(list, 0), R.id.tv_content));
        // The row shows its nickname and text within its own height.
        View row = laidOutRow(list, 0);
        for (int id : new int[]{R.id.tv_nickname, R.id.tv_content}) {
            View part = row.findViewById(id);
            // The part's own bounds, moved into the row's coordinates, must be non-empty and must
            // end above the row's bottom.
            Rect at = new Rect(0, 0, part.getWidth(), part.getHeight());
            ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(part, at);
            assertTrue(at.height() > 0 && at.bottom <= row.getHeight());
        }
        assertEquals("会员一号", text(laidOutRow(list, 1), R.id.tv_nickname));
        assertEquals("0", text(laidOutRow(list, 1), R.id.tv_count_like));

        laidOutRow(list, 1).findViewById(R.id.iv_gif_like).performClick();
        // The store already holds one praise, so a count of two means the like was saved.
        await(() -> server.store().list("circle_praises").size() == 2);
        await(() -> "1".equals(text(laidOutRow(list, 1), R.id.tv_count_like)));
        // A second tap takes the like back.
        laidOutRow(list, 1).findViewById(R.id.iv_gif_like).performClick();
        await(() -> server.store().list("circle_praises").size() == 1);
        await(() -> "0".equals(text(laidOutRow(list, 1), R.id.tv_count_like)));
    }

    /**
     * The like notice reaches the liked member over IM. 10001's listener is registered while 10001
     * is signed in, then the client signs out, and member 10002's like must deliver a cmd message
     * from 10002 with action "0".
     */
    @Test
    public void aLikeSendsTheLikedMemberACmdMessage() throws Exception {
        List<EMMessage> received = new CopyOnWriteArrayList<>();
        EMMessageListener listener = new EMMessageListener() {
            @Override public void onMessageReceived(List<EMMessage> messages) { }
            @Override public void onCmdMessageReceived(List<EMMessage> messages) { received.addAll(messages); }
            @Override public void onMessageRead(List<EMMessage> messages) { }
            @Override public void onMessageDelivered(List<EMMessage> messages) { }
            @Override public void onMessageChanged(EMMessage message, Object change) { }
        };
        // The liked member (10001) listens on another device: the listener is theirs.
        EMClient.getInstance().login("10001", "10001", new EMCallBack() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
        // The listener is added to the client's chat manager and removed only in finally, so it
        // also hears messages that arrive after the logout below.
        EMClient.getInstance().chatManager().addMessageListener(listener);
        EMClient.getInstance().logout(true);
        try {
            CircleFragment tab = showTab("10002");
            // The home hands the app's like notice (event 6985) on to passthrough_message.
            screens.add(Robolectric.buildActivity(NewHomeActivity.class).create().start().postCreate(null).resume());
            RecyclerView list = page(tab, FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            laidOutRow(list, 1).findViewById(R.id.iv_gif_like).performClick();
            await(() -> !received.isEmpty());
            assertEquals("10002", received.get(0).getFrom());
            assertEquals("0", ((EMCmdMessageBody) received.get(0).getBody()).action());
        } finally {
            // Removing the listener keeps it from hearing later tests' messages on the same
            // client.
            EMClient.getInstance().chatManager().removeMessageListener(listener);
        }
    }

    /**
     * Publishing an empty comment from post 1's row toasts and stores nothing. A typed comment is
     * stored on post 1, and the row's count goes from 2 to 3.
     */
    @Test
    public void aCommentFromTheFeedIsRefusedEmptyAndThenAddedToThePost() throws Exception {
        CircleFragment tab = showTab("10001");
        View all = page(tab, FragmentNewCircleAll.class).getView();
        RecyclerView list = all.findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The oldest post (id 1) is the third row and has two comments.
        assertEquals("2", text(laidOutRow(list, 2), R.id.tv_count_pinlun));
        laidOutRow(list, 2).findViewById(R.id.circle_item_normal_tv_comment).performClick();
        // The comment input is found in the page's own view after the row's comment button opens
        // it.
        all.findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, commentsOn("1"));

        ((EditText) all.findViewById(R.id.comment_input_dialog_et_content)).setText("下次一起去");
        all.findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        await(() -> commentsOn("1") == 3);
        await(() -> "3".equals(text(laidOutRow(list, 2), R.id.tv_count_pinlun)));
    }

    /**
     * Following 10001 from the square stores a concern from 10002 to 10001. A fresh tab for 10002
     * then shows 10001's one post in the following feed.
     */
    @Test
    public void followingFromTheSquareFillsTheFollowingFeed() throws Exception {
        CircleFragment tab = showTab("10002");
        RecyclerView square = page(tab, FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
        await(() -> square.getAdapter() != null && square.getAdapter().getItemCount() == 3);
        // Row 1 is the post of 10001, whom 10002 does not follow yet: one tap follows.
        laidOutRow(square, 1).findViewById(R.id.circle_tv_guanzhu).performClick();
        // One concern is already stored, so the new one is the second entry, at index 1.
        await(() -> server.store().list("circle_concerns").size() == 2);
        JsonObject concern = server.store().list("circle_concerns").get(1).getAsJsonObject();
        assertEquals("10002", concern.get("userId").getAsString());
        assertEquals("10001", concern.get("concernId").getAsString());

        // The first host is finished and a new tab is built, so the following feed loads again
        // after the follow.
        host.finish();
        CircleFragment again = showTab("10002");
        RecyclerView following = page(again, FragmentNewCircleFollow.class).getView().findViewById(R.id.rv_all);
        await(() -> following.getAdapter() != null && following.getAdapter().getItemCount() == 1);
        assertEquals("新到的酒，晚上一起尝尝", text(laidOutRow(following, 0), R.id.circle_item_normal_tv_content));
    }

    /**
     * Sharing post 1 to WeChat records one share, whose title and image come from the post and
     * whose link contains its id.
     */
    @Test
    public void sharingAPostSendsALinkToIt() throws Exception {
        CircleFragment tab = showTab("10001");
        RecyclerView list = page(tab, FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // OnekeyShare.shared() keeps every share made so far, so the new one is found at index
        // before.
        int before = OnekeyShare.shared().size();
        laidOutRow(list, 2).findViewById(R.id.ll_shair).performClick();
        // The share sheet opens as a popup window, found as the latest one the application has
        // shown.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.rl_toWechat).performClick();
        assertEquals(before + 1, OnekeyShare.shared().size());
        OnekeyShare.Shared shared = OnekeyShare.shared().get(before);
        assertEquals("周末去海边，天气正好", shared.title);
        assertEquals("http://cdn.example/circle/1a.jpg", shared.imageUrl);
        // The url doubles as the failure message, so a mismatch prints the link.
        assertTrue(shared.url, shared.url.contains("1"));
    }

    /**
     * The picture strip above the feeds has four items. The third opens the reward board with
     * position 2, and the fourth opens the topics with fromPage "1".
     */
    @Test
    public void theStripsPicturesOpenTheBoardsAndTheTopics() throws Exception {
        CircleFragment tab = showTab("10001");
        // The strip is read from the tab's own view, not from either page, so no page is awaited
        // first.
        RecyclerView strip = tab.getView().findViewById(R.id.rv_topic);
        await(() -> strip.getAdapter().getItemCount() == 4);
        laidOutRow(strip, 2).performClick();
        Intent board = shadowOf(host).getNextStartedActivity();
        assertEquals(RewardListActivty.class.getName(), board.getComponent().getClassName());
        assertEquals(2, board.getIntExtra("position", -1));
        laidOutRow(strip, 3).performClick();
        Intent topics = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals("1", topics.getStringExtra("fromPage"));
    }

    /**
     * For member 10001, row 0 is a friend's post and its circle_tv_guanzhu view is visible. For
     * member 10003, the same view on row 0 is gone.
     */
    @Test
    public void aFriendsRowsShowTheFriendMarkAndOthersRowsNone() throws Exception {
        CircleFragment tab = showTab("10001");
        RecyclerView list = page(tab, FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 0 is a post of 会员二号, a friend of 会员一号.
        assertEquals(View.VISIBLE, laidOutRow(list, 0).findViewById(R.id.circle_tv_guanzhu).getVisibility());

        host.finish();
        // The same square is opened for member 10003 after the first host is finished.
        RecyclerView stranger = page(showTab("10003"), FragmentNewCircleAll.class).getView().findViewById(R.id.rv_all);
        await(() -> stranger.getAdapter() != null && stranger.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, laidOutRow(stranger, 0).findViewById(R.id.circle_tv_guanzhu).getVisibility());
    }

    /**
     * With the stored posts replaced by an empty array, the square's first load is its only
     * request: pulling up to load more must not ask the server again.
     */
    @Test
    public void pullingUpAnEmptySquareAsksForNothingMore() throws Exception {
        // JsonObject.add replaces any existing circle_posts member, so the store has no posts at
        // all.
        changeStore(() -> server.store().data.add("circle_posts", new JsonArray()));
        View all = page(showTab("10001"), FragmentNewCircleAll.class).getView();
        await(() -> server.received("api/socialforum/query/square/forum").size() == 1);
        pull(all.findViewById(R.id.refreshLay), -600);
        // Running all queued main-looper work lets any load-more request go out before the count
        // is taken.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.received("api/socialforum/query/square/forum").size());
    }

    /**
     * The custom gift count field rejects 99999999999, which is above the int maximum of
     * 2147483647, and shows a toast instead.
     */
    @Test
    public void aCustomGiftCountBeyondTheIntRangeIsAskedForAgain() throws Exception {
        View all = page(showTab("10001"), FragmentNewCircleAll.class).getView();
        RecyclerView list = all.findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        laidOutRow(list, 0).findViewById(R.id.circle_item_normal_gift).performClick();
        // The gift sheet opens as a popup, and its custom button shows the page's count dialog.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_btn_coustm).performClick();
        await(() -> all.findViewById(R.id.custom_dialog).getVisibility() == View.VISIBLE);
        ((EditText) all.findViewById(R.id.ed_customGifCount)).setText("99999999999");
        all.findViewById(R.id.tv_btn_customGifCount).performClick();
        assertEquals("请输入赠送礼物的数值", ShadowToast.getTextOfLatestToast());
    }

    /**
     * After the square's first page loads, every later square request answers success false. A
     * failed load-more toasts, and the next pull asks for page 2 again instead of moving on.
     */
    @Test
    public void aFailedLoadMoreOfTheSquareAsksForTheSamePageAgain() throws Exception {
        View all = page(showTab("10002"), FragmentNewCircleAll.class).getView();
        RecyclerView list = all.findViewById(R.id.rv_all);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        JsonObject busy = new JsonObject();
        busy.addProperty("success", false);
        busy.addProperty("msg", "系统繁忙");
        // From here on, the handler returns the busy answer for every square request.
        server.onPath("api/socialforum/query/square/forum", (r, s) -> busy);
        pull(all.findViewById(R.id.refreshLay), -600);
        await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        pull(all.findViewById(R.id.refreshLay), -600);
        // Three requests: the first load, the failed load-more and the retry.
        await(() -> server.received("api/socialforum/query/square/forum").size() == 3);
        // The retry, the third request, still asks for page 2.
        assertEquals("2", server.received("api/socialforum/query/square/forum").get(2).get("page"));
    }

    /**
     * A comment of three spaces on the following feed gives the toast, leaves post 1's count at 2,
     * and closes the input dialog.
     */
    @Test
    public void aBlankCommentOnTheFollowingFeedIsRefusedAndNotCounted() throws Exception {
        View following = page(showTab("10001"), FragmentNewCircleFollow.class).getView();
        RecyclerView list = following.findViewById(R.id.rv_all);
        // The following feed holds two posts for 10001.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 1 is post 1, with two comments.
        laidOutRow(list, 1).findViewById(R.id.circle_item_normal_tv_comment).performClick();
        ((EditText) following.findViewById(R.id.comment_input_dialog_et_content)).setText("   ");
        following.findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", text(laidOutRow(list, 1), R.id.tv_count_pinlun));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With forumContent removed from post 3, which is the first row of 10001's following feed,
     * that row's text view must be gone.
     */
    @Test
    public void aFollowedPostWithoutTextShowsNoText() throws Exception {
        changeStore(() -> server.store().find("circle_posts", "id", "3").remove("forumContent"));
        RecyclerView following = page(showTab("10001"), FragmentNewCircleFollow.class).getView().findViewById(R.id.rv_all);
        await(() -> following.getAdapter() != null && following.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, laidOutRow(following, 0).findViewById(R.id.circle_item_normal_tv_content).getVisibility());
    }
}
