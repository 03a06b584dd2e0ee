/*
 * Serializable holder for one in-memory cache entry: the stored object, its key and its timing
 * fields. CacheUtils fills key, cache, lastUpdated and expired. lastUpdated carries the expiry
 * moment as a decimal string of epoch milliseconds, and CacheUtils parses it back to decide
 * expiry.
 */
package com.belvaro.common.database;

import java.io.Serializable;

public class CacheInfo implements Serializable {
  
  /**
   * Fixed, so that serialized entries stay compatible when this class is rebuilt.
   */
  public static final long serialVersionUID = -2497750031895090041L;
  
  public int id;
  public String deviceId;
  public String cacheKey;
  /**
   * Holds any object; serializing a CacheInfo also requires this value to be Serializable.
   */
  public Object cache;

  public long cacheTS;

  public String expireTS;

  /** 缓存过期时间（毫秒时间戳） */
  public String lastUpdated;
  /**
   * CacheUtils.get sets this to true just before it removes an expired entry.
   */
  public boolean expired;

  public Object getCache() {
    return cache;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  public long getCacheTS() {
    return cacheTS;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getExpireTS() {
    return expireTS;
  }

  public int getId() {
    return id;
  }

  public String getLastUpdated() {
    return lastUpdated;
  }

  public boolean isExpired() {
    return expired;
  }

  public void setCache(Object cache) {
    this.cache = cache;
  }

  public void setCacheKey(String cacheKey) {
    this.cacheKey = cacheKey;
  }

  public void setCacheTS(long cacheTS) {
    this.cacheTS = cacheTS;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setExpireTS(String expireTS) {
    this.expireTS = expireTS;
  }

  public void setExpired(boolean expired) {
    this.expired = expired;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLastUpdated(String lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CacheInfo [id=");
    builder.append(id);
    builder.append(", deviceId=");
    builder.append(deviceId);
    builder.append(", cacheKey=");
    builder.append(cacheKey);
    builder.append(", cache=");
    builder.append(cache);
    builder.append(", cacheTS=");
    builder.append(cacheTS);
    builder.append(", expireTS=");
    builder.append(expireTS);
    builder.append(", lastUpdated=");
    builder.append(lastUpdated);
    builder.append(", expired=");
    builder.append(expired);
    builder.append("]");
    return builder.toString();
  }

}
