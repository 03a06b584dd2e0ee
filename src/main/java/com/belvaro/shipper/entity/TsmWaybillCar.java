/*
 * Holds one record linking a waybill to a driver and a vehicle as Gson reads it from JSON: route
 * endpoints, cargo, pricing, driver and plate details, a status and times. Its getters and setters
 * only read and write the public fields. Every numeric field is a primitive, so an absent or null
 * key leaves 0, 0.0 or false rather than null, and callers cannot tell a missing value from a real
 * zero. No equals or hashCode is defined, so two instances carrying the same ids are still
 * distinct in collections.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields are added, removed
 * or retyped.
 */
public class TsmWaybillCar implements Serializable {

    /**
     * Held as longs here, whereas TransportEntity keeps the same-named keys as text. A non-numeric
     * string sent for either key makes Gson abort the whole parse.
     */
    @SerializedName("lastUpdateStart")
    public long lastUpdateStart;
    @SerializedName("lastUpdateEnd")
    public long lastUpdateEnd;
    @SerializedName("remark")
    public String remark;
    /**
     * Kept as text, so sorting or comparing by this value is lexical unless it is parsed first;
     * for example, "9.6" sorts after "13" because '9' is greater than '1'.
     */
    @SerializedName("carLength")
    public String carLength;// String    车长
    @SerializedName("departurePoint")
    public String departurePoint;
    @SerializedName("arrivalPoint")
    public String arrivalPoint;
    /**
     * offer is a double while freight is text, and the class never ties one to the other, so each
     * has to be set on its own. As a double, a value such as 0.1 is stored inexactly, so round it
     * before display or comparison.
     */
    @SerializedName("offer")
    public double offer;   //运费
    @SerializedName("specialCar")
    public boolean specialCar;
    @SerializedName("payAmount")
    public double payAmount;
    /**
     * waybillCarId and id are separate keys held in separate fields. Nothing here copies one into
     * the other, so read whichever one the payload fills.
     */
    @SerializedName("waybillCarId")
    public long waybillCarId;
    @SerializedName("id")
    public long id;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("projectName")
    public String projectName;
    @SerializedName("planId")
    public long planId;
    /**
     * The JSON key programName fills planName. Renaming the field is harmless, but changing this
     * annotation stops that key from being read.
     */
    @SerializedName("programName")
    public String planName;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("arrivalCity")
    public String arrivalCity;
    @SerializedName("cargoType")
    public String cargoType;// String    货物类型
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("freight")
    public String freight; // String    运费
    @SerializedName("driverId")
    public long driverId;
    @SerializedName("driverType")
    public int driverType;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverPhoto")
    public String driverPhoto;
    @SerializedName("driverMobileNo")
    public String driverMobileNo;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("waybillNo")
    public String waybillNo;
    @SerializedName("carInfoId")
    public long carInfoId;
    @SerializedName("freightDeptId")
    public long freightDeptId;
    /**
     * A raw int status code; the class defines no named values for it, and an absent key reads as
     * 0.
     */
    @SerializedName("tmsWaybillcarStatus")
    public int tmsWaybillcarStatus;

    @SerializedName("allowTime")
    public long allowTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives, such as a map for an object or
     * a Double for a number by default. Check its runtime type before casting.
     */
    @SerializedName("page")
    public Object page;// Object    分页

    @SerializedName("driverIcon")
    public String driverIcon; //司机头像

    /**
     * As a primitive int, 0 is also what an absent or null key yields.
     */
    @SerializedName("rating")
    public int rating; //当前订单是否被评论

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public String getDriverMobileNo() {
        return driverMobileNo;
    }

    public void setDriverMobileNo(String driverMobileNo) {
        this.driverMobileNo = driverMobileNo;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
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

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public int getTmsWaybillcarStatus() {
        return tmsWaybillcarStatus;
    }

    public void setTmsWaybillcarStatus(int tmsWaybillcarStatus) {
        this.tmsWaybillcarStatus = tmsWaybillcarStatus;
    }

    public long getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(long allowTime) {
        this.allowTime = allowTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public long getLastUpdateStart() {
        return lastUpdateStart;
    }

    public void setLastUpdateStart(long lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public long getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public void setLastUpdateEnd(long lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public double getOffer() {
        return offer;
    }

    public void setOffer(double offer) {
        this.offer = offer;
    }

    /**
     * Uses the is prefix that boolean accessors take, and returns false when the key was absent.
     */
    public boolean isSpecialCar() {
        return specialCar;
    }

    public void setSpecialCar(boolean specialCar) {
        this.specialCar = specialCar;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public String getCargoType() {
        return cargoType;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
