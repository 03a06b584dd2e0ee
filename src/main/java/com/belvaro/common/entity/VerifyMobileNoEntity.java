/*
 * Gson-mapped result of a mobile number check, holding a message and a result code plus a user's
 * avatar, name and type, with plain getters and setters and no validation.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class VerifyMobileNoEntity {

	/**
	 * 返回消息详情
	 */
	@SerializedName("message")
	public String message ;
	/**
	 * 返回结果码
	 */
	@SerializedName("rescode")
	public int rescode ;

	/**
	 * 用户头像
	 */
	@SerializedName("userAvatar")
	public String userAvatar;
	/**
	 * 用户名
	 */
	@SerializedName("userName")
	public String userName;
	/**
	 * 用户类型
	 */
	@SerializedName("userType")
	public int userType;

	public String getMessage() {
		return message;
	}

	/**
	 * Primitive int, so a response without "rescode" leaves it at 0 rather than null.
	 */
	public int getRescode() {
		return rescode;
	}

	public String getUserAvatar() {
		return userAvatar;
	}


	public String getUserName() {
		return userName;
	}

	/**
	 * A raw int code; no mapping to named user types happens here.
	 */
	public int getUserType() {
		return userType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRescode(int rescode) {
		this.rescode = rescode;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
