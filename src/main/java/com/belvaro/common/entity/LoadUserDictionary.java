/*
 * Carries one per-user key/value entry, together with a center address, a latitude/longitude pair
 * and an integer radius, as Gson reads it from or writes it to JSON. Every field is public and is
 * also reachable through a plain getter and setter, so callers may use either. No method here
 * checks or derives anything. Numeric fields missing from the JSON keep Java's zero defaults, and
 * the string fields stay null.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoadUserDictionary implements Serializable {

    /**
     * The JSON key is id, but the field is named dictionaryId. getId and setId read and write this
     * field, so code that builds the object by hand must use those names.
     */
    @SerializedName("id")
    public long dictionaryId;

    @SerializedName("userId")
    public long userId;

    @SerializedName("paramKey")
    public String paramKey;//名称

    @SerializedName("paramValue")
    public String paramValue;//值

    /**
     * Both timestamps are plain longs stored exactly as given; no unit or time zone is applied
     * here.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    @SerializedName("centerAddress")
    public String centerAddress;

    @SerializedName("centerLat")
    public double centerLat;

    @SerializedName("centerLng")
    public double centerLng;

    @SerializedName("radius")
    public int radius;

    public String getCenterAddress() {
        return centerAddress;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLng() {
        return centerLng;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return dictionaryId;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public int getRadius() {
        return radius;
    }

    public long getUserId() {
        return userId;
    }

    public void setCenterAddress(String centerAddress) {
        this.centerAddress = centerAddress;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.dictionaryId = id;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
