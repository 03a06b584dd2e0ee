/*
 * Gson model for one transaction's detail reply, extending BaseResp with order, payment, refund,
 * waybill, driver and freight fields. Each field is public and also has a plain getter and setter
 * that read or write it directly, with no checks or conversion. Gson fills the fields by their
 * @SerializedName keys, which match the field names here, so the JSON contract lives in the
 * annotations rather than in the Java names. Keys missing from the reply leave numbers at 0 and
 * strings at null, so a 0 cannot be told apart from an absent value.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class GetTransactionDetailResp extends BaseResp {
	@SerializedName("acceptMethodDesc")
	public String acceptMethodDesc;
	/**
	 * Held as a double, so the amount is kept in binary floating point with no rounding or scale
	 * applied here.
	 */
	@SerializedName("amount")
	public double amount;
	/**
	 * The time fields are longs copied as sent; no unit or zone conversion happens in this class.
	 */
	@SerializedName("applyTime")
	public long applyTime;
	@SerializedName("arrivalCity")
	public String arrivalCity;
	@SerializedName("cargoDesc")
	public String cargoDesc;
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("dealTime")
	public long dealTime;
	@SerializedName("departureCity")
	public String departureCity;
	/**
	 * Proof and reason text come in two pairs, one prefixed driver and one prefixed freight; each
	 * stays null when the reply omits it.
	 */
	@SerializedName("driverProof")
	public String driverProof;
	@SerializedName("driverReason")
	public String driverReason;
	/**
	 * runningStatus sits out of alphabetical order among the fields; Gson matches by key, so field
	 * order has no effect on parsing.
	 */
	@SerializedName("runningStatus")
	public int runningStatus;
	@SerializedName("freightProof")
	public String freightProof;
	@SerializedName("freightReason")
	public String freightReason;
	/**
	 * orderId is a numeric long while orderNo is a separate string, and both are read
	 * independently from their own keys.
	 */
	@SerializedName("orderId")
	public long orderId;
	@SerializedName("orderNo")
	public String orderNo;
	@SerializedName("orderType")
	public int orderType;
	/**
	 * paymentMethod is an int code and paymentMethodDesc a separate text field; nothing here keeps
	 * the two consistent.
	 */
	@SerializedName("paymentMethod")
	public int paymentMethod;
	@SerializedName("paymentMethodDesc")
	public String paymentMethodDesc;
	@SerializedName("paymentTime")
	public long paymentTime;
	/**
	 * Status and type fields are plain ints, so an unknown code parses without error and an absent
	 * one reads as 0.
	 */
	@SerializedName("refundStatus")
	public int refundStatus;
	@SerializedName("refundTime")
	public long refundTime;
	@SerializedName("remark")
	public String remark;
	@SerializedName("transactionDesc")
	public String transactionDesc;
	/**
	 * transactionShow and transactionDesc are separate strings, each read from its own key.
	 */
	@SerializedName("transactionShow")
	public String transactionShow;
	@SerializedName("transactionStatus")
	public int transactionStatus;
	@SerializedName("transactionType")
	public int transactionType;
	@SerializedName("userDesc")
	public String userDesc;
	/**
	 * The waybill fields mirror the order pair: waybillCarId is a long and waybillNo a string,
	 * parsed from separate keys.
	 */
	@SerializedName("waybillCarId")
	public long waybillCarId;
	@SerializedName("waybillCarStatus")
	public int waybillCarStatus;
	@SerializedName("waybillFrom")
	public int waybillFrom;
	@SerializedName("waybillNo")
	public String waybillNo;
	@SerializedName("waybillStatus")
	public int waybillStatus;

	/**
	 * Getters return the public fields as they stand; callers may also read the fields directly,
	 * and both paths see the same storage.
	 */
	public String getAcceptMethodDesc() {
		return this.acceptMethodDesc;
	}

	public double getAmount() {
		return this.amount;
	}

	public long getApplyTime() {
		return this.applyTime;
	}

	public String getArrivalCity() {
		return this.arrivalCity;
	}

	public String getCargoDesc() {
		return this.cargoDesc;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public long getDealTime() {
		return this.dealTime;
	}

	public String getDepartureCity() {
		return this.departureCity;
	}

	public String getDriverProof() {
		return this.driverProof;
	}

	public String getDriverReason() {
		return this.driverReason;
	}

	public String getFreightProof() {
		return this.freightProof;
	}

	public String getFreightReason() {
		return this.freightReason;
	}

	public long getOrderId() {
		return this.orderId;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public int getOrderType() {
		return this.orderType;
	}

	public int getPaymentMethod() {
		return this.paymentMethod;
	}

	public String getPaymentMethodDesc() {
		return this.paymentMethodDesc;
	}

	public long getPaymentTime() {
		return this.paymentTime;
	}

	public int getRefundStatus() {
		return this.refundStatus;
	}

	public long getRefundTime() {
		return this.refundTime;
	}

	public String getRemark() {
		return this.remark;
	}

	public int getRunningStatus() {
		return this.runningStatus;
	}

	public String getTransactionDesc() {
		return this.transactionDesc;
	}

	public String getTransactionShow() {
		return this.transactionShow;
	}

	public int getTransactionStatus() {
		return this.transactionStatus;
	}

	public int getTransactionType() {
		return this.transactionType;
	}

	public String getUserDesc() {
		return this.userDesc;
	}

	public long getWaybillCarId() {
		return this.waybillCarId;
	}

	public int getWaybillCarStatus() {
		return this.waybillCarStatus;
	}

	public int getWaybillFrom() {
		return this.waybillFrom;
	}

	public String getWaybillNo() {
		return this.waybillNo;
	}

	public int getWaybillStatus() {
		return this.waybillStatus;
	}

	/**
	 * Setters overwrite a single field with no validation, so calling one after parsing replaces
	 * what Gson read.
	 */
	public void setAcceptMethodDesc(String acceptMethodDesc) {
		this.acceptMethodDesc = acceptMethodDesc;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setApplyTime(long applyTime) {
		this.applyTime = applyTime;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setCargoDesc(String cargoDesc) {
		this.cargoDesc = cargoDesc;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDealTime(long dealTime) {
		this.dealTime = dealTime;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	public void setDriverProof(String driverProof) {
		this.driverProof = driverProof;
	}

	public void setDriverReason(String driverReason) {
		this.driverReason = driverReason;
	}

	public void setFreightProof(String freightProof) {
		this.freightProof = freightProof;
	}

	public void setFreightReason(String freightReason) {
		this.freightReason = freightReason;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPaymentMethod(int paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPaymentMethodDesc(String paymentMethodDesc) {
		this.paymentMethodDesc = paymentMethodDesc;
	}

	public void setPaymentTime(long paymentTime) {
		this.paymentTime = paymentTime;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundTime(long refundTime) {
		this.refundTime = refundTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRunningStatus(int runningStatus) {
		this.runningStatus = runningStatus;
	}

	public void setTransactionDesc(String transactionDesc) {
		this.transactionDesc = transactionDesc;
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

	public void setUserDesc(String userDesc) {
		this.userDesc = userDesc;
	}

	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public void setWaybillCarStatus(int waybillCarStatus) {
		this.waybillCarStatus = waybillCarStatus;
	}

	public void setWaybillFrom(int waybillFrom) {
		this.waybillFrom = waybillFrom;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public void setWaybillStatus(int waybillStatus) {
		this.waybillStatus = waybillStatus;
	}
}
