/*
 * Holds one driver's OBD device binding as Gson maps it from JSON: the record id, the driver and
 * vehicle it belongs to, the device and its SIM number, a description, who performed the
 * operation, and when the record was created. Each field is public and also has a plain getter and
 * setter, so reading or writing either way has the same effect. Every @SerializedName string
 * equals its Java field name, so a renamed field keeps its JSON key only while the annotation
 * string stays unchanged.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 司机OBD信息实体类
 */
public class DriverObdEntity {
	
	/**
	 * id, driverId and businessId are primitive long, so a key missing from the JSON leaves them
	 * at 0, and code cannot tell an absent id from an id of 0.
	 */
	@SerializedName("id")
	public long id;  // obd表主建Id
	
	@SerializedName("driverId")
	public long driverId;  // 司机id
	
	@SerializedName("driverName")
	public String driverName;  // 司机姓名
	
	@SerializedName("licensePlateNo")
	public String licensePlateNo;  // 车牌号
	
	@SerializedName("driverMobileNo")
	public String driverMobileNo;  // 司机联系电话
	
	@SerializedName("obdNo")
	public String obdNo;  // obd设备号
	
	@SerializedName("obdSimNo")
	public String obdSimNo;  // obd设备SIM卡号

	@SerializedName("obdDesc")
	public String obdDesc;  // obd说明
	
	@SerializedName("businessId")
	public long businessId;  // 操作人id
	
	@SerializedName("businessName")
	public String businessName;  // 操作人姓名
	
	@SerializedName("businessMobileNo")
	public String businessMobileNo;  // 操作人联系电话
	
	/**
	 * Gson turns this value into a Date using the date format of the Gson instance that reads it,
	 * so a text date in any other format makes parsing fail.
	 */
	@SerializedName("createTime")
	public Date createTime;  // 创建时间

	public long getBusinessId() {
		return businessId;
	}

	public String getBusinessMobileNo() {
		return businessMobileNo;
	}

	public String getBusinessName() {
		return businessName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public long getDriverId() {
		return driverId;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	public String getDriverName() {
		return driverName;
	}

	public long getId() {
		return id;
	}

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public String getObdDesc() {
		return obdDesc;
	}

	public String getObdNo() {
		return obdNo;
	}

	public String getObdSimNo() {
		return obdSimNo;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public void setBusinessMobileNo(String businessMobileNo) {
		this.businessMobileNo = businessMobileNo;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDriverId(long driverId) {
		this.driverId = driverId;
	}

	public void setDriverMobileNo(String driverMobileNo) {
		this.driverMobileNo = driverMobileNo;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLicensePlateNo(String licensePlateNo) {
		this.licensePlateNo = licensePlateNo;
	}

	public void setObdDesc(String obdDesc) {
		this.obdDesc = obdDesc;
	}

	public void setObdNo(String obdNo) {
		this.obdNo = obdNo;
	}

	public void setObdSimNo(String obdSimNo) {
		this.obdSimNo = obdSimNo;
	}
}
