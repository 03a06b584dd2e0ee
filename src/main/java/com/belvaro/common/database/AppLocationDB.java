/*
 * Declares the Room database at schema version 1, holding only the LocationUploadEntity table and
 * exposing its DAO.
 */
package com.belvaro.common.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.belvaro.common.dao.IAppLocationDao;
import com.belvaro.common.entity.LocationUploadEntity;

@Database(entities = {
        LocationUploadEntity.class
}, version = 1)
public abstract class AppLocationDB extends RoomDatabase {

    public abstract IAppLocationDao getLocationDao();

}
