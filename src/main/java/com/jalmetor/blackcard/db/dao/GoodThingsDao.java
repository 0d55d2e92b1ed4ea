/*
 * Keeps a shopping cart in a local SQLite table and reads it back as GoodthingsBean lists. One
 * shared instance owns a single SQLiteOpenHelper built on the application context. That helper
 * creates the table the first time a readable or writable database is requested. add stores one
 * row per call from twelve bean values; deleteOne and queryForContent match tings_id exactly, and
 * queryForPayState matches is_pay exactly. Both queries go through one private reader that maps
 * each row back to a bean in id order.
 */
package com.jalmetor.blackcard.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalmetor.blackcard.db.bean.GoodthingsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地购物车（goodthings.db 的 goodthings 表）
 */
public class GoodThingsDao {
    private static final String TABLE = "goodthings";
    /**
     * Created lazily by getsInstance, which is synchronized so two first calls on different
     * threads cannot build two helpers on the same database file.
     */
    private static GoodThingsDao sInstance;
    private final DbHelper helper;

    private GoodThingsDao(Context context) {
        // The application context is kept instead of the caller's, so the long-lived singleton
        // holds no Activity.
        helper = new DbHelper(context.getApplicationContext());
    }

    public static synchronized GoodThingsDao getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoodThingsDao(context);
        }
        return sInstance;
    }

    /**
     * Nothing checks for an existing tings_id, so adding the same item twice yields two rows,
     * which queryForContent returns together and deleteOne removes together.
     */
    public void add(GoodthingsBean bean) {
        ContentValues values = new ContentValues();
        values.put("w_id", bean.getwId());
        values.put("tings_id", bean.getTingsId());
        values.put("tings_name", bean.getTingsName());
        values.put("tings_count", bean.getTingsCount());
        values.put("tings_type", bean.getTingsType());
        values.put("tings_price", bean.getTingsPrice());
        values.put("tings_yuanjia", bean.getTingsYuanjia());
        values.put("imageurl", bean.getImageurl());
        values.put("is_choice", bean.getIsChoice());
        values.put("is_pay", bean.getIsPay());
        values.put("tings_kind", bean.getTingsKind());
        values.put("tings_kind_id", bean.getTingsKindId());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteAll() {
        // A null where clause matches every row, so this empties the whole cart.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    /**
     * 删除 tingsId（w_id + w_kindid）对应的记录
     */
    public void deleteOne(String tingsId) {
        helper.getWritableDatabase().delete(TABLE, "tings_id = ?", new String[]{tingsId});
    }

    /**
     * 按 tingsId（w_id + w_kindid）查
     */
    public List<GoodthingsBean> queryForContent(String tingsId) {
        return query("tings_id = ?", tingsId);
    }

    /**
     * 按支付状态查，"0" 为未支付
     */
    public List<GoodthingsBean> queryForPayState(String isPay) {
        return query("is_pay = ?", isPay);
    }

    /**
     * The selection must contain exactly one ? placeholder, which is bound to arg. Rows are
     * ordered by the autoincrement id, so they come back in the order add stored them; no match
     * gives an empty list, never null.
     */
    private List<GoodthingsBean> query(String selection, String arg) {
        List<GoodthingsBean> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, new String[]{arg}, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                GoodthingsBean bean = new GoodthingsBean();
                bean.setwId(cursor.getString(cursor.getColumnIndex("w_id")));
                bean.setTingsId(cursor.getString(cursor.getColumnIndex("tings_id")));
                bean.setTingsName(cursor.getString(cursor.getColumnIndex("tings_name")));
                bean.setTingsCount(cursor.getString(cursor.getColumnIndex("tings_count")));
                bean.setTingsType(cursor.getString(cursor.getColumnIndex("tings_type")));
                bean.setTingsPrice(cursor.getString(cursor.getColumnIndex("tings_price")));
                bean.setTingsYuanjia(cursor.getString(cursor.getColumnIndex("tings_yuanjia")));
                bean.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
                bean.setIsChoice(cursor.getString(cursor.getColumnIndex("is_choice")));
                bean.setIsPay(cursor.getString(cursor.getColumnIndex("is_pay")));
                bean.setTingsKind(cursor.getString(cursor.getColumnIndex("tings_kind")));
                bean.setTingsKindId(cursor.getString(cursor.getColumnIndex("tings_kind_id")));
                list.add(bean);
            }
        } finally {
            // Closed in finally so the cursor is released even if a column lookup throws.
            cursor.close();
        }
        return list;
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "goodthings.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column except id is text, so counts and prices are stored and matched as
            // strings.
            db.execSQL("create table " + TABLE + "(id integer primary key autoincrement,w_id text,tings_id text,"
                    + "tings_name text,tings_count text,tings_type text,tings_price text,tings_yuanjia text,"
                    + "imageurl text,is_choice text,is_pay text,tings_kind text,tings_kind_id text)");
        }

        /**
         * No statements run here, so raising the version number alone leaves an existing table as
         * it is.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
