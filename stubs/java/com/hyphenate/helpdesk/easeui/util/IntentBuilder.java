// Stand-in for the IM / help-desk SDK (not served by any registry): builds the intent that opens the
// help-desk chat.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

/**
 * 打开客服聊天的 Intent。聊天页是清单里登记的管家聊天 ChatRoomActivity（与客服账号 test1 聊），
 * 客服账号另放在 extra_service_im_number。
 */
public class IntentBuilder {

    /** 应用里的管家聊天页 */
    private static final String CHAT_ACTIVITY = "com.jalmetor.blackcard.activity.ChatRoomActivity";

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
        Intent intent = new Intent().setClassName(context, CHAT_ACTIVITY);
        intent.putExtra("extra_service_im_number", serviceIMNumber);
        return intent;
    }
}
