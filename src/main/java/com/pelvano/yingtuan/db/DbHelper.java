/*
 * Opens the "PingTuan" SQLite database at version 1 and exposes its writable handle in the public
 * db field that the managers share. getInstance keeps one helper for the process. onCreate makes
 * the goGoodsRecord, userInfoRecord and bankRecord tables, and onUpgrade drops all three and
 * recreates them, so an upgrade loses every stored row.
 */
package com.pelvano.yingtuan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper {
	private SqlLiteHelper helper;
	// 实例化数据库
	public SQLiteDatabase db;
	private static DbHelper instance = null;

	public DbHelper(Context context) {
		this.helper = new SqlLiteHelper(context);
		// getWritableDatabase runs onCreate on the first open, so the tables exist once the
		// constructor returns.
		this.db = helper.getWritableDatabase();
	}

	public void closeDb() {
		db.close();
		helper.close();
	}

	/**
	 * Only the first Context is used; a later call with another Context still gets the first
	 * instance.
	 */
	public static DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context);
		}
		return instance;

	}

	private class SqlLiteHelper extends SQLiteOpenHelper {

		public SqlLiteHelper(Context context) {
			// Raising this version number makes the next open run onUpgrade.
			super(context, "PingTuan", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql1 = "CREATE TABLE  IF NOT EXISTS goGoodsRecord( " +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"batchId long , " +
			"goodsId long , " +
			"goodsName text , " +
			"goodsImage text , " +
			"qishu integer , " +
			"zongcishu integer , " +
			"shengyucishu integer , " +
			"goucishu integer , " +
			"canDelete integer , " +
			"addTime long " + ")";
			
			db.execSQL(sql1);
			
			String sql2 = "CREATE TABLE  IF NOT EXISTS userInfoRecord( " +
			"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
			"userId long , " +
			"money double , " +
			"image text , " +
			"realName text " + ")";
			db.execSQL(sql2);
			
			String sql3  = "CREATE TABLE  IF NOT EXISTS bankRecord( " +
					"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"bankName text , " +
					"bankLogo text , " +
					"bankType integer , " +
					"userId text" + ")";
			db.execSQL(sql3);
			
		
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			dropTable(db);
			onCreate(db);

		}

		/**
		 * IF EXISTS lets this run even when a table was never created.
		 */
		private void dropTable(SQLiteDatabase db) {
			String sql1 = "DROP TABLE IF EXISTS goGoodsRecord";
			db.execSQL(sql1);
			String sql2 = "DROP TABLE IF EXISTS userInfoRecord";
			db.execSQL(sql2);
			String sql3 = "DROP TABLE IF EXISTS bankRecord";
			db.execSQL(sql3);
		}

	}

}
