/*
 * Forwards debug messages unchanged to android.util.Log.d.
 */
package com.jalmetor.blackcard.mtuils;

import android.util.Log;

/**
 * 日志
 */
public class MLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
