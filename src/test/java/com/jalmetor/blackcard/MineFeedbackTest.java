/*
 * Opens FanKuiActivity from the Mine fragment's feedback row for member 10001 and taps send twice.
 * The empty send only shows a toast and sends no advice request. The written send finishes the
 * screen after the thank-you toast and leaves the text in the store's advice list.
 */
package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.jalmetor.blackcard.activity.FrActivity;
import com.jalmetor.blackcard.newmain.FanKuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the Mine page: an empty one is refused on the device, a written one is kept by the server. */
public class MineFeedbackTest extends AppTest {

    @Test
    public void emptyFeedbackIsRefusedAndWrittenFeedbackIsSent() throws Exception {
        logInAs("10001");
        FragmentActivity home = Robolectric.buildActivity(FrActivity.class).setup().get();
        home.getSupportFragmentManager().findFragmentById(R.id.Mine).getView().findViewById(R.id.lin_fankui).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(FanKuiActivity.class, open).setup().get();

        feedback.findViewById(R.id.faright).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Checking the server's request log, not just the open screen, catches an empty send that
        // reached the server.
        assertEquals(0, server.received("advice").size());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.neirong)).setText("希望增加行程提醒");
        feedback.findViewById(R.id.faright).performClick();
        // Finishing marks a successful send, so the toast and the stored content are read only
        // after it.
        await(feedback::isFinishing);
        assertEquals("感谢您的反馈，我们定酌情采纳！", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加行程提醒", server.store().list("advice").get(0).getAsJsonObject().get("content").getAsString());
    }
}
