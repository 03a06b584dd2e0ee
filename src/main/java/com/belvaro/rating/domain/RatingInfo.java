/*
 * Holds one entry of a rating list as parsed from a RatingListResp, binding JSON keys through
 * Gson's SerializedName. Beyond the rater and the rated user, it carries name, phone and, for some
 * parties, address fields for the driver, shipper, freight department and consignee. Each string
 * is left null when the response omits it. Ids and ratingType are primitives, so a missing or null
 * value reads as 0 and can't be told apart from a real 0. Unlike Rating, the class is not
 * Serializable and has no per-aspect levels.
 */
package com.belvaro.rating.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RatingInfo {
	/**
	 * Wire key "id" binds to ratingId, exposed through getId and setId.
	 */
	@SerializedName("id")
	public long ratingId;
	/**
	 * cargoId appears only here, not in Rating or RatingRequ, so it can be read from list entries
	 * alone.
	 */
	@SerializedName("cargoId")
	public long cargoId; // 货单ID
	@SerializedName("waybillId")
	public long waybillId;
	@SerializedName("rateFromUserId")
	public long rateFromUserId;
	@SerializedName("rateFromUserName")
	public String rateFromUserName;
	@SerializedName("rateFromUserDesc")
	public String rateFromUserDesc;
	@SerializedName("rateToUserId")
	public long rateToUserId;
	@SerializedName("rateToUserName")
	public String rateToUserName;
	@SerializedName("rateToUserDesc")
	public String rateToUserDesc;

	/**
	 * The driver fields carry no address, unlike the shipper, freight department and consignee
	 * groups.
	 */
	@SerializedName("driverName")
	public String driverName; // 司机姓名
	@SerializedName("driverMobileNo")
	public String driverMobileNo; // 司机电话号码

	@SerializedName("shipperName")
	public String shipperName; // 货主姓名
	@SerializedName("shipperMobileNo")
	public String shipperMobileNo; // 货主电话
	@SerializedName("shipperCompanyAddr")
	public String shipperCompanyAddr;// 发货人公司地址

	
	/**
	 * Freight department group: name, manager, address and freightDeptMobileNo, each read straight
	 * from its own key.
	 */
	@SerializedName("freightDeptName")
	public String freightDeptName; // 货运部门名称
	@SerializedName("freightDeptManager")
	public String freightDeptManager; // 货运部门负责人
	@SerializedName("freightDeptAddr")
	public String freightDeptAddr;// 货运部门联系地址
	
	@SerializedName("freightDeptMobileNo")
	public String freightDeptMobileNo;

	@SerializedName("consigneeName")
	public String consigneeName; // 收货人姓名
	@SerializedName("consigneeMobileNo")
	public String consigneeMobileNo; // 收货人联系号码
	@SerializedName("receivingCargoAddr")
	public String receivingCargoAddr;// 收货地址

	/**
	 * A list entry without ratingType reads as 0, which ERatingType.getByCode resolves to UNKOWN.
	 */
	@SerializedName("ratingType")
	public int ratingType;// 评论类型
	@SerializedName("ratingContent")
	public String ratingContent;
	/**
	 * A String here, while Rating reads the same key as Integer and RatingRequ sends a float.
	 * Gson's string reading accepts a JSON number, so 4.5 arrives as "4.5" and must be parsed
	 * before any arithmetic.
	 */
	@SerializedName("ratingLevel")
	public String ratingLevel;

	/**
	 * Gson builds both dates using the date format of the Gson instance doing the parsing; text
	 * that doesn't match fails the whole list response.
	 */
	@SerializedName("ratingTime")
	public Date ratingTime;

	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;

	public long getCargoId() {
		return cargoId;
	}

	public String getConsigneeMobileNo() {
		return consigneeMobileNo;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getFreightDeptAddr() {
		return freightDeptAddr;
	}

	public String getFreightDeptManager() {
		return freightDeptManager;
	}

	public String getFreightDeptMobileNo() {
		return freightDeptMobileNo;
	}

	public String getFreightDeptName() {
		return freightDeptName;
	}

	/**
	 * Returns ratingId, which is 0 when the response had no "id".
	 */
	public long getId() {
		return ratingId;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getRateFromUserDesc() {
		return rateFromUserDesc;
	}

	public long getRateFromUserId() {
		return rateFromUserId;
	}

	public String getRateFromUserName() {
		return rateFromUserName;
	}

	public String getRateToUserDesc() {
		return rateToUserDesc;
	}

	public long getRateToUserId() {
		return rateToUserId;
	}

	public String getRateToUserName() {
		return rateToUserName;
	}

	public String getRatingContent() {
		return ratingContent;
	}

	/**
	 * Returns the raw text, which callers must parse themselves: Float.parseFloat("4.5") gives
	 * 4.5f, while a null or non-numeric value throws.
	 */
	public String getRatingLevel() {
		return ratingLevel;
	}

	public Date getRatingTime() {
		return ratingTime;
	}

	/**
	 * Returns the int code; pass it to ERatingType.getByCode to get a constant, where 3 gives
	 * SHIPPER.
	 */
	public int getRatingType() {
		return ratingType;
	}

	public String getReceivingCargoAddr() {
		return receivingCargoAddr;
	}

	public String getShipperCompanyAddr() {
		return shipperCompanyAddr;
	}

	public String getShipperMobileNo() {
		return shipperMobileNo;
	}

	public String getShipperName() {
		return shipperName;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public void setCargoId(long cargoId) {
		this.cargoId = cargoId;
	}

	public void setConsigneeMobileNo(String consigneeMobileNo) {
		this.consigneeMobileNo = consigneeMobileNo;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setFreightDeptAddr(String freightDeptAddr) {
		this.freightDeptAddr = freightDeptAddr;
	}

	public void setFreightDeptManager(String freightDeptManager) {
		this.freightDeptManager = freightDeptManager;
	}

	public void setFreightDeptMobileNo(String freightDeptMobileNo) {
		this.freightDeptMobileNo = freightDeptMobileNo;
	}

	public void setFreightDeptName(String freightDeptName) {
		this.freightDeptName = freightDeptName;
	}

	public void setId(long id) {
		this.ratingId = id;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setRateFromUserDesc(String rateFromUserDesc) {
		this.rateFromUserDesc = rateFromUserDesc;
	}

	public void setRateFromUserId(long rateFromUserId) {
		this.rateFromUserId = rateFromUserId;
	}

	public void setRateFromUserName(String rateFromUserName) {
		this.rateFromUserName = rateFromUserName;
	}

	public void setRateToUserDesc(String rateToUserDesc) {
		this.rateToUserDesc = rateToUserDesc;
	}

	public void setRateToUserId(long rateToUserId) {
		this.rateToUserId = rateToUserId;
	}

	public void setRateToUserName(String rateToUserName) {
		this.rateToUserName = rateToUserName;
	}

	

	public void setRatingContent(String ratingContent) {
		this.ratingContent = ratingContent;
	}

	public void setRatingLevel(String ratingLevel) {
		this.ratingLevel = ratingLevel;
	}

	public void setRatingTime(Date ratingTime) {
		this.ratingTime = ratingTime;
	}

	public void setRatingType(int ratingType) {
		this.ratingType = ratingType;
	}

	public void setReceivingCargoAddr(String receivingCargoAddr) {
		this.receivingCargoAddr = receivingCargoAddr;
	}

	public void setShipperCompanyAddr(String shipperCompanyAddr) {
		this.shipperCompanyAddr = shipperCompanyAddr;
	}

	public void setShipperMobileNo(String shipperMobileNo) {
		this.shipperMobileNo = shipperMobileNo;
	}

	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
}
