/*
 * Writes notification records into the notification table through one process-wide DBOpenHelper,
 * reached by getInstance. Each save call becomes one new row, and column values are copied field
 * by field from the object.
 */
package com.jalmetor.blackcard.xgreceiver;

import android.content.ContentValues;
import android.content.Context;

/**
 * 收到的信鸽通知存入 DBOpenHelper 的 notification 表
 */
public class NotificationService {
    private static NotificationService instance;
    private DBOpenHelper dbOpenHelper;

    private NotificationService(Context context) {
        // Uses the application context so the long-lived instance keeps no reference to the
        // caller's Activity.
        dbOpenHelper = new DBOpenHelper(context.getApplicationContext());
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the context is used only on
     * the call that creates it.
     */
    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }
        return instance;
    }

    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", notification.getActivity());
        values.put("notificationActionType", notification.getNotificationActionType());
        values.put("update_time", notification.getUpdate_time());
        // Each call inserts a new row, and the table's autoincrement id keeps repeated msg_id
        // values apart.
        dbOpenHelper.getWritableDatabase().insert("notification", null, values);
    }
}
