/*
 * Lazily created singleton guarded by the synchronized getInstance. It holds no state, and each
 * getRequestQueue call hands back MyVolley's static queue.
 */
package com.jalmetor.blackcard.utils;

import com.android.volley.RequestQueue;
import com.jalmetor.blackcard.bean.MyVolley;

/**
 * 单例，交出应用的 Volley 请求队列（即 MyVolley 的队列）
 */
public class HttpVolleyRequest {

    private static HttpVolleyRequest instance;

    private HttpVolleyRequest() {
    }

    public static synchronized HttpVolleyRequest getInstance() {
        if (instance == null) {
            instance = new HttpVolleyRequest();
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return MyVolley.getRequestQueue();
    }
}
