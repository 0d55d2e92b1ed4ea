/*
 * Both callbacks take plain text; no status code or exception object reaches the listener.
 */
package com.jalmetor.blackcard.utils;

/**
 * TurnClassHttp 请求的回调：onSuccess 收到服务器返回的原文，onError 收到可提示给用户的错误文字
 */
public interface HttpVolleyListener {

    void onSuccess(String result);

    void onError(String result);
}
