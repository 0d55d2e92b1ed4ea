/*
 * Adapts the project's shared OkGo helper to the helpdesk listener. Each post is forwarded
 * unchanged with a wrapping callback that passes success and failure straight through and turns
 * the separate network-error callback into a failure with a fixed message. The wrapper keeps no
 * per-request state, so one instance serves all callers.
 */
package com.hyphenate.helpdesk.easeui.okgo;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;

/**
 * 管家页的网络请求，经项目的 mhttp.okgo.OkGoUtils 发出；连不上网时按失败回调，提示“网络连接失败”。
 */
public class OkGoUtils {

    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";

    private static OkGoUtils sInstance;

    private OkGoUtils() {
    }

    /**
     * Lazy singleton created on the first call; synchronized so two threads cannot each create
     * one.
     */
    public static synchronized OkGoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkGoUtils();
        }
        return sInstance;
    }

    /**
     * 表单提交 params，结果交给 listener，action 原样带回
     */
    public void post(String url, int action, HttpParams params, Context context, final OnNetResultListener listener) {
        com.jalmetor.blackcard.mhttp.okgo.OkGoUtils.getInstance().post(url, action, params, context,
                new com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener() {
                    @Override
                    public void onSuccessfulListener(String result, int requestCode) {
                        listener.onSuccessfulListener(result, requestCode);
                    }

                    @Override
                    public void onFailureListener(String errMsg, int requestCode) {
                        listener.onFailureListener(errMsg, requestCode);
                    }

                    @Override
                    public void onNetworkErrorListener(int requestCode) {
                        // The helpdesk listener has no network-error callback, so it gets
                        // onFailureListener with NETWORK_ERROR and the same requestCode.
                        listener.onFailureListener(NETWORK_ERROR, requestCode);
                    }
                });
    }
}
