/*
 * Hands out one Gson instance for the whole app, created on the first call while holding the class
 * lock, then reused.
 */
package com.jalmetor.blackcard.mtuils;

import com.google.gson.Gson;

/**
 * 全局共用一个 Gson
 */
public class GsonSingle {
    private static Gson gson;

    private GsonSingle() {
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
