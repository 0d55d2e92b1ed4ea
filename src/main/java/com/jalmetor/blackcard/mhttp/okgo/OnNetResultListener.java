package com.jalmetor.blackcard.mhttp.okgo;

/**
 * 网络请求回调，三个方法都在主线程回调；requestCode 原样带回调用时传的值。
 */
public interface OnNetResultListener {

    /**
     * 服务器应答 2xx，result 为应答正文
     */
    void onSuccessfulListener(String result, int requestCode);

    /**
     * 服务器应答非 2xx，errMsg 取应答 JSON 的 msg，取不到时为状态行
     */
    void onFailureListener(String errMsg, int requestCode);

    /**
     * 连不上服务器、超时等网络错误
     */
    void onNetworkErrorListener(int requestCode);
}
