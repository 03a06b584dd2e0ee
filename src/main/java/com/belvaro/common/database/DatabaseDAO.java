/*
 * Caches user details keyed by mobile number in a Mobile_User table of the supplied database,
 * which this code reads and writes but never creates. Each read and write first checks
 * sqlite_master for that table and quietly does nothing, or returns null, when it is absent.
 * Values are placed into SQL text through String.format after escape doubles single quotes. Errors
 * are swallowed rather than thrown. closeDB closes the handle and clears the field.
 */
package com.belvaro.common.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvaro.common.entity.VerifyMobileNoEntity;
import com.belvaro.common.utils.stringUtils.StringUtils;

/**
 * 手机号码、用户名、用户类型、头像等用户信息缓存数据库操作类
 */
public class DatabaseDAO {

	public static final String insertUserSql = "insert into Mobile_User(cMobileNumber,cUserName,cUserType,cUserAvatar) values('%s','%s','%s','%s')";
	public static final String deleteUserSql = "delete from Mobile_User where cMobileNumber = '%s'";
	public static final String selectUserSql = "select cUserType,cUserName,cUserAvatar from Mobile_User where cMobileNumber = '%s'";

	public SQLiteDatabase database;

	public DatabaseDAO(SQLiteDatabase sqLiteDatabase) {
		this.database = sqLiteDatabase;
	}

	private Cursor query(String sql) {
		return database.rawQuery(sql, null);
	}

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escape(Object value) {
		// Doubles each single quote so the value stays inside its quoted literal, e.g. O'Neil
		// becomes O''Neil. A null becomes the text null, which getUserByPhone maps back to null.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 保存验证手机返回的信息
	 * @param mobile
	 * @param userEntity
	 */
	public void cacheUser(String mobile, VerifyMobileNoEntity userEntity) {
		if(StringUtils.isEmpty(mobile) || StringUtils.isEmpty(mobile) || userEntity == null) {
			return;
		}
		if (!isTableExists("Mobile_User")) { // 判断用户信息缓存表是否存在
			return;
		}
		try {
			// Deleting before inserting leaves at most one row per number written here, replacing
			// any earlier entry.
			String delSql = String.format(deleteUserSql, escape(mobile));
			database.execSQL(delSql);
			String insertSql = String.format(insertUserSql, escape(mobile),escape(userEntity.getUserName()),userEntity.getUserType(),escape(userEntity.getUserAvatar()));
			database.execSQL(insertSql);
		} catch (Exception e) {

		}
	}

	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		if (null != database) {
			try {
				database.close();
			} catch (Exception e) {
			
			}
			database = null;
		}
	}

	/**
	 * 根据手机号查询user
	 * @param mobile
	 * @return
	 */
	public VerifyMobileNoEntity getUserByPhone(String mobile) {
		Cursor c = null;
		if(StringUtils.isEmpty(mobile) || StringUtils.isEmpty(mobile)) {
			return null;
		}
		if (!isTableExists("Mobile_User")) { // 判断用户信息缓存表是否存在
			return null;
		}
		try {
			String queryStr = String.format(selectUserSql, escape(mobile));
			c = query(queryStr);

			if (c == null) {
				return null;
			}
			VerifyMobileNoEntity user = null;
			// Only the first matching row is read.
			if (c.moveToNext()) {
				user = new VerifyMobileNoEntity();
				String userName = c.getString(c.getColumnIndex("cUserName"));
				userName = "null".equals(userName) ? null : userName;
				user.setUserName(userName);

				String userType = c.getString(c.getColumnIndex("cUserType"));
				userType = "null".equals(userType) ? null : userType;
				int iUserType = 0;
				try {
					// A missing or non-numeric type falls back to 0; e.g. stored text null becomes
					// null above, and Integer.valueOf(null) throws NumberFormatException, giving
					// 0.
					iUserType =Integer.valueOf(userType);
				} catch (NumberFormatException e1) {
					iUserType = 0;
				}
				user.setUserType(iUserType);

				String userAvatar= c.getString(c.getColumnIndex("cUserAvatar"));
				userAvatar = "null".equals(userAvatar) ? null : userAvatar;
				user.setUserAvatar(userAvatar);

				return user;
			}
		} catch (Exception e) {
			
		} finally {
			if (c != null)
				try {
					c.close();
				} catch (Exception e) {

				}
		}
		return null;
	}

	/**
	 * Counts sqlite_master entries of type table with the trimmed name and returns true only for a
	 * positive count, false for a null name or any error.
	 */
	public boolean isTableExists(String tableName) {
		if (null == tableName) {
			return false;
		}
		try {
			String sql = "select count(*) as c from sqlite_master where type='table' and name = '"
					+ escape(tableName.trim()) + "' ";
			Cursor cursor = database.rawQuery(sql, null);
			try {
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						return true;
					}
				}
				return false;
			} finally {
				cursor.close();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
