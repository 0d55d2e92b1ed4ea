/*
 * Caches IM contacts' nickname, avatar and friend flag in a local SQLite table keyed by the IM
 * user name in user_id. One shared instance, built on the application context, owns the helper.
 * Reads copy the first matching row into a bean that always carries the requested user id.
 * addUserAfterDelete replaces whatever rows exist for that id inside one transaction.
 */
package com.jalmetor.blackcard.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetor.blackcard.db.bean.IMUserBean;

/**
 * 本地保存的 IM 好友（imuser.db 的 im_user 表），按 IM 用户名（user_id）存取
 */
public class IMUserDao {
    private static final String TABLE = "im_user";
    private static IMUserDao sInstance;
    private final DbHelper helper;

    private IMUserDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized IMUserDao getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IMUserDao(context);
        }
        return sInstance;
    }

    /**
     * 查 userId 的记录；本地没有时返回一个 userState 为 false（不是好友）的空记录
     */
    public IMUserBean queryForId(String userId) {
        // The id is set before the lookup so a miss still returns a usable bean; the remaining
        // fields keep the bean's defaults.
        IMUserBean bean = new IMUserBean();
        bean.setUserId(userId);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "user_id = ?", new String[]{userId},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                bean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                bean.setNick(cursor.getString(cursor.getColumnIndex("nick")));
                bean.setImage(cursor.getString(cursor.getColumnIndex("image")));
                // Stored as 1 or 0; any other stored value reads back as false.
                bean.setUserState(cursor.getInt(cursor.getColumnIndex("user_state")) == 1);
            }
        } finally {
            cursor.close();
        }
        return bean;
    }

    public void deleteOneById(String userId) {
        helper.getWritableDatabase().delete(TABLE, "user_id = ?", new String[]{userId});
    }

    /**
     * 先删掉 userId 的旧记录，再把 bean 存为 userId 的记录
     */
    public void addUserAfterDelete(String userId, IMUserBean bean) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Delete and insert commit together: if anything throws before setTransactionSuccessful,
        // endTransaction rolls back and the old row stays.
        db.beginTransaction();
        try {
            db.delete(TABLE, "user_id = ?", new String[]{userId});
            ContentValues values = new ContentValues();
            // The id comes from the bean, not the database, since this table has no autoincrement
            // key.
            values.put("id", bean.getId());
            values.put("user_id", userId);
            values.put("nick", bean.getNick());
            values.put("image", bean.getImage());
            values.put("user_state", bean.getUserState() ? 1 : 0);
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "imuser.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // There is no key or unique constraint on user_id, so one row per user holds only
            // because addUserAfterDelete deletes before inserting.
            db.execSQL("create table " + TABLE + "(id integer,user_id text,nick text,image text,user_state integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
