/*
 * Declares one method that hands callers an open SQLite database.
 */
package com.belvaro.common.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
    SQLiteDatabase open();
}
