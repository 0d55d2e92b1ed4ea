/*
 * Opens or creates a SQLite database holding a toastinfo_1 table of name and word rows, and
 * inserts or deletes rows by name through one writable handle opened in the constructor.
 */
package com.jalmetor.blackcard.xgreceiver;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBOpenHelper extends SQLiteOpenHelper {
	// 版本号
	private static final int version = 1;
	SQLiteDatabase db;

	public MyDBOpenHelper(Context context) {
		super(context, "BCExample.db", null, version);
		// 获取db对象
		db = getWritableDatabase();// 数据库如果不存在，就会被创建一个，存在就获取这个数据库对象
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, triggered by getWritableDatabase in
		// the constructor.
		String sqlt = "create table toastinfo_1(t_id integer primary key autoincrement,name text,word text)";
		db.execSQL(sqlt);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void insertToast(String name, String word) {
		String sql = "insert into toastinfo_1(name,word) values(?,?)";
		db.execSQL(sql, new String[]{name, word});

	}

	/**
	 * 
	 * 功  能: 删除数据库中的对应的记录
	 *       
	 */
	public void deleteToast(String name) {
		String sql = "delete from toastinfo_1 where name = ?";
		// Removes every row with that name, since name is not unique.
		db.execSQL(sql, new String[] { name });

	}
}
