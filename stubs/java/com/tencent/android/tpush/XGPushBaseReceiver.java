// Stand-in for the XG push SDK's XGPushBaseReceiver: a BroadcastReceiver that turns the SDK's
// broadcasts into the callbacks below. The app's receiver is registered in the manifest for the
// actions PUSH_MESSAGE and FEEDBACK.
//
// Intent extras (all optional):
//   ACTION_PUSH_MESSAGE  "type": "notification" -> onNotifactionShowedResult, anything else -> onTextMessage;
//                        "msg_id" (long), "title", "content", "custom_content",
//                        "action_type" (int, notification action type), "activity"
//   ACTION_FEEDBACK      "feedback_type": "register" -> onRegisterResult ("token", "account"),
//                        "unregister" -> onUnregisterResult, "set_tag" / "delete_tag" -> onSetTagResult /
//                        onDeleteTagResult ("tag"), "clicked" -> onNotifactionClickedResult
//                        ("custom_content", "activity", "action_type" (long)); "error_code" (int, 0 = success)
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        XGPushConfig.log("receive " + action);
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            if ("notification".equals(intent.getStringExtra("type"))) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getLongExtra("msg_id", 0L),
                        intent.getStringExtra("title"), intent.getStringExtra("content"),
                        intent.getIntExtra("action_type", 0), intent.getStringExtra("activity")));
            } else {
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                        intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
            }
        } else if (ACTION_FEEDBACK.equals(action)) {
            String type = intent.getStringExtra("feedback_type");
            int errorCode = intent.getIntExtra("error_code", 0);
            if ("register".equals(type)) {
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token"),
                        intent.getStringExtra("account")));
            } else if ("unregister".equals(type)) {
                onUnregisterResult(context, errorCode);
            } else if ("set_tag".equals(type)) {
                onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
            } else if ("delete_tag".equals(type)) {
                onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
            } else if ("clicked".equals(type)) {
                onNotifactionClickedResult(context, XGPushManager.clickedResult(intent));
            }
        }
    }
}
