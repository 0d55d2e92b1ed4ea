/*
 * Shows a toast with the given message, either short or for a duration the caller chooses.
 */
package com.jalmetor.blackcard.mtuils;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
