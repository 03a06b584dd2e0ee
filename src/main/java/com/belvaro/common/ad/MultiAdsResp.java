/*
 * Gson response for several ad locations at once, adding the server's currentTimestamp and a list
 * of AdLocation to BaseResp.
 */
package com.belvaro.common.ad;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告响应（多个广告位信息）
 */
public class MultiAdsResp extends BaseResp {
	/** 当前时间[13位数字] */ 
	@SerializedName("currentTimestamp")
	public  long currentTimestamp;
	/** 多个广告位信息 */ 
	@SerializedName("locations")
	public List<AdLocation> locations = new ArrayList<AdLocation>();
	
	public long getCurrentTimestamp() {
		return currentTimestamp;
	}
	public List<AdLocation> getLocations() {
		// Deserialization of an explicit JSON null, or setLocations(null), can leave the field
		// null; the getter replaces it with an empty list, so callers can iterate without a null
		// check.
		if (locations == null) {
			locations = new ArrayList<AdLocation>();
		}
		return locations;
	}
	public void setCurrentTimestamp(long currentTimestamp) {
		this.currentTimestamp = currentTimestamp;
	}
	public void setLocations(List<AdLocation> locations) {
		this.locations = locations;
	}
	
	
}
