/*
 * Represents an in-transit waybill as Gson reads it from JSON. There is one public field per key
 * named in @SerializedName, and getters and setters read and write those fields directly. The one
 * computed accessor turns the numeric tmsWaybillcarStatus into text through WaybillCarStatus on
 * each call, so its result follows the current field value. Besides the waybill and driver data,
 * an instance also carries lastUpdateStart, lastUpdateEnd and an untyped page object. Absent keys
 * leave numbers at 0 and references null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.constant.WaybillCarStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 在途状态的 运单 实体对象
 */
public class WaybillTransporting implements Serializable {

    /**
     * id and waybillId are read from different keys and kept apart; neither setter updates the
     * other.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("projectId")
    public long projectId;

    @SerializedName("projectName")
    public String projectName;

    /**
     * planId and planName are filled independently, so an id can arrive with a null name.
     */
    @SerializedName("planId")
    public long planId;

    @SerializedName("planName")
    public String planName;

    @SerializedName("waybillNo")
    public String waybillNo;


    @SerializedName("departureCity")
    public String departureCity;

    @SerializedName("arrivalCity")
    public String arrivalCity;

    @SerializedName("cargoType")
    public String cargoType;

    @SerializedName("cargoNum")
    public String cargoNum;

    /**
     * freight is a String, while offer further down is a long read from a different key. The two
     * are never reconciled here, so a caller must choose which one to show or use.
     */
    @SerializedName("freight")
    public String freight;

    /**
     * Driver id, type, name, photo, mobile number and plate come from independent keys and are not
     * cross-checked.
     */
    @SerializedName("driverId")
    public long driverId;

    @SerializedName("driverType")
    public int driverType;

    @SerializedName("driverName")
    public String driverName;

    /**
     * driverPhoto and driverIcon further down are separate keys and fields; setting one does not
     * fill the other.
     */
    @SerializedName("driverPhoto")
    public String driverPhoto;

    @SerializedName("driverMobileNo")
    public String driverMobileNo;

    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * 运单id
     */

    @SerializedName("waybillId")
    public long waybillId;

    /**
     * 收货公司名
     */
    @SerializedName("consigneeCompanyName")
    public String consigneeCompanyName;

    /**
     * 发货公司名
     */
    @SerializedName("sendCompanyName")
    public String sendCompanyName;

    public String getSendCompanyName() {
        return sendCompanyName;
    }

    public void setSendCompanyName(String sendCompanyName) {
        this.sendCompanyName = sendCompanyName;
    }

    /**
     * 运费
     */
    @SerializedName("offer")
    public long offer;

    public long getOffer() {
        return offer;
    }

    public void setOffer(long offer) {
        this.offer = offer;
    }

    public String getConsigneeCompanyName() {
        return consigneeCompanyName;
    }

    public void setConsigneeCompanyName(String consigneeCompanyName) {
        this.consigneeCompanyName = consigneeCompanyName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    /**
     * 车辆id
     */
    @SerializedName("carInfoId")
    public long carInfoId;

    /**
     * 物流货源公司id
     */
    @SerializedName("freightDeptId")
    public long freightDeptId;

    /**
     * 运单状态
     */
    @SerializedName("tmsWaybillcarStatus")
    public int tmsWaybillcarStatus;

    /**
     * 状态值
     */
    public String getTmsWaybillcarStatusStringValue(){
        // Reads the current tmsWaybillcarStatus at each call and passes it to WaybillCarStatus.
        // Nothing is cached, so after setTmsWaybillcarStatus the next call uses the new code.
        return WaybillCarStatus.getWaybillCarStatus(tmsWaybillcarStatus);
    }

    public int getDriverType() {
        return driverType;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    /**
     * These accessors come before the allowTime declaration; Java permits this because the order
     * of members within a class does not affect access.
     */
    public long getAllowTime() {
        return allowTime;
    }

    public void setAllowTime(long allowTime) {
        this.allowTime = allowTime;
    }

    /**
     * 允许运单分配的结束时间
     */
    @SerializedName("allowTime")
    public long allowTime;

    /**
     * createTime and lastUpdateTime are raw longs with no unit conversion here.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    /**
     * lastUpdateStart and lastUpdateEnd are two independent longs, each 0 when its key is absent.
     */
    @SerializedName("lastUpdateStart")
    public long lastUpdateStart;

    @SerializedName("lastUpdateEnd")
    public long lastUpdateEnd;

    /**
     * Declared as Object, so Gson turns whatever JSON sits under page into its generic forms. An
     * object becomes a map, an array becomes a list and a number becomes a Double, so 2 becomes
     * 2.0; callers must cast accordingly.
     */
    @SerializedName("page")
    public Object page;

    /**
     * A plain int with no range check.
     */
    @SerializedName("rating")
    public int rating;


    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @SerializedName("remark")
    public String remark;

    @SerializedName("driverIcon")
    public String driverIcon;

    public String getDriverIcon() {
        return driverIcon;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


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

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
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

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public long getCarInfoId() {
        return carInfoId;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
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

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

}
