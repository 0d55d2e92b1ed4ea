// Stand-in for the IM / help-desk SDK (not served by any registry): checked exception of SDK calls.
package com.hyphenate.exceptions;

/**
 * 即时通讯调用失败（未登录、消息属性不存在等），带 {@link com.hyphenate.EMError} 错误码。
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
