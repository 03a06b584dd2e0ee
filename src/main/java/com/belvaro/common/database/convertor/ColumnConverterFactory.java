/*
 * Converts between entity field types and SQLite storage. getDbColumnType picks the column type
 * for CREATE TABLE, putValue writes a field value into ContentValues, and getFieldValue reads it
 * back from a Cursor by the field's declared type.
 */
package com.belvaro.common.database.convertor;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Date;

/**
 * 字段类型与数据库列之间的转换: 数值、布尔、字符串、日期(毫秒)和字节数组
 */
public class ColumnConverterFactory {

    /**
     * A type is supported exactly when it has a column type.
     */
    public static boolean isSupportColumnConverter(Class<?> type) {
        return getDbColumnType(type) != null;
    }

    /**
     * 返回列类型, 不支持的类型返回null
     */
    public static String getDbColumnType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        // Booleans and Dates share INTEGER storage; the read side turns them back by field type.
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        return null;
    }

    public static Object getFieldValue(Cursor cursor, int index, Class<?> type) {
        // SQL NULL comes back as null for every type; Column then skips it for primitive fields.
        if (cursor.isNull(index)) return null;
        if (type == String.class) return cursor.getString(index);
        if (type == byte[].class) return cursor.getBlob(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        // Byte values are read with getInt and narrowed by a cast.
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        // Any nonzero integer reads as true, matching the 1/0 written by putValue.
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        // The value is milliseconds since the epoch, so 1500 becomes new Date(1500).
        if (type == Date.class) return new Date(cursor.getLong(index));
        return null;
    }

    public static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof byte[]) {
            values.put(key, (byte[]) value);
        } else if (value instanceof Boolean) {
            // Stored as 1 or 0, which getFieldValue reads back as true or false.
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(key, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            // Checked before the general Number case so that fractions survive: 2.5f is stored as
            // 2.5, not 2.
            values.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            // Integer, Short, Byte and Long all widen to a long value.
            values.put(key, ((Number) value).longValue());
        } else {
            // Any other object is stored as its toString text.
            values.put(key, value.toString());
        }
    }
}
