/*
 * Gives the app its SQLite database, FkhFreightDept.db at schema version 5, through
 * DatabaseProvider. The nested helper creates the ChinaArea region table with an index on code. On
 * a version change it drops and recreates the table, so stored rows are lost. Callers call open to
 * get a connection, writable when possible, and close to release it.
 */
package com.belvaro.shipper.utils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvaro.common.database.DatabaseProvider;
import com.belvaro.common.exception.ExceptionCollecter;

public class DatabaseAdapter implements DatabaseProvider {
	public static String logTag = "Cache";

	private static class DatabaseHelper extends SQLiteOpenHelper {
		// 你要想执行数据库操作的话，需要先继承SQLiteOpenHelper类
		public final Context context;

		public DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
			this.context = context;
		}

		/**
		 * Runs all statements in one transaction. If one fails, the error is collected and logged,
		 * setTransactionSuccessful is skipped, and endTransaction rolls all of them back.
		 */
		private void executeStatements(SQLiteDatabase db, String[] statements) {
			db.beginTransaction();
			try {
				for (String s : statements) {
					db.execSQL(s);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				ExceptionCollecter.collect(e);
				Log.e("FKH",
						"AbstractBaseActivity/OnInit >>> init db failed, e: "
								+ e.getLocalizedMessage());
			} finally {
				db.endTransaction();
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.w(getLogTag(), "create table cache...");
			// Each region row holds a code and its province, with optional city and county, plus
			// parent_id.
			db.execSQL("CREATE TABLE IF NOT EXISTS ChinaArea ( "
					+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ "code VARCHAR NOT NULL,"
					+ "province VARCHAR NOT NULL,"// 省
					+ "city VARCHAR,"
					+ "area VARCHAR,"// 县
					+ "parent_id INTEGER NOT NULL);");// 父id

			Log.w(getLogTag(), "create table cache composite index...");
			// This runs on a new file, or after onUpgrade has dropped the table, which also drops
			// its index.
			db.execSQL("CREATE index chinaarea_com_index " + "on ChinaArea(code);");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(getLogTag(),
					"Upgrading from version " + oldVersion + " to " + newVersion
							+ ", which will destroy all old data");
			try {
				// A failed drop is only collected and logged, and onCreate still runs after it.
				db.execSQL("DROP TABLE IF EXISTS ChinaArea");
				Log.w(getLogTag(), "drop table success.");
			} catch (SQLException e) {
				ExceptionCollecter.collect(e);
				Log.w(getLogTag(), "drop table failed. e: "
						+ e.getLocalizedMessage());
			}
			onCreate(db);

			upgradeCache(context, db);
		}

		private void upgradeCache(Context context, SQLiteDatabase db) {
		}
	}

	public DatabaseHelper helper;
	public SQLiteDatabase database;
	public final Context context;

	public static String getLogTag() {
		return logTag;
	}

	public DatabaseAdapter(Context ctx) {
		this.context = ctx;
		// When the file is first opened, SQLiteOpenHelper compares version 5 with the stored
		// version. A lower stored version triggers onUpgrade.
		helper = new DatabaseHelper(this.context, "FkhFreightDept.db",
				null, 5);
	}

	public void close() {
		// Closes the connection from the last open. Before any open, database is null and this
		// throws.
		database.close();
	}

	@Override
	public SQLiteDatabase open() throws SQLException {
		// 打开数据库连接
		try {
			// If the writable open throws SQLiteException, getReadableDatabase is tried. Any
			// failure there goes to the caller.
			database = helper.getWritableDatabase();
		} catch (SQLiteException e) {
			database = helper.getReadableDatabase();
		}
		return database;
	}

}
