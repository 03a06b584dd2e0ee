/*
 * Describes one payment channel by name, description and code, plus a numeric canTransfer value.
 * It is Serializable so instances can travel through Java serialization.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentChannel implements Serializable {
	@SerializedName("name")
	public String channelName;
	@SerializedName("desc")
	public String channelDesc;
	@SerializedName("code")
	public String channelCode;
	/**
	 * Typed double, not boolean, so Gson expects a number under "canTransfer" and rejects a JSON
	 * true or false here.
	 */
	@SerializedName("canTransfer")
	public double canTransfer;
	public double getCanTransfer() {
		return canTransfer;
	}

	public String getCode() {
		return channelCode;
	}

	public String getDesc() {
		return channelDesc;
	}

	public String getName() {
		return channelName;
	}

	public void setCanTransfer(double canTransfer) {
		this.canTransfer = canTransfer;
	}

	public void setCode(String code) {
		this.channelCode = code;
	}

	public void setDesc(String desc) {
		this.channelDesc = desc;
	}

	public void setName(String name) {
		this.channelName = name;
	}
}
