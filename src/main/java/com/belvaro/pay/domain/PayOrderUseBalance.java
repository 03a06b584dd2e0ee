/*
 * Records how a payment order used a balance: the order id and type, a balance amount, a status
 * code, the driver and shipper ids, and creation and update times. PayOrderEntity nests one of
 * these under the key payorderusebalance. Gson fills the public fields by key, and the accessors
 * only wrap them.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PayOrderUseBalance implements Serializable {

	@SerializedName("orderId")
	public long orderId;
	@SerializedName("orderType")
	public int orderType;
	/**
	 * Primitive float, int and long fields read as 0 when their keys are absent, so a zero balance
	 * and a missing one look the same.
	 */
	@SerializedName("balance")
	public float balance;
	@SerializedName("status")
	public int status;
	@SerializedName("driverId")
	public long driverId;
	@SerializedName("freightId")
	public long freightId;
	@SerializedName("createTime")
	public Date createTime;
	@SerializedName("lastUpdateTime")
	public Date lastUpdateTime;

	public float getBalance() {
		return balance;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public long getDriverId() {
		return driverId;
	}

	public long getFreightId() {
		return freightId;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getOrderId() {
		return orderId;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getStatus() {
		return status;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setFreightId(long freightId) {
		this.freightId = freightId;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
