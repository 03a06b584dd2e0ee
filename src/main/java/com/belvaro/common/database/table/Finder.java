/*
 * A Column subtype that adds nothing to Column; its type alone is what sets these columns apart.
 */
package com.belvaro.common.database.table;

import java.lang.reflect.Field;

/**
 * 列表字段(关联的多条记录), 不是本表的列: 建表、保存和读取时都跳过
 */
public class Finder extends Column {

	public Finder(Class<?> entityType, Field field) {
		super(entityType, field);
	}
}
