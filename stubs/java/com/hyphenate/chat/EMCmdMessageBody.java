// Stand-in for the IM / help-desk SDK (not served by any registry): body of a CMD (pass-through) message.
package com.hyphenate.chat;

/**
 * 透传（CMD）消息体：只有一个动作名。这类消息只送到对方的 onCmdMessage，不进会话。
 */
public class EMCmdMessageBody extends EMMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
