/*
 * Extends Vehicle with more vehicle fields that Gson fills from JSON keys of the same names and
 * writes back under those keys. Gson reads and writes the public fields directly, so the getters
 * and setters below are plain accessors for Java callers and add no checks or conversions. Fields
 * typed Long stay null when their key is absent, while int and long fields fall back to 0, so only
 * the boxed ones can tell a missing value from a zero. Fields typed Object take whatever JSON
 * shape arrives.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class VehicleEx extends Vehicle {

    @SerializedName("vehicleIdentityCode")
    public String vehicleIdentityCode;
    @SerializedName("engineNumber")
    public String engineNumber;
    /**
     * Kept as an int rather than a boolean, so the JSON must carry a number here; a true or false
     * value makes Gson fail with a JsonSyntaxException instead of mapping it.
     */
    @SerializedName("isNewEnergy")
    public int isNewEnergy;
    @SerializedName("authentication")
    public int authentication;
    @SerializedName("ownerAudit")
    public int ownerAudit;
    @SerializedName("vehicleHeadPicture")
    public String vehicleHeadPicture;
    /**
     * Boxed Long, unlike the int fields around it: if the key is missing or null the field stays
     * null, so a caller unboxing it into a long gets a NullPointerException.
     */
    @SerializedName("licenseFirstGetDate")
    public Long licenseFirstGetDate;
    @SerializedName("checkValidityDate")
    public Long checkValidityDate;
    @SerializedName("allDriverInfoPicture")
    public String allDriverInfoPicture;
    /**
     * Typed Object, so with Gson's default settings a JSON string arrives as a String, a number as
     * a Double, an object as a map and an array as a list; callers must check the runtime type
     * before casting.
     */
    @SerializedName("originalOwnerCertificate")
    public Object originalOwnerCertificate;
    @SerializedName("thirdType")
    public int thirdType;
    @SerializedName("holderName")
    public String holderName;
    /**
     * The three size fields share the Object typing, so a length sent as 12 is read back as the
     * Double 12.0, while one sent as "12" stays the String "12".
     */
    @SerializedName("vehicleLength")
    public Object vehicleLength;
    @SerializedName("vehicleWidth")
    public Object vehicleWidth;
    @SerializedName("vehicleHeight")
    public Object vehicleHeight;
    @SerializedName("roadTransportCertificateNo")
    public String roadTransportCertificateNo;
    @SerializedName("vehicleRemark")
    public String vehicleRemark;
    @SerializedName("dataStatus")
    public int dataStatus;
    @SerializedName("bankId")
    public int bankId;
    /**
     * Also typed Object, so the same runtime-type check applies before use.
     */
    @SerializedName("cmirrorDeviceNo")
    public Object cmirrorDeviceNo;
    @SerializedName("auditType")
    public Object auditType;
    @SerializedName("operatingExpireTime")
    public Long operatingExpireTime;
    /**
     * Primitive long, unlike the boxed time fields above, so an absent key reads as 0.
     */
    @SerializedName("frequentlyUsedVehicleId")
    public long frequentlyUsedVehicleId;

    /**
     * Accessors return the stored references as they are, so a Long or Object obtained here can be
     * null, and changes a caller makes to a returned map or list show up in this instance.
     */
    public String getAllDriverInfoPicture() {
        return allDriverInfoPicture;
    }

    public Object getAuditType() {
        return auditType;
    }

    public int getAuthentication() {
        return authentication;
    }

    public int getBankId() {
        return bankId;
    }

    public Long getCheckValidityDate() {
        return checkValidityDate;
    }

    public Object getCmirrorDeviceNo() {
        return cmirrorDeviceNo;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public long getFrequentlyUsedVehicleId() {
        return frequentlyUsedVehicleId;
    }

    public String getHolderName() {
        return holderName;
    }

    public int getIsNewEnergy() {
        return isNewEnergy;
    }

    public Long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    public Long getOperatingExpireTime() {
        return operatingExpireTime;
    }

    public Object getOriginalOwnerCertificate() {
        return originalOwnerCertificate;
    }

    public int getOwnerAudit() {
        return ownerAudit;
    }

    public String getRoadTransportCertificateNo() {
        return roadTransportCertificateNo;
    }

    public int getThirdType() {
        return thirdType;
    }

    public String getVehicleHeadPicture() {
        return vehicleHeadPicture;
    }

    public Object getVehicleHeight() {
        return vehicleHeight;
    }

    public String getVehicleIdentityCode() {
        return vehicleIdentityCode;
    }

    public Object getVehicleLength() {
        return vehicleLength;
    }

    public String getVehicleRemark() {
        return vehicleRemark;
    }

    public Object getVehicleWidth() {
        return vehicleWidth;
    }

    /**
     * Setters store the argument without validation; null is accepted for every reference-typed
     * field and is then omitted when Gson serializes with its default settings.
     */
    public void setAllDriverInfoPicture(String allDriverInfoPicture) {
        this.allDriverInfoPicture = allDriverInfoPicture;
    }

    public void setAuditType(Object auditType) {
        this.auditType = auditType;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setCheckValidityDate(Long checkValidityDate) {
        this.checkValidityDate = checkValidityDate;
    }

    public void setCmirrorDeviceNo(Object cmirrorDeviceNo) {
        this.cmirrorDeviceNo = cmirrorDeviceNo;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public void setFrequentlyUsedVehicleId(long frequentlyUsedVehicleId) {
        this.frequentlyUsedVehicleId = frequentlyUsedVehicleId;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setIsNewEnergy(int isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public void setLicenseFirstGetDate(Long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    public void setOperatingExpireTime(Long operatingExpireTime) {
        this.operatingExpireTime = operatingExpireTime;
    }

    public void setOriginalOwnerCertificate(Object originalOwnerCertificate) {
        this.originalOwnerCertificate = originalOwnerCertificate;
    }

    public void setOwnerAudit(int ownerAudit) {
        this.ownerAudit = ownerAudit;
    }

    public void setRoadTransportCertificateNo(String roadTransportCertificateNo) {
        this.roadTransportCertificateNo = roadTransportCertificateNo;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public void setVehicleHeadPicture(String vehicleHeadPicture) {
        this.vehicleHeadPicture = vehicleHeadPicture;
    }

    public void setVehicleHeight(Object vehicleHeight) {
        this.vehicleHeight = vehicleHeight;
    }

    public void setVehicleIdentityCode(String vehicleIdentityCode) {
        this.vehicleIdentityCode = vehicleIdentityCode;
    }

    public void setVehicleLength(Object vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public void setVehicleRemark(String vehicleRemark) {
        this.vehicleRemark = vehicleRemark;
    }

    public void setVehicleWidth(Object vehicleWidth) {
        this.vehicleWidth = vehicleWidth;
    }
}
