/*
 * Response for one vehicle's detail: car info, its owner, a list of Siji entries, the count of
 * finished waybills, an OBD status code, GPS data as a string and a department name, each under
 * its own JSON key on top of BaseResp. All are plain fields with getters and setters.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeneralCarDetailResp extends BaseResp {

	@SerializedName("carInfo")
	public CarInfo carInfo;
	
	/**
	 * The JSON key and field are vehicleOwner, but the accessors are getOwner and setOwner.
	 */
	@SerializedName("vehicleOwner")
	public VehicleOwner vehicleOwner;
	
	/**
	 * sijis has no initializer, so it stays null when the key is absent.
	 */
	@SerializedName("sijis")
	public List<Siji> sijis;
	
	/**
	 * waybillDoneCount and obdStatus are ints and read as 0 when missing, so a 0 status cannot be
	 * told from an absent one.
	 */
	@SerializedName("waybillDoneCount")
	public int waybillDoneCount;  // 已完成运单数量
	
	@SerializedName("obdStatus")
	public int obdStatus;
	
	/**
	 * gpsRealData is kept as one unparsed String; this class does not read any structure inside
	 * it.
	 */
	@SerializedName("gpsRealData")
	public String gpsRealData;
	
	@SerializedName("deptName")
	public String deptName;
	
	
	public CarInfo getCarInfo() {
		return carInfo;
	}

	public String getDeptName() {
		return deptName;
	}

	public String getGpsRealData() {
		return gpsRealData;
	}

	public int getObdStatus() {
		return obdStatus;
	}

	public VehicleOwner getOwner() {
		return vehicleOwner;
	}

	public List<Siji> getSijis() {
		return sijis;
	}

	public int getWaybillDoneCount() {
		return waybillDoneCount;
	}

	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setGpsRealData(String gpsRealData) {
		this.gpsRealData = gpsRealData;
	}

	public void setObdStatus(int obdStatus) {
		this.obdStatus = obdStatus;
	}

	public void setOwner(VehicleOwner owner) {
		this.vehicleOwner = owner;
	}

	public void setSijis(List<Siji> sijis) {
		this.sijis = sijis;
	}

	public void setWaybillDoneCount(int waybillDoneCount) {
		this.waybillDoneCount = waybillDoneCount;
	}
	
	
}
