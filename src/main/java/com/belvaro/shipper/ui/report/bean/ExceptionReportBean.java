/*
 * Holds one exception report record that Gson fills from JSON, where each public field is bound to
 * the key named in its SerializedName annotation, and exposes the fields through plain getters and
 * setters. The numeric type code is also turned into a display label by getExceptionTypeString.
 */
package com.belvaro.shipper.ui.report.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExceptionReportBean implements Serializable {
	@SerializedName("waybillId")
	public long waybillId;
	@SerializedName("waybillNo")
	public String waybillNo;
	@SerializedName("content")
	public String content;
	@SerializedName("type")
	public int type;
	@SerializedName("address")
	public String address;
	@SerializedName("vehicleLicenseNo")
	public String vehicleLicenseNo;
	@SerializedName("deviceNo")
	public String deviceNo;
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	@SerializedName("projectId")
	public long projectId;


	/**
	 * 1 异常卸货  2 异常停车 3 设备离线  4 运单超时
	 */
	public int getType() {
		return type;
	}

	/**
	 * Maps the type code to its label through the switch. Any code outside 1 to 4, including the 0
	 * of a field never set, falls through and keeps the initial label "其他". For example, type 3
	 * yields "设备离线" and type 9 yields "其他".
	 */
	public String getExceptionTypeString() {
		String name = "其他";
		switch (type)
		{
			case 1:
				name = "异常卸货";
				break;
			case 2:
				name = "异常停车";
				break;
			case 3:
				name = "设备离线";
				break;
			case 4:
				name = "运单超时";
				break;
		}

		return  name;
	}
	/** 1 异常卸货  2 异常停车 3 设备离线  4 运单超时*/
	public void setType(int type) {
		this.type = type;
	}

	public String getVehicleLicenseNo() {
		return vehicleLicenseNo;
	}

	public void setVehicleLicenseNo(String vehicleLicenseNo) {
		this.vehicleLicenseNo = vehicleLicenseNo;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}



	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}



	public long getWaybillId() {
		return waybillId;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public void setWaybillNo(String waybillNo) {
		this.waybillNo = waybillNo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}


}
