/*
 * Follows the certification route for member 10001. The Mine fragment's row opens
 * BlackCardIdentifyActivity, which shows the type and text the server returns. RenZhengActivity,
 * opened with id and name extras, shows the name at once and the server's details once they load.
 * Each screen is built from the intent the previous one started, as a tap would.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.newmain.BlackCardIdentifyActivity;
import com.jalmetor.blackcard.newmain.RenZhengActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My certification: the Mine page's entry, and the certification details page leading to it. */
public class MineCertificationTest extends AppTest {

    /**
     * Used only to address the explicit intent for RenZhengActivity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        logInAs("10001");
    }

    @Test
    public void theMinePageOpensMyCertification() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(R.id.rlheika_indent).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity identify = Robolectric.buildActivity(BlackCardIdentifyActivity.class, open).setup().get();
        // The type view becomes visible only once the answer is applied, so waiting on it keeps
        // the text checks from reading the initial layout.
        await(() -> identify.findViewById(R.id.identify_mold).getVisibility() == View.VISIBLE);
        assertEquals("企业认证", text(identify, R.id.identify_mold));
        assertEquals("暂未认证\n简介：热爱旅行", text(identify, R.id.identify_text));
    }

    @Test
    public void theDetailsPageShowsTheServersCertificationAndLeadsToMine() throws Exception {
        Intent open = new Intent(context, RenZhengActivity.class).putExtra("id", "1").putExtra("name", "企业认证");
        Activity details = Robolectric.buildActivity(RenZhengActivity.class, open).setup().get();
        // Filled from the name extra before any request, so it is asserted without waiting.
        assertEquals("企业认证", text(details, R.id.tv1));
        await(() -> text(details, R.id.tv2).startsWith("详细认证资料"));
        assertEquals("详细认证资料:某某科技有限公司 董事长", text(details, R.id.tv2));
        assertEquals("认证时间：2026-06-01", text(details, R.id.tv3));
        details.findViewById(R.id.tv_renzheng).performClick();
        // The button leads on to the member's own certification screen.
        assertEquals(BlackCardIdentifyActivity.class.getName(), started(details));
    }
}
