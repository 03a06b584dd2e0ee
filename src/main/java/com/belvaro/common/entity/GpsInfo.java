/*
 * Holds one GPS report for a vehicle as the server sends it: position, speed, direction, altitude,
 * mileage, weight, fuel, signal, alarm and run state. It also carries links to a vehicle, waybill,
 * owner, department, uploading user and command, plus several timestamps. Gson binds each field
 * through its @SerializedName key, and the getters and setters only pass values through. The
 * extras map is a free-form bag that lives beside the typed fields. The class is Serializable so
 * whole reports can be passed between components.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class GpsInfo implements Serializable {

	public int getAlarmState() {
		return alarmState;
	}

	public double getAltitude() {
		return altitude;
	}

	public long getCommandId() {
		return commandId;
	}

	public String getContent() {
		return content;
	}

	public long getCreateDate() {
		return createDate;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getDepId() {
		return depId;
	}

	public int getDirection() {
		return direction;
	}

	public int getFromType() {
		return fromType;
	}

	public double getGas() {
		return gas;
	}

	/**
	 * The id is a String while every other id here is a long, so it must not be parsed as a number
	 * without checking.
	 */
	public String getId() {
		return id;
	}

	public int getKeyPointType() {
		return keyPointType;
	}

	/**
	 * Typed Object, so Gson keeps whatever JSON shape arrives: a number becomes a Double, a string
	 * a String and an object a map. Callers must check the type before casting.
	 */
	public Object getLastUpdateTime() {
		return lastUpdateTime;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getLocation() {
		return location;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getMileage() {
		return mileage;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public double getRecordVelocity() {
		return recordVelocity;
	}

	public String getRunStatus() {
		return runStatus;
	}

	public long getSendTime() {
		return sendTime;
	}

	public double getSignal() {
		return signal;
	}

	public String getSimNo() {
		return simNo;
	}

	public int getStatus() {
		return status;
	}

	public int getType() {
		return type;
	}

	public long getUploadUserId() {
		return uploadUserId;
	}

	public long getVehicleId() {
		return vehicleId;
	}

	public double getVelocity() {
		return velocity;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public double getWeight() {
		return weight;
	}

	/**
	 * The boolean getter uses the is-prefix form; a missing valid key leaves the value false.
	 */
	public boolean isValid() {
		return valid;
	}

	public void setAlarmState(int alarmState) {
		this.alarmState = alarmState;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public void setCommandId(long commandId) {
		this.commandId = commandId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDepId(long depId) {
		this.depId = depId;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setGas(double gas) {
		this.gas = gas;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKeyPointType(int keyPointType) {
		this.keyPointType = keyPointType;
	}

	public void setLastUpdateTime(Object lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setMileage(double mileage) {
		this.mileage = mileage;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setRecordVelocity(double recordVelocity) {
		this.recordVelocity = recordVelocity;
	}

	public void setRunStatus(String runStatus) {
		this.runStatus = runStatus;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setSignal(double signal) {
		this.signal = signal;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUploadUserId(long uploadUserId) {
		this.uploadUserId = uploadUserId;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public void setVelocity(double velocity) {
		this.velocity = velocity;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public HashMap<String, Object> extras = new HashMap<>();

	/**
	 * Most of the following fields are primitives, so a key missing from the JSON leaves 0, 0.0 or
	 * false, which cannot be told apart from a real zero.
	 */
	@SerializedName("alarmState")
	public int alarmState;
	@SerializedName("altitude")
	public double altitude;
	@SerializedName("commandId")
	public long commandId;
	@SerializedName("content")
	public String content;
	/**
	 * createDate and createTime are separate JSON keys, each stored as a long without any
	 * conversion.
	 */
	@SerializedName("createDate")
	public long createDate;
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("depId")
	public long depId;
	@SerializedName("direction")
	public int direction;
	@SerializedName("fromType")
	public int fromType;
	@SerializedName("gas")
	public double gas;
	@SerializedName("id")
	public String id;
	@SerializedName("keyPointType")
	public int keyPointType;
	@SerializedName("lastUpdateTime")
	public Object lastUpdateTime;
	@SerializedName("latitude")
	public double latitude;
	@SerializedName("location")
	public String location;
	@SerializedName("longitude")
	public double longitude;
	@SerializedName("mileage")
	public double mileage;
	@SerializedName("ownerId")
	public long ownerId;
	@SerializedName("plateNo")
	public String plateNo;
	/**
	 * recordVelocity and velocity are separate keys read independently; nothing here relates one
	 * to the other.
	 */
	@SerializedName("recordVelocity")
	public double recordVelocity;
	/**
	 * runStatus is a String, while status is an int bound to a different key.
	 */
	@SerializedName("runStatus")
	public String runStatus;
	/**
	 * sendTime is stored as a long with no unit conversion.
	 */
	@SerializedName("sendTime")
	public long sendTime;
	@SerializedName("signal")
	public double signal;
	/**
	 * simNo is kept as a String, so leading zeros survive.
	 */
	@SerializedName("simNo")
	public String simNo;
	@SerializedName("status")
	public int status;
	@SerializedName("type")
	public int type;
	@SerializedName("uploadUserId")
	public long uploadUserId;

	/**
	 * The JSON boolean for valid is read straight into the primitive field.
	 */
	@SerializedName("valid")
	public boolean valid;
	@SerializedName("vehicleId")
	public long vehicleId;
	@SerializedName("velocity")
	public double velocity;
	@SerializedName("waybillId")
	public long waybillId;
	/**
	 * weight is stored as the double the server sends, with no unit conversion here.
	 */
	@SerializedName("weight")
	public double weight;
}
