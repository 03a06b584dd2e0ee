/*
 * Holds one driver-and-vehicle location record as Gson reads it from JSON. Each annotated field
 * takes the value of the JSON key named in its @SerializedName. The getters and setters only read
 * and write those same public fields, so direct field access and accessor calls see identical
 * state. No method validates or converts anything, and keys absent from the JSON leave numbers at
 * 0 and references null. The class is Serializable, and WaybillLocationResp wraps a list of these
 * records.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WaybillLocation implements Serializable {
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("carInfoId")
    public long carInfoId;
    @SerializedName("simNo")
    public String simNo;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    /**
     * Latitude and longitude are primitive doubles, so a record whose JSON lacks them reads as
     * 0.0, 0.0 rather than as an unknown position; these fields alone cannot tell the two apart.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    /**
     * Text form of the position read from the key location; realLocation below is a separate
     * field, and nothing here copies one into the other.
     */
    @SerializedName("location")
    public String location;
    /**
     * Unlike startDate and endDate, which arrive as raw longs, this is a java.util.Date, so the
     * Gson instance that parses the response decides which date form it accepts.
     */
    @SerializedName("updateDate")
    public Date   updateDate;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("startDate")
    public long   startDate;
    @SerializedName("endDate")
    public long   endDate;

    @SerializedName("color")
    public String color;
    /**
     * Vehicle details, including axle count, tonnage and box length below, are all Strings, so a
     * value such as 17.5 is kept as text and any arithmetic needs parsing by the caller.
     */
    @SerializedName("carType")
    public String carType;

    /**
     * 车轴数
     */
    @SerializedName("axleNum")
    public String axleNum;
    /**
     * 载重
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;
    /**
     * 厢长
     */
    @SerializedName("carLength")
    public String carLength;

    @SerializedName("driverIcon")
    public String driverIcon;
    /**
     * An int code stored exactly as received; this class maps it to no meaning.
     */
    @SerializedName("formType")
    public int    formType;
    @SerializedName("positioningTime")
    public long   positioningTime;

    @SerializedName("planName")
    public String planName;

    /**
     * Kept apart from driverId; neither setter touches the other field, so the two can hold
     * different ids.
     */
    @SerializedName("newDriverId")
    public long   newDriverId;
    /**
     * 车辆品牌
     */
    @SerializedName("carBrand")
    public String carBrand;

    public String realLocation;

    public String getAxleNum() {
        return axleNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public String getColor() {
        return color;
    }

    public String getDriverIcon() {
        return driverIcon;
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

    public long getEndDate() {
        return endDate;
    }

    public int getFormType() {
        return formType;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getNewDriverId() {
        return newDriverId;
    }

    public String getPlanName() {
        return planName;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public String getRealLocation() {
        return realLocation;
    }

    public String getSimNo() {
        return simNo;
    }

    public long getStartDate() {
        return startDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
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

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFormType(int formType) {
        this.formType = formType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNewDriverId(long newDriverId) {
        this.newDriverId = newDriverId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }

    public void setRealLocation(String realLocation) {
        this.realLocation = realLocation;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
