/*
 * Holds one real-time GPS snapshot for a vehicle as a plain data object. Gson fills the public
 * fields by reflection using the @SerializedName keys, and the class implements Serializable.
 * Every field is a boxed type or a String, so any key missing from the JSON leaves its field null,
 * and unboxing such a field into a primitive throws NullPointerException. The accessors read and
 * write the fields directly with no checks; the only conversion is setOnline(Integer), which turns
 * a number into a Boolean. signalV is reached through two accessor pairs that share the one field,
 * and no method depends on another or on call order.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ＧＰＳ车辆实时数据
 */
public class GpsRealData implements Serializable{

	/**
	 * Mileage is kept as text, not a number, so any arithmetic or comparison needs a parse first,
	 * and a blank or non-numeric value fails at that parse rather than here.
	 */
	@SerializedName("mileage")
	public String mileage;
	/**
	 * Held apart from velocity; nothing in this class derives one speed from the other.
	 */
	@SerializedName("recordVelocity")
	public java.lang.Float recordVelocity;   //行驶记录速度
	@SerializedName("status")
	public String status;
	@SerializedName("onlineDate")
	public Long onlineDate;
	/**
	 * Times are held as boxed Long values with no unit fixed in this class, and null means the key
	 * was missing, not zero.
	 */
	@SerializedName("sendTime")
	public Long sendTime;
	@SerializedName("enclosureAlarm")
	public Integer enclosureAlarm;
	
	@SerializedName("updateDate")
	public Long updateDate;
	@SerializedName("enclosureType")
	public Integer enclosureType;  //围栏类型
	@SerializedName("gas")
	public java.lang.Float gas;   //当前剩余油量
	@SerializedName("routeAlarmType")
	public Integer routeAlarmType;  //路线告警类型
	@SerializedName("dvrStatus")
	public Integer dvrStatus;
	@SerializedName("enclosureId")
	public Long enclosureId;
	@SerializedName("parkingTime")
	public Long parkingTime;
	@SerializedName("responseSn")
	public Integer responseSn;
	/**
	 * This field backs both getSignalV/setSignalV and getSignal_v/setSignal_v, so a write through
	 * either pair is seen by both getters.
	 */
	@SerializedName("signalV")
	public java.lang.Integer signalV;
	/**
	 * A Boolean rather than a boolean, so it has three states: true, false, or null when the key
	 * was missing. Test it with Boolean.TRUE.equals(valid) instead of unboxing it.
	 */
	@SerializedName("valid")
	public Boolean valid;    //定位状态
	@SerializedName("overSpeedAreaId")
	public Integer overSpeedAreaId;
	@SerializedName("vehicleId")
	public Long vehicleId;   //车辆id
	@SerializedName("location")
	public String location;  //位置信息
	@SerializedName("altitude")
	public Float altitude;  //海拔
	@SerializedName("direction")
	public Integer direction; //方向
	@SerializedName("runTimeOnRoute")
	public Integer runTimeOnRoute;
	@SerializedName("depId")
	public Long depId;
	@SerializedName("simNo")
	public String simNo;     //SIM卡号标识码
	@SerializedName("areaId")
	public Long areaId;
	/**
	 * Can be written from a Boolean or from an Integer through the two setOnline overloads, but
	 * Gson bypasses both and writes the field itself.
	 */
	@SerializedName("online")
	public Boolean online;
	@SerializedName("id")
	public Long id;
	@SerializedName("areaType")
	public Integer areaType;
	@SerializedName("areaAlarm")
	public Integer areaAlarm;
	@SerializedName("alarmState")
	public String alarmState;   //报警状态
	@SerializedName("routeSegmentId")
	public Long routeSegmentId;
	@SerializedName("velocity")
	public java.lang.Float velocity;  //当前车辆速度
	/**
	 * Stored exactly as received; nothing in this class checks the coordinate range, and null
	 * means the key was absent.
	 */
	@SerializedName("longitude")
	public Double longitude;    //经度

	@SerializedName("plateNo")
	public String plateNo;   //车牌号
	@SerializedName("latitude")
	public Double latitude;    //纬度

	@SerializedName("overSpeedAreaType")
	public Integer overSpeedAreaType;

	/**
	 * 围栏告警标识码
	 * @return
	 */
	public Integer getEnclosureAlarm() {
		return enclosureAlarm;
	}

	public void setEnclosureAlarm(Integer enclosureAlarm) {
		this.enclosureAlarm = enclosureAlarm;
	}

	/**
	 * 区域告警标识码
	 * @return
	 */
	public Integer getAreaAlarm() {
		return areaAlarm;
	}

	public void setAreaAlarm(Integer areaAlarm) {
		this.areaAlarm = areaAlarm;
	}

	/**
	 * 路线告警标识码
	 * @return
	 */
	public Integer getRouteAlarmType() {
		return routeAlarmType;
	}

	public void setRouteAlarmType(Integer routeAlarmType) {
		this.routeAlarmType = routeAlarmType;
	}

	/**
	 * 围栏ID
	 */
	public Long getEnclosureId() {
		return enclosureId;
	}

	public void setEnclosureId(Long enclosureId) {
		this.enclosureId = enclosureId;
	}

	/**
	 * 区域ID
	 * @return
	 */
	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	/**
	 * 路线ID
	 * @return
	 */
	public Long getRouteSegmentId() {
		return routeSegmentId;
	}

	public void setRouteSegmentId(Long routeSegmentId) {
		this.routeSegmentId = routeSegmentId;
	}

	/**
	 * 超速区域类型
	 * @return
	 */
	public Integer getOverSpeedAreaType() {
		return overSpeedAreaType;
	}

	public void setOverSpeedAreaType(Integer overSpeedAreaType) {
		this.overSpeedAreaType = overSpeedAreaType;
	}

	/**
	 * 超速区域ID
	 * @return
	 */
	public Integer getOverSpeedAreaId() {
		return overSpeedAreaId;
	}

	public void setOverSpeedAreaId(Integer overSpeedAreaId) {
		this.overSpeedAreaId = overSpeedAreaId;
	}

	public String getAlarmState() {
		return alarmState;
	}

	public void setAlarmState(String alarmState) {
		this.alarmState = alarmState;
	}

	/**
	 * No field has an initializer, so a freshly built object has every field null until Gson or
	 * the setters fill it.
	 */
	public GpsRealData() {}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * 里程数
	 * @return
	 */
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	/**
	 * 当前剩余油量
	 * @return
	 */
	public java.lang.Float getGas() {
		return gas;
	}
	public void setGas(java.lang.Float gas) {
		this.gas = gas;
	}

	public java.lang.Integer getSignalV() {
		return signalV;
	}

	public void setSignalV(java.lang.Integer signalV) {
		this.signalV = signalV;
	}

	/**
	 * Alias of getSignalV under an underscore name; both return the same field.
	 */
	public java.lang.Integer getSignal_v() {
		return signalV;
	}

	/**
	 * Writes the same field as setSignalV, so the last call through either setter wins.
	 */
	public void setSignal_v(java.lang.Integer signalV) {
		this.signalV = signalV;
	}

	/**
	 * 车辆ID
	 * @return
	 */
	public Long getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * 车牌号码
	 * @return
	 */
	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	/**
	 * SIM卡号标识码
	 * @return
	 */
	public String getSimNo() {
		return simNo;
	}

	public void setSimNo(String simNo) {
		this.simNo = simNo;
	}

	/**
	 * 更新时间
	 * @return
	 */
	public Long getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * 海拔
	 * @return
	 */
	public Float getAltitude() {
		return altitude;
	}
	public void setAltitude(Float altitude) {
		this.altitude = altitude;
	}

	/**
	 * 方向
	 * @return
	 */
	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}


	/**
	 * 定位状态
	 * @return
	 */
	public Boolean getValid() {
		return valid;
	}
	public void setValid(Boolean valid) {
		this.valid = valid;
	}



	/**
	 * 经度
	 */
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * 纬度情况
	 */
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	/**
	 * 当前车辆速度
	 */
	public java.lang.Float getVelocity() {
		return velocity;
	}
	public void setVelocity(java.lang.Float velocity) {
		this.velocity = velocity;
	}

	/**
	 * 发送时间
	 * @return
	 */
	public Long getSendTime() {
		return sendTime;
	}
	public void setSendTime(Long sendTime) {
		this.sendTime = sendTime;
	}

	/**
	 * 行车记录仪状态
	 * @return
	 */
	public Integer getDvrStatus() {
		return dvrStatus;
	}
	public void setDvrStatus(Integer dvrStatus) {
		this.dvrStatus = dvrStatus;
	}

	/**
	 * 当前状态值
	 * @return
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Long getParkingTime() {
		return parkingTime;
	}
	public void setParkingTime(Long parkingTime) {
		this.parkingTime = parkingTime;
	}

	public Long getOnlineDate() {
		return onlineDate;
	}

	public void setOnlineDate(Long onlineDate) {
		this.onlineDate = onlineDate;
	}

	/**
	 * 是否在线
	 * @return
	 */
	public Boolean getOnline() {
		return online;
	}

	/**
	 * Stores the value as given, including null, which setOnline(Integer) never produces.
	 */
	public void setOnline(Boolean online) {
		this.online = online;
	}

	/**
	 * 非空且非0即为在线
	 */
	public void setOnline(Integer online) {
		// Any non-null, non-zero number means online. setOnline(1) or setOnline(-3) store true,
		// setOnline(0) stores false, and a null Integer also stores false, never null. A bare null
		// literal matches both overloads and will not compile, so pass a typed Integer or Boolean.
		this.online = (online != null) && (online != 0);
	}

	/**
	 * 围栏类型
	 * @return
	 */
	public Integer getEnclosureType() {
		return enclosureType;
	}

	public void setEnclosureType(Integer enclosureType) {
		this.enclosureType = enclosureType;
	}

	/**
	 * 路线运行时长
	 * @return
	 */
	public Integer getRunTimeOnRoute() {
		return runTimeOnRoute;
	}

	public void setRunTimeOnRoute(Integer runTimeOnRoute) {
		this.runTimeOnRoute = runTimeOnRoute;
	}

	/**
	 * 区域类型
	 * @return
	 */
	public Integer getAreaType() {
		return areaType;
	}

	public void setAreaType(Integer areaType) {
		this.areaType = areaType;
	}

	/**
	 * 行驶记录速度
	 * @return
	 */
	public Float getRecordVelocity() {
		return recordVelocity;
	}

	public void setRecordVelocity(Float recordVelocity) {
		this.recordVelocity = recordVelocity;
	}

	/**
	 * 位置信息
	 * @return
	 */
	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * 响应序号
	 * @return
	 */
	public Integer getResponseSn() {
		return responseSn;
	}

	public void setResponseSn(Integer responseSn) {
		this.responseSn = responseSn;
	}

	public Long getDepId() {
		return depId;
	}

	public void setDepId(Long depId) {
		this.depId = depId;
	}
}
