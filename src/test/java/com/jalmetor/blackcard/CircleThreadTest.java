/*
 * Tests a comment's reply thread screen: loading it by "parentId", posting a reply, liking, and
 * how it behaves for a missing comment or a failed refresh. Each test logs a member in through
 * shared preferences and then builds the screen. It waits on views or on the server's stored
 * lists, because loading and posting run asynchronously. count reads both the stored comments and
 * the stored likes, so one helper can check replies by parentId and likes by praiseType.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.TwoLevelCommentaryAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A comment's thread (TwoLevelCommentaryAct, opened from a post's page with "parentId"). */
public class CircleThreadTest extends AppTest {

    /**
     * Stores the uid with a matching "token-" + uid token in the "uerSp" preferences, which the
     * screens read as the logged-in member.
     */
    private static void logIn(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
    }

    /**
     * Counts entries in both stored lists whose field, read as a string, equals value, and skips
     * entries that lack the field. A new reply to comment 1 raises count("parentId", "1") from 1
     * to 2.
     */
    private int count(String field, String value) {
        int n = 0;
        for (String list : new String[]{"circle_comments", "circle_praises"}) {
            for (JsonElement e : stored(list)) {
                if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A tap, then the main looper runs on (the bound views ignore a second tap until it has). */
    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the tap posted, so the next tap is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aThreadShowsTheRepliesAndTakesAReplyAndALike() throws Exception {
        logIn("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwoLevelCommentaryAct.class).putExtra("parentId", 1);
        Activity thread = Robolectric.buildActivity(TwoLevelCommentaryAct.class, open).setup().get();
        // The title reads "1条回复" once the thread's single existing reply has loaded.
        await(() -> "1条回复".equals(text(thread, R.id.tv_title)));
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        await(() -> replies.getAdapter().getItemCount() == 1);

        // Tapping the comment bar opens the input dialog whose publish button and text field are
        // used next.
        click(thread.findViewById(R.id.rel_comment));
        // Publishing with an empty field sends nothing and only shows the prompt toast.
        click(thread.findViewById(R.id.comment_input_dialog_btn_publish));
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) thread.findViewById(R.id.comment_input_dialog_et_content)).setText("一言为定");
        click(thread.findViewById(R.id.comment_input_dialog_btn_publish));
        // Two entries with parentId 1 means the existing reply plus the one just posted.
        await(() -> count("parentId", "1") == 2);
        await(() -> replies.getAdapter().getItemCount() == 2);

        // Liking stores a praise with praiseType "2", and the screen's like count rises from
        // nothing to 1.
        click(thread.findViewById(R.id.ll_toLike));
        await(() -> count("praiseType", "2") == 1);
        await(() -> "1".equals(text(thread, R.id.tv_count_like)));
    }

    @Test
    public void theThreadOfADeletedCommentSaysItIsDeleted() throws Exception {
        logIn("10001");
        // No comment has id 99, so the load reports the comment as deleted.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwoLevelCommentaryAct.class).putExtra("parentId", 99);
        Robolectric.buildActivity(TwoLevelCommentaryAct.class, open).setup();
        await(() -> "该评论已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPullToRefreshThatFailsLeavesNoStaleReplyShown() throws Exception {
        logIn("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TwoLevelCommentaryAct.class).putExtra("parentId", 1);
        Activity thread = Robolectric.buildActivity(TwoLevelCommentaryAct.class, open).setup().get();
        RecyclerView replies = thread.findViewById(R.id.rv_comment);
        await(() -> replies.getChildCount() == 1);
        // Every detail request now fails, so the pull-to-refresh below gets an error.
        server.onPath("api/social/comment/detail", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        // A positive offset drags downward, which triggers refresh.
        CircleFeedTest.pull(thread.findViewById(R.id.refreshLay), 600);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the failed refresh the list shows no rows, so the reply loaded earlier is not left
        // on screen.
        assertEquals(0, replies.getChildCount());
    }
}
