/*
 * Gson-mapped vehicle and driver assigned to a waybill, Serializable with a fixed
 * serialVersionUID; every field has a getter and none has a setter.
 */
package com.belvaro.common.entity.waybill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 运单的承运车辆和司机
 */
public class WaybillCar implements Serializable {
	public static final long serialVersionUID = 1L;

	@SerializedName("licensePlateNo")
	public String licensePlateNo;

	@SerializedName("carType")
	public String carType;

	/**
	 * Axle count, length and carrying tonnage are text, not numbers.
	 */
	@SerializedName("axleNum")
	public String axleNum;

	@SerializedName("carLength")
	public String carLength;

	/**
	 * 核载
	 */
	@SerializedName("cargoTonnage")
	public String cargoTonnage;

	@SerializedName("driverName")
	public String driverName;

	@SerializedName("driverMobileNo")
	public String driverMobileNo;

	/**
	 * 运力状态，2--执行中，3--已完成
	 */
	@SerializedName("waybillCarStatus")
	public int waybillCarStatus;

	public String getLicensePlateNo() {
		return licensePlateNo;
	}

	public String getCarType() {
		return carType;
	}

	public String getAxleNum() {
		return axleNum;
	}

	public String getCarLength() {
		return carLength;
	}

	public String getCargoTonnage() {
		return cargoTonnage;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverMobileNo() {
		return driverMobileNo;
	}

	/**
	 * Returns the raw code; values other than the two documented ones pass through unchanged.
	 */
	public int getWaybillCarStatus() {
		return waybillCarStatus;
	}
}
