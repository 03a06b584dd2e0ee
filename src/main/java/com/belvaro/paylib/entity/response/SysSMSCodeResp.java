/*
 * Gson model for an SMS-code reply, carrying a mobile number string and an int waitTime on top of
 * the BaseResp fields.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class SysSMSCodeResp extends BaseResp {

	@SerializedName("userMobileNo")
	public String userMobileNo;

	/**
	 * No unit is applied here; an absent key reads as 0.
	 */
	@SerializedName("waitTime")
	public int waitTime;


	public String getUserMobileNo() {
		return this.userMobileNo;
	}

	public int getWaitTime() {
		return this.waitTime;
	}

	public void setUserMobileNo(String userMobileNo) {
		this.userMobileNo = userMobileNo;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
}
