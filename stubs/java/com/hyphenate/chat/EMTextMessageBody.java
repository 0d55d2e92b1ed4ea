// Stand-in for the IM / help-desk SDK (not served by any registry): text message body.
package com.hyphenate.chat;

/**
 * 文字消息体。
 */
public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
