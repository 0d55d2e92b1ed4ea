/*
 * Opens the older home as member 10001 and switches to the discover tab before each test. The
 * feeds are then found by looking for their fragment classes in the home's fragment manager. Likes
 * and follows are checked in two steps: first the row changes right away, then the test waits for
 * the request and for the server store's rows. Tests that need a different member, or an older
 * page, host a single fragment in a bare FragmentActivity instead of the home.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.find.FindFragments;
import com.jalmetor.blackcard.find.WeiGuanFragment;
import com.jalmetor.blackcard.fragment.FindFragment;
import com.jalmetor.blackcard.newfind.GuanZhuFragment;
import com.jalmetor.blackcard.newfind.TuiJianFragment;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.PullDownView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The discover tab of the older home: the recommended and the following feeds, likes and follows. */
public class CommunityFeedTest extends AppTest {

    /**
     * Set by openDiscoverTab before each test and used by feed.
     */
    private FragmentActivity home;

    @Before
    public void openDiscoverTab() {
        logInAs("10001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
        // The btn2 tab is the discover tab.
        home.findViewById(R.id.btn2).performClick();
    }

    /**
     * Idles first so the fragment transaction from the tab click is committed and the fragment's
     * views exist. It returns the recycler view of the first attached fragment of the given class,
     * or throws an AssertionError naming the class if there is none.
     */
    private RecyclerView feed(Class<? extends Fragment> page) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.newfind_recyclerView);
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** The row of the feed at the adapter position, laid out. */

    private int praises(String findId) {
        // Counts the stored like rows for one post; each matching row adds 1.
        int n = 0;
        for (com.google.gson.JsonElement e : stored("find_praises")) {
            n += findId.equals(e.getAsJsonObject().get("find_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * True as soon as one stored follow row has this exact uid and uid2.
     */
    private boolean follows(String uid, String uid2) {
        for (com.google.gson.JsonElement e : stored("find_follows")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString()) && uid2.equals(e.getAsJsonObject().get("uid2").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theRecommendedFeedShowsTheWeatherTopicsAndPostsCreamFirst() throws Exception {
        RecyclerView list = feed(TuiJianFragment.class);
        // Four items: the header, then three posts.
        await(() -> list.getAdapter().getItemCount() == 4);
        View header = row(list, 0);
        await(() -> text(header, R.id.tv_userMame).equals("会员一号"));
        // Only the leading temperature is checked; the rest of that text is not pinned.
        assertTrue(text(header, R.id.tv_wendu).startsWith("22℃"));
        assertEquals("清晨的洱海，风很轻", text(row(list, 1), R.id.findtext));
        assertEquals("今天的球打得不错", text(row(list, 2), R.id.findtext));
        // Post 1 starts with one like, so the count after a like is 2.
        assertEquals("1", text(row(list, 1), R.id.findzan));
    }

    @Test
    public void aLikeCountsAtOnceAndTheServerKeepsIt() throws Exception {
        RecyclerView list = feed(TuiJianFragment.class);
        await(() -> list.getAdapter().getItemCount() == 4);
        View post = row(list, 1);
        // The first tap likes the post and the count goes up at once, before the server answers.
        post.findViewById(R.id.lyzan).performClick();
        assertEquals("2", text(post, R.id.findzan));
        // Waiting for the praise request before the second tap keeps the like and the unlike in
        // order.
        await(() -> server.received("praise").size() == 1);
        await(() -> praises("1") == 2);
        // A second tap on the same row takes the like back, and the count returns to 1 both on
        // screen and in the store.
        post.findViewById(R.id.lyzan).performClick();
        assertEquals("1", text(post, R.id.findzan));
        await(() -> praises("1") == 1);
    }

    @Test
    public void followingAPosterSaysSoAndTheServerKeepsIt() throws Exception {
        RecyclerView list = feed(TuiJianFragment.class);
        await(() -> list.getAdapter().getItemCount() == 4);
        // Row 3 is a poster that 10001 does not follow yet, so its follow control is shown.
        View post = row(list, 3);
        assertEquals(View.VISIBLE, post.findViewById(R.id.allly).getVisibility());
        post.findViewById(R.id.allly).performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(post, R.id.alltv));
        await(() -> server.received("isfollow").size() == 1);
        await(() -> follows("10001", "10002"));
    }

    @Test
    public void theFollowingFeedShowsThePostsOfTheMembersIFollow() throws Exception {
        // Switches to the following tab.
        home.findViewById(R.id.lin_guanzhu).performClick();
        RecyclerView following = feed(GuanZhuFragment.class);
        // Two items: the header and the one post from a followed member.
        await(() -> following.getAdapter().getItemCount() == 2);
        assertEquals("清晨的洱海，风很轻", text(row(following, 1), R.id.findtext));
    }

    @Test
    public void aMemberWhoFollowsNoOneGetsAnEmptyFollowingFeed() throws Exception {
        // Saves a member with no follows straight into the app's login storage.
        Context context = RuntimeEnvironment.getApplication();
        Utils.saveUserId(context, "10801");
        Utils.saveToken(context, "token-10801");
        // hosted alone: the home's IM login is not this test's business
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuanZhuFragment page = new GuanZhuFragment();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView following = page.getView().findViewById(R.id.newfind_recyclerView);
        await(() -> following.getAdapter().getItemCount() == 2);
        // With no follows, the feed still has two items, and its second row is hidden.
        assertEquals(View.GONE, row(following, 1).getVisibility());
    }

    @Test
    public void theOldDiscoverPagesMicroFeedShowsThePosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // FindFragments holds the WeiGuanFragment, which is then looked up among the manager's
        // fragments.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FindFragments()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof WeiGuanFragment) {
                list = f.getView().findViewById(R.id.weiguan_recyclerView);
            }
        }
        // The lambda below needs an effectively final variable, so the list is copied into one.
        RecyclerView feed = list;
        // the header, then the cream post and the others, newest first
        await(() -> feed.getAdapter().getItemCount() == 4);
        assertEquals("清晨的洱海，风很轻", text(row(feed, 1), R.id.findtext));
        assertEquals("今天的球打得不错", text(row(feed, 2), R.id.findtext));
    }

    @Test
    public void theOlderFindPageListsTheServersPosts() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment page = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The list is wrapped in a PullDownView and is reached through getListView.
        ListView list = ((PullDownView) page.getView().findViewById(R.id.lvfind)).getListView();
        // the spinner goes once the feed's answer is handled
        View spinner = page.getView().findViewById(R.id.list_animScale);
        // The spinner going GONE marks that the feed's answer was handled.
        await(() -> spinner.getVisibility() == View.GONE);
        // The list adapter is a HeaderViewListAdapter. Its wrapped adapter counts only posts, and
        // the first post sits at position getHeadersCount.
        android.widget.HeaderViewListAdapter rows = (android.widget.HeaderViewListAdapter) list.getAdapter();
        assertEquals(3, rows.getWrappedAdapter().getCount());
        assertEquals("清晨的洱海，风很轻", text(rows.getView(rows.getHeadersCount(), null, list), R.id.findtext));
    }
}
