/*
 * Reads named SharedPreferences files in private mode through the application context, and hands
 * out editors for writes.
 */
package com.jalmetor.blackcard.mtuils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmetor.blackcard.base.MyApp;

/**
 * SharedPreferences 读写，name 为文件名（用户信息都在 "uerSp"）
 */
public class SpUtil {

    /**
     * Fetched on every call; the framework caches one SharedPreferences instance per name.
     */
    private static SharedPreferences getSp(String name) {
        return MyApp.getInstance().getmContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 取 Editor，写完由调用者 commit
     */
    public static SharedPreferences.Editor initEditor(String name) {
        // Returns a new editor. Nothing is stored until the caller calls commit or apply on it.
        return getSp(name).edit();
    }

    public static String getString(String name, String key, String defValue) {
        return getSp(name).getString(key, defValue);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return getSp(name).getBoolean(key, defValue);
    }

    public static long getLong(String name, String key, long defValue) {
        return getSp(name).getLong(key, defValue);
    }
}
