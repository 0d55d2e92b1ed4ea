// Stand-in for the IM / help-desk SDK (not served by any registry): result callback of the help-desk client.
package com.hyphenate.helpdesk.callback;

/**
 * 客服端（ChatClient）登录、登出的结果回调。
 */
public interface Callback {

    void onSuccess();

    /** code 为 {@link com.hyphenate.EMError} 中的错误码 */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
