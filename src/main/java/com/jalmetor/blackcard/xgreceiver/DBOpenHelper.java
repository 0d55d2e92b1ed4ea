/*
 * Opens the app's local SQLite database, creating both of its tables the first time the file is
 * made, and offers a helper that appends a user row.
 */
package com.jalmetor.blackcard.xgreceiver;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库 XGExample.db：userinfo_1 存登录用户的账号，notification 存收到的信鸽通知
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "XGExample.db";
    private static final int VERSION = 1;

    public DBOpenHelper(Context context) {
        // The database file name and schema version are fixed here; onCreate runs only when the
        // file does not exist yet.
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table userinfo_1(u_id integer primary key autoincrement,username text,usernumber text)");
        db.execSQL("create table notification(id integer primary key autoincrement,msg_id integer,title text,"
                + "content text,activity text,notificationActionType integer,update_time text)");
    }

    /**
     * A higher VERSION would route to this method, which leaves the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 存一条用户记录
     */
    public void insert(String username, String usernumber) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("usernumber", usernumber);
        // getWritableDatabase opens the file, or creates it through onCreate on first use; u_id is
        // assigned by autoincrement.
        getWritableDatabase().insert("userinfo_1", null, values);
    }
}
