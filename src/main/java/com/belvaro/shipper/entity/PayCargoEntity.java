/*
 * Request body for a payment, serialized by Gson under the key on each field. It only holds data
 * and runs no checks on the values.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class PayCargoEntity {
	
	/**
	 * userId：付款人id
	 * projectId：在创建上面的付款计划时返回来的。可难能够不填写
	 * paymentType：1、支付宝 2微信 3银行卡支付
	 * balancePwd： 此处可以不填写。因为当支付方式为在线支付时。在完成进行加密时把这个参数添加进流程。
	 * acceptAccountType：收款账户类型2余额
	 * acceptUserId：收款人id
	 * 
	 * bankCardId：如果收款人是收货人可以为空
	 * 
	 * amount：收款金额
	 * 
	 *  reamrk：备注
	 */
	

	@SerializedName("userId")
	public long userId;
	
	/**
	 * projectId is a long that reads 0 when it has not been set.
	 */
	@SerializedName("projectId")
	public long projectId;
	
	/**
	 * paymentType and acceptAccountType are plain ints. The Javadoc above lists their codes, and
	 * nothing here rejects any other value.
	 */
	@SerializedName("paymentType")
	public int paymentType;
	
	@SerializedName("acceptAccountType")
	public int acceptAccountType;
	
	@SerializedName("acceptUserId")
	public long acceptUserId;
	
	/**
	 * bankCardId, amount and remark are Strings, so the amount goes out exactly as the caller
	 * formatted it. For example, "12.50" stays "12.50" rather than becoming 12.5.
	 */
	@SerializedName("bankCardId")
	public String bankCardId;
	
	@SerializedName("amount")
	public String amount;
	
	@SerializedName("remark")
	public String remark;
	
	
	@SerializedName("balancePwd")
	public String balancePwd;

	public int getAcceptAccountType() {
		return acceptAccountType;
	}

	public long getAcceptUserId() {
		return acceptUserId;
	}

	public String getAmount() {
		return amount;
	}

	public String getBalancePwd() {
		return balancePwd;
	}

	public String getBankCardId() {
		return bankCardId;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public long getProjectId() {
		return projectId;
	}
	public String getRemark() {
		return remark;
	}
	public long getUserId() {
		return userId;
	}
	public void setAcceptAccountType(int acceptAccountType) {
		this.acceptAccountType = acceptAccountType;
	}
	public void setAcceptUserId(long acceptUserId) {
		this.acceptUserId = acceptUserId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBalancePwd(String balancePwd) {
		this.balancePwd = balancePwd;
	}
	public void setBankCardId(String bankCardId) {
		this.bankCardId = bankCardId;
	}
	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
