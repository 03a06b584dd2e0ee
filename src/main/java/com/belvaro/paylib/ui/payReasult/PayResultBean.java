/*
 * Carries the texts, amount and flags that PayResultActivity displays; it is Serializable because
 * it travels as the "data" intent extra and is read back with getSerializableExtra.
 */
package com.belvaro.paylib.ui.payReasult;

import java.io.Serializable;

public class PayResultBean implements Serializable{

	/**
	 * 提交按钮名称
	 */
	public String btnContent;

	/**
	 * 支付用户
	 */
	public String payUser;
	
	/**
	 * 支付方式
	 */
	public String payType;
	
	/**
	 * 支付金额
	 */
	public double payMoney;
	
	/**
	 * When false, the result screen hides the payer, type and amount block as INVISIBLE and
	 * ignores payUser, payType and payMoney.
	 */
	public boolean showPayContent;
	
	/**
	 * Selects the success or failure icon and the message colour on the result screen.
	 */
	public boolean success;
	
	/**
	 * 支付结果的提示信息
	 */
	public String payResultMsg;

	/**
	 * 若成功，需要补充说明的内容
	 */
	public String paySucDesc;
	
	/**
	 * 支付或充值失败的原因
	 */
	public String payFailReason;

	public String getBtnContent() {
		return btnContent;
	}

	public String getPayFailReason() {
		return payFailReason;
	}

	/**
	 * Returned as a raw double; the screen appends the currency suffix without any formatting.
	 */
	public double getPayMoney() {
		return payMoney;
	}

	public String getPayResultMsg() {
		return payResultMsg;
	}

	public String getPaySucDesc() {
		return paySucDesc;
	}

	public String getPayType() {
		return payType;
	}

	public String getPayUser() {
		return payUser;
	}

	public boolean isShowPayContent() {
		return showPayContent;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setBtnContent(String btnContent) {
		this.btnContent = btnContent;
	}

	public void setPayFailReason(String payFailReason) {
		this.payFailReason = payFailReason;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayResultMsg(String payResultMsg) {
		this.payResultMsg = payResultMsg;
	}

	public void setPaySucDesc(String paySucDesc) {
		this.paySucDesc = paySucDesc;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayUser(String payUser) {
		this.payUser = payUser;
	}

	public void setShowPayContent(boolean showPayContent) {
		this.showPayContent = showPayContent;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
}
