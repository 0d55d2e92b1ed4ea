/*
 * Checks the leaderboard screen and a post's gift ranking, each driven against the in-process
 * server and the store that the test base class provides. Each test first writes a logged-in user
 * into shared preferences, then builds the screen from an Intent. It waits for the asynchronous
 * load to show on the views before asserting. shownPage finds whichever board page the pager
 * currently shows. The last test swaps the ranking endpoint for one that throws, to check which
 * page a retried load-more asks for.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.FanContributionListAct;
import com.jalmetor.blackcard.prilafen.ui.activity.RewardListActivty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The leaderboards (RewardListActivty, opened from the circle tab's strip with its "position") and
 * a post's gift ranking (FanContributionListAct, opened from a post's page).
 */
public class CircleRankTest extends AppTest {

    @Before
    public void logIn() {
        // Runs before every test so that each screen sends uid 10001 and its token, as a logged-in
        // member would.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001").commit();
    }

    /** The page that the boards show, once its podium has come back. */
    private static View shownPage(FragmentActivity boards) throws InterruptedException {
        // The pager's adapter builds one fragment per board, and the current item is the board
        // that the tab strip selected.
        ViewPager pager = boards.findViewById(R.id.viewpager_reward);
        // A one-slot array lets the lambda below hand the found view back out, since a lambda
        // cannot assign a local variable.
        View[] page = new View[1];
        // Polls until the current fragment has a view and the champion's score text is non-empty.
        // An empty podium therefore never satisfies the wait, and the caller gets a page whose
        // data has arrived.
        await(() -> (page[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()) != null
                && !text(page[0], R.id.tv_nick_champio).isEmpty());
        return page[0];
    }

    @Test
    public void theCharmTabRanksTheWeekAndThenTheMonth() throws Exception {
        // The strip's 魅力榜 picture opens the boards at position 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RewardListActivty.class).putExtra("position", 0);
        // Position 0 is the charm board, so the first page shown is the weekly charm ranking.
        View charm = shownPage(Robolectric.buildActivity(RewardListActivty.class, open).setup().get());
        // This week only 会员二号 received gifts (5); the champion's name and score show on the podium.
        assertEquals("会员二号", text(charm, R.id.tv_rankStr_champio));
        // The podium's tv_nick_champio holds the score and tv_rankStr_champio holds the name, so
        // these ids are read that way throughout.
        assertEquals("5魅力值", text(charm, R.id.tv_nick_champio));
        // Only one member received gifts this week, so the runner-up slot stays empty.
        assertEquals("", text(charm, R.id.tv_nick_runner));

        // The month also holds the 2 gifts that 会员一号 received 20 days ago.
        CircleFeedTest.laidOutRow(charm.findViewById(R.id.rv_rewardlist), 1).performClick();
        // Waits on the runner-up's score rather than asserting at once, because the monthly data
        // arrives asynchronously.
        await(() -> "2魅力值".equals(text(charm, R.id.tv_nick_runner)));
        assertEquals("会员一号", text(charm, R.id.iv_rankStr_runner));
    }

    @Test
    public void thePopularityTabRanksLikesReceived() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RewardListActivty.class).putExtra("position", 0);
        FragmentActivity boards = Robolectric.buildActivity(RewardListActivty.class, open).setup().get();
        // Row 1 of the activity's tab strip is the popularity board, and the label check guards
        // that order before the click.
        View tab = CircleFeedTest.laidOutRow(boards.findViewById(R.id.rv_recycler), 1);
        assertEquals("人气榜", text(tab, R.id.tv_tpye));
        tab.performClick();
        // The one like stored is on 会员二号's post.
        View popularity = shownPage(boards);
        assertEquals("会员二号", text(popularity, R.id.tv_rankStr_champio));
        assertEquals("1人气值", text(popularity, R.id.tv_nick_champio));
    }

    @Test
    public void aPostsGiftRankingOpensFromItsPage() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFindDetailActivity.class).putExtra("find_id", "1");
        Activity post = Robolectric.buildActivity(NewFindDetailActivity.class, open).setup().get();
        // Waiting for the gift count " · 5" ensures that the post's detail, which carries its id,
        // has loaded before the ranking link is tapped.
        await(() -> " · 5".equals(text(post.findViewById(R.id.tv_toRanklist), R.id.tv_rewardCount)));
        post.findViewById(R.id.tv_toRanklist).performClick();
        // This only records the Intent the post started, so the ranking screen is built from that
        // same Intent below.
        Intent ranking = shadowOf(post).getNextStartedActivity();
        assertEquals(FanContributionListAct.class.getName(), ranking.getComponent().getClassName());
        assertEquals("1", ranking.getStringExtra("forumId"));

        Activity fans = Robolectric.buildActivity(FanContributionListAct.class, ranking).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_comment);
        // The post's ranking holds a single giver, so the list is ready once the adapter reports
        // one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View first = CircleFeedTest.laidOutRow(list, 0);
        assertEquals("会员一号", text(first, R.id.tv_name));
        assertEquals("5礼物", text(first, R.id.tv_money));
    }

    @Test
    public void aFailedLoadMoreOfAPostsRankingAsksForTheSamePageAgain() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FanContributionListAct.class).putExtra("forumId", "1");
        Activity fans = Robolectric.buildActivity(FanContributionListAct.class, open).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_comment);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // From here on every request to the ranking path throws on the server, so the next
        // load-more fails.
        server.onPath("api/pay/fans/rank", (r, s) -> {
            throw new IllegalStateException("数据库忙");
        });
        // A negative offset drags upward, which triggers load-more rather than refresh.
        CircleFeedTest.pull(fans.findViewById(R.id.refreshLayout), -600);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        CircleFeedTest.pull(fans.findViewById(R.id.refreshLayout), -600);
        // Three requests are expected: the first load, the failed load-more and the second
        // load-more.
        await(() -> server.received("api/pay/fans/rank").size() == 3);
        // The third request still asks for page 2, so the failed attempt did not advance the page
        // counter.
        assertEquals("2", server.received("api/pay/fans/rank").get(2).get("page"));
    }
}
