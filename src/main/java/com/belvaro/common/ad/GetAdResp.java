/*
 * Gson response for a single ad location: it adds the server's currentTimestamp and one AdLocation
 * to BaseResp. location stays null when the JSON lacks it, since the getter does not replace it.
 */
package com.belvaro.common.ad;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class GetAdResp extends BaseResp {
	/** 当前时间[13位数字] */ 
	@SerializedName("currentTimestamp")
	public  long currentTimestamp;
	/** 广告位信息 */ 
	@SerializedName("location")
	public  AdLocation location;
	
	public long getCurrentTimestamp() {
		return currentTimestamp;
	}
	public AdLocation getLocation() {
		return location;
	}
	public void setCurrentTimestamp(long currentTimestamp) {
		this.currentTimestamp = currentTimestamp;
	}
	public void setLocation(AdLocation location) {
		this.location = location;
	}
	
	
}
