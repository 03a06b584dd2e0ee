/*
 * Holds one project's balance figures and payment channels as Gson reads them. Each annotated
 * field maps one JSON key, and the getters and setters only read or write their field, with one
 * exception. getPaymentChannel chooses the channel callers see: the single paymentChannel when it
 * is set, otherwise the first entry of allPaymentChannel. When an instance goes through Java
 * serialization, the PaymentChannel objects it holds are serialized too.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.CollectionUtil;
import com.belvaro.paylib.entity.PaymentChannel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProjectData implements Serializable {
	@SerializedName("projectId")
	public long projectId ;

	@SerializedName("projectName")
	public String projectName ;

	@SerializedName("projectBalance")
	public double projectBalance ;

	@SerializedName("rechargeBalance")
	public double rechargeBalance ;

	@SerializedName("tradeBalance")
	public double tradeBalance ;

	@SerializedName("cebAvailable")
	public double cebAvailable ;

	/**
	 * allProjectBalance and the other balances are plain doubles taken as sent, and nothing in
	 * this class computes one balance from another.
	 */
	@SerializedName("allProjectBalance")
	public double allProjectBalance;

	@SerializedName("myBankAvailable")
	public double myBankAvailable;

	//自有平台
	@SerializedName(value = "fkhUserBalance",alternate = "canTransfer")//自有平台可转出余额;兼容旧版
	public double fkhUserBalance;

	@SerializedName("fkhRechargeBalance")
	public double fkhRechargeBalance;

	@SerializedName("fkhTradeBalance")
	public double fkhTradeBalance;

	@SerializedName("paymentChannel")
	public PaymentChannel paymentChannel;//货款支付渠道

	/**
	 * This list is the fallback source for getPaymentChannel, so its order decides which channel
	 * is used when paymentChannel is absent.
	 */
	@SerializedName("allPaymentChannel")
	public List<PaymentChannel> allPaymentChannel ;

	@SerializedName("hasBalancePwd")
	public boolean hasBalancePwd ;

	public boolean isHasBalancePwd()
	{
		return hasBalancePwd ;
	}

	public void setHasBalancePwd(boolean hasBalancePwd)
	{
		this.hasBalancePwd = hasBalancePwd ;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public double getProjectBalance() {
		return projectBalance;
	}

	public void setProjectBalance(double projectBalance) {
		this.projectBalance = projectBalance;
	}

	public double getRechargeBalance() {
		return rechargeBalance;
	}

	public void setRechargeBalance(double rechargeBalance) {
		this.rechargeBalance = rechargeBalance;
	}

	public double getTradeBalance() {
		return tradeBalance;
	}

	public void setTradeBalance(double tradeBalance) {
		this.tradeBalance = tradeBalance;
	}

	public double getCebAvailable() {
		return cebAvailable;
	}

	public void setCebAvailable(double cebAvailable) {
		this.cebAvailable = cebAvailable;
	}

	public double getAllProjectBalance() {
		return allProjectBalance;
	}

	public void setAllProjectBalance(double allProjectBalance) {
		this.allProjectBalance = allProjectBalance;
	}

	public double getMyBankAvailable() {
		return myBankAvailable;
	}

	public void setMyBankAvailable(double myBankAvailable) {
		this.myBankAvailable = myBankAvailable;
	}

	public double getFkhUserBalance() {
		return fkhUserBalance;
	}

	public void setFkhUserBalance(double fkhUserBalance) {
		this.fkhUserBalance = fkhUserBalance;
	}

	public double getFkhRechargeBalance() {
		return fkhRechargeBalance;
	}

	public void setFkhRechargeBalance(double fkhRechargeBalance) {
		this.fkhRechargeBalance = fkhRechargeBalance;
	}

	public double getFkhTradeBalance() {
		return fkhTradeBalance;
	}

	public void setFkhTradeBalance(double fkhTradeBalance) {
		this.fkhTradeBalance = fkhTradeBalance;
	}

	public List<PaymentChannel> getAllPaymentChannel() {
		return allPaymentChannel;
	}

	public void setAllPaymentChannel(List<PaymentChannel> allPaymentChannel) {
		this.allPaymentChannel = allPaymentChannel;
	}

	/**
	 * Returns paymentChannel when it is set. Otherwise, when CollectionUtil reports
	 * allPaymentChannel as non-empty, it returns the first element: a null channel with the list
	 * [A, B] gives A. The fallback is not stored back. The field stays null, serialization still
	 * sees it as null, and code that reads the public field directly skips the fallback. A null
	 * channel with an empty list returns null.
	 */
	public PaymentChannel getPaymentChannel() {
		if(paymentChannel == null && !CollectionUtil.isEmpty(allPaymentChannel))
		return allPaymentChannel.get(0);
		return paymentChannel;
	}

	public void setPaymentChannel(PaymentChannel paymentChannel) {
		this.paymentChannel = paymentChannel;
	}
}
