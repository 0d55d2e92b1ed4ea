/*
 * Creates and migrates the SQLite database that DBManager uses to buffer events. The database has
 * a single table whose column names are the EventConstant keys.
 */
package cn.prilafen.android.event.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import cn.prilafen.android.event.EventConstant;
import cn.prilafen.android.event.utils.EventLogUtils;

/**
 * 数据库辅助类
 */
public class EventSQLiteHelper extends SQLiteOpenHelper {
    // 表名
    public static final String TABLE_NAME = "t_event_info";
    // 数据库名称
    private static final String DB_NAME = "prilafen_event.db";
    // 数据库版本
    private static final int VERSION = 2;

    public EventSQLiteHelper(@Nullable Context context, @Nullable String name,
                             @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Uses the fixed file name and schema version 2. For an existing version 1 file,
     * SQLiteOpenHelper calls onUpgrade; a new file goes through onCreate.
     */
    public EventSQLiteHelper(Context context) {
        this(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 初始化数据表
        StringBuilder sb = new StringBuilder();
        // The integer primary key _id gives each insert the row id used for deletion. Info objects
        // are stored as JSON text.
        sb.append("create table if not exists ").append(TABLE_NAME).append(" (")
                .append(EventConstant.KEY_ID).append(" integer primary key,")
                .append(EventConstant.VERSION).append(" varchar(10),")
                .append(EventConstant.TIME).append(" varchar(20),")
                .append(EventConstant.CAMPAIGNID).append(" varchar(30),")
                .append(EventConstant.TYPE).append(" integer,")
                .append(EventConstant.FORM).append(" integer,")
                .append(EventConstant.DEVICEINFO).append(" text,")
                .append(EventConstant.APPINFO).append(" text,")
                .append(EventConstant.USERINFO).append(" text,")
                .append(EventConstant.EVENTINFO).append(" text,")
                .append(EventConstant.PAGEINFO).append(" text)");
        db.execSQL(sb.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        EventLogUtils.d("database upgrade");
        // Only the step from 1 to 2 is handled, adding the campaign column that onCreate already
        // includes. Any other version pair leaves the schema unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            db.execSQL("alter table " + TABLE_NAME + " add column " + EventConstant.CAMPAIGNID + " varchar(30)");
        }
    }
}
