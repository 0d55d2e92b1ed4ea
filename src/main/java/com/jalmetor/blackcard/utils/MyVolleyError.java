/*
 * Maps a VolleyError to a Chinese message by testing its subclass in a fixed order. Any other
 * type, and a null argument since instanceof is false for null, gets the same network-connection
 * message as NoConnectionError.
 */
package com.jalmetor.blackcard.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把 Volley 的请求错误转成提示文字
 */
public class MyVolleyError {

    public String getError(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "网络请求超时,请稍后重试";
        } else if (error instanceof NoConnectionError) {
            return "网络连接异常,请检查您的网络";
        } else if (error instanceof AuthFailureError) {
            return "身份验证失败";
        } else if (error instanceof ServerError) {
            return "服务器异常,请稍后重试";
        } else if (error instanceof ParseError) {
            return "数据解析错误";
        }
        return "网络连接异常,请检查您的网络";
    }
}
