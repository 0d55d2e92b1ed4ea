// Stand-in for the XG push SDK's XGPushConfig: only the debug switch the app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    static void log(String msg) {
        if (debug) {
            Log.d("XGPush", msg);
        }
    }
}
