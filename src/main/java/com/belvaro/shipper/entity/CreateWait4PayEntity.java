/*
 * Gathers what a payment request carries: payer and project, the bills and their amounts, and
 * account and pound options, mapped to JSON keys by @SerializedName. Several bills travel inside
 * single strings, as the sample in the class shows, while the up- and down-level adjustments are
 * lists of AdderBean. Every field has a setter. poundKey, poundValue, unitPrice, programId,
 * downLevel and upLevel have no getters and are read only through their public fields or by
 * serialization.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreateWait4PayEntity implements Serializable  {
	/*{"userId":1234567,
		"projectId":1234567,
		"paymentType":2,
		"billIds":"ids1,ids2,ids3",
		"amounts":"amounts1,amounts2,amounts3",
		"balancePwd":"ffff"
		}*/
	@SerializedName("userId")
	public long	userId;
	@SerializedName("projectId")
	public long	projectId;
	/**
	 * billIds and amounts are each one comma-joined string, as in the sample; nothing here splits
	 * them or checks that both hold the same number of entries.
	 */
	@SerializedName("billIds")
	public String	billIds;
	@SerializedName("amounts")
	public String	amounts;
	@SerializedName("balancePwd")
	public String	balancePwd;
	/**
	 * acceptAccountType is a primitive int and goes out as 0 when never set.
	 */
	@SerializedName("acceptAccountType")
	public int		acceptAccountType;
	@SerializedName("batchPayToBank")
	public String	batchPayToBank;
	@SerializedName("bankCardIds")
	public String	bankCardIds;

	@SerializedName("waybillIdUniquenessKeys")
	public String	waybillIdUniquenessKeys;	//(非必填)  方案运单ID

	/**
	 * accountSystem is a String although its listed values are digits, so it is sent as a JSON
	 * string, for example "1" rather than 1.
	 */
	@SerializedName("accountSystem")
	public String accountSystem;	//	   是    0、一方系统；1、二方系统;2、三方系统

	@SerializedName("poundKey")
	public Integer poundKey;	//	   必填 过磅是否参与计算(0-不计算，1-计算)
	@SerializedName("poundValue")
	public String poundValue;	//  	   0-不计算值，1-计算时相差值
	@SerializedName("unitPrice") //非必填
	public Double unitPrice;	//卸货价格(元/吨)
	@SerializedName("programId") //非必填
	public Long programId;				//方案id
	@SerializedName("downLevel")
	public List<AdderBean> downLevel;		//下级异动
	@SerializedName("upLevel")
	public List<AdderBean> upLevel;			//上级级异动
	@SerializedName("from")
	public Integer from;		//极速付款字段


	/**
	 * paymentType begins at 4 from its initializer and keeps that value when the JSON has no
	 * paymentType key; setPaymentType(null) removes it from Gson's default output.
	 */
	@SerializedName("paymentType")
	public Integer paymentType = 4;	//付款方式--极速付款字段

	public int getAcceptAccountType() {
		return acceptAccountType;
	}

	public String getAccountSystem() {
		return accountSystem;
	}

	public String getAmounts() {
		return amounts;
	}

	public String getBalancePwd() {
		return balancePwd;
	}

	public String getBankCardIds() {
		return bankCardIds;
	}

	public String getBatchPayToBank() {
		return batchPayToBank;
	}

	public String getBillIds() {
		return billIds;
	}

	public Integer getFrom() {
		return from;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public long getProjectId() {
		return projectId;
	}

	public long getUserId() {
		return userId;
	}

	public String getWaybillIdUniquenessKeys() {
		return waybillIdUniquenessKeys;
	}

	public void setAcceptAccountType(int acceptAccountType) {
		this.acceptAccountType = acceptAccountType;
	}

	public void setAccountSystem(String accountSystem) {
		this.accountSystem = accountSystem;
	}

	public void setAmounts(String amounts) {
		this.amounts = amounts;
	}

	public void setBalancePwd(String balancePwd) {
		this.balancePwd = balancePwd;
	}

	public void setBankCardIds(String bankCardIds) {
		this.bankCardIds = bankCardIds;
	}

	public void setBatchPayToBank(String batchPayToBank) {
		this.batchPayToBank = batchPayToBank;
	}

	public void setBillIds(String billIds) {
		this.billIds = billIds;
	}

	public void setDownLevel(List<AdderBean> downLevel) {
		this.downLevel = downLevel;
	}

	public void setFrom(Integer from) {
		this.from = from;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public void setPoundKey(Integer poundKey) {
		this.poundKey = poundKey;
	}

	public void setPoundValue(String poundValue) {
		this.poundValue = poundValue;
	}

	public void setProgramId(Long programId) {
		this.programId = programId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setUpLevel(List<AdderBean> upLevel) {
		this.upLevel = upLevel;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setWaybillIdUniquenessKeys(String waybillIdUniquenessKeys) {
		this.waybillIdUniquenessKeys = waybillIdUniquenessKeys;
	}
}
