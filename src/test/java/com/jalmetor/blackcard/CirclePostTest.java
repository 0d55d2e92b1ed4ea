/*
 * Opens posts and comment threads as different members and checks the likes, comments, deletion,
 * video playback and red-diamond gifts against the test server. openPost waits until the author's
 * name shows, so every click happens on a loaded post. count tallies stored records whose given
 * field matches a value, and this lets a test check the server's state after an action in the UI.
 * sendGift waits for the gift sheet to show the expected balance and a price before it sends. The
 * last test closes a post while its like is still in flight, to check that a late failure is
 * dropped.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.circle.ui.WebVideoActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.util.business.RedDiamondShortageDialog;
import com.jalmetor.blackcard.prilafen.util.business.SendRedDiamondSucessDialog;
import com.jalmetor.blackcard.prilafen.ui.activity.TwoLevelCommentaryAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A post's page (NewFindDetailActivity, opened from the feed with "find_id") and a comment's
 * thread (TwoLevelCommentaryAct, opened from a post's page with "parentId").
 */
public class CirclePostTest extends AppTest {

    /**
     * Writes the uid and a token derived from it into the "uerSp" preferences; calling it again
     * switches member.
     */
    private static void logIn(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
    }

    private static Activity openPost(String id) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFindDetailActivity.class).putExtra("find_id", id);
        Activity post = Robolectric.buildActivity(NewFindDetailActivity.class, open).setup().get();
        // The name view is checked for null as well as for empty text, because the wait can start
        // before the layout is ready.
        await(() -> ((TextView) post.findViewById(R.id.name)) != null
                && !((TextView) post.findViewById(R.id.name)).getText().toString().isEmpty());
        return post;
    }

    /**
     * Counts the stored records in list whose field, read as a string, equals value; records
     * without the field are skipped. For example, count("circle_praises", "targetId", "1") is the
     * number of likes on post 1.
     */
    private int count(String list, String field, String value) {
        int n = 0;
        for (JsonElement e : stored(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aPostShowsItsCommentsAndTakesALikeAndAComment() throws Exception {
        logIn("10001");
        Activity post = openPost("1");
        // Post 1 is by 10002 and starts with one like, the like that 10001 already gave.
        assertEquals("会员二号", text(post, R.id.name));
        assertEquals("1", text(post, R.id.tv_likeCount));
        RecyclerView comments = post.findViewById(R.id.rcl_talk);
        // The header, then the one comment on the post (its reply is folded under it).
        await(() -> comments.getAdapter().getItemCount() == 2);
        // Position 1 is the first comment, since position 0 is the header.
        View first = CircleFeedTest.laidOutRow(comments, 1);
        assertEquals("真美，下次带上我", text(first, R.id.tv_content));
        // The reply is shown inside its parent comment's row and not as a row of its own.
        assertEquals("好呀，约起来", text(first, R.id.tv_hui_user));

        // 10001 liked the post already: the heart takes the like back.
        post.findViewById(R.id.lay_likess).performClick();
        // Removing the like updates both the count on screen and the store, where no praise for
        // post 1 remains.
        await(() -> "0".equals(text(post, R.id.tv_likeCount)));
        assertEquals(0, count("circle_praises", "targetId", "1"));

        // Tapping the input opens the comment box; an empty publish is refused with a toast before
        // anything is sent.
        post.findViewById(R.id.ed_countent).performClick();
        post.findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.comment_input_dialog_et_content)).setText("下周再去");
        post.findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        // The stored comments for post 1 go from two, the comment and its reply, to three. The
        // list grows only from 2 to 3 because the reply stays folded, while the talk count shows
        // all three.
        await(() -> count("circle_comments", "forumId", "1") == 3);
        await(() -> comments.getAdapter().getItemCount() == 3);
        await(() -> "3".equals(text(post, R.id.tv_talkCount)));
    }

    @Test
    public void aCommentIsLikedAndItsRepliesOpenTheThread() throws Exception {
        logIn("10001");
        Activity post = openPost("1");
        RecyclerView comments = post.findViewById(R.id.rcl_talk);
        await(() -> comments.getAdapter().getItemCount() == 2);
        // Likes the comment itself, not the post, through the like button inside the comment's
        // row.
        CircleFeedTest.laidOutRow(comments, 1).findViewById(R.id.lay_likess).performClick();
        // The comment's like is stored with praiseType "2", which is how this count tells it apart
        // from the post's likes.
        await(() -> count("circle_praises", "praiseType", "2") == 1);
        await(() -> "1".equals(text(CircleFeedTest.laidOutRow(comments, 1), R.id.tv_likeCount)));

        CircleFeedTest.laidOutRow(comments, 1).findViewById(R.id.ll_huifu1).performClick();
        Intent thread = shadowOf(post).getNextStartedActivity();
        assertEquals(TwoLevelCommentaryAct.class.getName(), thread.getComponent().getClassName());
        // The thread receives the comment's id as an int extra, not a string, so it must be read
        // with getIntExtra.
        assertEquals(1, thread.getIntExtra("parentId", 0));
    }

    @Test
    public void theAuthorDeletesThePostAndOthersCannot() throws Exception {
        // 10001 is not the author of post 1, so the delete button stays hidden.
        logIn("10001");
        Activity others = openPost("1");
        assertEquals(View.GONE, others.findViewById(R.id.tv_delete).getVisibility());

        logIn("10002");
        Activity mine = openPost("1");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
        mine.findViewById(R.id.tv_delete).performClick();
        // The delete must be confirmed in a popup sheet, read from the application's latest popup
        // window.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.new_circle_popup_window_sure).performClick();
        // The post must be removed from the store before the toast and the closing of the screen
        // are checked.
        await(() -> server.store().find("circle_posts", "id", "1") == null);
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aVideoPostOpensItsVideoFullScreen() throws Exception {
        logIn("10001");
        // Post 3 is a video post, so its cover is shown and tapping it opens the player.
        Activity post = openPost("3");
        assertEquals(View.VISIBLE, post.findViewById(R.id.iv_videoCover).getVisibility());
        post.findViewById(R.id.iv_videoCover).performClick();
        Intent video = shadowOf(post).getNextStartedActivity();
        assertEquals(WebVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://cdn.example/circle/3.mp4", video.getStringExtra("url"));
        Activity player = Robolectric.buildActivity(WebVideoActivity.class, video).setup().get();
        // The player must stay open with the URL it was given.
        assertTrue(!player.isFinishing());
    }

    /** Opens the gift sheet from the post's bottom bar and sends once it shows the balance and the price. */
    private static void sendGift(Activity post, String balance) throws InterruptedException {
        post.findViewById(R.id.lay_gift_bottom).performClick();
        // The gift sheet is a popup window and must already be showing right after the tap.
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gifts.isShowing());
        View sheet = gifts.getContentView();
        // Sending before the balance and the price are loaded would test nothing, so both are
        // awaited first.
        await(() -> balance.equals(text(sheet, R.id.tv_balance)) && !text(sheet, R.id.tv_giftCount).isEmpty());
        sheet.findViewById(R.id.tv_btnSend).performClick();
    }

    @Test
    public void aGiftOnAPostIsPaidInRedDiamondsAndAShortBalanceIsToldSo() throws Exception {
        logIn("10001");
        Activity post = openPost("1");
        // Post 1 already carries 5 gifts.
        await(() -> " · 5".equals(text(post, R.id.tv_rewardCount)));
        sendGift(post, "100");
        await(() -> ShadowDialog.getLatestDialog() instanceof SendRedDiamondSucessDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.received("api/pay/reward").size());
        assertEquals("1", server.received("api/pay/reward").get(0).get("forumId"));
        // The balance goes from 100 to 90, so the gift sent costs 10 red diamonds.
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());

        // 10002 has a balance of 0 and sends from post 2.
        logIn("10002");
        Activity poor = openPost("2");
        sendGift(poor, "0");
        await(() -> ShadowDialog.getLatestDialog() instanceof RedDiamondShortageDialog && ShadowDialog.getLatestDialog().isShowing());
        // The server still has just the one reward request from 10001, so the short balance was
        // caught before anything was sent.
        assertEquals(1, server.received("api/pay/reward").size());
    }

    @Test
    public void aPostsTopThreeShowsEachGiverWithTheGiftsGiven() throws Exception {
        // 会员一号 gave 5 on post 1; Alan gives one from the post's page.
        logIn("12002");
        // 12002 sends one gift on post 1 with a balance of 50.
        sendGift(openPost("1"), "50");
        await(() -> ShadowDialog.getLatestDialog() instanceof SendRedDiamondSucessDialog && ShadowDialog.getLatestDialog().isShowing());

        logIn("10001");
        Activity post = openPost("1");
        RecyclerView top = post.findViewById(R.id.rv_giftlist);
        // The top list now has two givers, ranked by the number of gifts: 5 first, then 1.
        await(() -> top.getAdapter().getItemCount() == 2);
        assertEquals("5礼物", text(CircleFeedTest.laidOutRow(top, 0), R.id.tv_rank));
        assertEquals("1礼物", text(CircleFeedTest.laidOutRow(top, 1), R.id.tv_rank));
        // The second avatar is Alan's: it opens his page.
        CircleFeedTest.laidOutRow(top, 1).findViewById(R.id.circle_image).performClick();
        await(() -> shadowOf(post).peekNextStartedActivity() != null);
        // The second giver's avatar must open the page of that giver's uid.
        assertEquals("12002", shadowOf(post).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void aLikeThatFailsAfterThePostIsClosedIsDropped() throws Exception {
        logIn("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFindDetailActivity.class).putExtra("find_id", "1");
        ActivityController<NewFindDetailActivity> screen = Robolectric.buildActivity(NewFindDetailActivity.class, open).setup();
        await(() -> "会员二号".equals(text(screen.get(), R.id.name)));
        // Makes every like request fail on the server.
        server.onPath("api/social/praise/operate", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        // Taps like and then destroys the screen at once, so the failing reply can only arrive
        // after the page has closed.
        screen.get().findViewById(R.id.lay_likess).performClick();
        screen.pause().stop().destroy();
        // Confirms the like was sent, so a late reply does come.
        await(() -> server.received("api/social/praise/operate").size() == 1);
        // The refusal reaches the page only after it has closed.
        long until = System.currentTimeMillis() + 500;
        // The test has no assertion after this wait; it passes as long as handling the late
        // failure throws nothing.
        await(() -> System.currentTimeMillis() > until);
    }
}
