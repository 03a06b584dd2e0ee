/*
 * Carries acceptance and payment data as Gson-mapped public fields: the accepting manager, company
 * and contact numbers, the owner and payment ids, and several money and card amounts. Amounts and
 * ids are primitives, so a missing key reads as 0 and cannot be told apart from a real zero.
 * Besides the plain accessors, two methods build display strings from the manager's name, the
 * company name and the mobile number, which is passed through StringUtils.mastMobile;
 * acceptCompanyTel is used by neither.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeadInfo implements Serializable {
    @SerializedName("acceptManagerMobileNo")
	public String acceptManagerMobileNo;//	受理人手机号(客户联系人手机号)
    @SerializedName("etcCardAmount")
	public double etcCardAmount;//	ETC卡个数
    @SerializedName("acceptManager")
	public String acceptManager;//	受理人名称(客户联系人名称)
    @SerializedName("depositAmount")
	public double depositAmount;//	司机定金

    /**
     * A primitive long, so an absent key yields 0, which callers cannot tell apart from a real id
     * of 0.
     */
    @SerializedName("acceptOwnerId")
	public long acceptOwnerId;//	接单(客户)ID
    @SerializedName("acceptCompanyName")
	public String acceptCompanyName;//	受理商名称(客户名称)
    @SerializedName("acceptCompanyTel")
	public String acceptCompanyTel;//	受理商联系电话
    @SerializedName("billAmount")
	public double billAmount;//	开票金额
    @SerializedName("deduction")
	public double deduction;//	扣减额
    @SerializedName("paymentId")
	public long paymentId;//	支付ID
    @SerializedName("realPayAmount")
	public double realPayAmount;//	实际支付金额
    @SerializedName("gasCardAmount")
	public double gasCardAmount;//	天然气卡个数
    @SerializedName("oilCardAmount")
	public double oilCardAmount;//	加油卡个数


	public String getAcceptCompanyName() {
		return acceptCompanyName;
	}



	public String getAcceptCompanyTel() {
		return acceptCompanyTel;
	}



	public String getAcceptManager() {
		return acceptManager;
	}



	public String getAcceptManagerMobileNo() {
		return acceptManagerMobileNo;
	}



	public long getAcceptOwnerId() {
		return acceptOwnerId;
	}



	public double getBillAmount() {
		return billAmount;
	}


	public String getComposeObjectName() {
		// Builds the string as manager(company-mobile). With acceptManager "M", acceptCompanyName
		// "C" and a mobile that StringUtils.mastMobile maps to "X", the result is "M(C-X)". A null
		// name or company appears as the text "null", because Java string concatenation writes
		// null that way.
		return acceptManager + "(" + acceptCompanyName + "-" + StringUtils.mastMobile(acceptManagerMobileNo) + ")";
	}

	public String getComposeUserInfo() {
		// Uses the same pattern without the company: "M" and a mobile mapped to "X" give "M(X)".
		return acceptManager + "(" + StringUtils.mastMobile(acceptManagerMobileNo) + ")";
	}

	public double getDeduction() {
		return deduction;
	}



	public double getDepositAmount() {
		return depositAmount;
	}



	public double getEtcCardAmount() {
		return etcCardAmount;
	}



	public double getGasCardAmount() {
		return gasCardAmount;
	}



	public double getOilCardAmount() {
		return oilCardAmount;
	}



	public long getPaymentId() {
		return paymentId;
	}



	public double getRealPayAmount() {
		return realPayAmount;
	}


	public void setAcceptCompanyName(String acceptCompanyName) {
		this.acceptCompanyName = acceptCompanyName;
	}



	public void setAcceptCompanyTel(String acceptCompanyTel) {
		this.acceptCompanyTel = acceptCompanyTel;
	}



	public void setAcceptManager(String acceptManager) {
		this.acceptManager = acceptManager;
	}



	public void setAcceptManagerMobileNo(String acceptManagerMobileNo) {
		this.acceptManagerMobileNo = acceptManagerMobileNo;
	}



	public void setAcceptOwnerId(long acceptOwnerId) {
		this.acceptOwnerId = acceptOwnerId;
	}



	public void setBillAmount(double billAmount) {
		this.billAmount = billAmount;
	}



	public void setDeduction(double deduction) {
		this.deduction = deduction;
	}



	public void setDepositAmount(double depositAmount) {
		this.depositAmount = depositAmount;
	}



	public void setEtcCardAmount(double etcCardAmount) {
		this.etcCardAmount = etcCardAmount;
	}



	public void setGasCardAmount(double gasCardAmount) {
		this.gasCardAmount = gasCardAmount;
	}



	public void setOilCardAmount(double oilCardAmount) {
		this.oilCardAmount = oilCardAmount;
	}



	public void setPaymentId(long paymentId) {
		this.paymentId = paymentId;
	}



	public void setRealPayAmount(double realPayAmount) {
		this.realPayAmount = realPayAmount;
	}
}
