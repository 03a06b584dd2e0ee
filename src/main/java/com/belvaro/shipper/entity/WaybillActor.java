/*
 * Holds a record with login, role, identity, company registration, map-view and rating fields as
 * Gson maps it from JSON, and it can also go through Java serialization. Gson fills the public
 * fields straight from keys of the same names, and the accessors neither validate nor convert.
 * Numbers fall back to 0 and strings to null when a key is absent.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaybillActor implements Serializable {
    /**
     * grade and credit are floats, so only about seven significant digits survive: a JSON
     * 4.123456789 is read as roughly 4.123457.
     */
    @SerializedName("grade")
    public float grade;
    /**
     * lbsTimes and shipperType are ints; Gson accepts 3.0 as 3 but fails the parse with a
     * JsonSyntaxException on 3.5.
     */
    @SerializedName("lbsTimes")
    public int lbsTimes;
    @SerializedName("shipperType")
    public int shipperType;
    /**
     * longitude and latitude, and mapCenterLat and mapCenterLng, are separate doubles; nothing
     * here checks their ranges or keeps the two pairs in step.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    /**
     * locality is a double, so a text value for this key makes Gson throw rather than store it.
     */
    @SerializedName("locality")
    public double locality;
    @SerializedName("mapCenterLat")
    public double mapCenterLat;
    @SerializedName("mapCenterLng")
    public double mapCenterLng;
    @SerializedName("shipperName")
    public String shipperName;
    /**
     * mapLevel is an int with no bounds check and is stored as received.
     */
    @SerializedName("mapLevel")
    public int mapLevel;
    /**
     * lastLoginTime, createTime and lastUpdateTime are raw longs with no unit conversion; a
     * missing key leaves 0.
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
    @SerializedName("userId")
    public long userId;
    /**
     * Held as a plain String and handled like every other field: Gson writes it back out when this
     * object is serialized, and Java serialization includes it too, since it is not transient.
     */
    @SerializedName("passwd")
    public String passwd;
    /**
     * userRoleId with userRoleName, and userDMId with userDMName, are id and name pairs filled
     * from separate keys; setting one does not update the other.
     */
    @SerializedName("userRoleId")
    public long userRoleId;
    @SerializedName("userRoleName")
    public String userRoleName;
    @SerializedName("userDMId")
    public long userDMId;
    @SerializedName("userDMName")
    public String userDMName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("idCardNo")
    public String idCardNo;
    @SerializedName("idCardPicture")
    public String idCardPicture;
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;
    @SerializedName("shipperIcon")
    public String shipperIcon;
    @SerializedName("shipperPhoto")
    public String shipperPhoto;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyAddr")
    public String companyAddr;
    @SerializedName("companyCity")
    public String companyCity;
    @SerializedName("companyTel")
    public String companyTel;
    /**
     * The company registration fields from here to businessLicensePicture are all Strings,
     * including registeredCapital and operationPeriod, so their formatting is kept as sent and
     * nothing is parsed into numbers or dates.
     */
    @SerializedName("businessLicenseNo")
    public String businessLicenseNo;
    @SerializedName("legalPerson")
    public String legalPerson;
    @SerializedName("registerNo")
    public String registerNo;
    @SerializedName("registerType")
    public String registerType;
    @SerializedName("businessScope")
    public String businessScope;
    @SerializedName("registeredCapital")
    public String registeredCapital;
    @SerializedName("operationPeriod")
    public String operationPeriod;
    @SerializedName("businessLicensePicture")
    public String businessLicensePicture;
    @SerializedName("accountStatus")
    public int accountStatus;
    /**
     * establishingTime is a String, unlike the long time fields above, so its format is whatever
     * the JSON sends.
     */
    @SerializedName("establishingTime")
    public String establishingTime;
    @SerializedName("credit")
    public float credit;

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getBusinessLicensePicture() {
        return businessLicensePicture;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns the float as stored, so any precision lost during parsing is not recovered.
     */
    public float getCredit() {
        return credit;
    }

    public String getEstablishingTime() {
        return establishingTime;
    }

    public float getGrade() {
        return grade;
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

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLbsTimes() {
        return lbsTimes;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    /**
     * Returns locality as a double; 0.0 means either a sent zero or a missing key.
     */
    public double getLocality() {
        return locality;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getMapCenterLat() {
        return mapCenterLat;
    }

    public double getMapCenterLng() {
        return mapCenterLng;
    }

    /**
     * Returns mapLevel unchanged, or 0 when the key was absent.
     */
    public int getMapLevel() {
        return mapLevel;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOperationPeriod() {
        return operationPeriod;
    }

    /**
     * Returns the stored string as is, with no masking.
     */
    public String getPasswd() {
        return passwd;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getShipperIcon() {
        return shipperIcon;
    }

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public int getShipperType() {
        return shipperType;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public String getUserDMName() {
        return userDMName;
    }

    public long getUserId() {
        return userId;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    /**
     * Setters store values without checks; a null String is accepted and, with Gson's default
     * settings, its key is left out of the output.
     */
    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setBusinessLicensePicture(String businessLicensePicture) {
        this.businessLicensePicture = businessLicensePicture;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public void setEstablishingTime(String establishingTime) {
        this.establishingTime = establishingTime;
    }

    public void setGrade(float grade) {
        this.grade = grade;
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

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLbsTimes(int lbsTimes) {
        this.lbsTimes = lbsTimes;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLocality(double locality) {
        this.locality = locality;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMapCenterLat(double mapCenterLat) {
        this.mapCenterLat = mapCenterLat;
    }

    public void setMapCenterLng(double mapCenterLng) {
        this.mapCenterLng = mapCenterLng;
    }

    public void setMapLevel(int mapLevel) {
        this.mapLevel = mapLevel;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOperationPeriod(String operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    /**
     * Stores the value as given; nothing here hashes or clears it.
     */
    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public void setShipperIcon(String shipperIcon) {
        this.shipperIcon = shipperIcon;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public void setShipperPhoto(String shipperPhoto) {
        this.shipperPhoto = shipperPhoto;
    }

    public void setShipperType(int shipperType) {
        this.shipperType = shipperType;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public void setUserDMName(String userDMName) {
        this.userDMName = userDMName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserRoleId(long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }
}
