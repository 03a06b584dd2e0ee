/*
 * Serializable Gson model holding a bank name, a branch number and a memo, all strings.
 */
package com.belvaro.paylib.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WYAreaSubEntity implements Serializable {
	@SerializedName("bankName")
	public String bankName;

	/**
	 * Key branchNO maps to field branchNo, and the accessors keep the key's capitalised NO.
	 */
	@SerializedName("branchNO")
	public String branchNo;

	@SerializedName("memo")
	public String memo;

	public String getBankName() {
		return this.bankName;
	}

	public String getBranchNO() {
		return this.branchNo;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBranchNO(String branchNo) {
		this.branchNo = branchNo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
