/*
 * Keeps one process-wide Volley RequestQueue in a static field. init builds it with a disk cache
 * in the app cache directory and a HurlStack whose rewriter passes every request URL through
 * MyApp.toServer, then starts it. getRequestQueue hands out that queue and throws if init has not
 * run, so init must come first.
 */
package com.jalmetor.blackcard.bean;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.jalmetor.blackcard.base.MyApp;

import java.io.File;

/**
 * 应用唯一的 Volley 请求队列，由 MyApp.onCreate 调用 init 创建
 */
public class MyVolley {

    /**
     * Static and assigned only in init; calling init again builds and starts a new queue and
     * replaces this reference.
     */
    private static RequestQueue mRequestQueue;

    /**
     * Private so the class is used only through its static methods.
     */
    private MyVolley() {
    }

    /**
     * 请求地址经 MyApp.toServer（设置了 blackcard.server 时换成它）
     */
    public static void init(Context context) {
        // The rewriter runs on each request's URL before it is opened, so the server switch
        // applies to every request without callers changing their URLs.
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return MyApp.toServer(originalUrl);
            }
        });
        // Responses are cached on disk in a "volley" folder under the context's cache directory,
        // and BasicNetwork performs requests through the rewriting stack.
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
        // start launches the queue's dispatchers; requests added before this call are not
        // processed.
        mRequestQueue.start();
    }

    public static RequestQueue getRequestQueue() {
        // Fails fast with IllegalStateException instead of returning null when init has not been
        // called.
        if (mRequestQueue == null) {
            throw new IllegalStateException("MyVolley.init(context) has not been called");
        }
        return mRequestQueue;
    }
}
