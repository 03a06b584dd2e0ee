/*
 * Holds one rating as returned inside RatingCheckResp, with JSON keys bound through Gson's
 * SerializedName. Every field is a boxed or object type, so a key absent from the response leaves
 * null rather than 0. The class is Serializable, so an instance can go through Java serialization
 * whole, Date fields included.
 */
package com.belvaro.rating.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Rating implements Serializable {
	/**
	 * Wire key "id" binds to ratingId; its accessors are getId and setId, not getRatingId and
	 * setRatingId.
	 */
	@SerializedName("id")
	public Long ratingId;
	@SerializedName("waybillId")
	public Long waybillId;
	@SerializedName("rateFromUserId")
	public Long rateFromUserId;
	@SerializedName("rateFromUserName")
	public String rateFromUserName;
	@SerializedName("rateFromUserDesc")
	public String rateFromUserDesc;
	@SerializedName("rateToUserId")
	public Long rateToUserId;
	@SerializedName("rateToUserName")
	public String rateToUserName;
	@SerializedName("rateToUserDesc")
	public String rateToUserDesc;
	/**
	 * Boxed, so a response without ratingType leaves null, and assigning getRatingType() to an int
	 * then throws NullPointerException.
	 */
	@SerializedName("ratingType")
	public Integer ratingType;
	@SerializedName("ratingContent")
	public String ratingContent;
	/**
	 * Integer here, while RatingRequ sends a float and RatingInfo reads a String; Gson can't read
	 * a fractional value such as 4.5 into this field, and the parse fails.
	 */
	@SerializedName("ratingLevel")
	public Integer ratingLevel;
	
	/**
	 * Gson builds the Date using the date format of the Gson instance doing the parsing; text it
	 * can't match fails the whole parse.
	 */
	@SerializedName("ratingTime")
	public Date ratingTime;
	
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;
	
	/**
	 * The three per-aspect levels are each boxed and independent of ratingLevel; any of them is
	 * null when the server omits it.
	 */
	@SerializedName("transportEfficiencyLevel")
	public Integer transportEfficiencyLevel;
	@SerializedName("transportSafetyLevel")
	public Integer transportSafetyLevel;
	@SerializedName("serviceQualityLevel")
	public Integer serviceQualityLevel;
	/**
	 * Free text kept apart from ratingContent, bound to the same key that RatingRequ sends.
	 */
	@SerializedName("ratingOptionContent")
	public String ratingOptionContent;
	
	
	
	public Long getId() {
		return ratingId;
	}
	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getRateFromUserDesc() {
		return rateFromUserDesc;
	}
	public Long getRateFromUserId() {
		return rateFromUserId;
	}
	public String getRateFromUserName() {
		return rateFromUserName;
	}
	public String getRateToUserDesc() {
		return rateToUserDesc;
	}
	public Long getRateToUserId() {
		return rateToUserId;
	}
	public String getRateToUserName() {
		return rateToUserName;
	}
	public String getRatingContent() {
		return ratingContent;
	}
	public Integer getRatingLevel() {
		return ratingLevel;
	}
	public String getRatingOptionContent() {
		return ratingOptionContent;
	}
	public Date getRatingTime() {
		return ratingTime;
	}
	public Integer getRatingType() {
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
	public Long getWaybillId() {
		return waybillId;
	}
	public void setId(Long id) {
		this.ratingId = id;
	}
	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	public void setRateFromUserDesc(String rateFromUserDesc) {
		this.rateFromUserDesc = rateFromUserDesc;
	}
	public void setRateFromUserId(Long rateFromUserId) {
		this.rateFromUserId = rateFromUserId;
	}
	public void setRateFromUserName(String rateFromUserName) {
		this.rateFromUserName = rateFromUserName;
	}
	public void setRateToUserDesc(String rateToUserDesc) {
		this.rateToUserDesc = rateToUserDesc;
	}
	public void setRateToUserId(Long rateToUserId) {
		this.rateToUserId = rateToUserId;
	}
	public void setRateToUserName(String rateToUserName) {
		this.rateToUserName = rateToUserName;
	}
	public void setRatingContent(String ratingContent) {
		this.ratingContent = ratingContent;
	}
	public void setRatingLevel(Integer ratingLevel) {
		this.ratingLevel = ratingLevel;
	}
	public void setRatingOptionContent(String ratingOptionContent) {
		this.ratingOptionContent = ratingOptionContent;
	}
	public void setRatingTime(Date ratingTime) {
		this.ratingTime = ratingTime;
	}
	public void setRatingType(Integer ratingType) {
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
	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}
}
