/*
 * Carries a recharge response that extends BaseResp with the transaction id, order type, amount,
 * pay-method id and hasYJFAccount flag, each read by Gson from its own key.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class PayRechargeResp extends BaseResp {
	/**
	 * Read from the key "txid" and exposed through getTxid and setTxid, so the field name and the
	 * accessor names differ.
	 */
	@SerializedName("txid")
	public String paymentTxid;
	@SerializedName("orderType")
	public int orderType;
	/**
	 * Stored as a double, so fractional amounts carry binary floating-point rounding.
	 */
	@SerializedName("amount")
	public double amount;
	@SerializedName("paymethodId")
	public int paymethodId;
	@SerializedName("hasYJFAccount")
	public boolean hasYJFAccount;
	public double getAmount() {
		return amount;
	}

	public int getOrderType() {
		return orderType;
	}

	public int getPaymethodId() {
		return paymethodId;
	}

	public String getTxid() {
		return paymentTxid;
	}

	public boolean isHasYJFAccount() {
		return hasYJFAccount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setHasYJFAccount(boolean hasYJFAccount) {
		this.hasYJFAccount = hasYJFAccount;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setPaymethodId(int paymethodId) {
		this.paymethodId = paymethodId;
	}

	public void setTxid(String txid) {
		this.paymentTxid = txid;
	}
}
