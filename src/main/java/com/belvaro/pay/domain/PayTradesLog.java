/*
 * Describes one payment trade log entry. It records which order it concerns with that order's type
 * and amount, the driver and shipper, and the status it moved from and to at a given time.
 * PayOrderEntity holds a list of these under logs. All numeric fields are boxed types, so a key
 * absent from the JSON leaves null rather than zero.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付流水明细
 */
public class PayTradesLog implements Serializable {

	/**
	 * The key id maps to tradeLogId, which is exposed through getId and setId.
	 */
	@SerializedName("id")
	public Long tradeLogId; // 支付流水id
	@SerializedName("orderId")
	public Long orderId; // 订单id
	/**
	 * Per its comment, orderType decides whether orderId points at a waybill or an insurance
	 * order, so orderId alone does not say which record it names.
	 */
	@SerializedName("orderType")
	public Integer orderType; // 订单类型：1：运单 2：保险单
	@SerializedName("orderAmount")
	public Float orderAmount; // 订单金额 元
	@SerializedName("driverId")
	public Long driverId; // 司机id
	@SerializedName("driverName")
	public String driverName; // 司机姓名
	@SerializedName("driverMobileNo")
	public String driverMobileNo; // 司机手机
	@SerializedName("freightId")
	public Long freightId; // 货主id
	@SerializedName("freightName")
	public String freightName; // 货主姓名
	@SerializedName("freightMobileNo")
	public String freightMobileNo; // 货主手机
	/**
	 * Read as a pair with nextStatus: an entry with currentStatus 2 and nextStatus 3 records one
	 * move from the first code to the second. Entries can be sorted by createTime to follow an
	 * order's history.
	 */
	@SerializedName("currentStatus")
	public Integer currentStatus; // 变更前状态（0:创建 1:保存订单 2:改成收款中 3：已收款 （订车单特有）
									// 4：已退款 5：已取消）
	@SerializedName("nextStatus")
	public Integer nextStatus; // 变更后状态 （订车单状态： 0:创建 1:保存 2:收款中 3:已收款 4:已退款
								// 5:已取消）
	@SerializedName("createTime")
	public Date createTime; // 交易日期

	/**
	 * Getters return the boxed values as stored. Assigning getOrderAmount or either status to a
	 * primitive unboxes it and throws NullPointerException when the value is null.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public Integer getCurrentStatus() {
		return currentStatus;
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
		return tradeLogId;
	}

	public Integer getNextStatus() {
		return nextStatus;
	}

	public Float getOrderAmount() {
		return orderAmount;
	}

	public Long getOrderId() {
		return orderId;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCurrentStatus(Integer currentStatus) {
		this.currentStatus = currentStatus;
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

	public void setId(Long tradeLogId) {
		this.tradeLogId = tradeLogId;
	}

	public void setNextStatus(Integer nextStatus) {
		this.nextStatus = nextStatus;
	}

	public void setOrderAmount(Float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}
}
