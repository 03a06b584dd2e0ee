/*
 * Carries the body of a new rating, posted by beginRating and the three begin*Rating methods of
 * IRatingService. Gson writes each field under its SerializedName key. Under Gson's default
 * settings, the boxed per-aspect levels and null strings are left out of the JSON, while
 * primitives are always written. A request never filled in therefore sends waybillId, both user
 * ids, ratingType and ratingLevel as 0.
 */
package com.belvaro.rating.domain;

import com.google.gson.annotations.SerializedName;

public class RatingRequ {
	@SerializedName("waybillId")
	public long waybillId;
	@SerializedName("rateFromUserId")
	public long rateFromUserId;
	@SerializedName("rateToUserId")
	public long rateToUserId;
	@SerializedName("ratingType")
	public int ratingType;
	@SerializedName("ratingContent")
	public String ratingContent;
	/**
	 * A float, so a half step like 4.5 goes out as 4.5; Rating reads the level back as Integer and
	 * RatingInfo as a String.
	 */
	@SerializedName("ratingLevel")
	public float ratingLevel;

	/**
	 * 运输效率满意度等级
	 */
	@SerializedName("transportEfficiencyLevel")
	public Integer transportEfficiencyLevel;
	/**
	 * 运输安全满意度等级
	 */
	@SerializedName("transportSafetyLevel")
	public Integer transportSafetyLevel;
	/**
	 * 服务质量满意度等级
	 */
	@SerializedName("serviceQualityLevel")
	public Integer serviceQualityLevel;
	/**
	 * 选项评价内容
	 * 
	 */
	@SerializedName("ratingOptionContent")
	public String ratingOptionContent;

	/**
	 * The accessors below only read and write fields; nothing checks ranges, so a level of -1 or
	 * 99 is sent as given.
	 */
	public long getRateFromUserId() {
		return rateFromUserId;
	}

	public long getRateToUserId() {
		return rateToUserId;
	}

	public String getRatingContent() {
		return ratingContent;
	}

	public float getRatingLevel() {
		return ratingLevel;
	}

	public String getRatingOptionContent() {
		return ratingOptionContent;
	}

	public int getRatingType() {
		return ratingType;
	}

	public Integer getServiceQualityLevel() {
		return serviceQualityLevel;
	}

	public Integer getTransportEfficiencyLevel() {
		return transportEfficiencyLevel;
	}

	public Integer getTransportSafetyLevel() {
		return transportSafetyLevel;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public void setRateFromUserId(long rateFromUserId) {
		this.rateFromUserId = rateFromUserId;
	}

	public void setRateToUserId(long rateToUserId) {
		this.rateToUserId = rateToUserId;
	}

	public void setRatingContent(String ratingContent) {
		this.ratingContent = ratingContent;
	}

	public void setRatingLevel(float ratingLevel) {
		this.ratingLevel = ratingLevel;
	}

	public void setRatingOptionContent(String ratingOptionContent) {
		this.ratingOptionContent = ratingOptionContent;
	}

	public void setRatingType(int ratingType) {
		this.ratingType = ratingType;
	}

	public void setServiceQualityLevel(Integer serviceQualityLevel) {
		this.serviceQualityLevel = serviceQualityLevel;
	}

	public void setTransportEfficiencyLevel(Integer transportEfficiencyLevel) {
		this.transportEfficiencyLevel = transportEfficiencyLevel;
	}

	public void setTransportSafetyLevel(Integer transportSafetyLevel) {
		this.transportSafetyLevel = transportSafetyLevel;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
}
