/*
 * Gson model for an order-creation reply; by extending SimpleTransactionResp, it also carries
 * transactionId and the BaseResp fields alongside the order id, number, txid, balance and SMS flag
 * declared here.
 */
package com.belvaro.paylib.entity.response;

import com.google.gson.annotations.SerializedName;

public class OrderCreateResp extends SimpleTransactionResp {

	/**
	 * acceptTransactionId is a second long id, parsed apart from the inherited transactionId.
	 */
	@SerializedName("acceptTransactionId")
	public long acceptTransactionId;

	/**
	 * The JSON key isNeedSmsCode binds to the field needSmsCode, whose getter keeps the is prefix;
	 * a missing key reads as false.
	 */
	@SerializedName("isNeedSmsCode")
	public boolean needSmsCode;

	@SerializedName("orderId")
	public long orderId;

	@SerializedName("orderNo")
	public String orderNo;

	@SerializedName("txid")
	public String txid;

	@SerializedName("userBalance")
	public double userBalance;

	public long getAcceptTransactionId() {
		return this.acceptTransactionId;
	}

	public long getOrderId() {
		return this.orderId;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public String getTxid() {
		return this.txid;
	}

	public double getUserBalance() {
		return this.userBalance;
	}

	public boolean isNeedSmsCode() {
		return this.needSmsCode;
	}

	public void setAcceptTransactionId(long acceptTransactionId) {
		this.acceptTransactionId = acceptTransactionId;
	}

	public void setNeedSmsCode(boolean needSmsCode) {
		this.needSmsCode = needSmsCode;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setTxid(String txid) {
		this.txid = txid;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}
}
