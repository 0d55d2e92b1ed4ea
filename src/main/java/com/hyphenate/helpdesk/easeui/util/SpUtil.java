/*
 * Wraps one private SharedPreferences file and picks the typed editor method or getter from the
 * runtime class of the value or the default. A key must be read back with a default of the type it
 * was written with: after put("n", 5), getSharedPreference("n", 0) returns 5, but a String default
 * makes SharedPreferences throw ClassCastException.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 管家页用的 SharedPreferences：按值的类型（String、Integer、Boolean、Float、Long）存取，name 为文件名
 */
public class SpUtil {

    private final SharedPreferences sp;

    public SpUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 存 value，按它的类型存；其他类型存成字符串
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Strings and any other object end up here through toString; a null value makes
            // putString remove the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes the file in the background, so a
        // read right after put already sees the value.
        editor.apply();
    }

    /**
     * 取 key 的值，按 defaultObject 的类型读；没有时为 defaultObject
     */
    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            // A null default reaches getString, which then returns null for an absent key.
            return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
        }
    }
}
