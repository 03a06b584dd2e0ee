/*
 * Holds a GPS type code, its display name and a count, bound by Gson. The type code doubles as the
 * id.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GPSType implements Serializable {
	
	@SerializedName("gpsType")
	public int gpsType;
	@SerializedName("name")
	public String name;
	@SerializedName("count")
	public int count;
	
	public int getCount() {
		return count;
	}
	public int getGpsType() {
		return gpsType;
	}
	/**
	 * Returns gpsType, so id and gpsType are one value under two names.
	 */
	public int getId() {
		return gpsType;
	}
	public String getName() {
		return name;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setGpsType(int gpsType) {
		this.gpsType = gpsType;
	}
	/**
	 * Overwrites gpsType; calling setGpsType afterwards replaces what this set.
	 */
	public void setId(int id) {
		this.gpsType = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
