/*
 * Request body that Gson maps, carrying a client type, device id, user id and recipient type. Its
 * getters and setters read and assign the public fields directly. When a key is absent, the ints
 * and the long stay 0 and deviceId stays null.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

/** 更新设备信息请求
 */
public class UpdateDeviceInfoRequest {


    /**
     * 客户端类型 
     */
    @SerializedName("clientType")
    public int clientType;
    
    /**
     * 设备id
     */
    @SerializedName("deviceId")
    public String deviceId;
    
    /**
     * 用户id
     */
    @SerializedName("userId")
    public long  userId;
    
    
    /**
     * 推送接收人类型 
     */
    @SerializedName("recipientType")
    public int recipientType;


	public int getClientType() {
		return clientType;
	}


	/**
	 * Returns null when the request did not include deviceId.
	 */
	public String getDeviceId() {
		return deviceId;
	}


	public int getRecipientType() {
		return recipientType;
	}


	/**
	 * Returns 0 when userId was missing from the request JSON.
	 */
	public long getUserId() {
		return userId;
	}


	public void setClientType(int clientType) {
		this.clientType = clientType;
	}


	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	public void setRecipientType(int recipientType) {
		this.recipientType = recipientType;
	}


	public void setUserId(long userId) {
		this.userId = userId;
	}
	
    
    

}
