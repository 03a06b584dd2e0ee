/*
 * Derives table mappings from entity classes by reflection: table name, key field and column
 * objects. Columns and keys are cached by class name in concurrent maps. getColumnMap relies on
 * getId so that it can leave the key field out of the ordinary columns, which is why getColumn
 * checks the key first.
 */
package com.belvaro.common.database.table;

import android.text.TextUtils;

import com.belvaro.common.database.convertor.ColumnConverterFactory;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据库表与Model映射关系的工具类
 *
 */
public class TableUtils {
    public static ConcurrentHashMap<String, HashMap<String, Column>> columnCache
            = new ConcurrentHashMap<String, HashMap<String, Column>>();
    public static ConcurrentHashMap<String, Id> idCache
            = new ConcurrentHashMap<String, Id>();

    /**
     * The column map is built once per class name and then shared. It holds every mapped column
     * except the key, which is excluded through its field name.
     */
    public static synchronized HashMap<String, Column> getColumnMap(Class<?> entityType) {
        if (columnCache.containsKey(entityType.getName())) {
            return columnCache.get(entityType.getName());
        }
        HashMap<String, Column> columnMap = new HashMap<String, Column>();
        collectColumns(entityType, TableUtils.getIdFieldName(entityType), columnMap);
        columnCache.put(entityType.getName(), columnMap);
        return columnMap;
    }

    public static synchronized Id getId(Class<?> entityType) {
        if (Object.class.equals(entityType)) {
            throw new RuntimeException("field 'id' not found");
        }
        if (idCache.containsKey(entityType.getName())) {
            return idCache.get(entityType.getName());
        }

        // 找到类的属性
        Field idField = null;
        Field[] fields = entityType.getDeclaredFields();
        if (null != fields) {
            for (Field field : fields) {
                if (field.getAnnotation(com.belvaro.common.database.annotation.Id.class) != null) {
                    idField = field;
                    break;
                }
            }
            if (null == idField) {
                for (Field field : fields) {
                    if ("id".equals(field.getName()) || "_id".equals(field.getName())) {
                        idField = field;
                        break;
                    }
                }
            }
        }
        if (null == idField) {
            return getId(entityType.getSuperclass());
        }
        Id id = new Id(entityType, idField);
        idCache.put(entityType.getName(), id);
        return id;
    }

    public static String getIdColumnName(Class<?> entityType) {
        Id id = getId(entityType);
        return id == null ? null : id.getColumnName();
    }

    public static String getIdFieldName(Class<?> entityType) {
        Column id = getId(entityType);
        return id == null ? null : id.getColumnField().getName();
    }

    public static String getExecAfterTableCreated(Class<?> entityType) {
        com.belvaro.common.database.annotation.Table table = entityType.getAnnotation(com.belvaro.common.database.annotation.Table.class);
        if (table != null) {
            return table.execAfterTableCreated();
        }
        return null;
    }

    /**
     * With no annotation, or an empty annotation name, the class name with dots turned to
     * underscores is used: com.example.User becomes "com_example_User".
     */
    public static String getTableName(Class<?> entityType) {
        String tableName = null;
        com.belvaro.common.database.annotation.Table table = entityType.getAnnotation(com.belvaro.common.database.annotation.Table.class);
        if (table == null || TextUtils.isEmpty(table.name())) {
            tableName = entityType.getName();
            tableName = tableName.replace('.', '_');
        } else {
            tableName = table.name();
        }
        return tableName;
    }

    /**
     * Fields are classified in order: a type the converter factory supports becomes a plain Column
     * (the key field is skipped); otherwise a foreign field becomes a Foreign, and a finder field
     * becomes a Finder. Any other field is ignored. Subclass fields are visited before superclass
     * fields, and the containsKey checks keep the first entry, so a subclass column wins on a
     * duplicate name. Any Throwable is logged, leaving the map with the columns gathered so far.
     */
    public static void collectColumns(Class<?> entityType, String idFieldName,
                                       HashMap<String, Column> columnMap) {
        if (Object.class.equals(entityType))
            return;
        try {
            for (Field field : entityType.getDeclaredFields()) {
                if (ColumnUtils.isTransient(field))
                    continue;
                if (Modifier.isStatic(field.getModifiers()))
                    continue;

                if (ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                    if (field.getName().equals(idFieldName))
                        continue;
                    Column column = new Column(entityType, field);
                    if (!columnMap.containsKey(column.getColumnName())) {
                        columnMap.put(column.getColumnName(), column);
                    }
                } else if (ColumnUtils.isForeign(field)) {
                    Column column = new Foreign(entityType, field);
                    if (!columnMap.containsKey(column.getColumnName())) {
                        columnMap.put(column.getColumnName(), column);
                    }
                } else if (ColumnUtils.isFinder(field)) {
                    Column column = new Finder(entityType, field);
                    if (!columnMap.containsKey(column.getColumnName())) {
                        columnMap.put(column.getColumnName(), column);
                    }
                }
            }

            // The recursion stops before Object, whose fields are never mapped.
            if (!Object.class.equals(entityType.getSuperclass())) {
                collectColumns(entityType.getSuperclass(), idFieldName, columnMap);
            }
        } catch (Throwable e) {
            LogUtil.e(e.getMessage());
        }
    }

    public static Column getColumn(Class<?> entityType, String columnName) {
        // The key is not in the column map, so it has to be matched here by its column name.
        if (getIdColumnName(entityType).equals(columnName)) {
            return getId(entityType);
        }

        return getColumnMap(entityType).get(columnName);
    }
}
