/*
 * Describes one account transaction as Gson reads it. It holds ids tying it to an order, user,
 * project and business, an outer transaction id and status string, and internal type, group and
 * status codes. It also holds a description and display text, an amount and three timestamps. It
 * is Serializable, and its methods are plain accessors over the public fields.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {
	/**
	 * JSON "id" maps to recordId, which is separate from transactionId below. getId and setId use
	 * recordId.
	 */
	@SerializedName("id")
	public long recordId;

	@SerializedName("orderId")
	public long orderId;

	@SerializedName("userId")
	public long userId;

	@SerializedName("projectId")
	public long projectId;

	@SerializedName("businessId")
	public long businessId;

	/**
	 * The outer transaction id and its status are strings, while the internal transactionStatus is
	 * an int, so the two status values cannot be compared directly.
	 */
	@SerializedName("outerTxid")
	public String outerTxid;

	@SerializedName("outerTxStatus")
	public String outerTxStatus;

	@SerializedName("transactionId")
	public long transactionId;

	/**
	 * Type, group and status are integer codes whose meanings this class does not define.
	 */
	@SerializedName("transactionType")
	public int transactionType;

	@SerializedName("transactionGroup")
	public int transactionGroup;

	@SerializedName("transactionDesc")
	public String transactionDesc;

	@SerializedName("transactionShow")
	public String transactionShow;

	/**
	 * Stored as a double, so fractional amounts carry binary floating-point rounding.
	 */
	@SerializedName("transactionAmount")
	public double transactionAmount;

	@SerializedName("transactionStatus")
	public int transactionStatus;

	@SerializedName("remark")
	public String remark;

	/**
	 * The three times are long values, not Date as in RechargeHistoryEntity and
	 * UserBalanceHistory. A formatted date string under these keys fails to parse, and a missing
	 * key leaves 0. This class does not set the unit.
	 */
	@SerializedName("createTime")
	public long createTime;

	@SerializedName("dealTime")
	public long dealTime;

	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	public long getBusinessId() {
		return businessId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getDealTime() {
		return dealTime;
	}

	public long getId() {
		return recordId;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getOuterTxid() {
		return outerTxid;
	}

	public String getOuterTxStatus() {
		return outerTxStatus;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getRemark() {
		return remark;
	}

	public double getTransactionAmount() {
		return transactionAmount;
	}

	public String getTransactionDesc() {
		return transactionDesc;
	}

	public int getTransactionGroup() {
		return transactionGroup;
	}

	public long getTransactionId() {
		return transactionId;
	}

	public String getTransactionShow() {
		return transactionShow;
	}

	public int getTransactionStatus() {
		return transactionStatus;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public long getUserId() {
		return userId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public void setId(long id) {
		this.recordId = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOuterTxid(String outerTxid) {
		this.outerTxid = outerTxid;
	}

	public void setOuterTxStatus(String outerTxStatus) {
		this.outerTxStatus = outerTxStatus;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setTransactionAmount(double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setTransactionDesc(String transactionDesc) {
		this.transactionDesc = transactionDesc;
	}

	public void setTransactionGroup(int transactionGroup) {
		this.transactionGroup = transactionGroup;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}

	public void setTransactionShow(String transactionShow) {
		this.transactionShow = transactionShow;
	}

	public void setTransactionStatus(int transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public void setTransactionType(int transactionType) {
		this.transactionType = transactionType;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}
