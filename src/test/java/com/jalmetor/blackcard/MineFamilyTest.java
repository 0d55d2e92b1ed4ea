/*
 * Goes from the home's Mine fragment into NewFriendAcitivity, then into BangDingActivity started
 * for a result. The form's result code is handed back through receiveResult, after which the
 * family screen is expected to show the new member in the next free slot. The member helper puts
 * family rows in the store before the screen opens, so a test can start with slots already taken.
 * The form checks name, phone length and password length before any friends_bind request, and a
 * fourth binding is refused, leaving three rows stored.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.newmain.BangDingActivity;
import com.jalmetor.blackcard.newmain.NewFriendAcitivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Binding family members from the Mine page: the form's checks, the binding, and the limit of three. */
public class MineFamilyTest extends AppTest {

    @Before
    public void loggedIn() {
        logInAs("10001");
    }

    private Activity openFamily() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        View mine = home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView();
        // Waiting for the member's name shows the Mine fragment has loaded its profile before the
        // family row is tapped.
        await(() -> "会员一号".equals(((TextView) mine.findViewById(R.id.minename)).getText().toString()));
        mine.findViewById(R.id.rlfriend).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NewFriendAcitivity.class, open).setup().get();
    }

    private void member(String name, String phone) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", "10001");
        m.addProperty("user_name", name);
        m.addProperty("user_tel", phone);
        // The card suffix is the phone's last character: 13700000002 gives 88000001-2.
        m.addProperty("user_card", "88000001-" + phone.substring(10));
        m.addProperty("user_upimg", "");
        m.addProperty("state", "1");
        changeStore(() -> server.store().list("mine_family").add(m));
    }

    /** Fills the binding form and saves. */
    private static void fill(Activity form, String name, String phone, String password) {
        ((EditText) form.findViewById(R.id.name1)).setText(name);
        ((EditText) form.findViewById(R.id.id1)).setText(phone);
        ((EditText) form.findViewById(R.id.serect)).setText(password);
        // All three fields are replaced on every call, so each attempt below starts from a fully
        // rewritten form.
        form.findViewById(R.id.fbao).performClick();
    }

    /** Taps the add row and starts the binding form it asked a result of. */
    private static Activity add(Activity family, ShadowActivity.IntentForResult[] asked) {
        family.findViewById(R.id.relajia3).performClick();
        // The request is kept in asked[0] because receiveResult needs the same intent to find the
        // pending request.
        asked[0] = shadowOf(family).getNextStartedActivityForResult();
        return Robolectric.buildActivity(BangDingActivity.class, asked[0].intent).setup().get();
    }

    @Test
    public void theFormChecksItsFieldsThenBindsAndTheListShowsTheNewMember() throws Exception {
        Activity family = openFamily();
        await(() -> family.findViewById(R.id.relajia3).getVisibility() == View.VISIBLE);
        // With nobody bound, only the add row shows and the first slot stays hidden.
        assertEquals(View.GONE, family.findViewById(R.id.rela1).getVisibility());

        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity form = add(family, asked);
        // Each invalid fill trips one check in turn (empty name, ten-digit phone, three-character
        // password), and none reaches the server.
        fill(form, "", "13700000001", "8888");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(form, "王小姐", "1370000000", "8888");
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        fill(form, "王小姐", "13700000001", "888");
        assertEquals("密码至少四位哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("friends_bind").size());

        fill(form, "王小姐", "13700000001", "8888");
        await(form::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // With nobody bound yet, the request carries num 1.
        assertEquals("1", server.received("friends_bind").get(0).get("num"));
        // The form's result code is delivered as the reply to the saved request; only then is slot
        // 1 expected to show the new, not yet activated member.
        shadowOf(family).receiveResult(asked[0].intent, shadowOf(form).getResultCode(), null);
        await(() -> family.findViewById(R.id.rela1).getVisibility() == View.VISIBLE);
        assertEquals("王小姐", ((TextView) family.findViewById(R.id.tv_name1)).getText().toString());
        assertEquals("亲友未激活", ((TextView) family.findViewById(R.id.tv_state1)).getText().toString());
    }

    @Test
    public void atMostThreePeopleAreBound() throws Exception {
        member("赵先生", "13700000001");
        member("钱女士", "13700000002");
        Activity family = openFamily();
        // Two stored members fill slots 1 and 2, so the next binding lands in slot 3.
        await(() -> family.findViewById(R.id.rela2).getVisibility() == View.VISIBLE);

        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity third = add(family, asked);
        fill(third, "孙先生", "13700000003", "8888");
        await(third::isFinishing);
        shadowOf(family).receiveResult(asked[0].intent, shadowOf(third).getResultCode(), null);
        await(() -> family.findViewById(R.id.rela3).getVisibility() == View.VISIBLE);
        assertEquals("孙先生", ((TextView) family.findViewById(R.id.tv_name3)).getText().toString());

        Activity fourth = add(family, asked);
        fill(fourth, "李女士", "13700000004", "8888");
        // The fourth attempt gets the limit toast, the form stays open and the store still holds
        // three rows.
        await(() -> "最多只能绑定三位亲友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fourth.isFinishing());
        assertEquals(3, server.store().list("mine_family").size());
    }
}
