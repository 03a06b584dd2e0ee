/*
 * Describes a table's primary-key column and changes how it is read and written when the key
 * auto-increments. Whether it auto-increments is worked out once, lazily, from the field's Java
 * type and the NoAutoIncrement annotation. getColumnValue reports a zero key as null, and
 * setAutoIncrementId writes a generated id back into the entity.
 */
package com.belvaro.common.database.table;

import com.belvaro.common.database.annotation.NoAutoIncrement;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * 自增长id字段
 */
public class Id extends Column {
	
	public Id(Class<?> entityType, Field field) {
		super(entityType, field);
	}
	
	/**
	 * Names come from Class.getName(), so the primitive and boxed forms need separate entries,
	 * such as "int" and "java.lang.Integer".
	 */
	public final static HashSet<String> integerTypeNames = new HashSet<String>(2);
	public final static HashSet<String> autoIncrementTypeNames = new HashSet<String>(4);
	static {
		integerTypeNames.add(int.class.getName());
		integerTypeNames.add(Integer.class.getName());
		autoIncrementTypeNames.addAll(integerTypeNames);
		autoIncrementTypeNames.add(long.class.getName());
		autoIncrementTypeNames.add(Long.class.getName());
	}

	public boolean autoIncrementChecked = false;
	public boolean autoIncrement = false;
	/**
	 * Field initializers run after the superclass constructor, so columnField is already set when
	 * this runs.
	 */
	public String fieldTypeName = this.columnField.getType().getName();

	@Override
	public Object getColumnValue(Object entity) {
		Object idValue = super.getColumnValue(entity);
		if (idValue != null) {
			if (isAutoIncrement()) {
				// Literal 0 boxes to Integer and 0L boxes to Long, and equals only matches the
				// same box type. A Long field holding 0L fails the first test, passes the second,
				// and yields null.
				if (idValue.equals(0) || idValue.equals(0L)) {
					return null;
				}
			}
			return idValue;
		}
		return null;
	}

	/**
	 * 判断主键是否自增长
	 */
	public boolean isAutoIncrement() {
		// The result is cached, so the annotation and type lookup runs only once. An unannotated
		// long id gives true, while a String id gives false.
		if (!autoIncrementChecked) {
			autoIncrementChecked = true;
			autoIncrement = this.columnField.getAnnotation(NoAutoIncrement.class) == null &&
					autoIncrementTypeNames.contains(fieldTypeName);
		}
		return autoIncrement;
	}
	
	/**
	 * id回填
	 */
	public void setAutoIncrementId(Object entity, long idValue) {
		Number number = idValue;
		// Reflection will not store a Long into an int field, so the value is narrowed first: 42L
		// is passed as Integer 42.
		if (integerTypeNames.contains(fieldTypeName)) {
			number = (int)idValue;
		}
		// The setter is used when the column found one; otherwise the field is written directly. A
		// failure in either path is only logged, and the entity keeps its old id.
		Method idSetMethod = this.setMethod;
		if (idSetMethod != null) {
			try {
				idSetMethod.invoke(entity, number);
			} catch (Throwable e) {
				LogUtil.e(e.getMessage());
			}
		} else {
			try {
				this.columnField.setAccessible(true);
				this.columnField.set(entity, number);
			} catch (Throwable e) {
				LogUtil.e(e.getMessage());
			}
		}

	}
}
