/*
 * Links one entity field to one table column and reads and writes its value by reflection. The
 * column name and optional get/set methods come from ColumnUtils at construction. Reads and writes
 * prefer those methods and fall back to the field itself, with type conversion done by
 * ColumnConverterFactory.
 */
package com.belvaro.common.database.table;

import android.database.Cursor;

import com.belvaro.common.database.convertor.ColumnConverterFactory;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 表的一列与实体字段的映射, 有get/set方法时经方法读写, 否则直接读写字段
 */
public class Column {
	protected Table table;
	protected final String columnName;
	protected final Field columnField;
	protected final Method getMethod;
	protected final Method setMethod;

	public Column(Class<?> entityType, Field field) {
		this.columnField = field;
		this.columnName = ColumnUtils.getColumnNameByField(field);
		this.getMethod = ColumnUtils.getColumnGetMethod(entityType, field);
		this.setMethod = ColumnUtils.getColumnSetMethod(entityType, field);
	}

	public Object getColumnValue(Object entity) {
		try {
			if (getMethod != null) {
				return getMethod.invoke(entity);
			}
			// Allows reading a private field when no getter exists.
			columnField.setAccessible(true);
			return columnField.get(entity);
		} catch (Throwable e) {
			LogUtil.e(e.getMessage());
		}
		// Reflection failures are logged and yield null, which putValue then stores as SQL NULL.
		return null;
	}

	/**
	 * 把游标当前行的第index列写入实体
	 */
	public void setValue2Entity(Object entity, Cursor cursor, int index) {
		// Conversion uses the field's declared type, so the same INTEGER column reads as int or
		// boolean depending on the field.
		setFieldValue(entity, ColumnConverterFactory.getFieldValue(cursor, index, columnField.getType()));
	}

	protected void setFieldValue(Object entity, Object value) {
		// 基本类型字段不接受null, 保持默认值
		if (value == null && columnField.getType().isPrimitive()) {
			// A NULL column for an int field leaves the field's current value in place, usually 0.
			return;
		}
		try {
			if (setMethod != null) {
				setMethod.invoke(entity, value);
			} else {
				columnField.setAccessible(true);
				columnField.set(entity, value);
			}
		} catch (Throwable e) {
			LogUtil.e(e.getMessage());
		}
	}

	public String getColumnDbType() {
		// Null for types that ColumnConverterFactory does not support.
		return ColumnConverterFactory.getDbColumnType(columnField.getType());
	}

	public String getColumnName() {
		return columnName;
	}

	public Field getColumnField() {
		return columnField;
	}

	public void setTable(Table table) {
		this.table = table;
	}
}
