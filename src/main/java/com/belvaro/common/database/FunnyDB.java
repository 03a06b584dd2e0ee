/*
 * Stores and loads annotated entity objects in a private SQLite database. Table.get supplies each
 * class's table name, id column and other columns. saveAll creates missing tables and inserts
 * rows; find builds entities by reflection from query rows. A table's existence is cached on its
 * Table object after the first positive check. The methods that touch the database lock on this
 * instance, so writes and reads do not interleave.
 */
package com.belvaro.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.belvaro.common.database.convertor.ColumnConverterFactory;
import com.belvaro.common.database.table.Column;
import com.belvaro.common.database.table.Finder;
import com.belvaro.common.database.table.Table;
import com.belvaro.common.database.table.TableUtils;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于注解的简单实体存储: 表名、列名来自 annotation 包, 表在首次保存时创建,
 * 所有取值都以参数绑定方式传给SQLite
 */
public class FunnyDB {
	public static final String DEFAULT_DB_NAME = "funny.db";

	public static class DaoConfig {
		public final Context context;
		public final String dbName;

		public DaoConfig(Context context, String dbName) {
			this.context = context;
			this.dbName = dbName;
		}

		public String getDbName() {
			return dbName;
		}
	}

	public final DaoConfig daoConfig;
	public final SQLiteDatabase database;

	private FunnyDB(DaoConfig daoConfig) {
		this.daoConfig = daoConfig;
		// Opened once here and held for the object's lifetime.
		this.database = daoConfig.context.openOrCreateDatabase(daoConfig.getDbName(), Context.MODE_PRIVATE, null);
	}

	public static FunnyDB create(Context context) {
		// Using the application context means the database object never holds an activity.
		return new FunnyDB(new DaoConfig(context.getApplicationContext(), DEFAULT_DB_NAME));
	}

	public DaoConfig getDaoConfig() {
		return daoConfig;
	}

	/**
	 * 批量保存(插入), 自增长主键回填到实体
	 */
	public synchronized void saveAll(List<?> entities) {
		// Null or empty input returns before any transaction is opened.
		if (entities == null || entities.isEmpty()) {
			return;
		}
		// One transaction covers the whole list: if any insert throws, nothing from this call is
		// kept and the exception reaches the caller.
		database.beginTransaction();
		try {
			for (Object entity : entities) {
				Table table = Table.get(this, entity.getClass());
				createTableIfNotExist(table, entity.getClass());
				ContentValues values = new ContentValues();
				Object idValue = table.id.getColumnValue(entity);
				// A null id is left out of the values so that SQLite assigns one.
				if (idValue != null) {
					ColumnConverterFactory.putValue(values, table.id.getColumnName(), idValue);
				}
				for (Column column : table.columnMap.values()) {
					// Finder columns have no database column of their own, so they are never
					// written or read.
					if (!(column instanceof Finder)) {
						ColumnConverterFactory.putValue(values, column.getColumnName(), column.getColumnValue(entity));
					}
				}
				long rowId = database.insertOrThrow(table.tableName, null, values);
				// Example: an entity with a null auto-increment id inserted as row 7 gets 7
				// written back into its id field.
				if (idValue == null && table.id.isAutoIncrement()) {
					table.id.setAutoIncrementId(entity, rowId);
				}
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public <T> List<T> findAll(Class<T> entityType) {
		return find(entityType, null, null);
	}

	public <T> T findById(Class<T> entityType, Object idValue) {
		Table table = Table.get(this, entityType);
		// The id is bound as its String form, so an id of 5L binds "5".
		List<T> list = find(entityType, "\"" + table.id.getColumnName() + "\" = ?", new String[]{String.valueOf(idValue)});
		return list.isEmpty() ? null : list.get(0);
	}

	public synchronized void deleteAll(Class<?> entityType) {
		Table table = Table.get(this, entityType);
		// A missing table means nothing to delete, so no statement is run.
		if (tableIsExist(table)) {
			database.delete(table.tableName, null, null);
		}
	}

	private synchronized <T> List<T> find(Class<T> entityType, String selection, String[] selectionArgs) {
		List<T> result = new ArrayList<T>();
		Table table = Table.get(this, entityType);
		// Querying a class that was never saved returns an empty list instead of failing on a
		// missing table.
		if (!tableIsExist(table)) {
			return result;
		}
		Cursor cursor = database.query(table.tableName, null, selection, selectionArgs, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// newInstance needs an accessible no-argument constructor; a failure is logged and
				// ends the loop, returning the rows built so far.
				T entity = entityType.newInstance();
				int idIndex = cursor.getColumnIndex(table.id.getColumnName());
				// Columns the table lacks give index -1 and are skipped, leaving the field's
				// default.
				if (idIndex >= 0) {
					table.id.setValue2Entity(entity, cursor, idIndex);
				}
				for (Column column : table.columnMap.values()) {
					int index = cursor.getColumnIndex(column.getColumnName());
					if (index >= 0 && !(column instanceof Finder)) {
						column.setValue2Entity(entity, cursor, index);
					}
				}
				result.add(entity);
			}
		} catch (Exception e) {
			LogUtil.e(e.getMessage());
		} finally {
			cursor.close();
		}
		return result;
	}

	private boolean tableIsExist(Table table) {
		// Only a positive result is cached, so a missing table is looked up again on every call.
		if (table.isCheckedDatabase()) {
			return true;
		}
		// The table name is bound as a parameter in the sqlite_master query.
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[]{table.tableName});
		try {
			if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
				table.setCheckedDatabase(true);
			}
		} finally {
			cursor.close();
		}
		return table.isCheckedDatabase();
	}

	private void createTableIfNotExist(Table table, Class<?> entityType) {
		if (tableIsExist(table)) {
			return;
		}
		// 表名、列名来自实体注解(代码中的常量), 不含外部数据
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.tableName).append("\" (\"")
				.append(table.id.getColumnName()).append("\" ")
				.append(table.id.isAutoIncrement() ? "INTEGER PRIMARY KEY AUTOINCREMENT" : table.id.getColumnDbType() + " PRIMARY KEY");
		// Columns follow columnMap order; Finder columns are left out, matching saveAll.
		for (Column column : table.columnMap.values()) {
			if (!(column instanceof Finder)) {
				sql.append(", \"").append(column.getColumnName()).append("\" ").append(column.getColumnDbType());
			}
		}
		sql.append(")");
		database.execSQL(sql.toString());
		// The extra statement from the @Table annotation runs only here, right after the table is
		// created.
		String execAfterTableCreated = TableUtils.getExecAfterTableCreated(entityType);
		if (!TextUtils.isEmpty(execAfterTableCreated)) {
			database.execSQL(execAfterTableCreated);
		}
		// Later saves skip both the existence query and the CREATE.
		table.setCheckedDatabase(true);
	}
}
