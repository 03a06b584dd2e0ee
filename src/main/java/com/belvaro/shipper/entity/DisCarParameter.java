/*
 * Carries one dispatch of vehicles and drivers for a plan. Gson maps each field to the key in its
 * @SerializedName, and plain accessors read and write those fields.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DisCarParameter implements Serializable {

	/**
	 * {
		"planId":312313546456,
		"vehicleIds":"1232154,1336544,124354",
		"sijiIds":"9746759,1234858,46357",
		"logisticId":"1111",
		"historyIdStr":132487
		"cargoNum":111
		}
	 */
	@SerializedName("planId")
	public long planId;
	/**
	 * cargoNum and historyIdStr are Strings, though the sample gives them as JSON numbers; Gson
	 * reads a number into a String field as its text, so 111 arrives as "111".
	 */
	@SerializedName("cargoNum")
	public String cargoNum;  //本次可发车数
	/**
	 * vehicleIds and sijiIds are single comma-joined strings, as in the sample; nothing here
	 * checks that they list the same number of entries.
	 */
	@SerializedName("vehicleIds")
	public String vehicleIds; //派发的车
	@SerializedName("sijiIds")
	public String sijiIds;  //派发的司机
	@SerializedName("logisticId")
	public String logisticId;//物流ID
	@SerializedName("historyIdStr")
	public String historyIdStr; //历史信息
	
	
	
	public String getCargoNum() {
		return cargoNum;
	}
	public String getHistoryIdStr() {
		return historyIdStr;
	}
	public String getLogisticId() {
		return logisticId;
	}
	public long getPlanId() {
		return planId;
	}
	public String getSijiIds() {
		return sijiIds;
	}
	public String getVehicleIds() {
		return vehicleIds;
	}
	public void setCargoNum(String cargoNum) {
		this.cargoNum = cargoNum;
	}
	public void setHistoryIdStr(String historyIdStr) {
		this.historyIdStr = historyIdStr;
	}
	public void setLogisticId(String logisticId) {
		this.logisticId = logisticId;
	}
	public void setPlanId(long planId) {
		this.planId = planId;
	}
	public void setSijiIds(String sijiIds) {
		this.sijiIds = sijiIds;
	}
	public void setVehicleIds(String vehicleIds) {
		this.vehicleIds = vehicleIds;
	}
	
	
	
	
	

}
