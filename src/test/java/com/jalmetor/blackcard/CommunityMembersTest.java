/*
 * Covers member lists across several screens: search, recommended elites, fans and follows,
 * likers, and a member's own posts. Each screen is built directly, with its extras, for a
 * logged-in member. The two helpers for ListView screens read the rows past the headers by
 * building them from the adapter, while RecyclerView screens use row with a RecyclerView instead.
 * Follow changes are checked in the server store with follows, which scans the stored follow
 * pairs.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.jalmetor.blackcard.activity.ReleaseActivity;
import com.jalmetor.blackcard.activity.ZanActivity;
import com.jalmetor.blackcard.newfind.FanSiFragment;
import com.jalmetor.blackcard.newfind.SearchActivity;
import com.jalmetor.blackcard.newfind.TuiJianJingYingActivity;
import com.jalmetor.blackcard.newfind.XinFenSiActivity;
import com.jalmetor.blackcard.view.PullDownView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Members: search, recommended elites, fans and follows, who liked a post, a member's posts. */
public class CommunityMembersTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only passes the id to logInAs.
     */
    private void logIn(String uid) {
        logInAs(uid);
    }

    /**
     * True when the store has a follow row from uid to uid2.
     */
    private boolean follows(String uid, String uid2) {
        for (JsonElement e : stored("find_follows")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString()) && uid2.equals(e.getAsJsonObject().get("uid2").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The rows of a pull-down list, headers and footers left out. */
    private static int rows(ListView list) {
        // For example, 5 adapter items with 1 header and 1 footer give 3 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Builds row i by shifting i past the headers and asking the adapter for a view under a
     * throwaway parent, so the row need not be on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, new FrameLayout(list.getContext()));
    }

    @Test
    public void aSearchNeedsAWordAndFindsMembersWhoCanBeUnfollowed() throws Exception {
        logIn("10001");
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Searching with an empty box is refused with a toast.
        search.findViewById(R.id.click_sousuo).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.tv_sousuo)).setText("旅行");
        search.findViewById(R.id.click_sousuo).performClick();
        RecyclerView list = search.findViewById(R.id.newfind_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        View member = row(list, 0);
        assertEquals("旅行家小陈", text(member, R.id.fanname));
        // 10001 already follows this member, so the first tap on the row unfollows.
        assertEquals("已关注", text(member, R.id.fantv));
        member.findViewById(R.id.fanly).performClick();
        assertEquals("关注", text(member, R.id.fantv));
        // The unfollow must also remove the follow pair from the server store.
        await(() -> !follows("10001", "10801"));
    }

    @Test
    public void aRecommendedEliteCanBeFollowed() throws Exception {
        // Runs as 10002, for whom this elite is shown as not yet followed.
        logIn("10002");
        Activity elites = Robolectric.buildActivity(TuiJianJingYingActivity.class).setup().get();
        RecyclerView list = elites.findViewById(R.id.newfind_recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        View elite = row(list, 0);
        assertEquals("旅行家小陈", text(elite, R.id.findname));
        assertEquals("认证:资深旅行达人", text(elite, R.id.find_identify));
        elite.findViewById(R.id.allly).performClick();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        await(() -> follows("10002", "10801"));
    }

    @Test
    public void aFollowedEliteLeavesTheListAndTheNextTakesItsPlace() throws Exception {
        // A second elite, listed before 旅行家小陈.
        changeStore(() -> {
            com.google.gson.JsonObject profile = server.store().find("find_profiles", "uid", "10001");
            profile.addProperty("elite", "1");
            profile.add("img", server.store().find("find_profiles", "uid", "10801").get("img").deepCopy());
        });
        logIn("10002");
        Activity elites = Robolectric.buildActivity(TuiJianJingYingActivity.class).setup().get();
        RecyclerView list = elites.findViewById(R.id.newfind_recyclerView);
        // Two elites now, with 10001 first.
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("会员一号", text(first, R.id.findname));
        first.findViewById(R.id.allly).performClick();
        // Once the store has the follow, idling lets the list drop the followed elite, and the
        // next one moves into row 0.
        await(() -> follows("10002", "10001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("旅行家小陈", text(row(list, 0), R.id.findname));
    }

    @Test
    public void myFansCanBeFollowedBackAndTheFollowTabListsWhomIFollow() throws Exception {
        logIn("10001");
        Intent intent = new Intent(context, XinFenSiActivity.class);
        // With type 1 and id 10001, the test expects the screen to show a FanSiFragment, which it
        // then looks up.
        intent.putExtra("type", 1);
        intent.putExtra("id", "10001");
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(XinFenSiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView fans = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FanSiFragment) {
                fans = f.getView().findViewById(R.id.fans_recyclerView);
            }
        }
        // Effectively final copy, needed by the lambda below.
        RecyclerView fanList = fans;
        await(() -> fanList.getAdapter().getItemCount() == 1);
        View fan = row(fanList, 0);
        assertEquals("会员二号", text(fan, R.id.fanname));
        // Follows the fan back.
        fan.findViewById(R.id.iv_guanzhu).performClick();
        await(() -> follows("10001", "10002"));

        // Switches to the follow tab; the idle lets its list get built.
        screen.findViewById(R.id.lin_guanzhu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView followed = ((PullDownView) screen.findViewById(R.id.followshow)).getListView();
        // Checks at least one row and not an exact count, because following 10002 a moment ago may
        // add a row. Only the first row is checked.
        await(() -> rows(followed) >= 1);
        assertEquals("旅行家小陈", text(row(followed, 0), R.id.fanname));
    }

    @Test
    public void theLikersOfAPostAreListed() throws Exception {
        logIn("10001");
        Intent intent = new Intent(context, ZanActivity.class);
        // The likers of post 1.
        intent.putExtra("id", "1");
        Activity likers = Robolectric.buildActivity(ZanActivity.class, intent).setup().get();
        ListView list = ((PullDownView) likers.findViewById(R.id.zanshow)).getListView();
        await(() -> rows(list) == 1);
        View liker = row(list, 0);
        assertEquals("会员二号", text(liker, R.id.fanname));
    }

    @Test
    public void aMembersPageListsTheirPosts() throws Exception {
        logIn("10001");
        Intent intent = new Intent(context, ReleaseActivity.class);
        // The page of member 10801.
        intent.putExtra("id", "10801");
        Activity member = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        ListView list = ((PullDownView) member.findViewById(R.id.gvshow)).getListView();
        // 10801 has one post.
        await(() -> rows(list) == 1);
        assertEquals("旅行家小陈", ((TextView) member.findViewById(R.id.rname)).getText().toString());
        View posts = row(list, 0);
        assertEquals("清晨的洱海，风很轻", text(posts, R.id.left_tv));
    }
}
