/*
 * A response carrying a list of GpsInfo objects under the key gpsInfos, plus an integer under
 * number. gpsInfos stays null when the key is absent.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedGpsInfoListResp extends BaseResp {
	@SerializedName("number")
	public int number;

	@SerializedName("gpsInfos")
	public List<GpsInfo> gpsInfos;

	public List<GpsInfo> getGpsInfos() {
		return gpsInfos;
	}

	public int getNumber() {
		return number;
	}

	public void setGpsInfos(List<GpsInfo> gpsInfos) {
		this.gpsInfos = gpsInfos;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
