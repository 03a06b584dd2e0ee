/*
 * Holds one vehicle record as a flat set of values that Gson maps to and from JSON. Each field is
 * bound by @SerializedName to a key spelled exactly like the field, so renaming a Java field
 * leaves the JSON key unchanged, while editing an annotation changes it. Every field is public and
 * also has a getter and setter that only read or assign it, so direct field access and the
 * accessors see the same state. No method checks, converts or links values. Two fields start with
 * defaults and all the others start as null.
 */
package com.belvaro.shipper.enterpriseowner.entity;

import com.google.gson.annotations.SerializedName;

public class EownerVehicle {

    /**
     * Starts at 0, so an object built in code, or parsed from JSON that lacks this key, reports 0
     * rather than null. A JSON null or setAccountStatus(null) still replaces it with null, because
     * Gson writes null into non-primitive fields.
     */
    @SerializedName("accountStatus")
    public Integer accountStatus = 0;

    /**
     * axleNum, carLength and cargoTonnage are kept as text, not numbers. Gson's string reading
     * also accepts a bare JSON number here and stores its text, so 6 arrives as "6". Nothing in
     * this class parses or range-checks these values.
     */
    @SerializedName("axleNum")
    public String axleNum;

    @SerializedName("carBrand")
    public String carBrand;

    /**
     * Boxed Long, so an absent id stays null instead of 0. Callers that unbox it to long must
     * check for null first or get a NullPointerException.
     */
    @SerializedName("carInfoId")
    public Long carInfoId;

    @SerializedName("carLength")
    public String carLength;

    @SerializedName("carType")
    public String carType;

    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    @SerializedName("driverCarNo")
    public String driverCarNo;

    /**
     * This field and its ...Back partner, like the other picture fields, are only strings. This
     * class holds whatever string the JSON carries and does not load or check any image.
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;

    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("engineNumber")
    public String engineNumber;

    @SerializedName("fuelType")
    public String fuelType;

    @SerializedName("holderName")
    public String holderName;

    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    /**
     * isNewEnergy and isOwner are Integer, not boolean, so the JSON must supply numbers for them.
     * A JSON true or false here fails Gson parsing rather than mapping to 1 or 0.
     */
    @SerializedName("isNewEnergy")
    public Integer isNewEnergy;

    @SerializedName("isOwner")
    public Integer isOwner;

    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    @SerializedName("licenseType")
    public String licenseType;

    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("obdNo")
    public String obdNo;

    @SerializedName("obdSimNo")
    public String obdSimNo;

    /**
     * Boxed Byte that Gson fills from a JSON number. Like the other boxed fields, it is null when
     * the key is absent.
     */
    @SerializedName("obdType")
    public Byte obdType;

    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate;

    @SerializedName("ownerId")
    public Long ownerId;

    @SerializedName("ownerName")
    public String ownerName;

    /**
     * Defaults to 1 under the same rules as accountStatus: the default is kept when the key is
     * missing, and is replaced by a JSON null or an explicit setter call.
     */
    @SerializedName("ownerType")
    public Integer ownerType = 1;

    /**
     * sijiId, ownerId and carInfoId are all boxed Long ids and may each be null independently.
     * Nothing here ties one to another.
     */
    @SerializedName("sijiId")
    public Long sijiId;

    @SerializedName("transportPermissionNo")
    public String transportPermissionNo;

    @SerializedName("transportPermissionPicture")
    public String transportPermissionPicture;

    @SerializedName("userPassword")
    public String userPassword;

    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode;

    @SerializedName("vehicleLicenseNo")
    public String vehicleLicenseNo;

    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;

    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack;

    @SerializedName("vehicleOperatingNo")
    public String vehicleOperatingNo;

    @SerializedName("vehicleOperatingPicture")
    public String vehicleOperatingPicture;

    /**
     * Can return null despite the field's 0 initializer, once a JSON null or
     * setAccountStatus(null) has replaced it. Assigning the result to an int therefore needs a
     * null check.
     */
    public Integer getAccountStatus() {
        return accountStatus;
    }

    public String getAxleNum() {
        return axleNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public Long getCarInfoId() {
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

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public String getDriverCarPictureBack() {
        return driverCarPictureBack;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public Integer getIsNewEnergy() {
        return isNewEnergy;
    }

    public Integer getIsOwner() {
        return isOwner;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getObdNo() {
        return obdNo;
    }

    public String getObdSimNo() {
        return obdSimNo;
    }

    public Byte getObdType() {
        return obdType;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public Long getSijiId() {
        return sijiId;
    }

    public String getTransportPermissionNo() {
        return transportPermissionNo;
    }

    public String getTransportPermissionPicture() {
        return transportPermissionPicture;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public String getVehicleLicensePictureBack() {
        return vehicleLicensePictureBack;
    }

    public String getVehicleOperatingNo() {
        return vehicleOperatingNo;
    }

    public String getVehicleOperatingPicture() {
        return vehicleOperatingPicture;
    }

    /**
     * Stores the argument as given, with no range check. Passing null drops the 0 default for
     * good, since nothing here restores it.
     */
    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarInfoId(Long carInfoId) {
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

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public void setDriverCarPicture(String driverCarPicture) {
        this.driverCarPicture = driverCarPicture;
    }

    public void setDriverCarPictureBack(String driverCarPictureBack) {
        this.driverCarPictureBack = driverCarPictureBack;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public void setIsNewEnergy(Integer isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public void setIsOwner(Integer isOwner) {
        this.isOwner = isOwner;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setObdNo(String obdNo) {
        this.obdNo = obdNo;
    }

    public void setObdSimNo(String obdSimNo) {
        this.obdSimNo = obdSimNo;
    }

    public void setObdType(Byte obdType) {
        this.obdType = obdType;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Works the same as setAccountStatus: there is no check, and null overrides the default of 1.
     */
    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public void setSijiId(Long sijiId) {
        this.sijiId = sijiId;
    }

    public void setTransportPermissionNo(String transportPermissionNo) {
        this.transportPermissionNo = transportPermissionNo;
    }

    public void setTransportPermissionPicture(String transportPermissionPicture) {
        this.transportPermissionPicture = transportPermissionPicture;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public void setVehicleLicensePictureBack(String vehicleLicensePictureBack) {
        this.vehicleLicensePictureBack = vehicleLicensePictureBack;
    }

    public void setVehicleOperatingNo(String vehicleOperatingNo) {
        this.vehicleOperatingNo = vehicleOperatingNo;
    }

    /**
     * Like every setter here, this only assigns the field, with no validation, trimming or change
     * notification. Any rule linking one field to another must be enforced by the code that fills
     * this object.
     */
    public void setVehicleOperatingPicture(String vehicleOperatingPicture) {
        this.vehicleOperatingPicture = vehicleOperatingPicture;
    }
}
