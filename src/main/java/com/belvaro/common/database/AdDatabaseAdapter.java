/*
 * Owns one SQLite file, FkhCommon.db at schema version 2, behind a process-wide instance and a
 * reference count. Callers pair open with close. The first open fetches the database from the
 * helper and later opens reuse it. Only the close that brings the count back to zero closes the
 * database. The nested helper creates four tables on first use and, on any version change, drops
 * and recreates them all.
 */
package com.belvaro.common.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class AdDatabaseAdapter implements DatabaseProvider {
  public static String tag = "Cache";

  public static String getTag() {
    return tag;
  }
  
  /**
   * onCreate uses IF NOT EXISTS for all four tables, so running it again after the drops in
   * onUpgrade recreates them without error.
   */
  private static class DatabaseHelper extends SQLiteOpenHelper {

    public final Context context;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
      this.context = context;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
      {
        Log.w(getTag(), "create table cache...");
        db.execSQL("CREATE TABLE IF NOT EXISTS Mobile_User ( "
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "cMobileNumber VARCHAR,"
            + "cUserType VARCHAR,"
            + "cUserName VARCHAR,"
            + "cUserAvatar VARCHAR" + ");");

        Log.w(getTag(), "create table cache composite index...");
        db.execSQL("CREATE TABLE IF NOT EXISTS Exception_Cache ( "
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "eUserName VARCHAR,"
            + "eTime VARCHAR,"
            + "eException VARCHAR" + ");");

        
        db.execSQL("CREATE TABLE IF NOT EXISTS Ad_Location ( "
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "locationId VARCHAR,"
            + "timeLimit INTEGER,"
            + "time INTEGER" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS AdMain ( "
            + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "adId VARCHAR,"
            + "locationId VARCHAR,"
            + "imageUrl VARCHAR,"
            + "linkUrl VARCHAR,"
            + "allowRedirect VARCHAR,"
            + "content VARCHAR,"
            + "weights INTEGER,"
            + "advertisers VARCHAR,"
            + "remark VARCHAR,"
            + "status INTEGER,"
            + "startDate INTEGER,"
            + "endDate INTEGER,"
            + "downloadFile VARCHAR" + ");");
      }
    }

    /**
     * 版本改变时调用
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(getTag(), "Upgrading from version " + oldVersion + " to "
          + newVersion + ", which will destroy all old data");
      try {
        // All four tables are dropped before onCreate runs, so every stored row is lost. A failed
        // drop is only logged, and onCreate still runs.
        db.execSQL("DROP TABLE IF EXISTS Mobile_User");
        db.execSQL("DROP TABLE IF EXISTS Exception_Cache");
        db.execSQL("DROP TABLE IF EXISTS Ad_Location");
        db.execSQL("DROP TABLE IF EXISTS AdMain");
        Log.w(getTag(), "drop table success.");
      } catch (SQLException e) {
        Log.w(getTag(), "drop table failed. e: " + e.getLocalizedMessage());
      }
      onCreate(db);
    }
  }

  public static AdDatabaseAdapter instance = null;

  /**
   * Synchronized lazy creation: the first caller's context is kept for the life of the instance,
   * and contexts passed later are ignored.
   */
  public static synchronized AdDatabaseAdapter getDatabaseAdapter(
      Context context) {
    if (instance == null) {
      instance = new AdDatabaseAdapter(context);
    }
    return instance;
  }

  public final Context context;
  public DatabaseHelper dbHelper;
  public SQLiteDatabase database;

  /**
   * Counts open calls not yet matched by close; open acts only on the step from 0 to 1, and close
   * only on the step from 1 to 0.
   */
  public AtomicInteger openCount = new AtomicInteger();

  public AdDatabaseAdapter(Context context) {
    this.context = context;
    dbHelper = new DatabaseHelper(this.context, "FkhCommon.db", null, 2);
  }

  /**
   * 关闭连接
   */
  public synchronized void close() {
    if (openCount.decrementAndGet() == 0) {
      try {
        if (database != null && database.isOpen()) {
          database.close();
        }
      } catch (Exception e) {
      }
    }
  }

  @Override
  public synchronized SQLiteDatabase open() throws SQLException {
    // For example, three opens and two closes leave the count at 1, with the same database object
    // still in use.
    if (openCount.incrementAndGet() == 1) {
      try {
        database = dbHelper.getWritableDatabase();
      } catch (SQLiteException ex) {
        // If the writable database cannot be opened, a read-only handle is kept instead, so
        // callers may get a database that rejects writes.
        database = dbHelper.getReadableDatabase();
      } catch(IllegalStateException e) {
        // An IllegalStateException from the helper leads to a fresh helper for the same file and
        // version, followed by the same writable-then-readable attempt.
        dbHelper = new DatabaseHelper(context, "FkhCommon.db", null, 2);
        try {
          database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
          database = dbHelper.getReadableDatabase();
        }
      }
    }
    return database;
  }
}
