package com.jalmetor.blackcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.jalmetor.blackcard.commen.mdialog.CommenDialog;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: clicks as a user makes them, and the dialog on show. */
public abstract class AccountTest extends AppTest {

    /** The pop-ups of CommenDialog (one at a time, kept across tests) go with the test that showed them. */
    @After
    public void closePopUps() {
        CommenDialog.getInstance().dismissDialog();
    }

    /** Clicks as a user does: the frame before and after it run. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on show, or null. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
