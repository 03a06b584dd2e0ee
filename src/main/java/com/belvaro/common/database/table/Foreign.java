/*
 * Column for a field whose type is itself a mapped entity. Writing stores the referenced entity's
 * id value, and the SQL type comes from that entity's Id column. Reading converts the stored id
 * back and loads the entity through the owning table's database with findById.
 */
package com.belvaro.common.database.table;

import android.database.Cursor;

import com.belvaro.common.database.convertor.ColumnConverterFactory;

import java.lang.reflect.Field;

/**
 * 引用另一张表实体的列: 存储被引用实体的主键, 读取时按主键取回该实体
 */
public class Foreign extends Column {

	public Foreign(Class<?> entityType, Field field) {
		super(entityType, field);
	}

	@Override
	public Object getColumnValue(Object entity) {
		Object foreignEntity = super.getColumnValue(entity);
		// A null reference is stored as null; otherwise the referenced entity's own Id column
		// reads the key out of it.
		return foreignEntity == null ? null : TableUtils.getId(columnField.getType()).getColumnValue(foreignEntity);
	}

	@Override
	public void setValue2Entity(Object entity, Cursor cursor, int index) {
		Id foreignId = TableUtils.getId(columnField.getType());
		Object idValue = ColumnConverterFactory.getFieldValue(cursor, index, foreignId.getColumnField().getType());
		// A null id leaves the field as it was, so the entity keeps its default value.
		if (idValue != null) {
			// Runs one findById lookup per row for each foreign column.
			setFieldValue(entity, table.db.findById(columnField.getType(), idValue));
		}
	}

	@Override
	public String getColumnDbType() {
		return TableUtils.getId(columnField.getType()).getColumnDbType();
	}
}
