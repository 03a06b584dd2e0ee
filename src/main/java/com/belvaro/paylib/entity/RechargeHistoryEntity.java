/*
 * Describes one recharge order between a paying user and an accepting user. It records the amount,
 * status, order type, payment method and the create and update times. Gson reads it both as the
 * single order in RechargeHistoryDetailResp and as list items in RechargeHistoryResp. The methods
 * are plain accessors over the public fields.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RechargeHistoryEntity {
	/**
	 * Read from the JSON key "id" and exposed through getId and setId.
	 */
	@SerializedName("id")
	public long recordId;

	/**
	 * The pay-side fields (id, type, name, mobile) mirror the accept-side fields further down, one
	 * for one.
	 */
	@SerializedName("payUserId")
	public long payUserId;

	@SerializedName("payUserType")
	public int payUserType;
	@SerializedName("payUsername")
	public String payUsername;
	@SerializedName("payUserMobileNo")
	public String payUserMobileNo;

	@SerializedName("acceptUserId")
	public long acceptUserId;

	@SerializedName("acceptUserType")
	public int acceptUserType;

	@SerializedName("acceptUsername")
	public String acceptUsername;
	@SerializedName("acceptUserMobileNo")
	public String acceptUserMobileNo;
	/**
	 * Stored as a double, so fractional amounts carry binary floating-point rounding.
	 */
	@SerializedName("amount")
	public double amount;
	/**
	 * Status, order type and the two user types are integer codes whose meanings this class does
	 * not define.
	 */
	@SerializedName("status")
	public int status;

	@SerializedName("remark")
	public String remark;

	@SerializedName("orderType")
	public int orderType;

	/**
	 * A long here, whereas PayRechargeResp stores its paymethodId, under a key with different
	 * casing, as an int.
	 */
	@SerializedName("payMethodId")
	public long payMethodId;
	@SerializedName("payMethodName")
	public String payMethodName;
	/**
	 * Both times are java.util.Date, so the Gson instance's date configuration decides how a
	 * string or number in the payload becomes a Date. Transaction stores its times as plain long
	 * values instead.
	 */
	@SerializedName("createTime")
	public Date createTime;

	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;

	public long getAcceptUserId() {
		return acceptUserId;
	}

	public String getAcceptUserMobileNo() {
		return acceptUserMobileNo;
	}

	public int getAcceptUserType() {
		return acceptUserType;
	}

	public String getAcceptUsername() {
		return acceptUsername;
	}

	public double getAmount() {
		return amount;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public long getId() {
		return recordId;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public int getOrderType() {
		return orderType;
	}

	public long getPayMethodId() {
		return payMethodId;
	}

	public String getPayMethodName() {
		return payMethodName;
	}

	public long getPayUserId() {
		return payUserId;
	}

	public String getPayUserMobileNo() {
		return payUserMobileNo;
	}

	public int getPayUserType() {
		return payUserType;
	}

	public String getPayUsername() {
		return payUsername;
	}

	public String getRemark() {
		return remark;
	}

	public int getStatus() {
		return status;
	}

	public void setAcceptUserId(long acceptUserId) {
		this.acceptUserId = acceptUserId;
	}

	public void setAcceptUserMobileNo(String acceptUserMobileNo) {
		this.acceptUserMobileNo = acceptUserMobileNo;
	}

	public void setAcceptUserType(int acceptUserType) {
		this.acceptUserType = acceptUserType;
	}

	public void setAcceptUsername(String acceptUsername) {
		this.acceptUsername = acceptUsername;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.recordId = id;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayMethodId(long payMethodId) {
		this.payMethodId = payMethodId;
	}

	public void setPayMethodName(String payMethodName) {
		this.payMethodName = payMethodName;
	}

	public void setPayUserId(long payUserId) {
		this.payUserId = payUserId;
	}

	public void setPayUserMobileNo(String payUserMobileNo) {
		this.payUserMobileNo = payUserMobileNo;
	}

	public void setPayUserType(int payUserType) {
		this.payUserType = payUserType;
	}

	public void setPayUsername(String payUsername) {
		this.payUsername = payUsername;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
