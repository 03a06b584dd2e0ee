/*
 * Builds the Room database app_ext_info.db on the first call, keeps it in a static field, and
 * returns its location DAO; queries may run on the main thread.
 */
package com.belvaro.common.database;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.belvaro.common.dao.IAppLocationDao;

public class AppExtInfoStore {

    public static AppLocationDB locationDb;


    public static IAppLocationDao getLocationDao(Context context) {
        if (locationDb == null) {
            locationDb = Room.databaseBuilder(context, AppLocationDB.class, "app_ext_info.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return locationDb.getLocationDao();
    }


}
