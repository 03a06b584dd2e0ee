/*
 * Implements the location DAO on a RoomDatabase. The constructor builds two adapters once; they
 * hold the prepared INSERT and DELETE statements and bind an entity's fields into them. Each write
 * runs inside its own transaction on the shared database. A read binds the user id into a pooled
 * query and maps each cursor row back into a LocationUploadEntity by column name. The cursor is
 * closed and the statement returned to the pool even when mapping throws.
 */
package com.belvaro.common.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.belvaro.common.entity.LocationUploadEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class IAppLocationDao_Impl implements IAppLocationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfLocationUploadEntity;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationUploadEntity;

  public IAppLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the six columns in the order the INSERT lists them. A null id is bound as SQL NULL, so
    // that insert then fails against the table's NOT NULL id column.
    this.__insertionAdapterOfLocationUploadEntity = new EntityInsertionAdapter<LocationUploadEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: inserting a row whose id already exists fails with a constraint error and
        // leaves the table unchanged.
        return "INSERT OR ABORT INTO `t_location`(`id`,`lat`,`lng`,`userId`,`uploadTime`,`appType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationUploadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLng());
        stmt.bindLong(4, value.getUserId());
        stmt.bindLong(5, value.getUploadTime());
        stmt.bindLong(6, value.getAppType());
      }
    };
    // Deletion matches on id alone, so only the entity's id needs to be set; the other fields are
    // ignored.
    this.__deletionAdapterOfLocationUploadEntity = new EntityDeletionOrUpdateAdapter<LocationUploadEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationUploadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(LocationUploadEntity infos) {
    // endTransaction in finally commits only if setTransactionSuccessful was reached; otherwise it
    // rolls back and the exception propagates to the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationUploadEntity.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteConfig(LocationUploadEntity localhostConfigs) {
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches; an id with no row deletes nothing.
      __deletionAdapterOfLocationUploadEntity.handle(localhostConfigs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationUploadEntity> querySomeData(long userId) {
    final String _sql = "SELECT * FROM t_location WHERE userId=? ORDER BY uploadTime ASC LIMIT 20";
    // acquire takes a statement sized for one argument from Room's shared pool; the release in
    // finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, so the column order of SELECT * does not
      // matter; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLat = _cursor.getColumnIndexOrThrow("lat");
      final int _cursorIndexOfLng = _cursor.getColumnIndexOrThrow("lng");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUploadTime = _cursor.getColumnIndexOrThrow("uploadTime");
      final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("appType");
      // Presized to the row count, which the LIMIT keeps at twenty or fewer; no matching rows
      // gives an empty list, not null.
      final List<LocationUploadEntity> _result = new ArrayList<LocationUploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationUploadEntity _item;
        _item = new LocationUploadEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final int _tmpAppType;
        _tmpAppType = _cursor.getInt(_cursorIndexOfAppType);
        _item.setAppType(_tmpAppType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
