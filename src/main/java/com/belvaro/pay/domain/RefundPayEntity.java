/*
 * Holds one refund request against a shipper's vehicle order. It carries the order, waybill and
 * vehicle entry, the driver and shipper, each side's reason and proof, the amount, route cities, a
 * status code and its times. It nests the refund's RefundPayLogEntity records under refundLogs,
 * and RefundPayDetailResp and RefundPayListResp carry it singly and as a list. Gson fills the
 * public fields by their keys; every numeric field is boxed, so an absent key leaves null.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/***
 * 货主企业订车单退款
 */
public class RefundPayEntity implements Serializable {
	/**
	 * Fixed stream version id. Changing it makes earlier serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	public static final long serialVersionUID = -2625850631573929670L;
	/**
	 * Per the comments, the key orderId here names the vehicle order, while RefundPayLogEntity
	 * uses the same key for the refund order.
	 */
	@SerializedName("orderId")
	public Long orderId; // 订车单ID
	@SerializedName("waybillId")
	public Long waybillId; // 运单ID
	@SerializedName("waybillCarId")
	public Long waybillCarId; // 运单车辆信息ID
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
	@SerializedName("applyTime")
	public Date applyTime; // 申请时间
	/**
	 * An Integer, so it is null when absent. Unboxing it, as a switch over it does, throws
	 * NullPointerException unless null is tested first.
	 */
	@SerializedName("status")
	public Integer status; // 退款单状态 0:等待司机处理 1:等待财务处理 2:拒绝退款 3:退款 4:取消
	/**
	 * Reason and proof come in driver and shipper pairs of Strings, and each is null unless its
	 * key is present.
	 */
	@SerializedName("driverReason")
	public String driverReason; // 司机拒绝理由
	@SerializedName("freightReason")
	public String freightReason; // 货主申请理由
	@SerializedName("driverProof")
	public String driverProof; // 司机拒绝凭证
	@SerializedName("freightProof")
	public String freightProof; // 货主申请凭证
	/**
	 * refundTime, applyTime and replyTime are independent fields, and each is null when its key is
	 * absent.
	 */
	@SerializedName("refundTime")
	public Date refundTime; // 退款时间
	@SerializedName("replyTime")
	public Date replyTime; // 司机回复时间
	/**
	 * The refund amount is a boxed Float in yuan, separate from the float amount on
	 * PayOrderEntity, so it needs a null check before arithmetic.
	 */
	@SerializedName("amount")
	public Float amount; // 退款金额 元
	/**
	 * waybillNo, departureCity and arrivalCity are String fields about the waybill, carried
	 * alongside the numeric waybillId.
	 */
	@SerializedName("waybillNo")
	public String waybillNo; // 运单编号
	@SerializedName("departureCity")
	public String departureCity; // 出发地
	@SerializedName("arrivalCity")
	public String arrivalCity; // 目的地
	/**
	 * The list arrives under the key refundLogs and is null when that key is absent. getRefundLogs
	 * returns that same list object.
	 */
	@SerializedName("refundLogs")
	public List<RefundPayLogEntity> refundLogs; // 退款流水

	/**
	 * Accessors wrap the fields one to one without checks, with getters before setters, each group
	 * in alphabetical order.
	 */
	public Float getAmount() {
		return amount;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public String getArrivalCity() {
		return arrivalCity;
	}

	public String getDepartureCity() {
		return departureCity;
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

	public String getDriverProof() {
		return driverProof;
	}

	public String getDriverReason() {
		return driverReason;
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

	public String getFreightProof() {
		return freightProof;
	}

	public String getFreightReason() {
		return freightReason;
	}

	public Long getOrderId() {
		return orderId;
	}

	public List<RefundPayLogEntity> getRefundLogs() {
		return refundLogs;
	}

	public Date getRefundTime() {
		return refundTime;
	}

	public Date getReplyTime() {
		return replyTime;
	}

	public Integer getStatus() {
		return status;
	}

	public Long getWaybillCarId() {
		return waybillCarId;
	}

	public Long getWaybillId() {
		return waybillId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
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

	public void setDriverProof(String driverProof) {
		this.driverProof = driverProof;
	}

	public void setDriverReason(String driverReason) {
		this.driverReason = driverReason;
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

	public void setFreightProof(String freightProof) {
		this.freightProof = freightProof;
	}

	public void setFreightReason(String freightReason) {
		this.freightReason = freightReason;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setRefundLogs(List<RefundPayLogEntity> refundLogs) {
		this.refundLogs = refundLogs;
	}

	public void setRefundTime(Date refundTime) {
		this.refundTime = refundTime;
	}

	public void setReplyTime(Date replyTime) {
		this.replyTime = replyTime;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setWaybillCarId(Long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}

	public void setWaybillId(Long waybillId) {
		this.waybillId = waybillId;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}
}
