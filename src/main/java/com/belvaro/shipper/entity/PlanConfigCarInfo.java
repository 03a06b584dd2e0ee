/*
 * Carries one vehicle entry of a plan configuration, with driver, vehicle, bank, fence and
 * tracking fields filled by Gson from the annotated keys. toVehicleBean copies these values one by
 * one onto a new VehicleBean so the entry can be used where that type is expected; parentId is the
 * one field it does not pass on. Getters and setters are plain field access.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlanConfigCarInfo implements Serializable {
    @SerializedName("companyName")
    public String  companyName;
    @SerializedName("bankAccountName")
    public String  bankAccountName;
    @SerializedName("licensePlateNo")
    public String  licensePlateNo;
    @SerializedName("logisticId")
    public long    logisticId;
    @SerializedName("fleetLogisticId")
    public long    fleetLogisticId;
    /**
     * In toVehicleBean this value goes into setSijiId, not into a setter named after driverId.
     */
    @SerializedName("driverId")
    public long    driverId;
    @SerializedName("bankAccountNo")
    public String  bankAccountNo;
    @SerializedName("bankId")
    public long    bankId;
    @SerializedName("bankName")
    public String  bankName;
    @SerializedName("driverName")
    public String  driverName;
    /**
     * Not copied by toVehicleBean, so a VehicleBean built from this entry does not get it.
     */
    @SerializedName("parentId")
    public long    parentId;
    @SerializedName("vehicleId")
    public long    vehicleId;
    @SerializedName("mobileNo")
    public String  mobileNo;
    /**
     * The fence values and the three has* flags are boxed, so they stay null when their key is
     * absent. Each can therefore be unknown as well as a number or true/false, and unboxing a null
     * one into a primitive throws NullPointerException.
     */
    @SerializedName("fenceType")
    public Integer fenceType;
    @SerializedName("fenceStatus")
    public Integer fenceStatus;
    @SerializedName("hasDriverSign")
    public Boolean hasDriverSign;
    @SerializedName("hasZJLocation")
    public Boolean hasZJLocation;
    @SerializedName("hasGPS")
    public Boolean hasGPS;

    public String getBankAccountName() {
        return bankAccountName;
    }

    @SerializedName("companyName")
    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public Integer getFenceStatus() {
        return fenceStatus;
    }

    public Integer getFenceType() {
        return fenceType;
    }

    public long getFleetLogisticId() {
        return fleetLogisticId;
    }

    public Boolean getHasDriverSign() {
        return hasDriverSign;
    }

    public Boolean getHasGPS() {
        return hasGPS;
    }

    public Boolean getHasZJLocation() {
        return hasZJLocation;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public long getLogisticId() {
        return logisticId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public long getParentId() {
        return parentId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setFenceStatus(Integer fenceStatus) {
        this.fenceStatus = fenceStatus;
    }

    public void setFenceType(Integer fenceType) {
        this.fenceType = fenceType;
    }

    public void setFleetLogisticId(long fleetLogisticId) {
        this.fleetLogisticId = fleetLogisticId;
    }

    public void setHasDriverSign(Boolean hasDriverSign) {
        this.hasDriverSign = hasDriverSign;
    }

    public void setHasGPS(Boolean hasGPS) {
        this.hasGPS = hasGPS;
    }

    public void setHasZJLocation(Boolean hasZJLocation) {
        this.hasZJLocation = hasZJLocation;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLogisticId(long logisticId) {
        this.logisticId = logisticId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Builds a fresh VehicleBean on every call and sets seventeen values on it, so repeated calls
     * give separate objects. A field added to both classes must also get a setter call here, or
     * the conversion leaves it out without any error.
     */
    public VehicleBean toVehicleBean() {
        VehicleBean vehicleBean = new VehicleBean();
        vehicleBean.setDriverName(driverName);
        // The driverId field feeds setSijiId.
        vehicleBean.setSijiId(driverId);
        vehicleBean.setVehicleId(vehicleId);
        vehicleBean.setLicensePlateNo(licensePlateNo);
        vehicleBean.setLogisticId(logisticId);
        vehicleBean.setBankName(bankName);
        vehicleBean.setBankAccountNo(bankAccountNo);
        vehicleBean.setCompanyName(companyName);
        vehicleBean.setBankId(bankId);
        vehicleBean.setBankAccountName(bankAccountName);
        vehicleBean.setFleetLogisticId(fleetLogisticId);
        vehicleBean.setFenceType(fenceType);
        vehicleBean.setFenceStatus(fenceStatus);
        vehicleBean.setHasDriverSign(hasDriverSign);
        vehicleBean.setHasGPS(hasGPS);
        vehicleBean.setHasZJLocation(hasZJLocation);
        vehicleBean.setMobileNo(mobileNo);

        return vehicleBean;
    }
}
