/*
 * Holds one shipper account profile as Gson reads it from JSON: account state, location and map
 * settings, identity and role links, contact and id-card data, images as strings, and company
 * registration details. Every field is public with a plain getter and setter that store and return
 * the value with no checks or conversion. It is Serializable without a declared serialVersionUID,
 * so the JVM computes one from the class shape, and adding, removing or retyping any member makes
 * earlier serialized copies fail to load.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shipper implements Serializable {

    /**
     * accountStatus is a raw int code; this class maps none of its values, and a missing key reads
     * as 0.
     */
    @SerializedName("accountStatus")
    public int accountStatus;

    /**
     * credit and grade are doubles that default to 0.0 when their keys are absent, which cannot be
     * told apart from a real zero.
     */
    @SerializedName("credit")
    public double credit;
    /**
     * longitude and latitude are Strings, unlike mapCenterLat and mapCenterLng, so any numeric use
     * needs parsing by the caller, and a missing key leaves null.
     */
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("locality")
    public String locality;

    /**
     * The map center is kept as two doubles plus an int mapLevel; absent values leave 0.0, 0.0 and
     * 0.
     */
    @SerializedName("mapCenterLat")
    public double mapCenterLat;
    @SerializedName("mapCenterLng")
    public double mapCenterLng;
    @SerializedName("mapLevel")
    public int mapLevel;
    /**
     * lbsTimes is an int and reads 0 when its key is absent.
     */
    @SerializedName("lbsTimes")
    public int lbsTimes;
    /**
     * lastLoginTime, createTime and lastUpdateTime are longs, while establishingTime,
     * lastUpdateStart and lastUpdateEnd are Strings, so the two kinds of time value need different
     * handling.
     */
    @SerializedName("lastLoginTime")
    public long lastLoginTime;
    @SerializedName("oldCompanyName")
    public String oldCompanyName;
    /**
     * pinYin is a plain String set from JSON; nothing here derives it from shipperName or
     * companyName.
     */
    @SerializedName("pinYin")
    public String pinYin;
    @SerializedName("grade")
    public double grade;
    @SerializedName("establishingTime")
    public String establishingTime;

    /**
     * isSelf and isVirtualAccount are ints rather than booleans, so any value passes through
     * unchanged, and absent keys read as 0.
     */
    @SerializedName("isSelf")
    public int isSelf;
    @SerializedName("isVirtualAccount")
    public int isVirtualAccount;

    /**
     * page is a String here, so a numeric page from the JSON needs parsing before any arithmetic.
     */
    @SerializedName("page")
    public String page;

    /**
     * lastUpdateStart and lastUpdateEnd travel as Strings in the same object as the profile; this
     * class gives them no relation to lastUpdateTime.
     */
    @SerializedName("lastUpdateStart")
    public String lastUpdateStart;
    @SerializedName("lastUpdateEnd")
    public String lastUpdateEnd;

    /**
     * id, ownerId, userId, userRoleId and userDMId are primitive longs, so a missing id becomes 0
     * and a null check cannot detect it.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("ownerId")
    public long ownerId;

    @SerializedName("userId")
    public long userId;

    /**
     * shipperName and nickName are separate Strings, and neither is filled from the other.
     */
    @SerializedName("shipperName")
    public String shipperName;

    @SerializedName("nickName")
    public String nickName;

    @SerializedName("passwd")
    public String passwd;


    /**
     * Role and userDM links each come as an id and a name in separate fields; setting one does not
     * update the other.
     */
    @SerializedName("userRoleId")
    public long userRoleId;

    @SerializedName("userRoleName")
    public String userRoleName;

    @SerializedName("userDMId")
    public long userDMId;

    @SerializedName("userDMName")
    public String userDMName;

    /**
     * mobileNo and idCardNo are Strings, so leading zeros and any formatting survive exactly as
     * received.
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    @SerializedName("idCardNo")
    public String idCardNo;

    /**
     * shipperType is an int code with no mapping in this class, and it reads 0 when absent.
     */
    @SerializedName("shipperType")
    public int shipperType;

    /**
     * shipperIcon, shipperPhoto, idCardPicture, idCardPictureBack and businessLicensePicture each
     * hold one String per image; this class neither loads nor checks them.
     */
    @SerializedName("shipperIcon")
    public String shipperIcon;
    @SerializedName("shipperPhoto")
    public String shipperPhoto;
    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;

    /**
     * Company fields are independent Strings; oldCompanyName is kept separately and is not updated
     * when setCompanyName runs.
     */
    @SerializedName("companyName")
    public String companyName;

    @SerializedName("companyAddr")
    public String companyAddr;

    @SerializedName("companyCity")
    public String companyCity;

    @SerializedName("companyTel")
    public String companyTel;


    /**
     * Registration details, including registeredCapital and operationPeriod, are all Strings, so
     * amounts and periods keep the exact text received and need parsing for any numeric use.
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

    /**
     * Getters return the stored field directly; for primitives that means 0 or 0.0 when the JSON
     * lacked the key.
     */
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

    public double getCredit() {
        return credit;
    }

    public String getEstablishingTime() {
        return establishingTime;
    }

    public double getGrade() {
        return grade;
    }

    public long getId() {
        return id;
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

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsVirtualAccount() {
        return isVirtualAccount;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public String getLastUpdateStart() {
        return lastUpdateStart;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public int getLbsTimes() {
        return lbsTimes;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getLocality() {
        return locality;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getMapCenterLat() {
        return mapCenterLat;
    }

    public double getMapCenterLng() {
        return mapCenterLng;
    }

    public int getMapLevel() {
        return mapLevel;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOldCompanyName() {
        return oldCompanyName;
    }

    public String getOperationPeriod() {
        return operationPeriod;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getPage() {
        return page;
    }

    public String getPasswd() {
        return passwd;
    }

    public String getPinYin() {
        return pinYin;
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
     * Setters assign without validation, so a negative count, an empty name or null is stored as
     * given.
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

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public void setEstablishingTime(String establishingTime) {
        this.establishingTime = establishingTime;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    /**
     * setId changes only this object's id; ownerId and userId are separate fields and stay as they
     * were.
     */
    public void setId(long id) {
        this.id = id;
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

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setIsVirtualAccount(int isVirtualAccount) {
        this.isVirtualAccount = isVirtualAccount;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLastUpdateEnd(String lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public void setLastUpdateStart(String lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLbsTimes(int lbsTimes) {
        this.lbsTimes = lbsTimes;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * setMapCenterLat and setMapCenterLng take doubles, while setLatitude and setLongitude take
     * Strings, so moving a value between them needs a conversion step.
     */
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOldCompanyName(String oldCompanyName) {
        this.oldCompanyName = oldCompanyName;
    }

    public void setOperationPeriod(String operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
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
