/*
 * Drives NewHomeActivity under Robolectric with a member already signed in through the "uerSp"
 * preferences. The request server, dialog lookup, click and await helpers come from AccountTest.
 * Each test opens the screen through openHome, then advances the main looper and polls until the
 * expected request, dialog or screen state appears. closeHome tears the activity down afterwards,
 * so every test starts from a new screen. The tests check tab switching, drawer events, the update
 * prompt, the start-up ad, the profile pop-up, and sign-out after a login on another device.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.OtherDevice;
import com.jalmetor.blackcard.commen.mdialog.CommenDialog;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.model.EventBusPersonalBean;
import com.jalmetor.blackcard.prilafen.ui.activity.NewHomeActivity;
import com.jalmetor.blackcard.prilafen.ui.activity.NloginActivity;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

/** The newer home: its tabs and drawer, the update prompt, the start-up ad and the profile pop-up. */
public class AccountHomeTest extends AccountTest {

    private ActivityController<NewHomeActivity> home;

    @Before
    public void signIn() {
        // commit writes synchronously, so the signed-in uid and token are already stored when the
        // activity reads them; update starts empty, so the update prompt can appear.
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001")
                .putString("update", "").putBoolean("is_login", true).commit();
    }

    @After
    public void closeHome() {
        // Skipped when the test never opened the screen; otherwise the activity runs through
        // pause, stop and destroy before the next test.
        if (home != null) {
            home.pause().stop().destroy();
            home = null;
        }
    }

    /**
     * The home as a login opens it, resumed but not drawn: the circle tab's feed (another area's
     * screen) does not lay out here yet.
     */
    private NewHomeActivity openHome() {
        home = Robolectric.buildActivity(NewHomeActivity.class).create().start().postCreate(null).resume();
        // Runs the work posted during start-up before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home.get();
    }

    private static Fragment shown(NewHomeActivity screen) {
        // Returns the first fragment that is added and not hidden, which is how the visible tab is
        // identified; null when none qualifies.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theTabsSwitchAndTheDrawerLeadsToTheSettings() throws Exception {
        NewHomeActivity screen = openHome();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CircleFragment", shown(screen).getClass().getSimpleName());
        click(screen.findViewById(R.id.radBtn_message));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ConversationListFragment", shown(screen).getClass().getSimpleName());
        click(screen.findViewById(R.id.radBtn_mine));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NCircleFragment", shown(screen).getClass().getSimpleName());

        // The test expects event code 7001 to open the drawer on the start side, and 7009 below to
        // finish the activity.
        EventBus.getDefault().post(new Event<>(7001));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) screen.findViewById(R.id.main_drawer_layout)).isDrawerOpen(Gravity.START));
        click(screen.findViewById(R.id.tv_setting));
        assertEquals("com.jalmetor.blackcard.my.ui.NewSettingActivity", started(screen));

        EventBus.getDefault().post(new Event<>(7009));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theUpdatePromptShowsOncePerPopupAndLeadsToTheDownload() throws Exception {
        // An app older than the server's newest version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.jalmetor.blackcard").versionName = "8.2.0";
        NewHomeActivity screen = openHome();
        // Up to 20 rounds of 500 ms of looper time plus 100 ms of real sleep, ending as soon as a
        // version_update request has been recorded.
        for (int i = 0; i < 20 && server.received("version_update").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_newverson) != null);
        assertEquals("V9.0.0", ((TextView) shownDialog().findViewById(R.id.tv_newverson)).getText().toString());
        // Guards against the prompt being built from another dialog's layout.
        assertNull(shownDialog().findViewById(R.id.tv_look_member)); // no views of other dialogs
        click(shownDialog().findViewById(R.id.tv_toUpdate));
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals("http://download.example/blackcard-9.0.0.apk", download.getDataString());
        // Clicking to update stores "90" under the update key, which the second check below relies
        // on to suppress a repeat prompt.
        assertEquals("90", SpUtil.getString("uerSp", "update", ""));
        CommenDialog.getInstance().dismissDialog();

        // The next check (as at the next start) finds the same pop-up: no prompt.
        int checks = server.received("version_update").size();
        // Triggers the next version check directly and captures the earlier count, so the test
        // waits for a genuinely new request before asserting that no dialog appeared.
        screen.onTimerListener(1);
        await(() -> server.received("version_update").size() > checks);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shownDialog());
    }

    @Test
    public void theStartUpAdOpensItsPage() throws Exception {
        NewHomeActivity screen = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // A first start asks for the login ad and for the circle's own pop-up (none is seeded).
        await(() -> server.received("api/ad/list").size() == 2);
        await(() -> shownDialog() != null && shownDialog().findViewById(R.id.circle_image_dialog_iv) != null);
        Set<String> codes = new TreeSet<>();
        server.received("api/ad/list").forEach(q -> codes.add(q.get("positionCode")));
        // TreeSet sorts the codes as strings, and digits sort before letters, so "1" comes before
        // "LOGIN_AD" whatever order the requests arrived in.
        assertEquals("[1, LOGIN_AD]", codes.toString());
        click(shownDialog().findViewById(R.id.circle_image_dialog_iv));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.example/summer", page.getDataString());
    }

    @Test
    public void theProfilePopUpGreetsANewLoginOnce() throws Exception {
        // Changes the first stored ad to adType 10 before the screen starts requesting ads.
        JsonObject ad = server.store().list("ads").get(0).getAsJsonObject();
        ad.addProperty("adType", 10);
        EventBusPersonalBean profile = new EventBusPersonalBean();
        profile.setNickname("会员三号");
        profile.setAvatar("");
        profile.setAvatar_default("1");
        // Posted as sticky before the screen opens, so the profile event is delivered when the
        // activity registers with EventBus.
        EventBusUtil.postSticky(new Event<>(7004, profile));
        NewHomeActivity screen = openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        await(() -> screen.findViewById(R.id.pupup_home_xwaction).getVisibility() == View.VISIBLE);
        assertEquals("会员三号", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("完善个人资料，更容易被关注哦~", ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        click(screen.findViewById(R.id.rel_xwlogin));
        assertEquals(View.GONE, screen.findViewById(R.id.pupup_home_xwaction).getVisibility());
        // Dismissing the pop-up also removes the sticky event, so a later home screen will not
        // greet this login again.
        assertNull(EventBus.getDefault().getStickyEvent(Event.class));
    }

    @Test
    public void aLoginOfTheSameMemberOnAnotherDeviceSignsTheMemberOut() throws Exception {
        NewHomeActivity screen = openHome();
        // The chat client must already count as logged in for the other-device login to reach this
        // member.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
        OtherDevice.login("10001", "10001");
        // Sign-out is detected by the uid being cleared from preferences; after that, the login
        // screen must have been started with the other-device message.
        await(() -> SpUtil.getString("uerSp", "uid", "").isEmpty());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(NloginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("你的账号已在其他设备登录", login.getStringExtra("msg"));
    }
}
