/*
 * Supplies the Room machinery behind AppLocationDB. createOpenHelper hands a version-1 delegate to
 * the configured SQLite helper factory; the delegate creates, drops and validates the t_location
 * table. The invalidation tracker watches t_location. getLocationDao hands out one lazily made DAO
 * bound to this database.
 */
package com.belvaro.common.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.belvaro.common.dao.IAppLocationDao;
import com.belvaro.common.dao.IAppLocationDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppLocationDB_Impl extends AppLocationDB {
  /**
   * volatile so that the unlocked first read in getLocationDao sees a DAO that another thread has
   * fully built.
   */
  public volatile IAppLocationDao _iAppLocationDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_location` (`id` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `userId` INTEGER NOT NULL, `uploadTime` INTEGER NOT NULL, `appType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash, the same value handed to RoomOpenHelper below, for
        // Room to compare on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d6e176a283f54af170e9016a8414560b\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `t_location`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is recorded before tracker setup and before user callbacks run, so both
        // find it already set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTLocation = new HashMap<String, TableInfo.Column>(6);
        // The last argument is the primary-key position: 1 for id and 0 for columns outside the
        // key.
        _columnsTLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsTLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsTLocation.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsTLocation.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsTLocation.put("uploadTime", new TableInfo.Column("uploadTime", "INTEGER", true, 0));
        _columnsTLocation.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTLocation = new TableInfo("t_location", _columnsTLocation, _foreignKeysTLocation, _indicesTLocation);
        final TableInfo _existingTLocation = TableInfo.read(_db, "t_location");
        if (! _infoTLocation.equals(_existingTLocation)) {
          throw new IllegalStateException("Migration didn't properly handle t_location(com.belvaro.common.entity.LocationUploadEntity).\n"
                  + " Expected:\n" + _infoTLocation + "\n"
                  + " Found:\n" + _existingTLocation);
        }
      }
    }, "d6e176a283f54af170e9016a8414560b", "1189a2b2d76021d845abf4078274c229");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper is actually used; this method
    // supplies only the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "t_location");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, and the table itself stays.
      _db.execSQL("DELETE FROM `t_location`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs and its cursor is closed. VACUUM
      // then shrinks the file, but it is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public IAppLocationDao getLocationDao() {
    // Double-checked locking: the usual path reads the volatile field without a lock. Only early
    // callers synchronize, and the recheck inside the lock stops two DAOs from being built.
    if (_iAppLocationDao != null) {
      return _iAppLocationDao;
    } else {
      synchronized(this) {
        if(_iAppLocationDao == null) {
          _iAppLocationDao = new IAppLocationDao_Impl(this);
        }
        return _iAppLocationDao;
      }
    }
  }
}
