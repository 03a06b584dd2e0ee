/*
 * Holds one location sample row. It is a Room entity stored in table t_location and also a Gson
 * object whose JSON keys match its column names, so the same instance can be saved locally and
 * serialized for sending. Room reads and writes the public fields directly; the getters and
 * setters only mirror them.
 */
package com.belvaro.common.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "t_location")
public class LocationUploadEntity implements Serializable {

    /**
     * Room does not generate this primary key, so the caller must assign a non-null string through
     * setId or the field before inserting. Two rows given the same string share one key.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    @SerializedName("id")
    @NonNull
    public String locationId;

    @ColumnInfo(name = "lat")
    @SerializedName("lat")
    public double lat;

    @ColumnInfo(name = "lng")
    @SerializedName("lng")
    public double lng;

    @ColumnInfo(name = "userId")
    @SerializedName("userId")
    public long userId;

    @ColumnInfo(name = "uploadTime")
    @SerializedName("uploadTime")
    public long uploadTime;

    @ColumnInfo(name = "appType")
    @SerializedName("appType")
    public int appType;

    public int getAppType() {
        return appType;
    }

    @NonNull
    public String getId() {
        return locationId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setId(@NonNull String locationId) {
        this.locationId = locationId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
