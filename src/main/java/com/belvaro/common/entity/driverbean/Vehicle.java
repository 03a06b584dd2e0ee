/*
 * Describes one vehicle's registration and licence details as a Gson-mapped data object, which is
 * also nested inside VehicleOwnerPersonnal. Size and load figures are Strings, so Gson keeps
 * whatever text or number the JSON gives without converting units. fuelType is the only numeric
 * field. The getters and setters read and write the public fields without validation.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {
    /**
     * Kept apart from plateNo in VehicleOwnerPersonnal; nothing copies one into the other.
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * 车主
     */
    @SerializedName("holderName")
    public String holderName;

    /**
     * 车辆类型 carType
     */
    @SerializedName("carType")
    public String carType;

    /**
     * 车长
     */
    @SerializedName("carLength")
    public String carLength;

    /**
     * 轴数
     */
    @SerializedName("axleNum")
    public String axleNum;

    /**
     * 载重吨位 cargoTonnage
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    /**
     * 燃料类型 1 燃油 2 氢燃料 fuelType
     */
    @SerializedName("fuelType")
    public int fuelType;

    /**
     * 车辆识别代号 vehicleIdentityCode
     */
    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode;

    /**
     * 发动机号 engineNumber
     */
    @SerializedName("engineNumber")
    public String engineNumber;


    /**
     * 原始所有人单位或个人初次登记证书号 originalOwnerCertificate
     */
    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate;

    /**
     * 车辆行驶证 vehicleLicensePicture
     */
    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;

    /**
     * 车辆经营证 vehicleOperatingNo
     */
    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    /**
     * The picture reference for the certificate whose number is in vehicleOperatingNo; the two are
     * set independently.
     */
    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;


    /**
     * A JSON number such as 3 comes back as the text "3", because Gson's String adapter accepts
     * numeric tokens.
     */
    public String getAxleNum() {
        return axleNum;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    /**
     * Returned as received; for example "31.5" stays "31.5", and any conversion to a number
     * happens in the caller.
     */
    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * Returns 0 when the key was absent or null, and 0 is neither 1 nor 2 in the field's coding,
     * so here it means no value was given.
     */
    public int getFuelType() {
        return fuelType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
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

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    /**
     * Accepts any int; nothing restricts the value to 1 or 2.
     */
    public void setFuelType(int fuelType) {
        this.fuelType = fuelType;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    /**
     * Like every setter here, it stores the reference as given without checking format or
     * emptiness.
     */
    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }
}
