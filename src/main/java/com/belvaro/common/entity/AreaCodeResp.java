/*
 * Gson target for a list reply whose items are plain strings. List handling comes from
 * EntityListResp, and this class adds the server's lastUpdateTime as a long.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.google.gson.annotations.SerializedName;

public class AreaCodeResp extends EntityListResp<String> {

	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

}
