/*
 * Drives the app's start-up screens under Robolectric against the server that AppTest provides:
 * the splash's choice of next screen, the card login and the code login, the member link and the
 * forgotten-password link, the update check, the lock pattern, the end of a stale session, and a
 * switch of member. Session state is kept in Utils preferences on the shared application context,
 * so tests save values there before building a screen and read them back afterwards. The helpers
 * follow the intents that the shadow recorded. splash, next and homeOf chain the real screens from
 * the splash through the welcome and the login to the home. nextClearingTask closes the earlier
 * screens that a cleared task ends. getNextStartedActivity consumes a recorded intent, while
 * peekNextStartedActivity leaves it for a later call.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonElement;
import com.hyphenate.chat.EMClient;
import com.jalmetor.blackcard.activity.ChongzhipwdActivity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.activity.MainActivity;
import com.jalmetor.blackcard.activity.MemberActivity;
import com.jalmetor.blackcard.activity.MemberMsgActivity;
import com.jalmetor.blackcard.activity.RenzhengActivity;
import com.jalmetor.blackcard.activity.SplashScreenActivity;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.newmain.FanKuiActivity;
import com.jalmetor.blackcard.suoping.locus.LocusPassWordView;
import com.jalmetor.blackcard.suoping.locus.YanZhengActivity;
import com.jalmetor.blackcard.utils.Utils;
import com.jalmetor.blackcard.view.JalmetorDialogTwo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The start: the splash's branches, both logins with the older one's member and forgotten-password links, the end of a stale session, and the next member after the first. */
public class StartTest extends AppTest {

    /**
     * The application that every Utils call here reads and writes. Values saved through it stay
     * for the rest of the test and are seen by screens built later.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Activity splash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Waits until the server has recorded at least one "ad" request, so the splash's ping has
        // gone out before the clock is moved on.
        await(() -> !server.received("ad").isEmpty());
        // Runs the main-looper tasks posted with delays of up to 3.1 seconds. The splash's onward
        // start has to fall inside that window for callers to find it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        return splash;
    }

    private String splashOpens() throws Exception {
        // Each call builds a new splash, so it reads the login and lock preferences as they stand
        // at that moment.
        return started(splash());
    }

    /** The screen that the screen given started, set up as it was started. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> next(Activity from) throws Exception {
        // This consumes the recorded intent, so a second call on the same screen yields the next
        // one, or null.
        Intent open = shadowOf(from).getNextStartedActivity();
        // The class is loaded from the intent's component name, and the intent itself is passed so
        // that its extras reach the new screen's getIntent. setup runs create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup();
    }

    /** The screen started on a cleared task: the task's screens given close first, as the system closes them. */
    private static ActivityController<Activity> nextClearingTask(Activity from, ActivityController<?>... task) throws Exception {
        // Peeks rather than takes, so that next below can still consume the same intent. The
        // assertion fails if the start lacks FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((shadowOf(from).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        for (ActivityController<?> screen : task) {
            // The test closes each screen of the task itself, in the order pause, stop, destroy,
            // so the closed screens run their own teardown before the new screen is set up.
            screen.pause().stop().destroy();
        }
        return next(from);
    }

    /** The card logs in on the welcome's login; the home that it opens shows the card. */
    private ActivityController<Activity> homeOf(Activity login, String card) throws Exception {
        ((EditText) login.findViewById(R.id.etcard)).setText(card);
        ((EditText) login.findViewById(R.id.etpwd)).setText("123456");
        // The password is always 123456, which is the one the server accepts for these cards in
        // the other tests.
        login.findViewById(R.id.btnlogin).performClick();
        // The login answers asynchronously, so this waits until an intent has been recorded before
        // next consumes it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<Activity> home = next(login);
        // The home fills its card number from a later reply. Waiting for it to equal the card
        // proves that the home belongs to this card.
        await(() -> card.equals(text(home.get(), R.id.tvcardnum)));
        return home;
    }

    /** The screen that the view of the home's Mine page opens. */
    private static Activity fromMine(Activity home, int view) throws Exception {
        ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(view).performClick();
        // Needs the Mine fragment to already have a view. The screen started by the click is
        // consumed and returned, already set up.
        return next(home).get();
    }

    /**
     * With nothing saved, the splash goes to the welcome. With a login it goes to the home. With a
     * login and a lock flag it goes to the lock, so the lock outranks the home.
     */
    @Test
    public void splashPingsTheServerThenOpensWelcomeHomeOrLock() throws Exception {
        assertEquals("com.jalmetor.blackcard.activity.MainActivity", splashOpens());
        // The first recorded ad request must carry this value in its source parameter.
        assertEquals("ziranliang", server.received("ad").get(0).get("source"));

        Utils.saveIsLogin(context, true);
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", splashOpens());

        // The login flag is still set, so this case has both flags on.
        Utils.saveIsSuo(context, true);
        assertEquals("com.jalmetor.blackcard.suoping.locus.YanZhengActivity", splashOpens());
    }

    /** Draws the pattern (points 0-8, row by row) on the lock's 3x3 grid. */
    private static void draw(View lock, int... points) {
        // The grid is taken as the largest centred square. In a 300x400 view: side is 300, cell is
        // 100, left is 0 and top is 50.
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float cell = side / 3;
        float left = (lock.getWidth() - side) / 2;
        float top = (lock.getHeight() - side) / 2;
        for (int i = 0; i < points.length; i++) {
            // Each point goes to the centre of its cell, by column (point % 3) and row (point /
            // 3). With the 300x400 view, point 5 gives x = 0 + 100*2 + 50 = 250 and y = 50 + 100*1
            // + 50 = 200.
            float x = left + cell * (points[i] % 3) + cell / 2;
            float y = top + cell * (points[i] / 3) + cell / 2;
            // The first point presses down and the later ones move. The event time is the index,
            // so the events keep their order.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x, y, 0));
            if (i == points.length - 1) {
                // The finger lifts only at the last point, which completes the pattern.
                lock.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** The home as the app of the version given opens it: it asks version_update. */
    private void openHomeOfVersion(String version) {
        // Overwrites the versionName in the package info that Robolectric returns, which is what
        // the home reads as its own version.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = version;
        logInAs("10001");
        Robolectric.buildActivity(FrActivity.class).setup();
    }

    private static boolean updateShown() {
        // An update dialog counts only while it is still showing.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof JalmetorDialogTwo && d.isShowing());
    }

    @Test
    public void anOlderVersionGetsTheUpdateDialogAndTheCurrentOneDoesNot() throws Exception {
        // The queue's listener appends while await polls from the test thread, so the list is a
        // copy-on-write one.
        List<String> answered = new CopyOnWriteArrayList<>();
        RequestQueue.RequestFinishedListener<Object> finished = request -> answered.add(request.getUrl());
        // The request queue is shared and static. The listener is removed in finally so that later
        // tests do not keep it.
        MyVolley.getRequestQueue().addRequestFinishedListener(finished);
        try {
            openHomeOfVersion("9.0.0");
            // Waits for the version_update request to finish before checking for no dialog.
            // Without this wait, an absent dialog could just mean the reply had not arrived yet.
            await(() -> answered.stream().anyMatch(url -> url.endsWith("type=version_update")));
            assertFalse(updateShown());
            // The same server reply leads to the dialog for 8.2.0 but not for 9.0.0.
            openHomeOfVersion("8.2.0");
            await(StartTest::updateShown);
        } finally {
            MyVolley.getRequestQueue().removeRequestFinishedListener(finished);
        }
    }

    @Test
    public void theLockOpensTheHomeOnlyForTheRightPattern() {
        // Stores the pattern 0-1-2-4 through the view's own save, so the lock screen built next
        // reads it as the expected pattern.
        new LocusPassWordView(context).resetPassWord("0124");
        Utils.saveIsLogin(context, true);
        Activity lock = Robolectric.buildActivity(YanZhengActivity.class).setup().get();
        View pattern = lock.findViewById(R.id.mLocusPassWordView);

        // Draws the left column, which does not match, so the lock must toast its error and start
        // nothing.
        draw(pattern, 0, 3, 6);
        assertEquals("手势错误，请重新滑动", ShadowToast.getTextOfLatestToast());
        assertNull(started(lock));

        // Runs any delayed tasks due within two seconds, so whatever the view posted after the
        // wrong attempt has run before the second draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The top row and then the centre, in the stored order 0,1,2,4.
        draw(pattern, 0, 1, 2, 4);
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(lock));
    }

    @Test
    public void welcomeShowsTheServersGuidePagesAndLeadsToLogin() throws Exception {
        Activity welcome = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide pages come from the server, so both the adapter and its count of 2 arrive
        // later.
        await(() -> ((ViewPager) welcome.findViewById(R.id.main_viewPager)).getAdapter() != null
                && ((ViewPager) welcome.findViewById(R.id.main_viewPager)).getAdapter().getCount() == 2);
        welcome.findViewById(R.id.bren).performClick();
        assertEquals("com.jalmetor.blackcard.activity.RenzhengActivity", started(welcome));
    }

    @Test
    public void theWelcomeKeepsItsGuidePagesWhenItComesBack() throws Exception {
        ActivityController<MainActivity> welcome = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pages = welcome.get().findViewById(R.id.main_viewPager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // Pauses and resumes the welcome, then alternates real sleeps with 16 ms looper steps
        // twenty times. This gives any reload started on resume time to answer and be delivered
        // before the count is checked again.
        welcome.pause().resume();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(2, pages.getAdapter().getCount());
    }

    /**
     * Builds a new login screen and submits without waiting. Callers wait for the outcome
     * themselves.
     */
    private Activity login(String card, String password) {
        Activity login = Robolectric.buildActivity(RenzhengActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etcard)).setText(card);
        ((EditText) login.findViewById(R.id.etpwd)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    @Test
    public void cardLoginStoresTheSessionOrShowsTheServersRefusal() throws Exception {
        // A wrong password starts nothing and leaves the user id empty.
        Activity refused = login("88000001", "654321");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(refused));
        assertEquals("", Utils.getUserId(context));

        // The same card with the right password saves the id and the token and opens the home. The
        // card 88000002 is not yet bound, so it opens the member form instead.
        Activity member = login("88000001", "123456");
        await(() -> "10001".equals(Utils.getUserId(context)));
        assertEquals("token-10001", Utils.getToken(context));
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(member));

        Activity unbound = login("88000002", "123456");
        await(() -> "10002".equals(Utils.getUserId(context)));
        assertEquals("com.jalmetor.blackcard.activity.MemberMsgActivity", started(unbound));
    }

    @Test
    public void anUnboundCardFillsInTheMemberFormAndThenLogsInToTheHome() throws Exception {
        Activity unbound = login("88000002", "123456");
        await(() -> shadowOf(unbound).peekNextStartedActivity() != null);
        // The login's intent is passed so the form gets any extras that the login put on it.
        Activity form = Robolectric.buildActivity(MemberMsgActivity.class, shadowOf(unbound).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.membermsg_name)).setText("李敏");
        ((EditText) form.findViewById(R.id.membermsg_idnum)).setText("110101199001011234");
        ((EditText) form.findViewById(R.id.membermsg_nickname)).setText("敏敏");
        ((EditText) form.findViewById(R.id.membermsg_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.membermsg_email)).setText("li@members.example");
        ((RadioButton) form.findViewById(R.id.membermsg_female)).setChecked(true);
        form.findViewById(R.id.membermsg_submit).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(form));
        // The server's user record for 10002 must hold the email that the form sent.
        assertEquals("li@members.example", server.store().find("users", "uid", "10002").get("email").getAsString());

        // Once the form is sent, the same card logs straight into the home.
        Activity again = login("88000002", "123456");
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(again));
    }

    @Test
    public void codeLoginTakesTheIssuedCodeAndRefusesAnother() throws Exception {
        Activity login = Robolectric.buildActivity(RenzhengActivity.class).setup().get();
        // The code fields start hidden. The tvyanzhengma link swaps them in for the card field.
        assertFalse(login.findViewById(R.id.etcards).isShown());
        login.findViewById(R.id.tvyanzhengma).performClick();
        assertTrue(login.findViewById(R.id.etcards).isShown() && login.findViewById(R.id.btnlogins).isShown());
        assertFalse(login.findViewById(R.id.etcard).isShown());
        ((EditText) login.findViewById(R.id.etcards)).setText("13800000001");
        login.findViewById(R.id.send_yanzhengma).performClick();
        TextView send = login.findViewById(R.id.send_yanzhengma);
        // The send button's text changes once the server has issued a code.
        await(() -> send.getText().toString().startsWith("已发送"));
        // Takes the first entry of the server's code store, which assumes this test issued the
        // only code.
        JsonElement sent = server.store().list("codes").get(0);

        ((EditText) login.findViewById(R.id.etpwds)).setText("000000");
        login.findViewById(R.id.btnlogins).performClick();
        // Asserted right after the click with no await, so the wrong code is refused at once.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.etpwds)).setText(sent.getAsJsonObject().get("code").getAsString());
        login.findViewById(R.id.btnlogins).performClick();
        await(() -> "10001".equals(Utils.getUserId(context)));
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(login));
    }

    @Test
    public void theMemberLinkBindsTheCardOrShowsTheServersRefusal() throws Exception {
        Activity login = Robolectric.buildActivity(RenzhengActivity.class).setup().get();
        login.findViewById(R.id.tvmember).performClick();
        Activity bind = Robolectric.buildActivity(MemberActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) bind.findViewById(R.id.member_card)).setText("88000002");
        ((EditText) bind.findViewById(R.id.member_pwd)).setText("654321");
        bind.findViewById(R.id.member_go).performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(bind));

        ((EditText) bind.findViewById(R.id.member_pwd)).setText("123456");
        bind.findViewById(R.id.member_go).performClick();
        await(() -> "10002".equals(Utils.getUserId(context)));
        assertEquals("com.jalmetor.blackcard.activity.MemberMsgActivity", started(bind));
    }

    @Test
    public void forgetPasswordSetsTheNewOneWithTheCodeIssuedToTheCardsPhone() throws Exception {
        Activity login = Robolectric.buildActivity(RenzhengActivity.class).setup().get();
        login.findViewById(R.id.tvchong).performClick();
        Activity reset = Robolectric.buildActivity(ChongzhipwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) reset.findViewById(R.id.chongzhi_phone)).setText("13800000001");
        reset.findViewById(R.id.chongzhi_send_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.store().list("codes").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) reset.findViewById(R.id.chongzhi_pwd)).setText("abc789");
        ((EditText) reset.findViewById(R.id.chongzhi_pwd2)).setText("abc789");
        // Three attempts in order: a wrong code, then the right code with a card whose phone
        // differs, then the right pair. Each waits for its own distinct toast, so the next attempt
        // is made only after the previous answer.
        for (String[] tried : new String[][]{{"88000001", "000000", "验证码不正确"}, {"88000002", code, "卡号与手机号不匹配"}, {"88000001", code, "密码重置成功"}}) {
            ((EditText) reset.findViewById(R.id.chongzhi_card)).setText(tried[0]);
            ((EditText) reset.findViewById(R.id.chongzhi_code)).setText(tried[1]);
            reset.findViewById(R.id.chongzhi_submit).performClick();
            await(() -> tried[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        // A successful reset closes the reset screen.
        assertTrue(reset.isFinishing());

        // The old password is now refused and the new one logs in.
        login("88000001", "123456");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Activity member = login("88000001", "abc789");
        await(() -> "10001".equals(Utils.getUserId(context)));
        assertEquals("com.jalmetor.blackcard.activity.FrActivity", started(member));
    }

    @Test
    public void aStaleSessionIsClearedAndTheWelcomeOpens() throws Exception {
        // Saves a session whose token the server does not hold, so the feedback request gets an
        // expiry answer.
        Utils.saveUserId(context, "10001");
        Utils.saveToken(context, "an-old-token");
        Utils.saveIsLogin(context, true);
        Activity feedback = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.neirong)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.faright).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the expiry dialog must clear the id, the token and the login flag, and open
        // the welcome.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertEquals("", Utils.getUserId(context));
        assertEquals("", Utils.getToken(context));
        assertEquals(false, Utils.getIsLogin(context));
        assertEquals("com.jalmetor.blackcard.activity.MainActivity", started(feedback));
    }

    @Test
    public void aSwitchOfMemberAndALogoutCloseTheWelcomeAndTheHomes() throws Exception {
        // Marks card 88000002's member as bound, so its login goes straight to a home rather than
        // the member form.
        changeStore(() -> server.store().find("users", "uid", "10002").addProperty("is_bind", "1"));
        ActivityController<Activity> welcome = next(splash());
        ViewPager pages = welcome.get().findViewById(R.id.main_viewPager);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        welcome.get().findViewById(R.id.bren).performClick();
        ActivityController<Activity> first = homeOf(next(welcome.get()).get(), "88000001");

        // Switching member is confirmed by the dialog's second button. The switch closes its
        // screen and starts the login on a cleared task, which ends the welcome and the first
        // home.
        Activity change = fromMine(first.get(), R.id.lychange);
        change.findViewById(R.id.btn_change).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jalmetor_dialog_button2).performClick();
        await(change::isFinishing);
        ActivityController<Activity> second = homeOf(nextClearingTask(change, welcome, first).get(), "88000002");

        // Logging out from settings closes them and opens the welcome on a cleared task that ends
        // the second home.
        Activity settings = fromMine(second.get(), R.id.rlmore);
        settings.findViewById(R.id.tv_set_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jalmetor_dialog_button2).performClick();
        await(settings::isFinishing);
        assertEquals(MainActivity.class, nextClearingTask(settings, second).get().getClass());
    }

    @Test
    public void afterAnExpiredAnswerEndsASessionTheNextMembersHomeHasThatMembersIm() throws Exception {
        ActivityController<Activity> welcome = next(splash());
        welcome.get().findViewById(R.id.bren).performClick();
        Activity first = homeOf(next(welcome.get()).get(), "88000001").get();
        // After the first login, the IM client's current user is the member's uid.
        assertEquals("10001", EMClient.getInstance().getCurrentUser());

        // Changes the member's token on the server, so the app's saved token goes stale.
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("token", "token-elsewhere"));
        Activity complaint = fromMine(first, R.id.rlf4);
        complaint.findViewById(R.id.rl_liyou).performClick();
        // The reasons screen's request is the one that gets the expiry answer. Its dialog is
        // awaited until it has the confirm button.
        Activity reasons = next(complaint).get();
        await(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        assertEquals("", Utils.getUserId(context));

        // The welcome is started by the reasons screen once the session is cleared.
        Activity welcomeAgain = next(reasons).get();
        welcomeAgain.findViewById(R.id.bren).performClick();
        homeOf(next(welcomeAgain).get(), "88000801");
        // The IM client must now hold the new member's uid, not the one from the ended session.
        assertEquals("10801", EMClient.getInstance().getCurrentUser());
    }
}
