package com.jalmetor.blackcard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.jalmetor.blackcard.commen.mdialog.CommenDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: clicks as a user makes them, and the dialog on show. */
public abstract class AccountTest extends AppTest {

    /**
     * ButterKnife takes one click a frame: it drops clicks until a runnable that it posts has run. A
     * test that ended right after a click left that runnable unrun (the looper is reset between
     * tests): count the next test's first click.
     */
    @Before
    public void takeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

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
