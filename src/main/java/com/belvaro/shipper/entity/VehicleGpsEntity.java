/*
 * Holds one vehicle position report as Gson maps it from JSON, with coordinates, speeds, driver
 * details, alarm fields and timestamps, and it can also go through Java serialization. All
 * instance fields are primitives or Strings, so absent keys leave numbers at 0, booleans at false
 * and strings at null. Two fields are stored under names that differ from their JSON keys: the key
 * id fills recordId, and signal_v fills signalValue, while their accessors keep the key-style
 * names getId and getSignal_v. Gson works on the fields, not on the accessors.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleGpsEntity implements Serializable{
    /**
     * These constants are static, so Gson neither reads nor writes them; nothing in this class
     * compares fromType with them, so any int in the JSON is kept, including 0 when the key is
     * missing.
     */
    public static final int FROM_TYPE_OBD = 1;
    public static final int FROM_TYPE_APP = 2;
    public static final int FROM_TYPE_MIRROR = 3;

    @SerializedName("vehicleId")
    public long vehicleId;
    @SerializedName("plateNo")
    public String plateNo;
    @SerializedName("simNo")
    public String simNo;
    @SerializedName("callUserId")
    public int callUserId;
    @SerializedName("areaId")
    public long areaId;
    @SerializedName("depId")
    public long depId;
    /**
     * Gson matches by the annotation value, not the field name, so the key id fills recordId;
     * getId and setId are the accessors for it.
     */
    @SerializedName("id")
    public long recordId;
    /**
     * Two speed values are kept side by side, recordVelocity and velocity, each filled from its
     * own key; nothing here relates or converts one to the other.
     */
    @SerializedName("recordVelocity")
    public double recordVelocity;
    @SerializedName("altitude")
    public double altitude;
    @SerializedName("planName")
    public String planName;
    /**
     * Declared long, so a fractional value such as 90.5 in the JSON makes Gson fail the whole
     * parse with a JsonSyntaxException instead of truncating it, while 90.0 is accepted as 90.
     */
    @SerializedName("direction")
    public long direction;
    /**
     * The underscore key signal_v is mapped onto signalValue here; the accessors below keep the
     * underscore name.
     */
    @SerializedName("signal_v")
    public int signalValue;
    @SerializedName("areaType")
    public int areaType;
    @SerializedName("velocity")
    public double velocity;
    /**
     * onlineDate and the later date and time fields are raw longs with no unit conversion in this
     * class; a missing key leaves 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("onlineDate")
    public long onlineDate;
    @SerializedName("startDate")
    public long startDate;
    @SerializedName("endDate")
    public long endDate;
    /**
     * Latitude and longitude are separate doubles with no range check, so values outside -90..90
     * or -180..180 pass through unchanged.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("fromType")
    public int fromType;
    /**
     * status and alarmState are free-form strings, while the other alarm and area fields are ints;
     * neither string is parsed or checked here.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("enclosureAlarm")
    public int enclosureAlarm;
    @SerializedName("enclosureType")
    public int enclosureType;
    @SerializedName("routeAlarmType")
    public int routeAlarmType;
    @SerializedName("latitude")
    public double latitude;
    /**
     * online and valid are primitive booleans, so a report without these keys reads as offline and
     * not valid rather than as unknown.
     */
    @SerializedName("online")
    public boolean online;
    @SerializedName("runTimeOnRoute")
    public long runTimeOnRoute;
    @SerializedName("location")
    public String location;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    @SerializedName("alarmState")
    public String alarmState;
    @SerializedName("sendTime")
    public long sendTime;
    @SerializedName("updateDate")
    public long updateDate;
    @SerializedName("areaAlarm")
    public int areaAlarm;
    /**
     * mileage and gas are doubles with no unit handling here; Gson accepts integer JSON values for
     * them, so 120 becomes 120.0.
     */
    @SerializedName("mileage")
    public double mileage;
    @SerializedName("valid")
    public boolean valid;
    @SerializedName("gas")
    public double gas;
    @SerializedName("transportBeginDate")
    public long transportBeginDate;
    @SerializedName("driverIcon")
    public String driverIcon;
    @SerializedName("driverType")
    public int driverType;
    /**
     * overSpeedAreaId and overSpeedAreaType are independent of areaId and areaType above; each
     * pair is filled from its own keys.
     */
    @SerializedName("overSpeedAreaId")
    public long overSpeedAreaId;
    @SerializedName("overSpeedAreaType")
    public int overSpeedAreaType;
    @SerializedName("routeSegmentId")
    public long routeSegmentId;

    public String getAlarmState() {
        return alarmState;
    }

    public double getAltitude() {
        return altitude;
    }

    public int getAreaAlarm() {
        return areaAlarm;
    }

    public long getAreaId() {
        return areaId;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getCallUserId() {
        return callUserId;
    }

    public long getDepId() {
        return depId;
    }

    public long getDirection() {
        return direction;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getEnclosureAlarm() {
        return enclosureAlarm;
    }

    public int getEnclosureType() {
        return enclosureType;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getFromType() {
        return fromType;
    }

    public double getGas() {
        return gas;
    }

    /**
     * Returns recordId, the field filled from the JSON key id.
     */
    public long getId() {
        return recordId;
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

    public long getOnlineDate() {
        return onlineDate;
    }

    public long getOverSpeedAreaId() {
        return overSpeedAreaId;
    }

    public int getOverSpeedAreaType() {
        return overSpeedAreaType;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public double getRecordVelocity() {
        return recordVelocity;
    }

    public int getRouteAlarmType() {
        return routeAlarmType;
    }

    public long getRouteSegmentId() {
        return routeSegmentId;
    }

    public long getRunTimeOnRoute() {
        return runTimeOnRoute;
    }

    public long getSendTime() {
        return sendTime;
    }

    /**
     * Returns signalValue; the accessor name keeps the underscore from the JSON key signal_v
     * rather than the field name.
     */
    public int getSignal_v() {
        return signalValue;
    }

    public String getSimNo() {
        return simNo;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public long getTransportBeginDate() {
        return transportBeginDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public double getVelocity() {
        return velocity;
    }

    /**
     * Boolean accessors use the is prefix, so JavaBeans-style tools see properties named online
     * and valid.
     */
    public boolean isOnline() {
        return online;
    }

    public boolean isValid() {
        return valid;
    }

    public void setAlarmState(String alarmState) {
        this.alarmState = alarmState;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAreaAlarm(int areaAlarm) {
        this.areaAlarm = areaAlarm;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setCallUserId(int callUserId) {
        this.callUserId = callUserId;
    }

    public void setDepId(long depId) {
        this.depId = depId;
    }

    public void setDirection(long direction) {
        this.direction = direction;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setEnclosureAlarm(int enclosureAlarm) {
        this.enclosureAlarm = enclosureAlarm;
    }

    public void setEnclosureType(int enclosureType) {
        this.enclosureType = enclosureType;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setGas(double gas) {
        this.gas = gas;
    }

    /**
     * Writes recordId, which Gson emits under the key id.
     */
    public void setId(long recordId) {
        this.recordId = recordId;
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

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setOnlineDate(long onlineDate) {
        this.onlineDate = onlineDate;
    }

    public void setOverSpeedAreaId(long overSpeedAreaId) {
        this.overSpeedAreaId = overSpeedAreaId;
    }

    public void setOverSpeedAreaType(int overSpeedAreaType) {
        this.overSpeedAreaType = overSpeedAreaType;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setRecordVelocity(double recordVelocity) {
        this.recordVelocity = recordVelocity;
    }

    public void setRouteAlarmType(int routeAlarmType) {
        this.routeAlarmType = routeAlarmType;
    }

    public void setRouteSegmentId(long routeSegmentId) {
        this.routeSegmentId = routeSegmentId;
    }

    public void setRunTimeOnRoute(long runTimeOnRoute) {
        this.runTimeOnRoute = runTimeOnRoute;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Writes signalValue, which Gson emits under the key signal_v.
     */
    public void setSignal_v(int signalValue) {
        this.signalValue = signalValue;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransportBeginDate(long transportBeginDate) {
        this.transportBeginDate = transportBeginDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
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
}
