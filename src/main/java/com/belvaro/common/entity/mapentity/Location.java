/*
 * Gson-mapped coordinates with a locality text, Serializable with a fixed serialVersionUID; lat
 * and lng stay 0.0 when the JSON omits them, since they are primitives.
 */
package com.belvaro.common.entity.mapentity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 位置: 经纬度和地址描述
 */
public class Location implements Serializable {
	public static final long serialVersionUID = 1L;

	@SerializedName("lat")
	public double lat;

	@SerializedName("lng")
	public double lng;

	@SerializedName("locality")
	public String locality;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getLocality() {
		return locality;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}
}
