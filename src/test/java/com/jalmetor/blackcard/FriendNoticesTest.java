/*
 * Covers the notice screens opened from the messages tab, plus the older message centre and likes
 * list. It checks rows, the screens they open, and the requests and stored changes they cause.
 * Setup writes 10001's session and builds a bare activity; each test navigates from it, and open
 * builds the screen from the intent that navigation just started. Lists load asynchronously, so
 * tests wait on view holders or server request counts before reading rows. changeStore is used to
 * alter stored data within a test. The gift test also switches the stored session to see a gift
 * from the receiver's side.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.circle.ui.MessageActivity;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.ui.GoodthingsActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.my.msgcenter.activity.MsglistActivity;
import com.jalmetor.blackcard.my.ordercenter.ui.goodthings.GDDetailActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.MessageGiftActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.PraiseAndCommentsActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.SystemMessageAcitivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The notices that the messages tab opens (likes and comments, gifts with a gift back, system
 * messages) and the older message centre and likes list.
 */
public class FriendNoticesTest extends AppTest {

    private Activity from;

    @Before
    public void signIn() {
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Takes the next intent started from the bare activity, checks that it targets the
        // expected class, and builds the screen from it with its extras. Calling it when nothing
        // was started fails on the null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The row of the gift, once shown. The screen parses the mark-as-read answer as a gift list
     * too: when that answer comes first, an empty-list row stands before the gift.
     */
    private static View giftRow(RecyclerView list) {
        // Holders exist only for laid-out positions, so a null holder is skipped rather than read.
        // Returns the first row holding a gift-name view, or null if none is shown yet.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.item_gift_record_tv_name) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Test
    public void likesAndCommentsShowAndOpenThePost() throws Exception {
        NavigationUtil.getInstance().toPraiseAndCommentsActivity(from);
        PraiseAndCommentsActivity notices = open(PraiseAndCommentsActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_comment);
        // A holder at position 1 means both rows are laid out.
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("赞了你", text(row(list, 0), R.id.item_new_like_tv_content));
        assertEquals("周末去看海", text(row(list, 0), R.id.tv_circle_content));
        assertEquals("Alan", text(row(list, 0), R.id.tv_name));
        assertEquals("拍得真好", text(row(list, 1), R.id.item_new_like_tv_content));
        // A comment row hides the post text that a like row shows.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_circle_content).getVisibility());

        // Clicking lay_msg of the comment row opens its post, with the id passed as "find_id".
        row(list, 1).findViewById(R.id.lay_msg).performClick();
        Intent post = shadowOf(notices).getNextStartedActivity();
        assertEquals(NewFindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("502", post.getStringExtra("find_id"));
    }

    @Test
    public void giftNoticesAreReadAndAGiftGoesBack() throws Exception {
        from.startActivity(new Intent(from, MessageGiftActivity.class));
        MessageGiftActivity gifts = open(MessageGiftActivity.class);
        RecyclerView list = gifts.findViewById(R.id.fragment_gift_records);
        // Waits for the gift row and for at least one gift-list request and one balance request.
        await(() -> giftRow(list) != null
                && server.received("api/gift/querylist").size() >= 1 && server.received("api/pay/query/balance").size() >= 1);
        View gift = giftRow(list);
        assertEquals("Alan", text(gift, R.id.item_gift_record_tv_name));
        // The gift count shows as "3 * ", trailing space included.
        assertEquals("3 * ", text(gift, R.id.item_gift_record_tv_gift_num));
        JsonObject notice = server.store().list("gift_notices").get(0).getAsJsonObject();
        // Opening the screen marks the stored notice read; the check polls the stored object
        // itself.
        await(() -> notice.get("read").getAsBoolean());

        gift.findViewById(R.id.item_gift_record_iv_thanks).performClick();
        // Advancing 400 ms lets the gift popup show before it is fetched.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitGiftSheet(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_btnSend).performClick();
        // Sending a gift back makes the screen request the gift list a second time.
        await(() -> server.received("api/message/gift/list").size() == 2);
        // The gift goes to the notice's sender, 12002, and leaves 10001 with 90 diamonds.
        assertEquals("12002", server.received("api/pay/reward").get(0).get("otherId"));
        assertEquals(90, server.store().find("users", "uid", "10001").get("diamonds").getAsInt());

        // Only the stored session is switched to 12002. Reopening the screen then shows the gift
        // from the receiver's side, sent by 会员一号.
        SpUtil.initEditor("uerSp").putString("uid", "12002").putString("token", "token-12002").commit();
        from.startActivity(new Intent(from, MessageGiftActivity.class));
        RecyclerView received = open(MessageGiftActivity.class).findViewById(R.id.fragment_gift_records);
        await(() -> giftRow(received) != null);
        assertEquals("会员一号", text(giftRow(received), R.id.item_gift_record_tv_name));
    }

    @Test
    public void systemMessagesOpenThePostOrTheOrder() throws Exception {
        NavigationUtil.getInstance().toMsglistActivity(from);
        SystemMessageAcitivity messages = open(SystemMessageAcitivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_system);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the shipped-order message, and its subtitle is the item's name.
        assertEquals("你的好物订单已发货", text(row(list, 1), R.id.tv_title));
        assertEquals("限量腕表", text(row(list, 1), R.id.tv_fuTitle));

        // A message tied to a post opens the post with its id under "find_id"; the order message
        // opens the order detail with the order id under "id".
        row(list, 0).performClick();
        Intent post = shadowOf(messages).getNextStartedActivity();
        assertEquals(NewFindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("find_id"));
        row(list, 1).performClick();
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(GDDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("id"));
    }

    @Test
    public void theOlderMessageCentreShowsNewsAndInteractionsAndOpensThem() throws Exception {
        MsglistActivity centre = Robolectric.buildActivity(MsglistActivity.class).setup().get();
        RecyclerView news = centre.findViewById(R.id.rv_news);
        await(() -> news.findViewHolderForAdapterPosition(1) != null);
        assertEquals("限量腕表会员专享", text(row(news, 0), R.id.tv_title));
        // Row 1 opens nothing. It is clicked before row 0 so that the null result belongs to row 1
        // alone.
        row(news, 1).performClick();
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
        row(news, 0).performClick();
        Intent goods = shadowOf(centre).getNextStartedActivity();
        assertEquals(GoodthingsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("w_id"));

        ((ViewPager) centre.findViewById(R.id.view_p)).setCurrentItem(2);
        // Page 2 of the pager holds the interactions list, which exists only once that page is
        // built, so the wait checks the view for null before asking for a holder.
        await(() -> centre.findViewById(R.id.rv_interaction) != null
                && ((RecyclerView) centre.findViewById(R.id.rv_interaction)).findViewHolderForAdapterPosition(1) != null);
        RecyclerView interactions = centre.findViewById(R.id.rv_interaction);
        // A like and a comment read differently; a comment row includes the comment text after the
        // colon.
        assertEquals("赞了你的动态", text(row(interactions, 0), R.id.tv_faXi));
        assertEquals("评论了你的动态：好美的地方", text(row(interactions, 1), R.id.tv_faXi));
        row(interactions, 1).performClick();
        Intent post = shadowOf(centre).getNextStartedActivity();
        assertEquals(NewFindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("301", post.getStringExtra("find_id"));
    }

    @Test
    public void theLikesListIsReadAndOpensThePost() throws Exception {
        MessageActivity likes = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.rv_fans);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // There is exactly one row, a like by Alan.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Alan", text(row(list, 0), R.id.item_new_like_tv_name));
        assertEquals("赞了你", text(row(list, 0), R.id.item_new_like_tv_content));
        JsonObject like = server.store().find("interactions", "id", "501");
        // The read field can be missing until the screen marks the interaction read, so has is
        // checked before the value is read.
        await(() -> like.has("read") && like.get("read").getAsBoolean());

        row(list, 0).findViewById(R.id.lay_msg).performClick();
        Intent post = shadowOf(likes).getNextStartedActivity();
        assertEquals(NewFindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("501", post.getStringExtra("find_id"));
    }

    @Test
    public void aGiftBackAfterTheSecondPageShowsTheFirstPageAgain() throws Exception {
        // Ten copies of the first stored notice are added inside changeStore, making more notices
        // than the first page shows.
        changeStore(() -> {
            for (int i = 0; i < 10; i++) {
                server.store().list("gift_notices").add(server.store().list("gift_notices").get(0).deepCopy());
            }
        });
        from.startActivity(new Intent(from, MessageGiftActivity.class));
        MessageGiftActivity gifts = open(MessageGiftActivity.class);
        RecyclerView list = gifts.findViewById(R.id.fragment_gift_records);
        // The first page counts as loaded once at least ten rows are there.
        await(() -> list.getAdapter().getItemCount() >= 10 && giftRow(list) != null);
        // At the end of the list, a pull up loads the second page.
        row(list, list.getAdapter().getItemCount() - 1);
        View pull = gifts.findViewById(R.id.sr_activitylist_topic);
        CircleFeedTest.pull(pull, -400);
        // The second page comes from the second gift-list request and brings the count past ten.
        await(() -> server.received("api/message/gift/list").size() == 2 && list.getAdapter().getItemCount() >= 11);
        await(() -> giftRow(list) != null);
        giftRow(list).findViewById(R.id.item_gift_record_iv_thanks).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitGiftSheet(popup);
        popup.getContentView().findViewById(R.id.tv_btnSend).performClick();
        // The gift back reloads the list with a third gift-list request, after which only the
        // first page's ten rows remain.
        await(() -> server.received("api/message/gift/list").size() == 3);
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aFailedRefreshOfTheSystemMessagesEndsWithNoStaleRow() throws Exception {
        NavigationUtil.getInstance().toMsglistActivity(from);
        SystemMessageAcitivity messages = open(SystemMessageAcitivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_system);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // From here on the system-message path throws, so the refresh's request fails.
        server.onPath("api/message/sys/list", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        SmartRefreshLayout pull = messages.findViewById(R.id.refresh_lay);
        pull.autoRefresh();
        // Waits for the second request and for refreshing to stop, so the failure has been
        // handled; no row from the earlier load may remain after it.
        await(() -> server.received("api/message/sys/list").size() == 2 && !pull.isRefreshing());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aRefreshThatFindsNothingLeavesOnlyTheEmptyView() throws Exception {
        NavigationUtil.getInstance().toPraiseAndCommentsActivity(from);
        PraiseAndCommentsActivity notices = open(PraiseAndCommentsActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_comment);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Replaces the stored interactions with an empty array inside changeStore, so the refresh
        // gets nothing back.
        changeStore(() -> server.store().data.add("interactions", new JsonArray()));
        ((SmartRefreshLayout) notices.findViewById(R.id.refresh_lay)).autoRefresh();
        await(() -> notices.findViewById(R.id.lay_empty).getVisibility() == View.VISIBLE);
        // The empty view shows, and the list keeps no child rows.
        assertEquals(0, list.getChildCount());
    }
}
