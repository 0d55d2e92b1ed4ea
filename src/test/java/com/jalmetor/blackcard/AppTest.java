package com.jalmetor.blackcard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs each test against a fresh server stand-in that the app is pointed at, with no IM session. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        server.pointAppHere();
        EMClient.getInstance().logout(true);
        // ButterKnife turns clicks off until the looper runs; a test that ended on a click left them off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests stay subscribed to the default EventBus, a static: each test gets a fresh one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // Each test's app start (MyApp.onCreate) makes a new queue: its five threads go with the test.
        MyVolley.getRequestQueue().stop();
    }

    /** A copy of a list of the server's store, taken while no request changes it. */
    protected com.google.gson.JsonArray stored(String list) {
        synchronized (server.store()) {
            return server.store().list(list).deepCopy();
        }
    }

    /** Logs the member in as the app keeps its session: the uid and the token "token-" + uid. */
    protected static void logInAs(String uid) {
        Context context = RuntimeEnvironment.getApplication();
        Utils.saveUserId(context, uid);
        Utils.saveToken(context, "token-" + uid);
        Utils.saveIsLogin(context, true);
    }

    /** Changes the server's store while no request reads it. */
    protected void changeStore(Runnable change) {
        synchronized (server.store()) {
            change.run();
        }
    }

    /** Runs the main looper, a frame at a time, until the condition holds (answers come back on it). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertTrue("no answer came back", done.getAsBoolean());
    }

    /** Waits until the gift sheet shows the gift's price and my balance, which come back from the server. */
    protected static void awaitGiftSheet(android.widget.PopupWindow sheet) throws InterruptedException {
        await(() -> ((TextView) sheet.getContentView().findViewById(R.id.far_count)).getText().length() > 0
                && ((TextView) sheet.getContentView().findViewById(R.id.tv_balance)).getText().length() > 0);
    }

    /** The class of the activity that the screen started, or null. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The first visible view under root whose text is the one given. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the view given under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's view given. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a text message. */
    protected static String text(EMMessage message) {
        return ((EMTextMessageBody) message.getBody()).getMessage();
    }

    /** The list's row at the position, once the rows have come and it has been scrolled into view. */
    /** What a page's script does: calls the bridge from the WebView's own thread, not the main one. */
    protected static Throwable fromScriptThread(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        return thrown[0];
    }

    /** Holds the thread that last sets the view's text. */
    protected static Thread[] threadSettingText(TextView view) {
        Thread[] setOn = new Thread[1];
        view.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { setOn[0] = Thread.currentThread(); }
        });
        return setOn;
    }

    protected static View row(RecyclerView list, int position) throws InterruptedException {
        try {
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
            list.scrollToPosition(position);
            await(() -> list.findViewHolderForAdapterPosition(position) != null);
        } catch (AssertionError e) {
            throw new AssertionError("row " + position + " not shown: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount())
                    + " rows, toast " + ShadowToast.getTextOfLatestToast(), e);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
