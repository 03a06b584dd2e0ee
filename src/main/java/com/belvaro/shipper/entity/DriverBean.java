/*
 * Describes one driver as returned by a request, adding identity, contact and account fields to
 * whatever BaseResp carries. Gson fills the fields by the keys in @SerializedName, and the
 * accessors read and write them without checks.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class DriverBean  extends BaseResp {

	/**
	 * userId and sijiId are separate longs, each 0 when its key is missing, so a 0 cannot be told
	 * apart from an absent value.
	 */
	@SerializedName("userId")
	public long userId;
	@SerializedName("mobileNo")
	public String mobileNo;
	@SerializedName("driverName")
	public String driverName;

	@SerializedName("licensePlateNo")
	public String licensePlateNo;

	@SerializedName("driverPhoto")
	public String driverPhoto;

	@SerializedName("idCardNo")
	public String idCardNo;

	/**
	 * membership and accountStatus are primitive ints, so a response without them reads as 0 for
	 * both.
	 */
	@SerializedName("membership")
	public int		membership;

	@SerializedName("accountStatus")
	public int		accountStatus;

	/**
	 * sijiName is a separate field from driverName, and neither getter falls back to the other
	 * when one is null.
	 */
	@SerializedName("sijiName")
	public String sijiName;//司机别名

	@SerializedName("sijiId")
	public long sijiId;//姓名id

	public int getAccountStatus() {
		return accountStatus;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhoto() {
		return driverPhoto;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public int getMembership() {
		return membership;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public long getSijiId() {
		return sijiId;
	}

	public String getSijiName() {
		return sijiName;
	}

	public long getUserId() {
		return userId;
	}

	public void setAccountStatus(int accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public void setMembership(int membership) {
		this.membership = membership;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setSijiId(long sijiId) {
		this.sijiId = sijiId;
	}

	public void setSijiName(String sijiName) {
		this.sijiName = sijiName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
