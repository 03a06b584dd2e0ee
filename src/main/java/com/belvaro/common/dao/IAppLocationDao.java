/*
 * Declares Room access to the t_location table: fetch up to twenty of one user's rows, oldest
 * uploadTime first, insert one row, and delete one row by its primary key.
 */
package com.belvaro.common.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belvaro.common.entity.LocationUploadEntity;

import java.util.List;

@Dao
public interface IAppLocationDao {

    @Query("SELECT * FROM t_location WHERE userId=:userId ORDER BY uploadTime ASC LIMIT 20")
    List<LocationUploadEntity> querySomeData(long userId);

    @Insert
    void insert(LocationUploadEntity infos);

    @Delete
    void deleteConfig(LocationUploadEntity localhostConfigs);
}
