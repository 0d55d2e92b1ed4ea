// Stand-in for the XG push SDK's XGPushClickedResult: a click on a pushed notification, handed to
// XGPushBaseReceiver.onNotifactionClickedResult and returned by XGPushManager.onActivityStarted.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String customContent;
    private final String activityName;
    private final long actionType;

    XGPushClickedResult(String customContent, String activityName, long actionType) {
        this.customContent = customContent;
        this.activityName = activityName;
        this.actionType = actionType;
    }

    /**
     * The custom key-value pairs as a JSON object text, or null.
     */
    public String getCustomContent() {
        return customContent;
    }

    /**
     * The class name of the activity the notification opened.
     */
    public String getActivityName() {
        return activityName;
    }

    /**
     * 0 = the notification was clicked, 2 = it was cleared.
     */
    public long getActionType() {
        return actionType;
    }
}
