/*
 * Gson target for a geocode reply: the inherited status fields plus the list of matched locations
 * and a count kept as a string.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AMapGeocodeResp extends AMapApiBaseResp {

	@SerializedName("geocodes")
	public List<AMapLocationInfo> geocodes;

	@SerializedName("count")
	public String count;

	public String getCount() {
		return count;
	}

	public List<AMapLocationInfo> getGeocodes() {
		// When the reply had no geocodes, this returns a stored empty list instead of null, so
		// later calls see the same list.
		if(geocodes==null){
			geocodes=new ArrayList<AMapLocationInfo>();
		}
		return geocodes;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setGeocodes(List<AMapLocationInfo> geocodes) {
		this.geocodes = geocodes;
	}
}
