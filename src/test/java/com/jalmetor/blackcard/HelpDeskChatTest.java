package com.jalmetor.blackcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.easeui.ui.NewChatFragment;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The butler chat of the newer screens: the help-desk chat with the app's chat fragment. */
public class HelpDeskChatTest extends AppTest {

    @Test
    public void membersReachTheButlerChatAndOthersAreStopped() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SpUtil.initEditor("uerSp").putString("uid", "10001").putString("token", "token-10001")
                .putString("user_level", "1").commit();
        NavigationUtil.getInstance().toChat(from);
        assertNull(started(from));

        SpUtil.initEditor("uerSp").putString("user_level", "3").commit();
        ChatClient.getInstance().login("10001", "10001", new Callback() {
            @Override public void onSuccess() { }
            @Override public void onError(int code, String error) { throw new AssertionError(error); }
            @Override public void onProgress(int progress, String status) { }
        });
        NavigationUtil.getInstance().toChat(from);
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("test1", opened.getStringExtra("extra_service_im_number"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        assertTrue(chat.getSupportFragmentManager().getFragments().get(0) instanceof NewChatFragment);
    }
}
