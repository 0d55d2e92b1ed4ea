package com.jalmetor.blackcard.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetor.blackcard.db.bean.CmdUnReadMessageBean;

/**
 * 每个用户（uid）的未读数（cmdunread.db 的 cmd_unread 表，一个 uid 一行）
 */
public class CmdUnReadMessageDao {
    private static final String TABLE = "cmd_unread";
    private static CmdUnReadMessageDao sInstance;
    private final DbHelper helper;

    private CmdUnReadMessageDao(Context context) {
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized CmdUnReadMessageDao getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CmdUnReadMessageDao(context);
        }
        return sInstance;
    }

    /**
     * 记下 id 的未读聊天消息数，没有这一行时新建
     */
    public void addIMUserFromMessage(int id, int messageCount) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message_count", messageCount);
        int rows = db.update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
        if (rows == 0) {
            values.put("id", id);
            db.insert(TABLE, null, values);
        }
    }

    /**
     * id 的一项未读数（counter 为 friend_count、gift_count、praise_count 或 visitor_count）加一，没有这一行时新建
     */
    public void addCmdCount(int id, String counter) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert or ignore into " + TABLE + "(id) values(?)", new Object[]{id});
        db.execSQL("update " + TABLE + " set " + counter + " = " + counter + " + 1 where id = ?", new Object[]{id});
    }

    /**
     * id 的未读数，没有记录时为 null
     */
    public CmdUnReadMessageBean queryForId(int id) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, "id = ?", new String[]{String.valueOf(id)},
                null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CmdUnReadMessageBean bean = new CmdUnReadMessageBean();
            bean.setMessage_count(cursor.getInt(cursor.getColumnIndex("message_count")));
            bean.setFriend_count(cursor.getInt(cursor.getColumnIndex("friend_count")));
            bean.setGift_count(cursor.getInt(cursor.getColumnIndex("gift_count")));
            bean.setPraise_count(cursor.getInt(cursor.getColumnIndex("praise_count")));
            bean.setVisitor_count(cursor.getInt(cursor.getColumnIndex("visitor_count")));
            return bean;
        } finally {
            cursor.close();
        }
    }

    /**
     * id 的未读总数（各项相加），没有记录时为 0
     */
    public int queryUnReadCount(int id) {
        CmdUnReadMessageBean bean = queryForId(id);
        if (bean == null) {
            return 0;
        }
        return bean.getMessage_count() + bean.getFriend_count() + bean.getGift_count()
                + bean.getPraise_count() + bean.getVisitor_count();
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "cmdunread.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table " + TABLE + "(id integer primary key,message_count integer default 0,"
                    + "friend_count integer default 0,gift_count integer default 0,praise_count integer default 0,"
                    + "visitor_count integer default 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
