// Stand-in for the XG push SDK's XGPushShowedResult: a notification message handed to
// XGPushBaseReceiver.onNotifactionShowedResult.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final int notificationActionType;
    private final String activity;

    XGPushShowedResult(long msgId, String title, String content, int notificationActionType, String activity) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.notificationActionType = notificationActionType;
        this.activity = activity;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    /**
     * The activity (class name), url or intent the notification opens.
     */
    public String getActivity() {
        return activity;
    }
}
