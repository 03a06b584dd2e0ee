/*
 * Bundles a driver with the related car, owner and personal-owner records and several status codes
 * into one response object that extends BaseResp. Gson fills it from JSON by the @SerializedName
 * keys. It parses the nested Driver, CarInfo, CarOwner and VehicleOwnerPersonnal objects
 * recursively, and each is null when its key is missing. The accessors only read and write the
 * public fields and do not check the status codes.
 */
package com.belvaro.common.entity.driverbean;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 
 *  司机,车辆，车主信息
 * 
 *
 */
public class DriverInfo extends BaseResp{
    
    @SerializedName("driver")
    public Driver driver;
    
    @SerializedName("carInfo")
    public CarInfo carInfo;
    
    @SerializedName("owner")
    public CarOwner owner;
    
    /**
     * A primitive long, so an absent count reads as 0, the same as a real count of zero.
     */
    @SerializedName("waybillCount")
    public long waybillCount;
    
    // 0 司机 未认证  1 等待认证 2已认证  3 被退回
    @SerializedName("isAuthDriver")
    public int isAuthDriver;
    
    // 0 车主 未认证  1 等待认证 2已认证  3 被退回
    @SerializedName("isAuthOwner")
    public int isAuthOwner;
    
    /**
     * Holds a single string, kept separate from ownerRejectInfo; the class does not parse either
     * one further.
     */
    @SerializedName("sijiRejectInfo")
    public String sijiRejectInfo;
    
    
    /**
     * A third int status beside isAuthDriver and isAuthOwner. The class derives none of these from
     * the others, and this one is 0 when absent.
     */
    @SerializedName("authenticationStatus")
    public int authenticationStatus;

    @SerializedName("ownerRejectInfo")
    public String ownerRejectInfo;

    @SerializedName("vehicleOwnerPersonnal")
    public VehicleOwnerPersonnal vehicleOwnerPersonnal;

    /**
     * An absent key gives 0, the same as the documented not-entitled value, so a missing flag and
     * an explicit 0 cannot be told apart.
     */
    @SerializedName("partyMemberMark")
    public int partyMemberMark;//预付名单标记    0：不享受1：享受


    public int getAuthenticationStatus() {
        return authenticationStatus;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public Driver getDriver() {
        return driver;
    }

    /**
     * Returns the raw code unchecked. For example 3 means returned per the field note, and values
     * outside 0 to 3 pass through unchanged.
     */
    public int getIsAuthDriver() {
        return isAuthDriver;
    }

    public int getIsAuthOwner() {
        return isAuthOwner;
    }

    public CarOwner getOwner() {
        return owner;
    }

    public String getOwnerRejectInfo() {
        return ownerRejectInfo;
    }

    public int getPartyMemberMark() {
        return partyMemberMark;
    }

    public String getSijiRejectInfo() {
        return sijiRejectInfo;
    }

    public VehicleOwnerPersonnal getVehicleOwnerPersonnal() {
        return vehicleOwnerPersonnal;
    }

    public long getWaybillCount() {
        return waybillCount;
    }

    public void setAuthenticationStatus(int authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }
    public void setIsAuthDriver(int isAuthDriver) {
        this.isAuthDriver = isAuthDriver;
    }

    public void setIsAuthOwner(int isAuthOwner) {
        this.isAuthOwner = isAuthOwner;
    }

    public void setOwner(CarOwner owner) {
        this.owner = owner;
    }

    public void setOwnerRejectInfo(String ownerRejectInfo) {
        this.ownerRejectInfo = ownerRejectInfo;
    }

    public void setPartyMemberMark(int partyMemberMark) {
        this.partyMemberMark = partyMemberMark;
    }

    public void setSijiRejectInfo(String sijiRejectInfo) {
        this.sijiRejectInfo = sijiRejectInfo;
    }

    public void setVehicleOwnerPersonnal(VehicleOwnerPersonnal vehicleOwnerPersonnal) {
        this.vehicleOwnerPersonnal = vehicleOwnerPersonnal;
    }
    public void setWaybillCount(long waybillCount) {
        this.waybillCount = waybillCount;
    }

}
