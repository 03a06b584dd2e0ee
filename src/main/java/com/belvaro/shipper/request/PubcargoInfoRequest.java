package com.belvaro.shipper.request;

import com.belvaro.common.entity.waybill.Waybill;
import com.belvaro.common.utils.ui.CargoInfoFillUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PubcargoInfoRequest implements Serializable {
    /**
     * The JSON key is "arrivalAddress" but the accessors are getArrivalAddressID and
     * setArrivalAddressID. Renaming the accessors or the field does not change the key sent; only
     * the annotation does.
     */
    @SerializedName("arrivalAddress")
    public Long arrivalAddress;
    @SerializedName("arrivalAddressWarn")
    public Integer arrivalAddressWarn;
    @SerializedName("arrivalCity")
    public String arrivalCity;
    @SerializedName("arrivalPoint")
    public String arrivalPoint;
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
     * This is a primitive long, so it is 0 when never set and is still written to the JSON. A
     * caller cannot leave it out the way it can leave out the boxed Long fields.
     */
    @SerializedName("freightDeptId")
    public long freightDeptId;

    @SerializedName("mileage")
    public String mileage;
    @SerializedName("id")
    public Long id;
    @SerializedName("isOpen")
    public Integer isOpen;
    @SerializedName("json")
    public String json;
    /**
     * Same split as arrivalAddress: the key is "loadAddress", while the accessors are
     * getLoadAddressID and setLoadAddressID.
     */
    @SerializedName("loadAddress")
    public Long loadAddress;
    @SerializedName("loadAddressWarn")
    public Integer loadAddressWarn;
    @SerializedName("loadingTime")
    public String loadingTime;
    /**
     * Like freightDeptId and projectId, this defaults to 0, and that 0 is sent as a real value.
     */
    @SerializedName("programId")
    public long programId;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("resendCount")
    public String resendCount;
    @SerializedName("resendTime")
    public String resendTime;
    @SerializedName("freightDeptLocality")
    public String freightDeptLocality;

    /**
     * Returns null when no arrival address id was set, so unboxing the result into a long throws
     * NullPointerException.
     */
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

    public void setArrivalAddressID(Long l) {
        arrivalAddress = l;
    }

    public void setArrivalAddressWarn(Integer num) {
        arrivalAddressWarn = num;
    }

    public void setArrivalCity(String str) {
        arrivalCity = str;
    }

    public void setArrivalPoint(String str) {
        arrivalPoint = str;
    }

    public void setCarLength(String str) {
        carLength = str;
    }

    public void setCarLengthBegin(String str) {
        carLengthBegin = str;
    }

    public void setCarLengthEnd(String str) {
        carLengthEnd = str;
    }

    public void setCarType(String str) {
        carType = str;
    }

    public void setCargoDesc(String str) {
        cargoDesc = str;
    }

    public void setCargoNum(String str) {
        cargoNum = str;
    }

    public void setCargoType(String str) {
        cargoType = str;
    }

    public void setCarsCount(Integer num) {
        carsCount = num;
    }

    public void setConsigneeAddress(String str) {
        consigneeAddress = str;
    }

    public void setConsigneeMobileNo(String str) {
        consigneeMobileNo = str;
    }

    public void setConsigneeName(String str) {
        consigneeName = str;
    }

    public void setCreateTime(Date date) {
        createTime = date;
    }

    public void setDepartureCity(String str) {
        departureCity = str;
    }

    public void setDeparturePoint(String str) {
        departurePoint = str;
    }

    public void setFreight(String str) {
        freight = str;
    }

    public void setFreightDeptId(long j) {
        freightDeptId = j;
    }

    public void setFreightDeptLocality(String str) {
        freightDeptLocality = str;
    }

    public void setId(Long l) {
        id = l;
    }

    public void setIsOpen(Integer num) {
        isOpen = num;
    }

    public void setJson(String str) {
        json = str;
    }

    public void setLoadAddressID(Long l) {
        loadAddress = l;
    }

    public void setLoadAddressWarn(Integer num) {
        loadAddressWarn = num;
    }

    public void setLoadingTime(String str) {
        loadingTime = str;
    }

    public void setMileage(String str) {
        mileage = str;
    }

    public void setProgramId(long j) {
        programId = j;
    }

    public void setProjectId(long j) {
        projectId = j;
    }

    public void setResendCount(String str) {
        resendCount = str;
    }

    public void setResendTime(String str) {
        resendTime = str;
    }

    /**
     * Copies only the route, cargo, car and freight fields from the waybill. Ids, consignee
     * details, address ids, times and every other field keep whatever this request already held. A
     * null waybill throws NullPointerException on the first call.
     */
    public void from(Waybill waybill) {

        // Each value is taken from the waybill as is, so a null there overwrites a value set
        // earlier on this request.
        setDepartureCity(waybill.getDepartureCity());
        setDeparturePoint(waybill.getDeparturePoint());
        setArrivalCity(waybill.getArrivalCity());
        setArrivalPoint(waybill.getArrivalPoint());
        setCargoNum(waybill.getCargoNum());
        // Both length bounds go through CargoInfoFillUtils.handleLength instead of being copied
        // directly. carLength itself is never set by this method.
        setCarLengthBegin(CargoInfoFillUtils.handleLength(waybill.getCarLengthBegin()));
        setCarLengthEnd(CargoInfoFillUtils.handleLength(waybill.getCarLengthEnd()));
        setCarType(waybill.getCarType());
        setCargoDesc(waybill.getCargoDesc());
        setCargoType(waybill.getCargoType());
        setFreight(waybill.getFreight());


    }
}
