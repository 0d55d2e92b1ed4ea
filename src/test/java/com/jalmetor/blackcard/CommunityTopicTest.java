/*
 * Follows topics from the list through a topic's posts to posting into it, checking screens
 * against what the server returns and stores. A click on a list row passes the topic id and name
 * as "to_id" and "text1". The join button carries the topic on to the publish screen, which labels
 * the post and stores it under that id. Reopening the topic screen with the same intent then shows
 * the new post. A second test opens topic 3 directly with hand-made extras and looks at the user's
 * own post there.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalmetor.blackcard.newfind.FaBusActivity;
import com.jalmetor.blackcard.newfind.HuaTiActivity;
import com.jalmetor.blackcard.newfind.HuaTiXiangQingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Topics: the list (HuaTiActivity, the feed's "more topics"), a topic's posts, and posting into it. */
public class CommunityTopicTest extends AppTest {

    @Before
    public void logIn() {
        logInAs("10001");
    }

    @Test
    public void aTopicOpensWithItsPostsAndJoiningItPostsIntoIt() throws Exception {
        Activity topics = Robolectric.buildActivity(HuaTiActivity.class).setup().get();
        RecyclerView list = topics.findViewById(R.id.recycler_huati);
        // The list fills asynchronously, so the check waits until all six topics are in the
        // adapter.
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("周末去哪儿", text(row(list, 0), R.id.huati_name));
        row(list, 0).performClick();
        Intent open = shadowOf(topics).getNextStartedActivity();
        assertEquals(HuaTiXiangQingActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("to_id"));
        assertEquals("周末去哪儿", open.getStringExtra("text1"));

        Activity topic = Robolectric.buildActivity(HuaTiXiangQingActivity.class, open).setup().get();
        RecyclerView posts = topic.findViewById(R.id.newfind_recyclerView);
        await(() -> posts.getAdapter().getItemCount() == 2);
        assertEquals("清晨的洱海，风很轻", ((TextView) row(posts, 1).findViewById(R.id.findtext)).getText().toString());

        topic.findViewById(R.id.lin_canyu).performClick();
        Intent join = shadowOf(topic).getNextStartedActivity();
        assertEquals(FaBusActivity.class.getName(), join.getComponent().getClassName());
        Activity publish = Robolectric.buildActivity(FaBusActivity.class, join).setup().get();
        // The topic reaches the publish screen and is shown wrapped in '#' marks.
        assertEquals("#周末去哪儿#", ((TextView) publish.findViewById(R.id.fabus_huati)).getText().toString());
        ((EditText) publish.findViewById(R.id.fabus_edt)).setText("西湖边骑行");
        publish.findViewById(R.id.fabus_send).performClick();
        await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray kept = server.store().list("find_posts");
        // The new post is stored under the topic's id "1", the same id the list row passed on.
        assertEquals("1", kept.get(kept.size() - 1).getAsJsonObject().get("to_id").getAsString());

        // Building the screen again from the same intent forces a fresh load. The count goes from
        // 2 to 3, and the new post now sits in row 1.
        Activity again = Robolectric.buildActivity(HuaTiXiangQingActivity.class, open).setup().get();
        RecyclerView more = again.findViewById(R.id.newfind_recyclerView);
        await(() -> more.getAdapter().getItemCount() == 3);
        assertEquals("西湖边骑行", ((TextView) row(more, 1).findViewById(R.id.findtext)).getText().toString());
    }

    @Test
    public void myOwnPostInATopicShowsItsTimeAndNoFollowButton() throws Exception {
        // These are the extras a topic row passes, so the screen opens as it would from the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HuaTiXiangQingActivity.class)
                .putExtra("to_id", "3").putExtra("text1", "高尔夫");
        Activity topic = Robolectric.buildActivity(HuaTiXiangQingActivity.class, open).setup().get();
        View mine = row(topic.findViewById(R.id.newfind_recyclerView), 1);
        assertEquals("今天的球打得不错", text(mine, R.id.findtext));
        // For a post by the signed-in user the allly view is gone, while findtt still holds text.
        assertEquals(View.GONE, mine.findViewById(R.id.allly).getVisibility());
        assertFalse(text(mine, R.id.findtt).isEmpty());
    }
}
