// Stand-in for the IM / help-desk SDK (not served by any registry): result callback of login, logout and sending.
package com.hyphenate;

/**
 * 登录、登出、发送消息的结果回调。
 */
public interface EMCallBack {

    void onSuccess();

    /** code 为 {@link EMError} 中的错误码 */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
