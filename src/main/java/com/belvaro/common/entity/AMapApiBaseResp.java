/*
 * Binds the status, info and infocode keys that AMap web-service JSON replies share, all as
 * strings via Gson @SerializedName. The geocode, reverse-geocode and driving-route reply classes
 * extend it and add their own payloads.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AMapApiBaseResp implements Serializable{
	@SerializedName("status")
	public String status;
	@SerializedName("info")
	public String info;

	@SerializedName("infocode")
	public String infocode;
	public String getInfo() {
		return info;
	}
	public String getInfocode() {
		return infocode;
	}
	public String getStatus() {
		return status;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setInfocode(String infocode) {
		this.infocode = infocode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
