/*
 * Holds one account record as Gson maps it from JSON: five string fields describe the account and
 * two long ids link it to a company and an owner. Every field is public with a matching getter and
 * setter, and the class is Serializable so a record can be passed on whole.
 */
package com.belvaro.paylib.entity.response.mybank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelAccountEntity implements Serializable {
	@SerializedName("accountBank") public String accountBank;
	@SerializedName("accountName") public String accountName;
	@SerializedName("accountNameAlias") public String accountNameAlias;
	@SerializedName("accountNumber") public String accountNumber;
	@SerializedName("accountType") public String accountType;

	/**
	 * The ids are primitive longs, so a missing or null JSON value reads back as 0 and can't be
	 * told apart from a real id of 0.
	 */
	@SerializedName("companyId") public long companyId;
	@SerializedName("ownerId") public long ownerId;

	public String getAccountBank() {
		return accountBank;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getAccountNameAlias() {
		return accountNameAlias;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public long getCompanyId() {
		return companyId;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public void setAccountBank(String neededUpdatePara) {
		this.accountBank = neededUpdatePara;
	}

	public void setAccountName(String neededUpdatePara) {
		this.accountName = neededUpdatePara;
	}

	public void setAccountNameAlias(String neededUpdatePara) {
		this.accountNameAlias = neededUpdatePara;
	}

	public void setAccountNumber(String neededUpdatePara) {
		this.accountNumber = neededUpdatePara;
	}

	public void setAccountType(String neededUpdatePara) {
		this.accountType = neededUpdatePara;
	}

	public void setCompanyId(long neededUpdatePara) {
		this.companyId = neededUpdatePara;
	}

	public void setOwnerId(long neededUpdatePara) {
		this.ownerId = neededUpdatePara;
	}
}
