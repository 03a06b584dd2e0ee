/*
 * Holds one key/value parameter record together with a center point, an address and a radius, all
 * mapped to JSON by the annotated names. Only id is boxed, so it alone can be null. The
 * coordinates and the radius default to 0 when unset.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDictionarieRequ implements Serializable {

	@SerializedName("id")
	public Long id;
	@SerializedName("paramKey")
	public String paramKey;
	@SerializedName("paramValue")
	public String paramValue;
	/**
	 * Latitude and longitude are separate doubles with no range check here. A missing pair reads
	 * as 0, 0 rather than null.
	 */
	@SerializedName("centerLat")
	public double centerLat;
	@SerializedName("centerLng")
	public double centerLng;
	@SerializedName("centerAddress")
	public String centerAddress;
	/**
	 * A whole number; its unit is not stated in this class.
	 */
	@SerializedName("radius")
	public long radius;

	
	public String getCenterAddress() {
		return centerAddress;
	}

	
	public double getCenterLat() {
		return centerLat;
	}

	
	public double getCenterLng() {
		return centerLng;
	}

	public Long getId() {
		return id;
	}

	public String getParamKey() {
		return paramKey;
	}

	public String getParamValue() {
		return paramValue;
	}

	public long getRadius() {
		return radius;
	}

	public void setCenterAddress(String centerAddress) {
		this.centerAddress = centerAddress;
	}

	public void setCenterLat(double centerLat) {
		this.centerLat = centerLat;
	}

	public void setCenterLng(double centerLng) {
		this.centerLng = centerLng;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setParamKey(String paramKey) {
		this.paramKey = paramKey;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public void setRadius(long radius) {
		this.radius = radius;
	}
}
