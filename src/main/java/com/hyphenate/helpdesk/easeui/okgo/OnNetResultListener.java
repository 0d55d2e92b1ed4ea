/*
 * Callback pair that callers of the helpdesk OkGoUtils.post implement.
 */
package com.hyphenate.helpdesk.easeui.okgo;

/**
 * 管家页的网络请求回调（主线程）：成功给应答正文，失败给提示文字（连不上网也走失败）。
 * action 原样带回请求时传的值。
 */
public interface OnNetResultListener {

    void onSuccessfulListener(String tag, int action);

    void onFailureListener(String tag, int action);
}
