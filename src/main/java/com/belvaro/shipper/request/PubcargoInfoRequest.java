/*
 * Holds a cargo-publishing payload as a mutable bean whose public fields Gson writes as JSON under
 * the key in each @SerializedName, and the bean can also go through Java serialization. Callers
 * fill it field by field with the setters, or in bulk with from(Waybill). That method copies the
 * route, cargo and freight values from a waybill and passes the two length bounds through
 * CargoInfoFillUtils.handleLength. Fields that from does not touch keep whatever they held before,
 * so ids, addresses, consignee details and times are set separately, either before or after that
 * call.
 */
package com.belvaro.shipper.request;

import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PubcargoInfoRequest implements Serializable {
    /**
     * The JSON key comes from the annotation, not from the accessors. The
     * getArrivalAddressID/setArrivalAddressID pair below still reads and writes this field, which
     * goes out under "arrivalAddress".
     */
    @SerializedName("arrivalAddress")
    public Long arrivalAddress;
    /**
     * Boxed Integer and Long fields such as this one stay null until set. Under Gson's default
     * settings a null field is left out of the JSON rather than written as null.
     */
    @SerializedName("arrivalAddressWarn")
    public Integer arrivalAddressWarn;
    @SerializedName("arrivalCity")
    public String arrivalCity;
    @SerializedName("arrivalPoint")
    public String arrivalPoint;
    /**
     * Lengths, counts, freight and mileage are sent as JSON strings, so any number formatting is
     * up to whoever sets them. from fills only carLengthBegin and carLengthEnd, not carLength
     * itself.
     */
    @SerializedName("carLength")
    public String carLength;
    @SerializedName("carLengthBegin")
    public String carLengthBegin;
    @SerializedName("carLengthEnd")
    public String carLengthEnd;
    @SerializedName("carType")
    public String carType;
    @SerializedName("cargoDesc")
    public String cargoDesc;
    @SerializedName("cargoNum")
    public String cargoNum;
    @SerializedName("cargoType")
    public String cargoType;
    @SerializedName("carsCount")
    public Integer carsCount;
    @SerializedName("consigneeAddress")
    public String consigneeAddress;
    @SerializedName("consigneeMobileNo")
    public String consigneeMobileNo;
    @SerializedName("consigneeName")
    public String consigneeName;
    @SerializedName("createTime")
    public Date createTime;
    @SerializedName("departureCity")
    public String departureCity;
    @SerializedName("departurePoint")
    public String departurePoint;
    @SerializedName("freight")
    public String freight;
    /**
     * This is a primitive long, unlike the boxed ids. It starts at 0 and is written to the JSON
     * even if never set, as are programId and projectId. A missing value therefore goes out as 0
     * instead of being omitted.
     */
    @SerializedName("freightDeptId")
    public long freightDeptId;

    @SerializedName("mileage")
    public String mileage;
    /**
     * id is boxed, so an unset id (null, dropped from the JSON by default) and an id of 0 are
     * different states.
     */
    @SerializedName("id")
    public Long id;
    @SerializedName("isOpen")
    public Integer isOpen;
    @SerializedName("json")
    public String json;
    @SerializedName("loadAddress")
    public Long loadAddress;
    @SerializedName("loadAddressWarn")
    public Integer loadAddressWarn;
    @SerializedName("loadingTime")
    public String loadingTime;
    @SerializedName("programId")
    public long programId;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("resendCount")
    public String resendCount;
    @SerializedName("resendTime")
    public String resendTime;
    /**
     * freightDeptLocality is only reachable through its own accessors; from does not fill it.
     */
    @SerializedName("freightDeptLocality")
    public String freightDeptLocality;

    public Long getArrivalAddressID() {
        return arrivalAddress;
    }

    public Integer getArrivalAddressWarn() {
        return arrivalAddressWarn;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarLengthBegin() {
        return carLengthBegin;
    }

    public String getCarLengthEnd() {
        return carLengthEnd;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoDesc() {
        return cargoDesc;
    }

    public String getCargoNum() {
        return cargoNum;
    }

    public String getCargoType() {
        return cargoType;
    }

    /**
     * Returns the boxed count, which may be null; assigning the result to an int throws
     * NullPointerException in that case.
     */
    public Integer getCarsCount() {
        return carsCount;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getConsigneeMobileNo() {
        return consigneeMobileNo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getFreight() {
        return freight;
    }

    public long getFreightDeptId() {
        return freightDeptId;
    }

    public String getFreightDeptLocality() {
        return freightDeptLocality;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public String getJson() {
        return json;
    }

    /**
     * The accessors are named LoadAddressID, but the field and the JSON key are loadAddress, the
     * same split as for the arrival address.
     */
    public Long getLoadAddressID() {
        return loadAddress;
    }

    public Integer getLoadAddressWarn() {
        return loadAddressWarn;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getMileage() {
        return mileage;
    }

    public long getProgramId() {
        return programId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getResendCount() {
        return resendCount;
    }

    public String getResendTime() {
        return resendTime;
    }

    public void setArrivalAddressID(Long arrivalAddress) {
        this.arrivalAddress = arrivalAddress;
    }

    public void setArrivalAddressWarn(Integer arrivalAddressWarn) {
        this.arrivalAddressWarn = arrivalAddressWarn;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarLengthBegin(String carLengthBegin) {
        this.carLengthBegin = carLengthBegin;
    }

    public void setCarLengthEnd(String carLengthEnd) {
        this.carLengthEnd = carLengthEnd;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoDesc(String cargoDesc) {
        this.cargoDesc = cargoDesc;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCarsCount(Integer carsCount) {
        this.carsCount = carsCount;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeMobileNo(String consigneeMobileNo) {
        this.consigneeMobileNo = consigneeMobileNo;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    /**
     * Stores the caller's Date object itself, so changing that Date later also changes what this
     * request serializes.
     */
    public void setCreateTime(Date date) {
        createTime = date;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setFreightDeptId(long freightDeptId) {
        this.freightDeptId = freightDeptId;
    }

    public void setFreightDeptLocality(String freightDeptLocality) {
        this.freightDeptLocality = freightDeptLocality;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setLoadAddressID(Long loadAddress) {
        this.loadAddress = loadAddress;
    }

    public void setLoadAddressWarn(Integer loadAddressWarn) {
        this.loadAddressWarn = loadAddressWarn;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setResendCount(String resendCount) {
        this.resendCount = resendCount;
    }

    public void setResendTime(String resendTime) {
        this.resendTime = resendTime;
    }

    /**
     * Copies eleven values from the waybill by calling its getters in turn. A null waybill throws
     * NullPointerException at the first getter, before any field changes. Ids, addresses,
     * consignee data, times, counts and mileage are not touched, so calling from on a reused
     * request keeps their old values.
     */
    public void from(Waybill waybill) {

        setDepartureCity(waybill.getDepartureCity());
        setDeparturePoint(waybill.getDeparturePoint());
        setArrivalCity(waybill.getArrivalCity());
        setArrivalPoint(waybill.getArrivalPoint());
        setCargoNum(waybill.getCargoNum());
        // Only the two length bounds are transformed: the waybill value goes through
        // CargoInfoFillUtils.handleLength and its return value is stored. Every other copied value
        // is passed through unchanged.
        setCarLengthBegin(CargoInfoFillUtils.handleLength(waybill.getCarLengthBegin()));
        setCarLengthEnd(CargoInfoFillUtils.handleLength(waybill.getCarLengthEnd()));
        setCarType(waybill.getCarType());
        setCargoDesc(waybill.getCargoDesc());
        setCargoType(waybill.getCargoType());
        // The freight string is copied as the waybill returns it; nothing here checks or reformats
        // it.
        setFreight(waybill.getFreight());


    }
}
