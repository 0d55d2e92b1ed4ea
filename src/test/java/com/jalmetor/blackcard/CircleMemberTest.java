/*
 * Drives the member screens against the test server and checks what each screen shows and what the
 * server stores. Each test logs a member in by writing a uid and token to the "uerSp" preferences.
 * It then builds screens with Robolectric, often from the very intent the previous screen started,
 * and waits on views, toasts or the server's store before asserting. Member 10001 gets past the
 * gate and 10002 is stopped at it, and several tests switch member partway through. The order of
 * the logIn calls therefore decides who acts at each step. Some tests replace a path's reply with
 * server.onPath to try null and refused answers.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.ui.activity.ChangeMeasurementActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.LookInformationAct;
import com.jalmetor.blackcard.prilafen.ui.activity.MembershipUpAct;
import com.jalmetor.blackcard.prilafen.ui.activity.NMyFollowActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NewFansActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.OtherCircleAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Members' pages: the gate in front of another member's page (NavigationUtil.toPerson from a post's
 * author), the page itself (OtherCircleAct), the measurements (LookInformationAct to read,
 * ChangeMeasurementActivity to edit) and whom one follows and one's fans.
 */
public class CircleMemberTest extends AppTest {

    /**
     * Rewrites both the uid and its token, derived as "token-" plus the uid, so switching member
     * takes one call; commit() writes at once, before the next screen is built.
     */
    private static void logIn(String uid) {
        SpUtil.initEditor("uerSp").putString("uid", uid).putString("token", "token-" + uid).commit();
    }

    /**
     * Opens a post by its "find_id" and returns only once the author's name is filled in, so
     * callers never click on a post that has not loaded yet.
     */
    private static Activity post(String id) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewFindDetailActivity.class).putExtra("find_id", id);
        Activity post = Robolectric.buildActivity(NewFindDetailActivity.class, open).setup().get();
        await(() -> !text(post.getWindow().getDecorView(), R.id.name).isEmpty());
        return post;
    }

    @Test
    public void aNonMemberIsStoppedAtAnotherMembersPageAndPointedToMembership() throws Exception {
        // 10002 is the member without access, so tapping an author's avatar must end at the
        // refusal dialog.
        logIn("10002");
        Activity post = post("2");
        // Keeps whatever dialog was already latest, so the wait below passes only for a new dialog
        // and not for one left from loading.
        Dialog before = ShadowDialog.getLatestDialog();
        post.findViewById(R.id.iv_iamge).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before);
        Dialog refused = ShadowDialog.getLatestDialog();
        refused.findViewById(R.id.tv_look_member).performClick();
        // The refusal's button must lead to the membership page; getNextStartedActivity also takes
        // that intent off the queue.
        assertEquals(MembershipUpAct.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberOpensTheAuthorsPageWithTheirPostsAndMeasurements() throws Exception {
        logIn("10001");
        Activity post = post("1");
        post.findViewById(R.id.iv_iamge).performClick();
        Intent[] opened = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still receives it.
        await(() -> shadowOf(post).peekNextStartedActivity() != null);
        opened[0] = shadowOf(post).getNextStartedActivity();
        assertEquals(OtherCircleAct.class.getName(), opened[0].getComponent().getClassName());
        // Post 1 belongs to 10002, so the author page must be opened for that uid.
        assertEquals("10002", opened[0].getStringExtra("uid"));

        // Builds the author page from the captured intent, so it gets exactly the extras the post
        // screen sent.
        Activity page = Robolectric.buildActivity(OtherCircleAct.class, opened[0]).setup().get();
        await(() -> "会员二号".equals(text(page.getWindow().getDecorView(), R.id.tv_name)));
        RecyclerView posts = page.findViewById(R.id.rv_recycler_view);
        // The adapter can still be null before the posts arrive, hence the null check; 10002 has
        // two posts.
        await(() -> posts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) posts.getAdapter()).getData().size() == 2);

        page.findViewById(R.id.iv_setting).performClick();
        Intent look = shadowOf(page).getNextStartedActivity();
        assertEquals(LookInformationAct.class.getName(), look.getComponent().getClassName());
        Activity measurements = Robolectric.buildActivity(LookInformationAct.class, look).setup().get();
        // With no measurements stored, the bust field shows the placeholder alone and the hips
        // field joins three placeholders with commas.
        assertEquals("未填写", text(measurements.getWindow().getDecorView(), R.id.tv_bust));
        assertEquals("未填写,未填写,未填写", text(measurements.getWindow().getDecorView(), R.id.tv_hips));
    }

    @Test
    public void editedMeasurementsAreKeptAndShownToOthers() throws Exception {
        logIn("10002");
        // The editor starts from the placeholder values it would receive for a member who has
        // filled in nothing.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangeMeasurementActivity.class)
                .putExtra("bust", "暂未填写").putExtra("waist", "暂未填写").putExtra("hip", "暂未填写");
        Activity edit = Robolectric.buildActivity(ChangeMeasurementActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.tv_bust)).setText("85");
        ((EditText) edit.findViewById(R.id.tv_waist)).setText("62");
        ((EditText) edit.findViewById(R.id.tv_hips)).setText("90");
        // The save button is found by its label instead of an id.
        withText(edit.getWindow().getDecorView(), "保存").performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(edit.isFinishing());
        // The stored profile must hold the entered bust, which shows that the edit reached the
        // server and not just the screen.
        assertEquals("85", server.store().find("circle_profiles", "userId", "10002").get("bust").getAsString());

        // Switches to 10001 to look at 10002's page, as another member would.
        logIn("10001");
        Intent person = new Intent(RuntimeEnvironment.getApplication(), OtherCircleAct.class).putExtra("uid", "10002");
        Activity page = Robolectric.buildActivity(OtherCircleAct.class, person).setup().get();
        await(() -> "会员二号".equals(text(page.getWindow().getDecorView(), R.id.tv_name)));
        page.findViewById(R.id.iv_setting).performClick();
        Intent look = shadowOf(page).getNextStartedActivity();
        Activity measurements = Robolectric.buildActivity(LookInformationAct.class, look).setup().get();
        // Stored values come back formatted as decimals with units, so an entered "85" shows as
        // "85.0B" and "62" as "62.0cm".
        assertEquals("85.0B,62.0cm,90.0cm", text(measurements.getWindow().getDecorView(), R.id.tv_hips));
    }

    @Test
    public void whomIFollowAndMyFansAreListedAndAnUnfollowTakesOneOff() throws Exception {
        logIn("10001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NMyFollowActivity.class).putExtra("uid", "10001");
        Activity following = Robolectric.buildActivity(NMyFollowActivity.class, open).setup().get();
        RecyclerView rows = following.findViewById(R.id.rv_fans);
        // 10001 follows exactly one member, 10002.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("会员二号", text(CircleFeedTest.laidOutRow(rows, 0), R.id.tv_nick));

        // The fans list is read as 10002, whose one fan is 10001.
        logIn("10002");
        Intent fansOpen = new Intent(RuntimeEnvironment.getApplication(), NewFansActivity.class).putExtra("uid", "10002");
        Activity fans = Robolectric.buildActivity(NewFansActivity.class, fansOpen).setup().get();
        RecyclerView fanRows = fans.findViewById(R.id.rv_fans);
        await(() -> fanRows.getAdapter().getItemCount() == 1);
        assertEquals("会员一号", text(CircleFeedTest.laidOutRow(fanRows, 0), R.id.tv_name));

        // Logs 10001 back in before unfollowing on the first screen's row, which is still in the
        // rows list from above.
        logIn("10001");
        CircleFeedTest.laidOutRow(rows, 0).findViewById(R.id.iv_guanzhu).performClick();
        // The unfollow needs to be confirmed in a dialog first.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The stored follow must be gone before the row is expected to leave the list.
        await(() -> server.store().list("circle_concerns").size() == 0);
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aLonePointTypedIntoAMeasurementStaysInTheField() throws Exception {
        logIn("10002");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChangeMeasurementActivity.class)
                .putExtra("bust", "暂未填写").putExtra("waist", "暂未填写").putExtra("hip", "暂未填写");
        Activity edit = Robolectric.buildActivity(ChangeMeasurementActivity.class, open).setup().get();
        // A bare "." must stay exactly as typed in each of the three fields, bust, waist and hips,
        // and must not be rewritten or removed.
        for (int field : new int[]{R.id.tv_bust, R.id.tv_waist, R.id.tv_hips}) {
            ((EditText) edit.findViewById(field)).setText(".");
            assertEquals(".", text(edit, field));
        }
    }

    @Test
    public void anEmptyAnswerForWhomIFollowGetsThePromptInsteadOfACrash() throws Exception {
        logIn("10001");
        // Makes the follow list answer with a JSON null instead of a list.
        server.onPath("api/social/concern/list", (r, s) -> JsonNull.INSTANCE);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NMyFollowActivity.class).putExtra("uid", "10001");
        Robolectric.buildActivity(NMyFollowActivity.class, open).setup();
        // The screen must react to the null answer with the request-failed toast.
        await(() -> "请求服务器失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnfollowTheServerRefusesKeepsTheRow() throws Exception {
        logIn("10001");
        // The unfollow goes to the same concern/add path, which here answers with success false
        // and a message.
        server.onPath("api/social/concern/add", (r, s) -> {
            JsonObject refused = new JsonObject();
            refused.addProperty("success", false);
            refused.addProperty("msg", "操作失败");
            return refused;
        });
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NMyFollowActivity.class).putExtra("uid", "10001");
        Activity following = Robolectric.buildActivity(NMyFollowActivity.class, open).setup().get();
        RecyclerView rows = following.findViewById(R.id.rv_fans);
        await(() -> rows.getAdapter().getItemCount() == 1);
        CircleFeedTest.laidOutRow(rows, 0).findViewById(R.id.iv_guanzhu).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // Confirms that the refused request did reach the server.
        await(() -> server.received("api/social/concern/add").size() == 1);
        // Gives the refusal time to come back, then runs the main-thread work it queued, so the
        // count below is taken after the reply has been handled.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
