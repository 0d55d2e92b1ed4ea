/*
 * Stores outgoing events in a local SQLite table and hands them back in batches for upload,
 * deleting them by row id once they are sent. Each event is a JSON object whose top-level fields
 * map one-to-one onto columns; nested info objects are stored as JSON text and parsed back on
 * read. The lazily created singleton opens the database with the context from EventSDK's config,
 * and inserts are ignored until EventSDK reports that init is complete.
 */
package cn.prilafen.android.event.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.prilafen.android.event.EventConstant;
import cn.prilafen.android.event.EventSDK;
import cn.prilafen.android.event.utils.EventLogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库管理类
 */
public class DBManager {
    // 写入db
    private SQLiteDatabase mWriteDB;
    // 读取db
    private SQLiteDatabase mReadDB;
    // 数据库Helper
    private EventSQLiteHelper mHelper;
    // 单例
    private static DBManager sInstance;

    /**
     * Opens separate readable and writable handles and keeps them for the life of the singleton;
     * nothing here closes them.
     */
    private DBManager(Context context) {
        mHelper = new EventSQLiteHelper(context);
        mReadDB = mHelper.getReadableDatabase();
        mWriteDB = mHelper.getWritableDatabase();
    }

    public static DBManager getInstance() {
        if (null == sInstance) {
            synchronized (DBManager.class) {
                if (null == sInstance) {
                    // The context comes from EventSDK's config, so init should have run with a
                    // context before the first call.
                    sInstance = new DBManager(EventSDK.getInstance().getContext());
                }
            }
        }
        return sInstance;
    }

    public void addEvent(JSONObject event) {
        // Events that arrive before init are discarded, not stored.
        if (!EventSDK.isInitOk()) {
            return;
        }

        if (null == event) {
            return;
        }

        // getString throws JSONException for any missing key, so an event lacking one of these
        // fields is logged and not inserted at all.
        try {
            ContentValues values = new ContentValues();
            values.put(EventConstant.VERSION, event.getString(EventConstant.VERSION));
            values.put(EventConstant.TIME, event.getString(EventConstant.TIME));
            values.put(EventConstant.TYPE, event.getString(EventConstant.TYPE));
            values.put(EventConstant.FORM, event.getString(EventConstant.FORM));
            values.put(EventConstant.DEVICEINFO, event.getString(EventConstant.DEVICEINFO));
            values.put(EventConstant.APPINFO, event.getString(EventConstant.APPINFO));
            values.put(EventConstant.USERINFO, event.getString(EventConstant.USERINFO));
            values.put(EventConstant.CAMPAIGNID, event.getString(EventConstant.CAMPAIGNID));

            // Only form 1 stores eventInfo and only form 2 stores pageInfo; any other form leaves
            // both columns empty.
            int form = event.getInt(EventConstant.FORM);

            if (EventConstant.StaticType.EVENT == form) {
                values.put(EventConstant.EVENTINFO, event.getString(EventConstant.EVENTINFO));
            } else if (EventConstant.StaticType.PAGE == form) {
                values.put(EventConstant.PAGEINFO, event.getString(EventConstant.PAGEINFO));
            }
            mWriteDB.insert(EventSQLiteHelper.TABLE_NAME, null, values);
            EventLogUtils.d("insert event ok");
        } catch (JSONException e) {
            EventLogUtils.e("insert db error");
        }

    }

    /**
     * 获取event列表
     */
    public List<JSONObject> queryEventList() {
        List<JSONObject> eventList = new ArrayList<>();

        // No ordering is requested, and the loop below stops at MAX_SINGLE_UPLOAD_SIZE rows,
        // leaving the rest for later calls.
        Cursor cursor = mReadDB.query(EventSQLiteHelper.TABLE_NAME, new String[]{EventConstant.KEY_ID, EventConstant.VERSION, EventConstant.TIME, EventConstant.TYPE,
                EventConstant.FORM, EventConstant.DEVICEINFO, EventConstant.CAMPAIGNID, EventConstant.APPINFO, EventConstant.USERINFO, EventConstant.EVENTINFO, EventConstant.PAGEINFO},
                null, null, null, null, null);

        if (null == cursor) {
            return eventList;
        }

        int size = 0;

        // With a cap of 30, the 31st pass stops the loop, so at most 30 objects are returned.
        while (cursor.moveToNext() && size < EventConstant.MAX_SINGLE_UPLOAD_SIZE) {
            JSONObject event = new JSONObject();
            try {
                // _id is copied so that removeEvent and removeEventList can later delete exactly
                // this row.
                event.put(EventConstant.KEY_ID, cursor.getInt(cursor.getColumnIndex(EventConstant.KEY_ID)));
                event.put(EventConstant.VERSION, cursor.getString(cursor.getColumnIndex(EventConstant.VERSION)));
                event.put(EventConstant.TIME, cursor.getString(cursor.getColumnIndex(EventConstant.TIME)));
                event.put(EventConstant.CAMPAIGNID, cursor.getString(cursor.getColumnIndex(EventConstant.CAMPAIGNID)));
                event.put(EventConstant.TYPE, cursor.getInt(cursor.getColumnIndex(EventConstant.TYPE)));
                event.put(EventConstant.FORM, cursor.getInt(cursor.getColumnIndex(EventConstant.FORM)));

                // 设备信息
                JSONObject deviceInfo = getJsonObject(cursor.getString(cursor.getColumnIndex(EventConstant.DEVICEINFO)));
                // deviceInfo is put even when parsing gave null; org.json's put with a null value
                // removes the key, so the field is simply absent.
                event.put(EventConstant.DEVICEINFO, deviceInfo);
                // 应用信息
                JSONObject appInfo = getJsonObject(cursor.getString(cursor.getColumnIndex(EventConstant.APPINFO)));
                if (null != appInfo) {
                    event.put(EventConstant.APPINFO, appInfo);
                }

                // 用户信息
                JSONObject userInfo = getJsonObject(cursor.getString(cursor.getColumnIndex(EventConstant.USERINFO)));
                if (null != userInfo) {
                    event.put(EventConstant.USERINFO, userInfo);
                }

                // 事件信息
                JSONObject pointInfo = getJsonObject(cursor.getString(cursor.getColumnIndex(EventConstant.EVENTINFO)));
                if (null != pointInfo) {
                    event.put(EventConstant.EVENTINFO, pointInfo);
                }

                // 页面信息
                JSONObject pageInfo = getJsonObject(cursor.getString(cursor.getColumnIndex(EventConstant.PAGEINFO)));
                if (null != pageInfo) {
                    event.put(EventConstant.PAGEINFO, pageInfo);
                }
            } catch (JSONException e) {
                // A failed put leaves a partly filled object, which is still counted and added to
                // the batch.
                EventLogUtils.e("query data from db error");
            }
            size++;
            eventList.add(event);
        }

        if (null != cursor) {
            cursor.close();
        }

        return eventList;
    }

    /**
     * 删除单个event事件
     */
    public void removeEvent(JSONObject event) {
        if (null == event) {
            return;
        }
        try {
            // Deletes by the _id taken from a queried event; an object without _id is only logged.
            int id = event.getInt(EventConstant.KEY_ID);
            mWriteDB.delete(EventSQLiteHelper.TABLE_NAME, EventConstant.KEY_ID + "=?", new String[]{String.valueOf(id)});
            EventLogUtils.d("remove event ok");
        } catch (JSONException e) {
            EventLogUtils.e("remove event error");
        }
    }

    /**
     * 删除event列表
     */
    public void removeEventList(List<JSONObject> eventList) {
        if (null == eventList || eventList.isEmpty()) {
            return;
        }
        try {
            // Builds an id list such as (3,7,9) for a single IN delete; null entries are skipped.
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (JSONObject event : eventList) {
                if (null == event) {
                    continue;
                }
                sb.append(event.getInt(EventConstant.KEY_ID));
                sb.append(",");
            }

            // Only "(" remains when every entry was null, so there is nothing to delete.
            if (sb.length() <= 1) {
                return;
            }

            sb.deleteCharAt(sb.length() - 1);
            sb.append(")");
            mWriteDB.execSQL("delete from " + EventSQLiteHelper.TABLE_NAME + " where " + EventConstant.KEY_ID + " IN " + sb);
            EventLogUtils.d("remove event ok");
        } catch (Exception e) {
            // Catches every exception. A missing _id aborts before the delete, so no row of the
            // batch is removed.
            EventLogUtils.e("remove event error");
        }
    }

    /**
     * 根据string信息，获取到json对象
     */
    private JSONObject getJsonObject(String jsonString) {
        try {
            // Empty text and unparsable JSON both yield null, which callers treat as no data.
            return TextUtils.isEmpty(jsonString) ? null : new JSONObject(jsonString);
        } catch (Exception e) {
            return null;
        }
    }

}
