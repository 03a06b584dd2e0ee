/*
 * Describes one insurance option: a type code, a title, a description, an amount, and a flag
 * saying whether an SMS code is needed. It is bound by Gson and Serializable so it can be passed
 * whole.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InsuranceEntity implements Serializable{
	@SerializedName("type")
	public int type;
	@SerializedName("title")
	public String title;
	@SerializedName("desc")
	public String desc;
	@SerializedName("amount")
	public double amount;
	/**
	 * Gson reads either isNeedSmsCode or isNeedSmsCodeStr into this field; if both keys appear,
	 * the one read last wins. Serializing always writes isNeedSmsCode.
	 */
	@SerializedName(value = "isNeedSmsCode",alternate = "isNeedSmsCodeStr")
	public String isNeedSmsCode;
	public double getAmount() {
		return amount;
	}
	public String getDesc() {
		return desc;
	}
	public String getIsNeedSmsCode() {
		return isNeedSmsCode;
	}
	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setIsNeedSmsCode(String isNeedSmsCode) {
		this.isNeedSmsCode = isNeedSmsCode;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(int type) {
		this.type = type;
	}
	
}
