/*
 * Holds the fields of a driver update request and maps each one to a fixed JSON key through Gson's
 * SerializedName. It is a plain data holder with public fields plus matching getters and setters,
 * so callers can set values either way and then hand the object to Gson. Every field is a boxed
 * Long or a String, so any of them can stay null. With Gson's default settings, null fields are
 * left out of the JSON, and a field absent from the JSON stays null.
 */
package com.belvaro.shipper.ui.driver.drivermanger;

import com.google.gson.annotations.SerializedName;

/**
 * There is no constructor besides the implicit default one, so a new instance starts with every
 * field null.
 */
public class UpdateDriverParmter {
    /**
     * The annotation fixes the JSON key, so renaming the Java field changes nothing on the wire,
     * while editing the annotation's string does.
     */
    @SerializedName("birthday")
    public Long birthday;

    @SerializedName("driverCarPicture")
    public String driverCarPicture;

    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;

    @SerializedName("driverName")
    public String driverName;

    @SerializedName("driverSignOrganization")
    public String driverSignOrganization;

    /**
     * The date and time fields are Long rather than long, so an unset date goes out as a missing
     * key instead of 0.
     */
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate;

    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate;

    @SerializedName("endTime")
    public Long endTime;

    @SerializedName("idCardEndDate")
    public Long idCardEndDate;

    @SerializedName("idCardNo")
    public String idCardNo;

    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;

    /**
     * The key text is used exactly as the field is named, and the picture field below follows the
     * same spelling.
     */
    @SerializedName("licenceo")
    public String licenceo;

    @SerializedName("licenceoPicture")
    public String licenceoPicture;

    @SerializedName("licenseType")
    public String licenseType;

    @SerializedName("mobileNo")
    public String mobileNo;

    /**
     * Both identifiers are boxed, so null means the id was never set, not id 0.
     */
    @SerializedName("sijiPrimaryId")
    public Long sijiPrimaryId;

    @SerializedName("sijiUserId")
    public Long sijiUserId;


    /**
     * The getters return the stored field with no conversion or defaulting, so they can return
     * null.
     */
    public Long getBirthday() {
        return birthday;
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

    public String getDriverSignOrganization() {
        return driverSignOrganization;
    }

    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getIdCardEndDate() {
        return idCardEndDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public String getIdCardSignOrganization() {
        return idCardSignOrganization;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public String getLicenceoPicture() {
        return licenceoPicture;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public Long getSijiPrimaryId() {
        return sijiPrimaryId;
    }

    public Long getSijiUserId() {
        return sijiUserId;
    }

    /**
     * The setters store the argument as given, with no check for null, blank or range.
     */
    public void setBirthday(Long birthday) {
        this.birthday = birthday;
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

    public void setDriverSignOrganization(String driverSignOrganization) {
        this.driverSignOrganization = driverSignOrganization;
    }

    public void setEffectiveEndDate(Long effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(Long effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public void setIdCardSignOrganization(String idCardSignOrganization) {
        this.idCardSignOrganization = idCardSignOrganization;
    }

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    public void setLicenceoPicture(String licenceoPicture) {
        this.licenceoPicture = licenceoPicture;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSijiPrimaryId(Long sijiPrimaryId) {
        this.sijiPrimaryId = sijiPrimaryId;
    }

    public void setSijiUserId(Long sijiUserId) {
        this.sijiUserId = sijiUserId;
    }

}
