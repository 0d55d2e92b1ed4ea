// Stand-in for the XG push SDK's XGPushManager. There is no push server here: registering hands
// back a device token made on this device (kept in SharedPreferences, so it stays the same for
// the install) through the callback, and sends the SDK's FEEDBACK broadcast to the app's own
// package, where the app's XGPushBaseReceiver gets onRegisterResult. Pushed messages reach the
// receiver the same way, as PUSH_MESSAGE broadcasts (see XGPushBaseReceiver for the extras).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    private static final String PREFS = "tpush.shared.prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static synchronized String token(Context context) {
        SharedPreferences sp = prefs(context);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).commit();
        }
        return token;
    }

    /**
     * Registers the device; the token comes back through callback.onSuccess(token, 0) on the main
     * thread, and to the app's receiver as onRegisterResult.
     */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context appContext = context.getApplicationContext();
        final String token = token(appContext);
        XGPushConfig.log("register token " + token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
                intent.setPackage(appContext.getPackageName());
                intent.putExtra("feedback_type", "register");
                intent.putExtra("error_code", 0);
                intent.putExtra("token", token);
                intent.putExtra("account", prefs(appContext).getString("account", null));
                appContext.sendBroadcast(intent);
            }
        });
    }

    /**
     * Binds an account name to this device's token.
     */
    public static void bindAccount(Context context, String account) {
        token(context);
        prefs(context).edit().putString("account", account).commit();
        XGPushConfig.log("bind account " + account);
    }

    /**
     * The click that opened this activity from a pushed notification, or null when it was not
     * opened that way. The activity's intent carries "xg_clicked" = true and the "clicked"
     * extras of XGPushBaseReceiver; each click is handed out once.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.getBooleanExtra("xg_clicked", false)) {
            return null;
        }
        intent.removeExtra("xg_clicked");
        return clickedResult(intent);
    }

    static XGPushClickedResult clickedResult(Intent intent) {
        return new XGPushClickedResult(intent.getStringExtra("custom_content"), intent.getStringExtra("activity"),
                intent.getLongExtra("action_type", 0L));
    }
}
