/*
 * Exercises profile editing reached from the Mine page for member 10001. openFromMine clicks a
 * Mine view and builds the activity named by the started intent. edit runs one round trip per
 * field: it clicks a profile row, builds the screen started for a result, types into its box and
 * clicks save. It then waits until that screen is finishing and passes its result code and intent
 * back through receiveResult. Tests check the profile's text views and the server's users record,
 * a refused save that leaves both unchanged, and an avatar picked from a registered content URI.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.jalmetor.blackcard.activity.ChangeNameActivity;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** Editing my profile from the Mine page: the six edit screens and their results, and a new avatar. */
public class MineProfileTest extends AppTest {

    /**
     * Application context, used to read what Utils keeps for the member and to register the picked
     * image's stream.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity home;

    @Before
    public void openHome() {
        logInAs("10001");
        home = Robolectric.buildActivity(FrActivity.class).setup().get();
    }

    /** Clicks the Mine page's view and starts the screen it opened, as it was opened. */
    private Activity openFromMine(int view) throws Exception {
        // Robolectric records the started intent instead of launching it, so it is read back and
        // its target is built with that same intent.
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(view).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(screen(open), open).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Intent open) throws ClassNotFoundException {
        // Resolves the screen class from the intent's component name, so a test need not know
        // which activity a view opens; an unknown name throws ClassNotFoundException.
        return (Class<? extends Activity>) Class.forName(open.getComponent().getClassName());
    }

    /**
     * Clicks the profile row, starts the edit screen it asked a result of, types the value (when an
     * edit box is given), saves, and hands the edit screen's result back to the profile.
     */
    private void edit(Activity profile, int row, int box, int save, String value) throws Exception {
        profile.findViewById(row).performClick();
        // receiveResult later matches this same intent object to find its request code, which is
        // why the IntentForResult is kept.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(screen(asked.intent), asked.intent).setup().get();
        // A box of 0 skips typing.
        if (box != 0) {
            ((EditText) edit.findViewById(box)).setText(value);
        }
        edit.findViewById(save).performClick();
        // Waiting for isFinishing means the save path has run before the result code and intent
        // are read.
        await(edit::isFinishing);
        shadowOf(profile).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void theProfileOpensWithTheStoredSexEmailAndQq() throws Exception {
        Activity profile = openFromMine(R.id.minetou);
        // Only the email is waited for; sex and QQ are asserted right after, once the email has
        // appeared.
        await(() -> "zhang@members.example".equals(text(profile, R.id.tv_email)));
        assertEquals("男", text(profile, R.id.tv_sex));
        assertEquals("80010001", text(profile, R.id.tv_qq));
    }

    @Test
    public void theSixEditScreensSaveOnTheServerAndTheProfileShowsTheirResults() throws Exception {
        Activity profile = openFromMine(R.id.minetou);
        await(() -> "会员一号".equals(text(profile, R.id.tv_nickname)) && "13800000001".equals(text(profile, R.id.tv_phone)));
        assertEquals("张先生", text(profile, R.id.tv_name));

        edit(profile, R.id.rl_nickname, R.id.etname, R.id.tvbao, "黑卡达人");
        assertEquals("黑卡达人", text(profile, R.id.tv_nickname));
        edit(profile, R.id.rl_phone, R.id.cphone, R.id.cbao, "13900000009");
        assertEquals("13900000009", text(profile, R.id.tv_phone));
        edit(profile, R.id.rl_email, R.id.etemail, R.id.tvemailbao, "vip@members.example");
        assertEquals("vip@members.example", text(profile, R.id.tv_email));
        edit(profile, R.id.rl_qq, R.id.etqq, R.id.tvbqq, "10086");
        assertEquals("10086", text(profile, R.id.tv_qq));
        // The intro screen uses the same etqq and tvbqq ids as the QQ screen, yet each result
        // lands in its own profile row.
        edit(profile, R.id.rl_intro, R.id.etqq, R.id.tvbqq, "喜欢潜水");
        assertEquals("喜欢潜水", text(profile, R.id.tv_intro));

        profile.findViewById(R.id.rl_sex).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        // The sex screen has no text box: choosing rlgirl and saving is the edit, so it is driven
        // by hand rather than through edit.
        Activity sex = Robolectric.buildActivity(com.jalmetor.blackcard.activity.ChangeSexActivity.class, asked.intent).setup().get();
        sex.findViewById(R.id.rlgirl).performClick();
        sex.findViewById(R.id.tvsexbao).performClick();
        await(sex::isFinishing);
        shadowOf(profile).receiveResult(asked.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        assertEquals("女", text(profile, R.id.tv_sex));

        // The server record is checked for every field as well; the chosen sex is stored there as
        // 2, while the profile shows its label.
        com.google.gson.JsonObject me = server.store().find("users", "uid", "10001");
        assertEquals("黑卡达人", me.get("nickname").getAsString());
        assertEquals("13900000009", me.get("phone").getAsString());
        assertEquals("vip@members.example", me.get("email").getAsString());
        assertEquals("10086", me.get("qq").getAsString());
        assertEquals("喜欢潜水", me.get("introinfo").getAsString());
        assertEquals("2", me.get("sex").getAsString());
    }

    @Test
    public void aNicknameTheServerRefusesIsNotKeptOnThePhone() throws Exception {
        Activity profile = openFromMine(R.id.minetou);
        await(() -> "会员一号".equals(text(profile, R.id.tv_nickname)) && "会员一号".equals(Utils.getUserName(context)));
        // The session ended elsewhere: the server answers result 3.
        changeStore(() -> server.store().find("users", "uid", "10001").addProperty("token", "token-elsewhere"));
        profile.findViewById(R.id.rl_nickname).performClick();
        Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(ChangeNameActivity.class, asked).setup().get();
        ((EditText) edit.findViewById(R.id.etname)).setText("黑卡达人");
        edit.findViewById(R.id.tvbao).performClick();
        // The dialog is matched by its text anywhere in its decor view.
        await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录已失效，请重新登录") != null);
        // Both the name saved on the phone and the server's record keep the old nickname after the
        // refusal.
        assertEquals("会员一号", Utils.getUserName(context));
        assertEquals("会员一号", server.store().find("users", "uid", "10001").get("nickname").getAsString());
    }

    @Test
    public void aNewAvatarIsUploadedThenSavedAndTheMinePageShowsIt() throws Exception {
        // The lypersonal view opens PersonalTwo, a different screen from the one minetou opens.
        Activity profile = openFromMine(R.id.lypersonal);
        assertTrue(profile instanceof com.jalmetor.blackcard.activity.PersonalTwo);
        Uri picked = Uri.parse("content://media/external/images/1");
        // Four bytes are registered for the picked URI, so the upload size below can be checked as
        // 4.
        shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        profile.findViewById(R.id.img_head).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answering the gallery request with RESULT_OK and the URI as data plays the user's pick.
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // The condition waited for is head2 on the user record; the upload record and head URL are
        // asserted only after it appears.
        await(() -> server.store().find("users", "uid", "10001").has("head2"));
        assertEquals(4, server.store().list("uploads").get(0).getAsJsonObject().get("size").getAsInt());
        assertEquals("http://cdn.example/upload/1.jpg", server.store().find("users", "uid", "10001").get("head").getAsString());
        await(() -> "http://cdn.example/upload/1.jpg".equals(Utils.getUserHead(context)));

        // Finishing the profile hands back result code 102 with headChanged set to true.
        profile.finish();
        assertEquals(102, shadowOf(profile).getResultCode());
        assertTrue(shadowOf(profile).getResultIntent().getBooleanExtra("headChanged", false));
    }
}
