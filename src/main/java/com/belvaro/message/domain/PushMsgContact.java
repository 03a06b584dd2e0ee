/*
 * Holds the contact and status details carried in a push message in one flat, Gson-mapped and
 * Serializable record. It groups driver, transport team, shipper, fuel order, weighing window and
 * waybill-car values, so a single message can fill only the groups it uses. Groups it leaves out
 * stay at Java defaults: 0 for numbers and null for strings. Each field is public and also has a
 * plain getter and setter that read or assign it directly. Gson binds JSON keys to fields through
 * @SerializedName, so renaming a Java field does not change its key on the wire.
 */
package com.belvaro.message.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so Java serialization of an instance needs nothing
 * beyond this Serializable marker.
 */
public class PushMsgContact implements Serializable{
	/**
	 * 司机ID　
	 */
	@SerializedName("driverId")
	public long	driverId;
	/*
	 * 　司机昵称　
	 */
	@SerializedName("driverName")
	public String	driverName;
	/*
	 * 　司机信用　
	 */
	@SerializedName("driverCredit")
	public String	driverCredit;
	/*
	 * 　司机等级　
	 */
	@SerializedName("driverGrade")
	public int		driverGrade;
	/*
	 * 司机手机号　
	 */
	@SerializedName("driverMobileNo")
	public String	driverMobileNo;
	/*
	 * 车牌号　
	 */
	@SerializedName("driverLicensePlateNo")
	public String	driverLicensePlateNo;
	/*
	 * 运输队ID　
	 */
	@SerializedName("freightDeptId")
	public long	freightDeptId;
	/*
	 * 队长昵称　
	 */
	@SerializedName("managerName")
	public String	managerName;
	/*
	 * 　运输队信用评级　
	 */
	@SerializedName("freightDeptCredit")
	public String	freightDeptCredit;
	/*
	 * 　运输队昵称　
	 */
	@SerializedName("freightDeptName")
	public String	freightDeptName;
	/*
	 * 　运输队等级　
	 */
	@SerializedName("freightDeptGrade")
	public String	freightDeptGrade;
	/*
	 * 　队长手机　
	 */
	@SerializedName("freightDeptMobileNo")
	public String	freightDeptMobileNo;
	/*
	 * 备用电话　
	 */
	@SerializedName("backupMobileNo")
	public String	backupMobileNo;
	/*
	 * 接收人ID
	 */
	@SerializedName("recipientId")
	public long	recipientId;
	/*
	 * 司机纬度　
	 */
	@SerializedName("driverLatitude")
	public double	driverLatitude;
	/*
	 * 司机经度　
	 */
	@SerializedName("driverLongitude")
	public double	driverLongitude;
	/*
	 * 距离
	 */
	@SerializedName("distance")
	public double	distance;
	
	/**
	 * 货主公司名
	 */
	@SerializedName("companyName")
	public String companyName;
	/**
	 * 货主公司电话
	 */
	@SerializedName("companyTel")
	public String companyTel;
	/**
	 * 货主联系人
	 */
	@SerializedName("contactName")
	public String contactName;
	/**
	 * 货主联系人手机号
	 */
	@SerializedName("contactMobileNo")
	public String contactMobileNo;
	/**
	 * 货主信用评价
	 */
	@SerializedName("shipperCredit")
	public String shipperCredit;
	/**
	 * 货主手机号
	 */
	@SerializedName("shipperMobileNo")
	public String shipperMobileNo;
	/**
	 * 加油单状态
	 */
	@SerializedName("status")
	public  int status;
	/**
	 * 油品类型
	 */
	@SerializedName("oilCategory")
	public  String oilCategory;
	/**
	 * 油枪编号
	 */
	@SerializedName("oilGunNo")
	public String oilGunNo;
	
	/**
	 * Gson reads this from the key oilSiteName. If that key is absent, the field stays null.
	 */
	@SerializedName("oilSiteName")
	public  String oilSiteName;
	
	/**
	 * 加油金额
	 */
	@SerializedName("amount")
	public  double amount;
	
	/**
	 * 拒绝理由
	 */
	@SerializedName("reason")
	public  String reason;
	
	/**
	 * 称重窗口
	 */
	@SerializedName("poundKey")
	public int poundKey;
	
	/**
	 * 运单车辆状态
	 */
	@SerializedName("waybillCarStatus")
	public int waybillCarStatus;
	
	/**
	 * 运单车辆Id
	 */
	@SerializedName("waybillCarId")
	public long waybillCarId;
	
	
	
	/**
	 * The accessors below are in alphabetical order, not field order. Each one returns or assigns
	 * the public field with no other work, so a write through the field is seen by the getter, and
	 * a write through the setter is seen on the field.
	 */
	public double getAmount() {
		return amount;
	}
	public String getBackupMobileNo() {
		return backupMobileNo;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyTel() {
		return companyTel;
	}
	public String getContactMobileNo() {
		return contactMobileNo;
	}
	public String getContactName() {
		return contactName;
	}
	/**
	 * Returns the raw double with no unit conversion. A result of 0.0 can mean a real zero
	 * distance or that the key was missing from the JSON.
	 */
	public double getDistance() {
		return distance;
	}
	public String getDriverCredit() {
		return driverCredit;
	}
	/**
	 * Driver grade is an int, while getFreightDeptGrade returns a String. Code that compares the
	 * two grades has to convert one of them first.
	 */
	public int getDriverGrade() {
		return driverGrade;
	}
	public long getDriverId() {
		return driverId;
	}
	/**
	 * If the coordinates were never set, this returns 0.0, which cannot be told apart from a real
	 * reading on the equator.
	 */
	public double getDriverLatitude() {
		return driverLatitude;
	}
	public String getDriverLicensePlateNo() {
		return driverLicensePlateNo;
	}
	public double getDriverLongitude() {
		return driverLongitude;
	}
	public String getDriverMobileNo() {
		return driverMobileNo;
	}
	public String getDriverName() {
		return driverName;
	}
	public String getFreightDeptCredit() {
		return freightDeptCredit;
	}
	/**
	 * This grade is held as text, unlike the int driverGrade.
	 */
	public String getFreightDeptGrade() {
		return freightDeptGrade;
	}
	public long getFreightDeptId() {
		return freightDeptId;
	}
	public String getFreightDeptMobileNo() {
		return freightDeptMobileNo;
	}
	public String getFreightDeptName() {
		return freightDeptName;
	}
	public String getManagerName() {
		return managerName;
	}
	public String getOilCategory() {
		return oilCategory;
	}
	public String getOilGunNo() {
		return oilGunNo;
	}
	public String getOilSiteName() {
		return oilSiteName;
	}
	/**
	 * Returns the int as received, with no mapping to any window list inside this class.
	 */
	public int getPoundKey() {
		return poundKey;
	}
	public String getReason() {
		return reason;
	}
	/**
	 * Returns 0 when recipientId was never set or was absent from the JSON.
	 */
	public long getRecipientId() {
		return recipientId;
	}
	public String getShipperCredit() {
		return shipperCredit;
	}
	public String getShipperMobileNo() {
		return shipperMobileNo;
	}
	/**
	 * Returns the raw int code. This class gives no meaning to any of its values.
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * Returns 0 when the waybill-car id was never supplied.
	 */
	public long getWaybillCarId() {
		return waybillCarId;
	}
	public int getWaybillCarStatus() {
		return waybillCarStatus;
	}
	/**
	 * Stored as a binary double, so a decimal amount such as 100.10 is held only approximately.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * The String setters store the argument as given, including null. They do not trim or check
	 * format, so phone and plate numbers keep whatever form the caller passes.
	 */
	public void setBackupMobileNo(String backupMobileNo) {
		this.backupMobileNo = backupMobileNo;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}
	public void setContactMobileNo(String contactMobileNo) {
		this.contactMobileNo = contactMobileNo;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	/**
	 * Negative or NaN distances are accepted without any check.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setDriverCredit(String driverCredit) {
		this.driverCredit = driverCredit;
	}
	public void setDriverGrade(int driverGrade) {
		this.driverGrade = driverGrade;
	}
	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}
	/**
	 * There is no range check, so a latitude outside -90 to 90 is stored unchanged.
	 */
	public void setDriverLatitude(double driverLatitude) {
		this.driverLatitude = driverLatitude;
	}
	public void setDriverLicensePlateNo(String driverLicensePlateNo) {
		this.driverLicensePlateNo = driverLicensePlateNo;
	}
	/**
	 * There is no range check, so a longitude outside -180 to 180 is stored unchanged.
	 */
	public void setDriverLongitude(double driverLongitude) {
		this.driverLongitude = driverLongitude;
	}
	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setFreightDeptCredit(String freightDeptCredit) {
		this.freightDeptCredit = freightDeptCredit;
	}
	public void setFreightDeptGrade(String freightDeptGrade) {
		this.freightDeptGrade = freightDeptGrade;
	}
	public void setFreightDeptId(long freightDeptId) {
		this.freightDeptId = freightDeptId;
	}
	public void setFreightDeptMobileNo(String freightDeptMobileNo) {
		this.freightDeptMobileNo = freightDeptMobileNo;
	}
	public void setFreightDeptName(String freightDeptName) {
		this.freightDeptName = freightDeptName;
	}
	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}
	public void setOilCategory(String oilCategory) {
		this.oilCategory = oilCategory;
	}
	public void setOilGunNo(String oilGunNo) {
		this.oilGunNo = oilGunNo;
	}
	public void setOilSiteName(String oilSiteName) {
		this.oilSiteName = oilSiteName;
	}
	public void setPoundKey(int poundKey) {
		this.poundKey = poundKey;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRecipientId(long recipientId) {
		this.recipientId = recipientId;
	}
	public void setShipperCredit(String shipperCredit) {
		this.shipperCredit = shipperCredit;
	}
	public void setShipperMobileNo(String shipperMobileNo) {
		this.shipperMobileNo = shipperMobileNo;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setWaybillCarId(long waybillCarId) {
		this.waybillCarId = waybillCarId;
	}
	public void setWaybillCarStatus(int waybillCarStatus) {
		this.waybillCarStatus = waybillCarStatus;
	}
	
}
