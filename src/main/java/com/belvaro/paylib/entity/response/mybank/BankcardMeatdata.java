/*
 * Holds one bank's entry as Gson maps it from JSON: an id, a bank code and name, a parent branch
 * number, an icon and two long timestamps. Each field is public and has a plain getter and setter,
 * so callers may read or write either way. It implements Serializable so a whole entry can be
 * passed or stored as one object.
 */
package com.belvaro.paylib.entity.response.mybank;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankcardMeatdata implements Serializable {
	@SerializedName("id") public int id;
	@SerializedName("bankCode") public String bankCode;
	@SerializedName("bankName") public String bankName;
	@SerializedName("parentBranchNO") public String parentBranchNO;
	@SerializedName("icon") public String icon;
	/**
	 * Both timestamps are primitive longs, so a JSON reply that leaves either one out leaves it at
	 * 0, not null.
	 */
	@SerializedName("createTime") public long createTime;
	@SerializedName("lastUpdateTime") public long lastUpdateTime;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getParentBranchNO() {
		return parentBranchNO;
	}

	public void setBankCode(String neededUpdatePara) {
		this.bankCode = neededUpdatePara;
	}

	public void setBankName(String neededUpdatePara) {
		this.bankName = neededUpdatePara;
	}

	public void setCreateTime(long neededUpdatePara) {
		this.createTime = neededUpdatePara;
	}

	public void setIcon(String neededUpdatePara) {
		this.icon = neededUpdatePara;
	}

	public void setId(int neededUpdatePara) {
		this.id = neededUpdatePara;
	}

	public void setLastUpdateTime(long neededUpdatePara) {
		this.lastUpdateTime = neededUpdatePara;
	}

	public void setParentBranchNO(String neededUpdatePara) {
		this.parentBranchNO = neededUpdatePara;
	}
}
