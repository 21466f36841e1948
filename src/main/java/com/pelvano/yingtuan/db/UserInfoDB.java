/*
 * Keeps one row of user data (money, image, real name) for each user id in userInfoRecord, using
 * the database handle from DbHelper. saveUserInfo looks the user up with getUserInfo and either
 * inserts a new row or passes to updateUser, so repeated saves keep one row per id. The
 * single-column update methods and deleteUser match rows by the id, which is passed as a string
 * argument.
 */
package com.pelvano.yingtuan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvano.yingtuan.model.UserInfo;

public class UserInfoDB {
	public static UserInfoDB userInfoDB = null;
	private DbHelper dbHelper;
	// 实例化数据库
	private SQLiteDatabase db;

	/**
	 * The first Context passed builds the instance; later calls return it whatever Context they
	 * pass.
	 */
	public static UserInfoDB getInstance(Context cxt) {
		if (userInfoDB == null) {
			userInfoDB = new UserInfoDB(cxt);
		}
		return userInfoDB;
	}

	private UserInfoDB(Context context) {
		this.dbHelper = DbHelper.getInstance(context);
		this.db = dbHelper.db;
	}

	/**
	 * 获取用户信息
	 * 
	 * */

	public UserInfo getUserInfo(long userId) {
		UserInfo userInfo = null;
		String sql = "select money,image,realName from userInfoRecord where userId = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { userId + "" });
		// If more than one row matches, the last one read wins; if no row matches, the result is
		// null. Column indices follow the select order: money, image, realName.
		while (cursor.moveToNext()) {
			userInfo = new UserInfo(userId, cursor.getDouble(0),
					cursor.getString(1), cursor.getString(2));
		}
		cursor.close();

		return userInfo;
	}

	/**
	 * 保存用户信息
	 * 
	 * */
	public void saveUserInfo(UserInfo userInfo) {
		// A hit means the row already exists, so the update path is taken instead of inserting a
		// second row.
		UserInfo userInfoDB = getUserInfo(userInfo.id);
		if (userInfoDB == null) {
			ContentValues values = new ContentValues();
			values.put("userId", userInfo.id);
			values.put("money", userInfo.money);
			values.put("image", userInfo.image);
			values.put("realName", userInfo.realName);
			db.insert("userInfoRecord", "_id", values);
		} else {
			updateUser( userInfo);
		}
	}

	/**
	 * 更新用户信息
	 * 
	 * */

	public void updateUser(UserInfo user) {
		// Writes all three data columns for every row with this id; userId itself is left as it
		// was.
		ContentValues values = new ContentValues();
		values.put("money", user.money);
		values.put("image", user.image);
		values.put("realName", user.realName);
		String whereClause = "userId = ?";
		String[] whereArgs = new String[] { user.id + "" };

		// For an id with no row, update changes zero rows and nothing is inserted, so saveUserInfo
		// is the way to create a user.
		db.update("userInfoRecord", values, whereClause, whereArgs);
	}
	
	/**
	 * 更新用户名称
	 * 
	 * */

	public void updateName(long userId,String realName) {
		ContentValues values = new ContentValues();

		values.put("realName", realName);
		String whereClause = "userId = ?";
		String[] whereArgs = new String[] { userId + "" };

		db.update("userInfoRecord", values, whereClause, whereArgs);
	}
	
/**
 * 更新金额
 * */
	public void updateMoney(long userId,double money) {
		// Each single-field update touches only its own column, so the other stored values stay as
		// they were.
		ContentValues values = new ContentValues();

		values.put("money", money);
		String whereClause = "userId = ?";
		String[] whereArgs = new String[] { userId + "" };

		db.update("userInfoRecord", values, whereClause, whereArgs);
	}
	
	/**
	 * 更新用户头像
	 * */
		public void updateImage(long userId,String image) {
			ContentValues values = new ContentValues();

			values.put("image", image);
			String whereClause = "userId = ?";
			String[] whereArgs = new String[] { userId + "" };

			db.update("userInfoRecord", values, whereClause, whereArgs);
		}
	/**
	 * 删除用户信息
	 * */
	public void deleteUser(long userId) {

		String whereClause = "userId = ?  ";
		String[] whereArgs = new String[] { userId + "" };
		// Removes every row stored for this id.
		db.delete("userInfoRecord", whereClause, whereArgs);

	}
}
