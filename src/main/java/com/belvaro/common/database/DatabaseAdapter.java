/*
 * Keeps one shared adapter that opens the SQLite file fkh.db at schema version 1 through a nested
 * open helper. The helper creates the cacheinfo table with a composite index on deviceId and
 * cacheKey and a single index on cacheKey. On a version change it drops the table and builds it
 * again, so all cached rows are lost. Callers get the adapter from getDatabaseAdapter, call open
 * to get a handle, and close releases the handle kept by the latest open.
 */
package com.belvaro.common.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseAdapter {
    public static String logTag = "Cache";
    
    public static String getLogTag() {
        return logTag;
    }


    private static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.w(getLogTag(), "create table cache...");
            db.execSQL("CREATE TABLE IF NOT EXISTS cacheinfo (id INTEGER PRIMARY KEY AUTOINCREMENT, deviceId VARCHAR, cacheKey VARCHAR, cacheInfo TEXT, cacheTS VARCHAR, expireTS VARCHAR, expired VARCHAR, lastUpdated VARCHAR);");
            Log.w(getLogTag(), "create table cache composite index...");
            db.execSQL("CREATE index cacheinfo_com_index on cacheinfo(deviceId,cacheKey);");
            Log.w(getLogTag(), "create table cache url index...");
            db.execSQL("CREATE index cacheinfo_index on cacheinfo(cacheKey);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(getLogTag(),
                    "Upgrading from version " + oldVersion + " to " + newVersion
                            + ", which will destroy all old data");
            try {
                db.execSQL("DROP TABLE IF EXISTS cacheinfo");
                Log.w(getLogTag(), "drop table success.");
            } catch (android.database.SQLException e) {
                Log.w(getLogTag(), "drop table failed. e: " + e.getLocalizedMessage());
            }
            // Runs whether or not the drop succeeded.
            onCreate(db);
        }
    }

    public static DatabaseAdapter instance;

    /**
     * Only the first call's context is used to build the adapter; later calls return that same
     * instance and ignore their argument.
     */
    public static DatabaseAdapter getDatabaseAdapter(Context context) {
        if (instance == null) {
            instance = new DatabaseAdapter(context);
        }
        return instance;
    }

    public final Context context;
    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public DatabaseAdapter(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context, "fkh.db", null, 1);
    }

    /**
     * Does nothing before the first open, and closes only the handle kept by the most recent open.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Prefers a writable handle and falls back to getReadableDatabase only when that throws
     * SQLiteException. The result is also stored in database so close can release it.
     */
    public SQLiteDatabase open() throws SQLException {
        try {
            database = helper.getWritableDatabase();
        } catch (SQLiteException ex) {
            database = helper.getReadableDatabase();
        }
        return database;
    }
}
