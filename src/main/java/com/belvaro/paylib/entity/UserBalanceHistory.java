/*
 * Holds one balance-change entry for a user: an id, the money amount, the user id, a creation
 * Date, content text and a remark, all read by Gson.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserBalanceHistory {
	@SerializedName("id")
	public long recordId;
	/**
	 * Stored as a double, so fractional amounts carry binary floating-point rounding.
	 */
	@SerializedName("money")
	public double money;
	@SerializedName("userId")
	public long userId;
	/**
	 * Parsed as a Date, so the Gson instance's date setup decides which payload formats are
	 * accepted.
	 */
	@SerializedName("createTime")
	public Date createTime;
	@SerializedName("content")
	public String content;

	@SerializedName("remark")
	public String remark;

	public String getContent() {
		return content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public long getId() {
		return recordId;
	}

	public double getMoney() {
		return money;
	}

	public String getRemark() {
		return remark;
	}

	public long getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Writes recordId, the field that Gson fills from the JSON key "id".
	 */
	public void setId(long recordId) {
		this.recordId = recordId;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
