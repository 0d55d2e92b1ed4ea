/*
 * Tests the screens reached from FrActivity's Mine page for settings, account switching, wallet,
 * cooperation and reception, for member 10001. openFromMine clicks a Mine view and builds whatever
 * activity the click started, and confirm presses the latest dialog's second button. Logout and
 * account switching are checked on the phone (Utils' saved id, token and login flag), in
 * EMClient's current user and on the server. Other tests check the version sent in the update
 * request and shown in settings, and the screens the wallet, cooperation and reception rows open.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Mine page's settings, switch account, wallet, cooperation and reception screens. */
public class MineSettingsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity home;

    @Before
    public void openHome() {
        logInAs("10001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
    }

    /** Clicks the Mine page's view and starts the screen it opened, as it was opened. */
    @SuppressWarnings("unchecked")
    private Activity openFromMine(int view) throws Exception {
        // Robolectric does not launch started activities, so the recorded intent is read and its
        // target is built with it.
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(view).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The class comes from the intent's component name, so the caller gets whichever screen
        // the view opened.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    private static void confirm() {
        // Confirms the dialog raised by the previous click.
        ShadowDialog.getLatestDialog().findViewById(R.id.jalmetor_dialog_button2).performClick();
    }

    @Test
    public void logoutEndsTheSessionOnBothSidesAndReturnsToTheWelcome() throws Exception {
        Activity settings = openFromMine(R.id.rlmore);
        settings.findViewById(R.id.tv_set_exit).performClick();
        confirm();
        // The assertions below run only once the settings screen is finishing.
        await(settings::isFinishing);
        assertEquals("com.jalmetor.blackcard.activity.MainActivity", started(settings));
        // The saved id and token become empty strings, not null, and the login flag turns false.
        assertEquals("", Utils.getUserId(context));
        assertEquals("", Utils.getToken(context));
        assertFalse(Utils.getIsLogin(context));
        assertNull(EMClient.getInstance().getCurrentUser());
        // The server must have replaced the member's token, so the old one no longer matches.
        assertNotEquals("token-10001", server.store().find("users", "uid", "10001").get("token").getAsString());
    }

    @Test
    public void switchingAccountLogsOutAndOpensTheLogin() throws Exception {
        // The name is saved first so the switch screen can show it in tv_change_name.
        Utils.saveUserName(context, "会员一号");
        Activity change = openFromMine(R.id.lychange);
        assertEquals("会员一号", ((TextView) change.findViewById(R.id.tv_change_name)).getText().toString());
        change.findViewById(R.id.btn_change).performClick();
        confirm();
        await(change::isFinishing);
        assertEquals("com.jalmetor.blackcard.activity.RenzhengActivity", started(change));
        assertEquals("", Utils.getUserId(context));
        // Exactly one exit request is recorded for the switch.
        assertEquals(1, server.received("exit").size());

        // The next member's home logs the IM in as that member (it retried without end before).
        assertNull(EMClient.getInstance().getCurrentUser());
        // Logging in as 10002 and building a new home must leave EMClient's current user as 10002.
        logInAs("10002");
        Robolectric.buildActivity(FrActivity.class).setup();
        assertEquals("10002", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void theHomeAsksForAnUpdateWithTheAppsVersionAndTheSettingsShowIt() throws Exception {
        await(() -> !server.received("version_update").isEmpty());
        // The version sent and the version shown in settings must both be 9.0.0.
        assertEquals("9.0.0", server.received("version_update").get(0).get("version"));
        assertEquals("9.0.0", text(openFromMine(R.id.rlmore), R.id.tv_set_version));
    }

    @Test
    public void walletCooperationAndReceptionOpenFromTheMenu() throws Exception {
        Activity wallet = openFromMine(R.id.lin_qianbao);
        // started() is asked about the wallet screen, since that screen, not the home, starts
        // these activities.
        wallet.findViewById(R.id.qianbao_tixian).performClick();
        assertEquals("com.jalmetor.blackcard.activity.YuEActivity", started(wallet));
        wallet.findViewById(R.id.qianbao_jilu).performClick();
        assertEquals("com.jalmetor.blackcard.newmain.Tixianjilu", started(wallet));

        Activity cooperation = openFromMine(R.id.rlhezuo);
        assertEquals("com.jalmetor.blackcard.newmain.HezuoActivity", cooperation.getClass().getName());
        TextView version = cooperation.findViewById(R.id.tv_hezuo_version);
        // The expected text is formatted from the mine_hezuo_version resource with 9.0.0, so the
        // check follows the resource's wording.
        assertEquals(context.getString(R.string.mine_hezuo_version, "9.0.0"), version.getText().toString());

        Activity reception = openFromMine(R.id.tv_jiedai);
        // The reception screen's empty view must be visible.
        assertEquals(View.VISIBLE, reception.findViewById(R.id.jiedai_empty).getVisibility());
    }
}
