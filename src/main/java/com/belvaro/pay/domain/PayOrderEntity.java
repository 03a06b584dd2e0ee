/*
 * Holds one shipper payment order as carried in JSON. It links a waybill, its vehicle entry, an
 * optional insurance order, the driver and the shipper, with an amount, status codes and
 * timestamps. It nests one PayOrderUseBalance record and a list of PayTradesLog entries for its
 * status changes, and PayOrderTradesResp delivers a list of these orders. Gson fills the public
 * fields by their @SerializedName keys, and the getters and setters only wrap those fields.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/***
 * 货主订车单付款记录
 */
public class PayOrderEntity implements Serializable {
	/**
	 * Fixed stream version id. Changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	public static final long serialVersionUID = -5056972168032095476L;
	/**
	 * The JSON key is id but the field is payOrderId, and the accessors are getId and setId, so a
	 * search by one of these names misses the others.
	 */
	@SerializedName("id")
	public long payOrderId;// 付款单ID
	@SerializedName("waybillId")
	public long waybillId;// 运单ID
	@SerializedName("waybillCarId")
	public long waybillCarId;// 运单车辆信息ID
	/**
	 * A primitive long, so a missing key reads as 0, the same value its comment gives for no
	 * insurance; the two cases cannot be told apart here.
	 */
	@SerializedName("insuranceId")
	public long insuranceId;// 保险单ID 0表示不需要保险
	/**
	 * Money is held as a float in yuan, which keeps about seven significant decimal digits.
	 */
	@SerializedName("amount")
	public float amount;// 付款总额 元
	@SerializedName("driverId")
	public long driverId;// 司机ID
	@SerializedName("driverName")
	public String driverName;// 司机姓名
	@SerializedName("driverMobileNo")
	public String driverMobileNo;// 司机手机号
	@SerializedName("freightId")
	public long freightId;// 货主ID
	@SerializedName("freightName")
	public String freightName;// 货主姓名
	@SerializedName("freightMobileNo")
	public String freightMobileNo;// 货主手机号
	/**
	 * orderType and orderStatus are bare int codes with no mapping in this class, and an absent
	 * key reads as 0.
	 */
	@SerializedName("orderType")
	public int orderType;// 支付方式
	@SerializedName("orderStatus")
	public int orderStatus;// 付款单状态
	/**
	 * Each Date field is null when its key is absent from the JSON, so readers handle null for any
	 * of the five timestamps.
	 */
	@SerializedName("createTime")
	public Date createTime;// 创建时间
	@SerializedName("payTime")
	public Date payTime;// 货主确认付款时间
	@SerializedName("cancelTime")
	public Date cancelTime;// 取消时间
	@SerializedName("freightAcceptTime")
	public Date freightAcceptTime;// 货主确认收款时间
	@SerializedName("driverConfirmTime")
	public Date driverConfirmTime;// 司机确认回执时间
	/**
	 * The key is all lowercase while the field is camel case, and the accessors follow the key's
	 * casing as getPayorderusebalance and setPayorderusebalance.
	 */
	@SerializedName("payorderusebalance")
	public PayOrderUseBalance payOrderUseBalance;
	/**
	 * Each PayTradesLog holds one status move. The list is null, not empty, when the key is
	 * absent, and getLogs returns the same list object, so changes through it alter this order.
	 */
	@SerializedName("logs")
	public List<PayTradesLog> logs; // 状态变更列表

	/**
	 * Plain accessors over the public fields, with getters first and then setters, each group in
	 * alphabetical order.
	 */
	public float getAmount() {
		return amount;
	}

	public Date getCancelTime() {
		return cancelTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Date getDriverConfirmTime() {
		return driverConfirmTime;
	}

	public long getDriverId() {
		return driverId;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public Date getFreightAcceptTime() {
		return freightAcceptTime;
	}

	public long getFreightId() {
		return freightId;
	}

	public String getFreightMobileNo() {
		return freightMobileNo;
	}

	public String getFreightName() {
		return freightName;
	}

	public long getId() {
		return payOrderId;
	}

	public long getInsuranceId() {
		return insuranceId;
	}

	public List<PayTradesLog> getLogs() {
		return logs;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public int getOrderType() {
		return orderType;
	}

	public Date getPayTime() {
		return payTime;
	}

	public PayOrderUseBalance getPayorderusebalance() {
		return payOrderUseBalance;
	}

	public long getWaybillCarId() {
		return waybillCarId;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setCancelTime(Date cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDriverConfirmTime(Date driverConfirmTime) {
		this.driverConfirmTime = driverConfirmTime;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setFreightAcceptTime(Date freightAcceptTime) {
		this.freightAcceptTime = freightAcceptTime;
	}

	public void setFreightId(long freightId) {
		this.freightId = freightId;
	}

	public void setFreightMobileNo(String freightMobileNo) {
		this.freightMobileNo = freightMobileNo;
	}

	public void setFreightName(String freightName) {
		this.freightName = freightName;
	}

	public void setId(long payOrderId) {
		this.payOrderId = payOrderId;
	}

	public void setInsuranceId(long insuranceId) {
		this.insuranceId = insuranceId;
	}

	public void setLogs(List<PayTradesLog> logs) {
		this.logs = logs;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public void setPayorderusebalance(PayOrderUseBalance payOrderUseBalance) {
		this.payOrderUseBalance = payOrderUseBalance;
	}

	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
}
