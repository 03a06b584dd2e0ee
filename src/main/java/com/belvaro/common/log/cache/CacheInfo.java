/*
 * Serializable record of one cache entry that mirrors a row of the table CacheInfoDAO reads and
 * writes. It holds no logic beyond getters, setters and a toString that lists every field.
 */
package com.belvaro.common.log.cache;

import java.io.Serializable;

public class CacheInfo implements Serializable {

	/**
	 * A fixed stream identifier, so Java serialization matches instances by this value rather than
	 * a computed one.
	 */
	public static final long serialVersionUID = -2497750031895090041L;
	
	public int id;
	public String deviceId;
	public String cacheKey;
	/**
	 * Typed as Object, but CacheInfoDAO stores their toString() text and reads them back as
	 * String, so after a round trip both hold strings; neither may be null when saving.
	 */
	public Object cacheJson;
	public Object cacheApi;
	/**
	 * A long here, though its column is VARCHAR; the DAO parses it back with Long.parseLong, while
	 * expireTS and lastUpdated stay plain strings.
	 */
	public long cacheTS;
	public String expireTS;
	public String lastUpdated;
	public boolean expired;
	
	
	public Object getCacheApi() {
		return cacheApi;
	}
	public Object getCacheJson() {
		return cacheJson;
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
	public void setCacheApi(Object cacheApi) {
		this.cacheApi = cacheApi;
	}
	public void setCacheJson(Object cacheJson) {
		this.cacheJson = cacheJson;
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
		return "CacheInfo [id=" + id + ", deviceId=" + deviceId + ", cacheKey="
				+ cacheKey + ", cacheJson=" + cacheJson + ", cacheApi="
				+ cacheApi + ", cacheTS=" + cacheTS + ", expireTS=" + expireTS
				+ ", lastUpdated=" + lastUpdated + ", expired=" + expired + "]";
	}
}
