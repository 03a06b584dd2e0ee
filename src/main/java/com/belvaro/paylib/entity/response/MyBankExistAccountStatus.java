/*
 * Plain Gson holder for a message string and an int status; unlike the reply classes here, it does
 * not extend BaseResp.
 */
package com.belvaro.paylib.entity.response;

import com.google.gson.annotations.SerializedName;

public class MyBankExistAccountStatus {
	@SerializedName("message")
	public String message;

	@SerializedName("status")
	public int status;

	public String getMessage() {
		return this.message;
	}

	public int getStatus() {
		return this.status;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
