/*
 * Opens posts as the feed does and drives likes, follows, comments, reports and comment deletion.
 * After each action the test checks both the screen and the server store. Every test runs as
 * member 10001. openPost waits until the writer's name is shown, so assertions on the post's
 * content run only after its data has arrived. Screens that open from the post, such as the
 * comment screen and the report screen, are built from the intent the post started. The older post
 * page, FindAllActivity, is used for deleting a comment and for the picture pager.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FindAllActivity;
import com.jalmetor.blackcard.activity.TalkActivity;
import com.jalmetor.blackcard.find.JuBaoActivity;
import com.jalmetor.blackcard.newfind.FindXiangQingActivity;
import com.jalmetor.blackcard.view.PullDownView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A post (FindXiangQingActivity) as the feed opens it: likes, follows, comments and reports. */
public class CommunityPostTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        logInAs("10001");
    }

    /** The post as a feed row's comment icon opens it. */
    private Activity openPost(String id, String uid) throws InterruptedException {
        // The "isPing" value of 1 opens the post the way the comment icon does; "id" is the post
        // and "uid" its writer.
        Intent intent = new Intent(context, FindXiangQingActivity.class);
        intent.putExtra("isPing", 1);
        intent.putExtra("id", id);
        intent.putExtra("uid", uid);
        Activity post = Robolectric.buildActivity(FindXiangQingActivity.class, intent).setup().get();
        // A non-empty writer name marks that the post's answer was handled.
        await(() -> text(post, R.id.nameall).length() > 0);
        return post;
    }

    /**
     * Counts the stored rows of a list whose key equals value, for example the likes of one post.
     */
    private int count(String list, String key, String value) {
        int n = 0;
        for (JsonElement e : stored(list)) {
            n += value.equals(e.getAsJsonObject().get(key).getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aPostShowsItsWriterCommentsAndLikersAndALikeIsKept() throws Exception {
        Activity post = openPost("1", "10801");
        assertEquals("旅行家小陈", text(post, R.id.nameall));
        assertEquals("清晨的洱海，风很轻", text(post, R.id.textall));
        // Post 1 starts with one comment, two pictures, and a writer whom 10001 already follows.
        assertEquals("评论 1", text(post, R.id.alltalk));
        assertEquals("浏览36", text(post, R.id.liuall));
        assertEquals("已关注", text(post, R.id.alltv));
        LinearLayout comments = post.findViewById(R.id.lin_pinglun);
        assertEquals(1, comments.getChildCount());
        assertEquals("太美了", ((TextView) comments.getChildAt(0).findViewById(R.id.atext)).getText().toString());
        assertEquals(2, ((LinearLayout) post.findViewById(R.id.lin_tupian)).getChildCount());

        // The like count changes on screen at once, then in the store, and last in the strip of
        // likers.
        post.findViewById(R.id.lyzanall).performClick();
        assertEquals("点赞 2", text(post, R.id.findzanall));
        await(() -> count("find_praises", "find_id", "1") == 2);
        await(() -> ((LinearLayout) post.findViewById(R.id.lin_dianzan)).getChildCount() == 2);
    }

    @Test
    public void unfollowingTheWriterIsToldAndKept() throws Exception {
        Activity post = openPost("1", "10801");
        // The writer is already followed, so this tap unfollows.
        post.findViewById(R.id.allly).performClick();
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(post, R.id.alltv));
        // Counts every stored follower of 10801, so the check requires that none remain.
        await(() -> count("find_follows", "uid2", "10801") == 0);
    }

    @Test
    public void aCommentIsSentFromTheTalkScreenAndShowsInThePost() throws Exception {
        // Post 3 is 10001's own post.
        Activity post = openPost("3", "10001");
        post.findViewById(R.id.lytalkall).performClick();
        Intent talk = shadowOf(post).getNextStartedActivity();
        assertEquals(TalkActivity.class.getName(), talk.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(TalkActivity.class, talk).setup().get();
        // An empty comment is refused before anything is sent.
        screen.findViewById(R.id.tright).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ettalk)).setText("周末再约");
        screen.findViewById(R.id.tright).performClick();
        await(() -> "发表评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The comment screen closes after the post succeeds, and exactly one comment request
        // reached the server.
        assertTrue(screen.isFinishing());
        assertEquals(1, server.received("publish_comment").size());

        // Reopening the post reloads it from the server. The new comment follows the one that was
        // already there, at child index 1.
        Activity again = openPost("3", "10001");
        assertEquals("评论 2", text(again, R.id.alltalk));
        LinearLayout comments = again.findViewById(R.id.lin_pinglun);
        assertEquals("周末再约", ((TextView) comments.getChildAt(1).findViewById(R.id.atext)).getText().toString());
    }

    @Test
    public void aReportNeedsAReasonAndIsKept() throws Exception {
        Activity post = openPost("2", "10002");
        post.findViewById(R.id.ly_jubao).performClick();
        Intent report = shadowOf(post).getNextStartedActivity();
        assertEquals(JuBaoActivity.class.getName(), report.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(JuBaoActivity.class, report).setup().get();
        assertEquals("会员二号", text(screen, R.id.jubao_nicheng));
        // A report with no reason is refused.
        screen.findViewById(R.id.send_jubao).performClick();
        assertEquals("请输入举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.jubao_text)).setText("广告");
        screen.findViewById(R.id.send_jubao).performClick();
        await(() -> "感谢您的举报，我们会尽快核实".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored report is the one this test sent.
        JsonObject kept = server.store().list("find_reports").get(0).getAsJsonObject();
        assertEquals("2", kept.get("find_id").getAsString());
        assertEquals("广告", kept.get("content").getAsString());
        assertFalse(server.received("reportfind").isEmpty());
    }

    @Test
    public void aCommentOnMyPostIsDeletedFromTheOlderPostPage() throws Exception {
        Intent intent = new Intent(context, FindAllActivity.class);
        intent.putExtra("id", "3");
        intent.putExtra("uid", "10001");
        Activity post = Robolectric.buildActivity(FindAllActivity.class, intent).setup().get();
        ListView comments = ((PullDownView) post.findViewById(R.id.allshow)).getListView();
        // The comment count leaves out the list's headers and footers; post 3 has one comment.
        await(() -> comments.getAdapter().getCount() - comments.getHeaderViewsCount() - comments.getFooterViewsCount() == 1);
        int at = comments.getHeaderViewsCount();
        // Calls the long-click listener directly with a row built from the adapter, which opens
        // the delete popup for that comment.
        comments.getOnItemLongClickListener().onItemLongClick(comments, comments.getAdapter().getView(at, null, new FrameLayout(post)), at, 0);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.delete).performClick();
        // Comment 2 must be gone from the store.
        await(() -> server.store().find("find_comments", "comment_id", "2") == null);
    }

    @Test
    public void theOlderPostPageTurnsItsPicturesAndStaysOpen() throws Exception {
        Intent intent = new Intent(context, FindAllActivity.class).putExtra("id", "1").putExtra("uid", "10801");
        Activity post = Robolectric.buildActivity(FindAllActivity.class, intent).setup().get();
        ListView page = ((PullDownView) post.findViewById(R.id.allshow)).getListView();
        // Position 0 of the list holds the picture pager.
        ViewPager pictures = page.getAdapter().getView(0, null, page).findViewById(R.id.vpage);
        // A second after the two pictures come, the page turns to the second and moves its dot.
        await(() -> pictures.getAdapter() != null && pictures.getCurrentItem() == 1);
        // The page must still be open after its pictures turn.
        assertFalse(post.isFinishing());
    }
}
