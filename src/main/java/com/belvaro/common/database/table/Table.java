/*
 * Maps an entity class to a database table: its name, its key column, its other columns and the
 * Finder columns among them, all gathered through TableUtils. Instances are cached in a shared
 * static map keyed by database name plus class name, and get and remove synchronize on the class.
 * The checkedDatabase flag has no locking; callers read and set it to record that the table has
 * been checked against the database.
 */
package com.belvaro.common.database.table;

import android.text.TextUtils;

import com.belvaro.common.database.FunnyDB;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库表根据Model的映射对象
 */

public class Table {
    public final FunnyDB db;
    public final String tableName;
    public final Id id;
    public final HashMap<String, Column> columnMap;
    public final HashMap<String, Finder> finderMap;

    /**
     * Keys look like "app.db#com.example.User": the database name, "#", then the entity's class
     * name.
     */
    public static final HashMap<String, Table> tables = new HashMap<String, Table>();
    public boolean checkedDatabase;

    public Table(FunnyDB db, Class<?> entityType) {
        this.db = db;
        this.tableName = TableUtils.getTableName(entityType);
        this.id = TableUtils.getId(entityType);
        this.columnMap = TableUtils.getColumnMap(entityType);
        finderMap = new HashMap<String, Finder>();
        // Each column gets a back reference to this table. Finder columns are also indexed by
        // column name for separate lookup.
        for (Column column : columnMap.values()) {
            column.setTable(this);
            if (column instanceof Finder) {
                finderMap.put(column.getColumnName(), (Finder)column);
            }
        }
    }

    /**
     * Lookup and insertion happen under one class lock, so concurrent callers get the same
     * instance for a key.
     */
    static synchronized public Table get(FunnyDB db, Class<?> entityType) {
        String tableKey = db.getDaoConfig().getDbName() + "#" + entityType.getName();
        Table table = tables.get(tableKey);
        if (table == null) {
            table = new Table(db, entityType);
            tables.put(tableKey, table);
        }
        return table;
    }

    /**
     * 清除cache的table
     */
    static synchronized public void remove(FunnyDB db, Class<?> entityType) {
        String tableKey = db.getDaoConfig().getDbName() + "#" + entityType.getName();
        tables.remove(tableKey);
    }

    public boolean isCheckedDatabase() {
        return checkedDatabase;
    }

    public void setCheckedDatabase(boolean checkedDatabase) {
        this.checkedDatabase = checkedDatabase;
    }

    /**
     * 清除cache的table
     */
    static synchronized public void remove(FunnyDB db, String tableName) {
        // Matches by table name rather than by class. The loop stops at the first match whose key
        // has this database's prefix. If no such match exists, key still holds the last name match
        // seen, or stays null so nothing is removed.
        if (tables.size() <= 0) {
            return;
        }
        String key = null;
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            if (table == null) continue;
            if (table.tableName.equals(tableName)) {
                key = entry.getKey();
                if (key.startsWith(db.getDaoConfig().getDbName() + "#")) break;
            }
        }
        if (!TextUtils.isEmpty(key)) {
            tables.remove(key);
        }
    }

}
