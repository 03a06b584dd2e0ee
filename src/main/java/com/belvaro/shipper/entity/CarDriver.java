/*
 * Describes one driver with Gson-mapped identity, contact, licence, ID card and photo fields, a
 * credit score and grade, a last known position with its time, attendance counts and a flag for a
 * running waybill. Two fields, checked and hasDriverSign, have no SerializedName annotation; Gson
 * still maps them under their field names, and both stay false when the JSON lacks them. Every
 * method is a plain getter or setter with no checks.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, and every field is a primitive or a String, so an instance can go through Java
 * serialization whole.
 */
public class CarDriver implements Serializable {
	
	/**
	 * id, userId, ownerId and userDMId are separate long identifiers. A missing key leaves 0, so a
	 * 0 cannot be told apart from an absent value.
	 */
	private @SerializedName("id") long id;
	private @SerializedName("userId") long userId;
	private @SerializedName("ownerId") long ownerId;
	private @SerializedName("userDMId") long userDMId;
	private @SerializedName("driverType") int driverType;
	private @SerializedName("driverName") String driverName;
	private @SerializedName("mobileNo") String mobileNo;
	private @SerializedName("idCardNo") String idCardNo;
	private @SerializedName("driverCarNo") String driverCarNo;		// 驾驶证号码
	/**
	 * A long stored and returned without conversion; this class gives it no unit or format.
	 */
	private @SerializedName("driverCarDate") long driverCarDate;
	private @SerializedName("driverIcon") String driverIcon;
	private @SerializedName("idCardPicture") String idCardPicture;
	private @SerializedName("idCardPictureBack") String idCardPictureBack;
	private @SerializedName("driverPhoto") String driverPhoto;
	private @SerializedName("driverCarPicture") String driverCarPicture;
	private @SerializedName("driverCarPictureBack") String driverCarPictureBack;
	/**
	 * credit is a float and grade a double. The two are independent, and neither is computed from
	 * the other here.
	 */
	private @SerializedName("credit") float credit;// 分数
	private @SerializedName("grade") double grade;
	/**
	 * isFree and runWaybill are int flags, not booleans, so any integer the server sends is kept
	 * as is.
	 */
	private @SerializedName("isFree") int isFree;
	/**
	 * Longitude and latitude are separate doubles, so a missing position reads as 0, 0 rather than
	 * null.
	 */
	private @SerializedName("longitude") double longitude;
	private @SerializedName("latitude") double latitude;
	private @SerializedName("positioningTime") long positioningTime;// 定位时间
	private @SerializedName("attendanceTimes") long attendanceTimes;// 考勤次数
	private @SerializedName("lastAttendanceTime") long lastAttendanceTime;// 最后次考勤时间
	private @SerializedName("createTime") long createTime;
	private @SerializedName("lastUpdateTime") long lastUpdateTime;
	@SerializedName("runWaybill")
	private int runWaybill; //是否有进行中的运单

	/**
	 * Not annotated; it is set and read through setChecked and isChecked to mark this driver as
	 * selected.
	 */
	private boolean checked;// 是否选中
	
	public long getAttendanceTimes() {
		return attendanceTimes;
	}
	public long getCreateTime() {
		return createTime;
	}
	public float getCredit() {
		return credit;
	}
	public long getDriverCarDate() {
		return driverCarDate;
	}
	public String getDriverCarNo() {
		return driverCarNo;
	}
	public String getDriverCarPicture() {
		return driverCarPicture;
	}
	public String getDriverCarPictureBack() {
		return driverCarPictureBack;
	}
	public String getDriverIcon() {
		return driverIcon;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverPhoto() {
		return driverPhoto;
	}

	public int getDriverType() {
		return driverType;
	}

	public double getGrade() {
		return grade;
	}

	public long getId() {
		return id;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public String getIdCardPicture() {
		return idCardPicture;
	}

	public String getIdCardPictureBack() {
		return idCardPictureBack;
	}

	public int getIsFree() {
		return isFree;
	}

	public long getLastAttendanceTime() {
		return lastAttendanceTime;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public long getPositioningTime() {
		return positioningTime;
	}

	public int getRunWaybill() {
		return runWaybill;
	}

	public long getUserDMId() {
		return userDMId;
	}

	public long getUserId() {
		return userId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setAttendanceTimes(long attendanceTimes) {
		this.attendanceTimes = attendanceTimes;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCredit(float credit) {
		this.credit = credit;
	}

	public void setDriverCarDate(long driverCarDate) {
		this.driverCarDate = driverCarDate;
	}

	public void setDriverCarNo(String driverCarNo) {
		this.driverCarNo = driverCarNo;
	}

	public void setDriverCarPicture(String driverCarPicture) {
		this.driverCarPicture = driverCarPicture;
	}

	public void setDriverCarPictureBack(String driverCarPictureBack) {
		this.driverCarPictureBack = driverCarPictureBack;
	}

	public void setDriverIcon(String driverIcon) {
		this.driverIcon = driverIcon;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverPhoto(String driverPhoto) {
		this.driverPhoto = driverPhoto;
	}

	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}

	public void setGrade(double grade) {
		this.grade = grade;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setIdCardPicture(String idCardPicture) {
		this.idCardPicture = idCardPicture;
	}

	public void setIdCardPictureBack(String idCardPictureBack) {
		this.idCardPictureBack = idCardPictureBack;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public void setLastAttendanceTime(long lastAttendanceTime) {
		this.lastAttendanceTime = lastAttendanceTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setPositioningTime(long positioningTime) {
		this.positioningTime = positioningTime;
	}

	public void setRunWaybill(int runWaybill) {
		this.runWaybill = runWaybill;
	}

	public void setUserDMId(long userDMId) {
		this.userDMId = userDMId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Reads hasDriverSign, which is declared at the end of the class and defaults to false.
	 */
	public boolean isHasDriverSign() {
		return hasDriverSign;
	}

	public void setHasDriverSign(boolean hasDriverSign) {
		this.hasDriverSign = hasDriverSign;
	}

	private boolean hasDriverSign;

}
