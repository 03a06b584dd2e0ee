/*
 * Reflection helpers that classify an entity field and find how to read and write it: whether it
 * is transient, whether its type is a @Table entity, whether it is a List, which column name it
 * maps to, and which public getter and setter pair with it. The accessor lookups build a
 * capitalized suffix from the field name. They return null rather than throw when no matching
 * method exists, so callers must handle either accessor being absent.
 */
package com.belvaro.common.database.table;

import android.text.TextUtils;

import com.belvaro.common.database.annotation.Column;
import com.belvaro.common.database.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

public class ColumnUtils {

	/**
	 * Uses the Java transient modifier, not an annotation, so a field declared transient in the
	 * entity source is reported here.
	 */
	public static boolean isTransient(Field field) {
		return Modifier.isTransient(field.getModifiers());
	}

	/**
	 * 字段类型本身是映射表的实体: 存为该实体的主键
	 */
	public static boolean isForeign(Field field) {
		// Tests the field's declared type, not its value, so a field that currently holds null
		// still counts as foreign.
		return field.getType().getAnnotation(Table.class) != null;
	}

	/**
	 * 列表字段: 关联的多条记录, 不在本表中存储
	 */
	public static boolean isFinder(Field field) {
		// Any List subtype also matches, e.g. a field declared as ArrayList, because
		// isAssignableFrom tests List against the declared type.
		return List.class.isAssignableFrom(field.getType());
	}

	public static String getColumnNameByField(Field field) {
		Column column = field.getAnnotation(Column.class);
		// An empty column() value counts as unset, so a @Column with no name still maps to the
		// field name.
		if (column != null && !TextUtils.isEmpty(column.column())) {
			return column.column();
		}
		return field.getName();
	}

	public static Method getColumnGetMethod(Class<?> entityType, Field field) {
		String suffix = methodSuffix(field);
		Method method = findMethod(entityType, "get" + suffix);
		// The is-prefix is tried only for boolean or Boolean fields, and only after no get-method
		// was found.
		if (method == null && (field.getType() == boolean.class || field.getType() == Boolean.class)) {
			method = findMethod(entityType, "is" + suffix);
		}
		// The return type must equal the field type exactly, so an int field with an Integer
		// getter yields null.
		return method != null && method.getReturnType() == field.getType() ? method : null;
	}

	public static Method getColumnSetMethod(Class<?> entityType, Field field) {
		// The single parameter must be exactly the field type, because getMethod matches parameter
		// types exactly.
		return findMethod(entityType, "set" + methodSuffix(field), field.getType());
	}

	private static String methodSuffix(Field field) {
		String name = field.getName();
		// Upper-cases only the first character, e.g. "phoneNo" becomes "PhoneNo", giving
		// "getPhoneNo" and "setPhoneNo".
		return name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
		try {
			// getMethod sees only public methods, including inherited ones, so private or
			// protected accessors are never found.
			return type.getMethod(name, parameterTypes);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
