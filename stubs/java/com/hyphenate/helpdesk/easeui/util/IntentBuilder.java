// Stand-in for the IM / help-desk SDK (not served by any registry): builds the intent that opens the
// help-desk chat.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

/**
 * 打开客服聊天的 Intent：聊天页 ChatActivity，客服账号放在 extra_service_im_number。
 */
public class IntentBuilder {

    private final Context context;
    private String serviceIMNumber;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    /** 客服的 IM 账号 */
    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        return intent;
    }
}
