/*
 * Stores one step in a refund's history: the refund order, the driver and shipper, the user who
 * acted with a name and description, the resulting status and a time. RefundPayEntity holds a list
 * of these under refundLogs. Gson fills the public fields by key, and the getters and setters only
 * wrap them. Numbers are boxed, so an absent key gives null.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/***
 * 货主订车单退款记录储存
 */
public class RefundPayLogEntity implements Serializable {
	/**
	 * Fixed stream version id; it must stay unchanged for instances serialized earlier to remain
	 * readable.
	 */
	public static final long serialVersionUID = 8007738731613257975L;
	/**
	 * The key id maps to refundLogId, which is reached through getId and setId.
	 */
	@SerializedName("id")
	public Long refundLogId; // 退款流水id
	@SerializedName("orderId")
	public Long orderId; // 退款单ID
	@SerializedName("driverId")
	public Long driverId; // 司机ID
	@SerializedName("driverName")
	public String driverName; // 司机姓名
	@SerializedName("driverMobileNo")
	public String driverMobileNo; // 司机手机号
	@SerializedName("freightId")
	public Long freightId; // 货主ID
	@SerializedName("freightName")
	public String freightName; // 货主姓名
	@SerializedName("freightMobileNo")
	public String freightMobileNo; // 货主手机号
	/**
	 * userId and userName are held apart from the driver and shipper fields, so each step records
	 * its actor separately from the two parties of the refund.
	 */
	@SerializedName("userId")
	public Long userId; // 用户ID
	@SerializedName("userName")
	public String userName; // 用户姓名
	@SerializedName("description")
	public String description; // 描述
	@SerializedName("createTime")
	public Date createTime; // 创建时间
	/**
	 * Holds the status this step set, as a nullable Integer.
	 */
	@SerializedName("status")
	public Integer status; // 变更退款状态

	public Date getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public Long getDriverId() {
		return driverId;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public Long getFreightId() {
		return freightId;
	}

	public String getFreightMobileNo() {
		return freightMobileNo;
	}

	public String getFreightName() {
		return freightName;
	}

	public Long getId() {
		return refundLogId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setFreightId(Long freightId) {
		this.freightId = freightId;
	}

	public void setFreightMobileNo(String freightMobileNo) {
		this.freightMobileNo = freightMobileNo;
	}

	public void setFreightName(String freightName) {
		this.freightName = freightName;
	}

	public void setId(Long refundLogId) {
		this.refundLogId = refundLogId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
