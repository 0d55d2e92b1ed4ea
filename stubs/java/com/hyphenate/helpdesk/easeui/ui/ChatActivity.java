// Stand-in for the IM / help-desk SDK (not served by any registry): the help-desk chat screen that
// IntentBuilder opens. It shows the app's own chat fragment (NewChatFragment, which lives in the
// SDK's package), handing it the intent's extras as its arguments.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * 客服聊天页：承载 NewChatFragment，参数即 Intent 的 extras
 */
public class ChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            NewChatFragment fragment = new NewChatFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
