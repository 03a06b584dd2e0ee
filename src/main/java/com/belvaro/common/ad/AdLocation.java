/*
 * Plain data holder for one ad location, filled by Gson, which binds each JSON key named in
 * @SerializedName to the public field below it; the getters and setters only read and write those
 * fields. GetAdResp carries one of these and MultiAdsResp carries a list, and each location brings
 * its own ads in advertises.
 */
package com.belvaro.common.ad;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdLocation {
	@SerializedName("id")
	public  String id;
	@SerializedName("name")
	public  String name;
	/** 最大宽度 */ 
	@SerializedName("weight")
	public  int weight;
	/** 最大高度 */ 
	@SerializedName("height")
	public  int height;
	@SerializedName("remark")
	public  String remark;
	/** 广告阈值 */ 
	@SerializedName("timeLimit")
	public  int timeLimit;
	@SerializedName("createTime")
	public  long createTime;
	/**
	 * Kept as a long like createTime; this matches the long lastUpdate that AdUtils.saveAdLocation
	 * stores with timeLimit for a location id.
	 */
	@SerializedName("lastUpdate")
	public  long lastUpdate;
	@SerializedName("status")
	public  int status;
	
	/**
	 * Stays null when the JSON has no "advertises" key, and getAdvertises returns it as it is, so
	 * callers must check for null, unlike MultiAdsResp.getLocations.
	 */
	@SerializedName("advertises")
	public List<AdEntity> advertises;

	public List<AdEntity> getAdvertises() {
		return advertises;
	}

	public long getCreateTime() {
		return createTime;
	}

	public int getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public int getTimeLimit() {
		return timeLimit;
	}

	public int getWeight() {
		return weight;
	}

	public void setAdvertises(List<AdEntity> advertises) {
		this.advertises = advertises;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	
}
