/*
 * Tests the topic screens: the topic list with search and picking, a topic's page with its posts,
 * and writing, liking, unfollowing and commenting from that page. Topic pages are built through
 * ActivityController and kept in screens, and closeScreens tears each one down after the test.
 * Each test starts logged in as member 10001. Tests change the server's store directly through
 * changeStore and then wait for the screens to reflect it. topicOne gives later tests topic 1's
 * page already loaded with its two posts.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.NReleaseCircleActivity;
import com.jalmetor.blackcard.topic.activity.TopicActivity;
import com.jalmetor.blackcard.topic.activity.TopicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.List;

/**
 * Topics: the list (TopicActivity, "fromPage" 1 from the circle tab's strip, 0 from the writing
 * screen), a topic's page (TopicDetailActivity, "topicId") and writing a post into it.
 */
public class CircleTopicTest extends AppTest {

    /** Screens built by the test, closed after it (their pages stay on the event bus otherwise). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Pauses, stops and destroys every kept controller so no page outlives its test.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void logIn() {
        // Runs before every test so that all requests go out as member 10001.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /**
     * fromPage decides what a tap on a topic does: "1" opens the topic's page, and "0" returns the
     * topic to the writing screen.
     */
    private static Activity topics(String fromPage) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("fromPage", fromPage);
        return Robolectric.buildActivity(TopicActivity.class, open).setup().get();
    }

    @Test
    public void hotTopicsComeFirstAndASearchOpensTheTopicFound() throws Exception {
        Activity list = topics("1");
        RecyclerView rows = list.findViewById(R.id.rv_all);
        // The store holds two topics, so the list is ready at two rows.
        await(() -> rows.getAdapter().getItemCount() == 2);
        // 旅行日记 has two posts, 美酒时光 one.
        assertEquals("旅行日记", text(CircleFeedTest.laidOutRow(rows, 0), R.id.item_topic_tv_name));

        // The clear button stays hidden while the search field is empty, and typing shows it.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.activity_topic_delete).getVisibility());
        ((EditText) list.findViewById(R.id.activity_topic_et)).setText("美酒");
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.activity_topic_delete).getVisibility());
        // The search runs asynchronously and narrows the list to the one matching topic.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("美酒时光", text(CircleFeedTest.laidOutRow(rows, 0), R.id.item_topic_tv_name));
        CircleFeedTest.laidOutRow(rows, 0).findViewById(R.id.item_topic_rl).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The Intent carries the found topic's id, 2, as an int extra.
        assertEquals(2, opened.getIntExtra("topicId", 0));
    }

    @Test
    public void theWritingScreenGetsTheTopicPickedBack() throws Exception {
        // From the writing screen, a tap on row 1 sets an OK result carrying the topic's title and
        // then finishes the list.
        Activity list = topics("0");
        RecyclerView rows = list.findViewById(R.id.rv_all);
        await(() -> rows.getAdapter().getItemCount() == 2);
        CircleFeedTest.laidOutRow(rows, 1).findViewById(R.id.item_topic_rl).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("美酒时光", shadowOf(list).getResultIntent().getStringExtra("title"));
        assertEquals(true, list.isFinishing());
    }

    @Test
    public void aTopicsPageShowsItsPostsAndAPostWrittenIntoItJoinsThem() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", 1);
        // The controller is kept so that closeScreens destroys this page after the test.
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class, open).setup();
        screens.add(screen);
        Activity topic = screen.get();
        RecyclerView posts = topic.findViewById(R.id.rv_all);
        await(() -> posts.getAdapter().getItemCount() == 2);
        // The topic's name is read from the window's decor view, since it sits in the page's
        // header rather than in the list.
        assertEquals("旅行日记", text(topic.getWindow().getDecorView(), R.id.topic_detail_tv_name));

        topic.findViewById(R.id.topic_detail_tv).performClick();
        Intent[] write = new Intent[1];
        // peek leaves the Intent in place until it exists, then get takes it.
        await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        write[0] = shadowOf(topic).getNextStartedActivity();
        assertEquals(NReleaseCircleActivity.class.getName(), write[0].getComponent().getClassName());
        // "three" is the writing mode that the topic page asks for.
        assertEquals("three", write[0].getStringExtra("ui_type"));
        Activity release = Robolectric.buildActivity(NReleaseCircleActivity.class, write[0]).setup().get();
        EditText content = release.findViewById(R.id.ed_countent);
        // The writing screen starts prefilled with the topic wrapped in #, and the new text is
        // appended after it.
        assertEquals("#旅行日记#", content.getText().toString());
        content.append("湖边晨跑");
        release.findViewById(R.id.tv_sure).performClick();

        // The store held three posts, so the new post is the fourth and gets id "4".
        await(() -> server.store().list("circle_posts").size() == 4);
        JsonObject post = server.store().find("circle_posts", "id", "4");
        assertEquals("1", post.get("topicId").getAsString());
        // Topic 1 had two posts, so the page shows three once it has picked up the new one.
        await(() -> posts.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aPostOnATopicsPageIsLikedAndItsAuthorUnfollowed() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", 1);
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class, open).setup();
        screens.add(screen);
        RecyclerView posts = screen.get().findViewById(R.id.rv_all);
        await(() -> posts.getAdapter().getItemCount() == 2);

        // The newest post of the topic (id 3), which 会员一号 has not liked yet.
        CircleFeedTest.laidOutRow(posts, 0).findViewById(R.id.iv_gif_like).performClick();
        // The like is stored as a praise whose targetId is the post's id.
        await(() -> server.store().find("circle_praises", "targetId", "3") != null);
        assertEquals("1", text(CircleFeedTest.laidOutRow(posts, 0), R.id.tv_count_like));

        // 会员一号 follows its author: the follow button asks before unfollowing.
        CircleFeedTest.laidOutRow(posts, 0).findViewById(R.id.circle_tv_guanzhu).performClick();
        // The unfollow confirmation is a popup window, so it is found through the application's
        // latest popup.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.new_circle_popup_window_sure).performClick();
        // Confirming removes the only stored follow, leaving the list empty.
        await(() -> server.store().list("circle_concerns").size() == 0);
    }

    /** The page of topic 1, once its two posts have come. */
    private ActivityController<TopicDetailActivity> topicOne() throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topicId", 1);
        ActivityController<TopicDetailActivity> screen = Robolectric.buildActivity(TopicDetailActivity.class, open).setup();
        screens.add(screen);
        await(() -> ((RecyclerView) screen.get().findViewById(R.id.rv_all)).getAdapter().getItemCount() == 2);
        return screen;
    }

    @Test
    public void aLinkToAnotherTopicShowsOnlyThatTopicsPosts() throws Exception {
        ActivityController<TopicDetailActivity> screen = topicOne();
        RecyclerView posts = screen.get().findViewById(R.id.rv_all);
        // The deep link's parameters query holds URL-encoded JSON with topicId as the string "2",
        // delivered to the already open page.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("blackcard://topic?parameters=" + Uri.encode("{\"topicId\":\"2\"}"))));
        await(() -> "美酒时光".equals(text(screen.get().getWindow().getDecorView(), R.id.topic_detail_tv_name)));
        // Topic 2 has one post, so the list holds only that one and none of topic 1's.
        assertEquals(1, posts.getAdapter().getItemCount());
    }

    @Test
    public void aCommentOnAPostDeletedMeanwhileIsNotCounted() throws Exception {
        ActivityController<TopicDetailActivity> screen = topicOne();
        RecyclerView posts = screen.get().findViewById(R.id.rv_all);
        // Row 0 is post 3, without comments.
        CircleFeedTest.laidOutRow(posts, 0).findViewById(R.id.circle_item_normal_tv_comment).performClick();
        ((EditText) screen.get().findViewById(R.id.comment_input_dialog_et_content)).setText("好看");
        // Post 3 is removed after the dialog opens but before publishing, so the server has no
        // post for the comment.
        changeStore(() -> server.store().list("circle_posts").remove(server.store().find("circle_posts", "id", "3")));
        screen.get().findViewById(R.id.comment_input_dialog_btn_publish).performClick();
        // The failed comment shows the network toast, and the post's comment count stays 0.
        await(() -> "网络不给力".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(CircleFeedTest.laidOutRow(posts, 0), R.id.tv_count_pinlun));
    }

    @Test
    public void aTopicDescriptionWithBlankLinesIsFoldedToMore() throws Exception {
        // The description holds a run of blank lines, and the page folds it to "...更多" instead of
        // showing it in full.
        changeStore(() -> server.store().find("circle_topics", "id", "1").addProperty("topicDesc", "嗨\n\n\n记录路上的风景，一路向南"));
        assertEquals("...更多", text(topicOne().get().getWindow().getDecorView(), R.id.topic_detail_introduce));
    }
}
