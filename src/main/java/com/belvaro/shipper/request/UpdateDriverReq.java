/*
 * Carries a driver's personal, ID-card and licence data as a flat bean that Gson writes under the
 * @SerializedName keys. Dates are boxed Longs and pictures are Strings, and this class neither
 * converts nor checks either kind. Every field is boxed or a String, so a field left unset is null
 * and, with Gson's default settings, missing from the JSON. A caller can therefore fill only some
 * fields and send just those.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class UpdateDriverReq {
    /**
     * birthday is a Long whose unit this class does not fix. An unset birthday is null, not 0.
     */
    @SerializedName("birthday")
    public Long birthday;
    /**
     * The picture fields come in pairs by name: driverCarPicture with driverCarPictureBack, and
     * idCardPicture with idCardPictureBack. licenceoPicture has no Back counterpart. Each holds
     * one String as given.
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverSignOrganization")
    public String driverSignOrganization;
    /**
     * effectiveStartDate and effectiveEndDate are independent Longs; nothing here checks that the
     * start comes before the end.
     */
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate;
    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate;
    @SerializedName("idCardNo")
    public String idCardNo;
    @SerializedName("idCardPicture")
    public String idCardPicture;
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;
    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;
    /**
     * The JSON key is the annotated string, so renaming this field while keeping the annotation
     * leaves the key "licenceoPicture" unchanged.
     */
    @SerializedName("licenceoPicture")
    public String licenceoPicture;
    @SerializedName("licenseType")
    public String licenseType;
    @SerializedName("mobileNo")
    public String mobileNo;
    /**
     * sijiPrimaryId and sijiUserId are two separate boxed ids. Each is sent when set and omitted
     * when null.
     */
    @SerializedName("sijiPrimaryId")
    public Long sijiPrimaryId;
    @SerializedName("sijiUserId")
    public Long sijiUserId;

    /**
     * Returns the boxed value; unboxing a null birthday into a long throws NullPointerException.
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

    public String getLicenceoPicture() {
        return licenceoPicture;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Returns null until setSijiPrimaryId is called or the JSON supplies the key.
     */
    public Long getSijiPrimaryId() {
        return sijiPrimaryId;
    }

    public Long getSijiUserId() {
        return sijiUserId;
    }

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

    public void setLicenceoPicture(String licenceoPicture) {
        this.licenceoPicture = licenceoPicture;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Takes a boxed Long, so passing null clears the id and drops it from the output under Gson's
     * defaults.
     */
    public void setSijiPrimaryId(Long sijiPrimaryId) {
        this.sijiPrimaryId = sijiPrimaryId;
    }

    public void setSijiUserId(Long sijiUserId) {
        this.sijiUserId = sijiUserId;
    }
}
