/*
 * Holds a failed payment's reason, amount and time, each a String filled by Gson from the key of
 * the same name. amount and time are kept as sent, with no parsing or formatting.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class PayFailInfoBean {

	@SerializedName("reason")
	public String reason;
	
	@SerializedName("amount")
	public String amount;
	
	@SerializedName("time")
	public String time;

	public String getAmount() {
		return amount;
	}

	public String getReason() {
		return reason;
	}

	public String getTime() {
		return time;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
