/*
 * Writes error and debug messages to logcat under one shared tag, but only while the EventSDK
 * singleton reports debug mode; null or empty messages are dropped by both methods.
 */
package cn.prilafen.android.event.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.prilafen.android.event.EventSDK;

/**
 * logcat log
 */
public class EventLogUtils {

    private static final String TAG = "Event_Log";

    public static void e(String msg) {
        if (!EventSDK.getInstance().isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        if (!EventSDK.getInstance().isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.d(TAG, msg);
    }

}
