/*
 * Wraps one CacheEntity, which Gson reads from the JSON key driverAllCatchInfo into the field
 * cacheEntity.
 */
package com.belvaro.authenticator.domain;

import com.google.gson.annotations.SerializedName;

/**
 * description: 缓存分装data
 */

public class DriverCacheData {

    @SerializedName("driverAllCatchInfo")
    public CacheEntity cacheEntity;

    public CacheEntity getCacheEntity() {
        return cacheEntity;
    }

    public void setCacheEntity(CacheEntity cacheEntity) {
        this.cacheEntity = cacheEntity;
    }
}
