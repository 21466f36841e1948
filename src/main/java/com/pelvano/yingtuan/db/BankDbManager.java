/*
 * Stores per-user bank entries (name, logo, type) in the bankRecord table, using the single
 * SQLiteDatabase handle that DbHelper holds. saveBank first calls getBankLogo and inserts only
 * when no row matches that name and user, so each bank is kept once per user and later saves leave
 * it unchanged. getBanks lists only rows whose type is 1, and deleteBank removes every row for a
 * user.
 */
package com.pelvano.yingtuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvano.yingtuan.model.SystemBank;

import java.util.ArrayList;
import java.util.List;

public class BankDbManager {
	private static BankDbManager bankDbManager = null;
	private DbHelper dbHelper;
	// 实例化数据库
	private SQLiteDatabase db;

	/**
	 * The first Context passed creates the instance; later calls ignore their argument and return
	 * the same manager.
	 */
	public static BankDbManager getInstance(Context cxt) {
		if (bankDbManager == null) {
			bankDbManager = new BankDbManager(cxt);
		}
		return bankDbManager;

	}

	private BankDbManager(Context context) {
		this.dbHelper = DbHelper.getInstance(context);
		this.db = dbHelper.db;
	}
	
	
	/**
	 * 获取银行logo
	 * 
	 * */

	public SystemBank getBankLogo(String bankName,String userId) {
		SystemBank systemBank=null;
		String sql = "select bankLogo,bankType from bankRecord where bankName = ? and userId = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { bankName,userId });
		// When several rows match, each one overwrites systemBank and the last row read is
		// returned; with no match the result stays null.
		while (cursor.moveToNext()) {
			systemBank=new SystemBank();
			// Columns are read in the order of the select list, so i takes the values 0 and then
			// 1.
			int i = 0;
			systemBank.bankLogo = cursor.getString(i++);
			systemBank.bankType = cursor.getInt(i++);
		}
		cursor.close();

		return systemBank;
	}
	
	
	
	/**
	 * 保存银行卡图片
	 * 
	 * */

	public void saveBank(SystemBank item,String userId){
		// The existence check uses only name and user, so a save with a different logo or type for
		// a stored bank is dropped.
		SystemBank systemBank=getBankLogo(item.bankName,userId);
		if (systemBank == null) {
			ContentValues values = new ContentValues();
			values.put("bankName", item.bankName);
			values.put("bankLogo", item.bankLogo);
			values.put("bankType", item.bankType);
			values.put("userId", userId);
			db.insert("bankRecord", "_id", values);
		}
	}
	
	
	/**
	 * 获取银行列表
	 * 
	 * */
	public List<SystemBank> getBanks(String userId){
		List<SystemBank> banks = new ArrayList<SystemBank>();
		String sql = "select bankName,bankLogo from bankRecord where bankType = 1 and userId = ?";
		
		Cursor cursor = db.rawQuery(sql, new String[] { userId });
		while (cursor.moveToNext()) {
			SystemBank systemBank=new SystemBank();
			int i = 0;
			systemBank.bankName = cursor.getString(i++);
			systemBank.bankLogo = cursor.getString(i++);
			banks.add(systemBank);
		}
		cursor.close();
		return banks;
	}
	
	public void deleteBank(String userId) {
		String whereClause = " userId = ?";
		String[] whereArgs = new String[] { userId };
		db.delete("bankRecord", whereClause, whereArgs);
	}
}
