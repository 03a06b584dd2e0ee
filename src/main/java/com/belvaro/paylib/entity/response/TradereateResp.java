/*
 * Gson model extending SimpleTransactionResp with an order id, order number, txid and user
 * balance, the same keys OrderCreateResp uses but without its acceptTransactionId and
 * isNeedSmsCode.
 */
package com.belvaro.paylib.entity.response;

import com.google.gson.annotations.SerializedName;

public class TradereateResp extends SimpleTransactionResp {

	@SerializedName("orderId")
	public long orderId;

	@SerializedName("orderNo")
	public String orderNo;

	@SerializedName("txid")
	public String txid;

	/**
	 * A double, so a balance missing from the reply reads as 0.0 and cannot be told apart from a
	 * zero balance.
	 */
	@SerializedName("userBalance")
	public double userBalance;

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
