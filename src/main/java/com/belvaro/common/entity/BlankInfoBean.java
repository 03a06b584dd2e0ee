/*
 * Holds a bank card's number, bank code, bank name and parent branch number, each as a string
 * under a JSON key of the same name. It is Serializable so it can be passed whole between
 * components.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlankInfoBean implements Serializable {

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getParentBranchNO() {
		return parentBranchNO;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setParentBranchNO(String parentBranchNO) {
		this.parentBranchNO = parentBranchNO;
	}

	@SerializedName("bankCode")
	public String bankCode;

	@SerializedName("parentBranchNO")
	public String parentBranchNO;

	@SerializedName("bankName")
	public String bankName;

	@SerializedName("bankCardNumber")
	public String bankCardNumber;

}
