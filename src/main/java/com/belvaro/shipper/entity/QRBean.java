/*
 * Pairs a QR code string with a user id, both read by Gson from the keys qrCode and userId; the
 * accessors only read or write them.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QRBean implements Serializable {


	@SerializedName("qrCode")
	public String qrCode;
	@SerializedName("userId")
	public long userId;

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
