/*
 * Carries the fields read from a vehicle licence as a plain Gson data object, one public field per
 * JSON key named in its @SerializedName. Gson fills and reads the fields directly, so renaming a
 * Java field does not change the JSON key, while changing an annotation value changes the wire
 * format. carLength, cargoTonnage, totalQuality and axleNum arrive as Strings, fuelType and
 * plateColor as Integer codes, and dates as Long; all are boxed, so absent keys stay null.
 * RegisterCarBaseEntity extends this class and adds road transport and environmental fields on
 * top.
 */
package com.belvaro.authenticator.entity.license;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @apiNote 行驶证信息认证结果实体类
 */
public class DrivingLicenseEntity implements Serializable {

    /**
     * 轴数
     */
    @SerializedName("axleNum")
    public String axleNum;

    /**
     * 车辆品牌
     */
    @SerializedName("carBrand")
    public String carBrand;

    /**
     * 车辆长度
     */
    @SerializedName("carLength")
    public String carLength;

    /**
     * 车辆类型
     */
    @SerializedName("carType")
    public String carType;

    /**
     * 载质量
     */
    @SerializedName("cargoTonnage")
    public String cargoTonnage;

    /**
     * 下次核验截至日期
     */
    @SerializedName("checkValidityDate")
    public Long checkValidityDate;

    /**
     * 发动机号
     */
    @SerializedName("engineNumber")
    public String engineNumber;

    /**
     * 燃料类型
     */
    @SerializedName("fuelType")
    public Integer fuelType;

    /**
     * 所有人/持证人
     */
    @SerializedName("holderName")
    public String holderName;

    /**
     * 住址
     */
    @SerializedName("licenceAddress")
    public String licenceAddress;

    /**
     * 发证机关
     */
    @SerializedName("licenceIssuingAuthority")
    public String licenceIssuingAuthority;

    /**
     * 注册日期
     */
    @SerializedName("licenceRegistrationDate")
    public Long licenceRegistrationDate;

    /**
     * 初次领证日期
     */
    @SerializedName("licenseFirstGetDate")
    public Long licenseFirstGetDate;

    /**
     * 车牌号
     */
    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * 原始所有者证书
     */
    @SerializedName("originalOwnerCertificate")
    public String originalOwnerCertificate;

    /**
     * 车辆号牌颜色
     */
    @SerializedName("plateColor")
    public Integer plateColor;

    /**
     * 总质量
     */
    @SerializedName("totalQuality")
    public String totalQuality;

    /**
     * 车辆使用性质
     */
    @SerializedName("usingNature")
    public String usingNature;

    /**
     * 车辆识别代码VIN号
     */
    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode;

    /**
     * 行驶证照片正面
     */
    @SerializedName("vehicleLicensePicture")
    public String vehicleLicensePicture;

    /**
     * 行驶证照片反面
     */
    @SerializedName("vehicleLicensePictureBack")
    public String vehicleLicensePictureBack;

    /**
     * 车辆类型
     */
    @SerializedName("vehicleTypeDesc")
    public String vehicleTypeDesc;

    /**
     * axleNum is a String, so a caller needing a count must parse it and handle null or
     * non-numeric text itself.
     */
    public String getAxleNum() {
        return axleNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    /**
     * The same holds for carLength: the text is returned unchanged, with no unit attached by this
     * class.
     */
    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    /**
     * checkValidityDate, like the other Long dates here, is returned boxed; unboxing a null value
     * into a long throws NullPointerException.
     */
    public Long getCheckValidityDate() {
        return checkValidityDate;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    /**
     * fuelType is an Integer code, and this class holds no mapping from code to meaning.
     */
    public Integer getFuelType() {
        return fuelType;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getLicenceAddress() {
        return licenceAddress;
    }

    public String getLicenceIssuingAuthority() {
        return licenceIssuingAuthority;
    }

    public Long getLicenceRegistrationDate() {
        return licenceRegistrationDate;
    }

    public Long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    /**
     * Read by RegisterCarBaseEntity.fixPlateNo, which replaces the value with the result of
     * StringUtils.getLicensePlateNo through setLicensePlateNo.
     */
    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public String getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    /**
     * plateColor, like fuelType, is an Integer code with no mapping in this class, and it is null
     * when the key is missing.
     */
    public Integer getPlateColor() {
        return plateColor;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public String getUsingNature() {
        return usingNature;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public String getVehicleLicensePicture() {
        return vehicleLicensePicture;
    }

    public String getVehicleLicensePictureBack() {
        return vehicleLicensePictureBack;
    }

    /**
     * vehicleTypeDesc is a separate key from carType; each getter returns only its own field, and
     * neither value is derived from the other.
     */
    public String getVehicleTypeDesc() {
        return vehicleTypeDesc;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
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

    public void setCheckValidityDate(Long checkValidityDate) {
        this.checkValidityDate = checkValidityDate;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFuelType(Integer fuelType) {
        this.fuelType = fuelType;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setLicenceAddress(String licenceAddress) {
        this.licenceAddress = licenceAddress;
    }

    public void setLicenceIssuingAuthority(String licenceIssuingAuthority) {
        this.licenceIssuingAuthority = licenceIssuingAuthority;
    }

    public void setLicenceRegistrationDate(Long licenceRegistrationDate) {
        this.licenceRegistrationDate = licenceRegistrationDate;
    }

    public void setLicenseFirstGetDate(Long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    /**
     * Also the path fixPlateNo uses to store its rewritten plate number, so overriding this setter
     * in a subclass changes what that method does.
     */
    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setOriginalOwnerCertificate(String originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    /**
     * Accepts null, which Gson's default configuration then leaves out of the JSON it writes.
     */
    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public void setUsingNature(String usingNature) {
        this.usingNature = usingNature;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    /**
     * The front and back picture fields hold whatever String is set; this class neither checks nor
     * loads them.
     */
    public void setVehicleLicensePicture(String vehicleLicensePicture) {
        this.vehicleLicensePicture = vehicleLicensePicture;
    }

    public void setVehicleLicensePictureBack(String vehicleLicensePictureBack) {
        this.vehicleLicensePictureBack = vehicleLicensePictureBack;
    }

    public void setVehicleTypeDesc(String vehicleTypeDesc) {
        this.vehicleTypeDesc = vehicleTypeDesc;
    }
}
