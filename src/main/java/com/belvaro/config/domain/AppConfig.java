/*
 * Gson-mapped config record returned by the config endpoints. Each field is bound to the JSON name
 * in its annotation and exposed through plain getters and setters. In the service code, configKey
 * indexes the in-memory cache, and configValue is what single lookups hand to their listener.
 */
package com.belvaro.config.domain;

import com.google.gson.annotations.SerializedName;

public class AppConfig {
	@SerializedName("id")
	private long id;

	@SerializedName("parentId")
	private long parentId;

	/**
	 * A reply to a single lookup is rejected when this key differs from the one requested.
	 */
	@SerializedName("configKey")
	private String configKey;

	@SerializedName("configValue")
	private String configValue;

	@SerializedName("configDescription")
	private String configDescription;

	@SerializedName("configStatus")
	private int configStatus;

	@SerializedName("createTime")
	private long createTime;

	@SerializedName("lastUpdateTime")
	private long lastUpdateTime;

	public String getConfigDescription() {
		return configDescription;
	}

	public String getConfigKey() {
		return configKey;
	}

	public int getConfigStatus() {
		return configStatus;
	}

	public String getConfigValue() {
		return configValue;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getParentId() {
		return parentId;
	}

	public void setConfigDescription(String configDescription) {
		this.configDescription = configDescription;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public void setConfigStatus(int configStatus) {
		this.configStatus = configStatus;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

}
