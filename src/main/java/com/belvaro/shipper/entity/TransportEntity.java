/*
 * Describes a shipper account as Gson binds it from JSON: company and licence details, identity
 * pictures, map position, role and department, and audit times, exposed through plain getters and
 * setters over public fields. Most numeric fields are boxed, so a missing or null key leaves them
 * null; id, level and position are primitives and fall back to zero instead. Equality and hashing
 * use only userId and companyName. Two objects with different ids therefore count as the same
 * element in a Set, or the same Map key, whenever those two fields match.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so any change to the field list changes the derived one and
 * breaks reading copies serialized earlier.
 */
public class TransportEntity implements Serializable {

    @SerializedName("shipperType")
    public Integer shipperType;
    @SerializedName("longitude")
    public Double longitude;
    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("locality")
    public String locality;
    @SerializedName("mapCenterLat")
    public Double mapCenterLat;
    @SerializedName("mapCenterLng")
    public Double mapCenterLng;
    @SerializedName("mapLevel")
    public Integer mapLevel;

    /**
     * The four Date fields are converted by whatever date handling the Gson instance was built
     * with; this class fixes no format or time zone.
     */
    @SerializedName("lastLoginTime")
    public Date lastLoginTime;

    @SerializedName("createTime")
    public Date createTime;

    @SerializedName("lastUpdateTime")
    public Date lastUpdateTime;

    @SerializedName("departmentName")
    public String departmentName;

    @SerializedName("passwd")
    public String passwd;  //用户密码

    /**
     * Held as text, unlike the same-named keys in TsmWaybillCar, which are longs. A JSON number
     * sent here is read as its text, so comparing these values needs parsing first.
     */
    @SerializedName("lastUpdateStart")
    public String lastUpdateStart;

    @SerializedName("lastUpdateEnd")
    public String lastUpdateEnd;


    @SerializedName("userRoleId")
    public Long userRoleId;    //RolesID

    @SerializedName("userRoleName")
    public String userRoleName;    //RolesName

    @SerializedName("userDMId")
    public Long userDMId;    //userdepartmentmanagersID

    @SerializedName("userDMName")
    public String userDMName;    //userdepartmentmanagers  Name

    /**
     * level and position are primitive ints, so an absent or null key gives 0, which cannot be
     * told apart from an explicit 0.
     */
    @SerializedName("level")
    public int level;
    @SerializedName("yjfUserId")
    public String yjfUserId;

    @SerializedName("position")
    public int position;   //货主位置

    /**
     * A primitive long that defaults to 0 when absent. equals and hashCode ignore it, so it never
     * tells two entities apart.
     */
    @SerializedName("id")
    public long id;
    /**
     * A boxed Long that may be null. Together with companyName, it forms the whole identity used
     * by equals and hashCode.
     */
    @SerializedName("userId")
    public Long userId;
    @SerializedName("shipperName")
    public String shipperName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("idCardNo")
    public String idCardNo;
    @SerializedName("shipperIcon")
    public String shipperIcon;
    @SerializedName("shipperPhoto")
    public String shipperPhoto;
    @SerializedName("idCardPicture")
    public String idCardPicture;
    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    @SerializedName("companyName")
    public String companyName;
    @SerializedName("companyAddr")
    public String companyAddr;
    @SerializedName("companyCity")
    public String companyCity;
    @SerializedName("companyTel")
    public String companyTel;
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
    @SerializedName("establishingTime")
    public Date establishingTime;
    /**
     * credit and grade are boxed Floats that stay null when absent, and they hold only float
     * precision.
     */
    @SerializedName("credit")
    public Float credit;
    @SerializedName("grade")
    public Float grade;
    @SerializedName("lbsTimes")
    public Integer lbsTimes;   //司机gps数据数量
    @SerializedName("accountStatus")
    public Integer accountStatus;  //银行账户状态


    /**
     * Sets nothing, so every field starts as null, zero or false until Gson or a setter fills it.
     */
    public TransportEntity() {
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, which skips the field checks.
        if (this == obj)
            return true;

        // Comparing exact classes rather than using instanceof keeps equals symmetric: an instance
        // of a subclass never equals a plain TransportEntity, in either direction.
        if (null == obj || TransportEntity.class != obj.getClass())
            return false;

        TransportEntity other = (TransportEntity) obj;

        // A null-safe comparison: two null userIds match, while null against a value does not.
        // Long.equals compares values, so two separate boxes each holding 5 are equal.
        if (this.userId != null ? !this.userId.equals(other.userId) : other.userId != null) {
            return false;
        }
        // The same null-safe rule applies to companyName, which String.equals compares
        // case-sensitively.
        if (this.companyName != null ? !this.companyName.equals(other.companyName) : other.companyName != null) {
            return false;
        }

        // Reached only when both identity fields match. Every other field is ignored, so entities
        // that differ only in id, name or location are still equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects get equal hashes, and a null
        // field contributes 0. Changing userId or companyName while the object sits in a HashSet,
        // or serves as a HashMap key, changes its hash, so remove it before the change and add it
        // back afterwards.
        int result = this.userId != null ? this.userId.hashCode() : 0;
        // Worked example: userId 5 hashes to 5 and companyName "A" hashes to 65, giving 31 * 5 +
        // 65 = 220.
        result = 31 * result + (this.companyName != null ? this.companyName.hashCode() : 0);

        return result;
    }

    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getOperationPeriod() {
        return operationPeriod;
    }

    public void setOperationPeriod(String operationPeriod) {
        this.operationPeriod = operationPeriod;
    }

    public String getBusinessLicensePicture() {
        return businessLicensePicture;
    }

    public void setBusinessLicensePicture(String businessLicensePicture) {
        this.businessLicensePicture = businessLicensePicture;
    }

    public Date getEstablishingTime() {
        return establishingTime;
    }

    public void setEstablishingTime(Date establishingTime) {
        this.establishingTime = establishingTime;
    }

    public Float getCredit() {
        return credit;
    }

    public void setCredit(Float credit) {
        this.credit = credit;
    }

    public Float getGrade() {
        return grade;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public String getYjfUserId() {
        return yjfUserId;
    }

    public void setYjfUserId(String yjfUserId) {
        this.yjfUserId = yjfUserId;
    }

    public String getLastUpdateStart() {
        return lastUpdateStart;
    }

    public void setLastUpdateStart(String lastUpdateStart) {
        this.lastUpdateStart = lastUpdateStart;
    }

    public String getLastUpdateEnd() {
        return lastUpdateEnd;
    }

    public void setLastUpdateEnd(String lastUpdateEnd) {
        this.lastUpdateEnd = lastUpdateEnd;
    }

    public Long getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(Long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public String getUserRoleName() {
        return userRoleName;
    }

    public void setUserRoleName(String userRoleName) {
        this.userRoleName = userRoleName;
    }

    public Long getUserDMId() {
        return userDMId;
    }

    public void setUserDMId(Long userDMId) {
        this.userDMId = userDMId;
    }

    public String getUserDMName() {
        return userDMName;
    }

    public void setUserDMName(String userDMName) {
        this.userDMName = userDMName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getShipperIcon() {
        return shipperIcon;
    }

    public void setShipperIcon(String shipperIcon) {
        this.shipperIcon = shipperIcon;
    }

    public String getShipperPhoto() {
        return shipperPhoto;
    }

    public void setShipperPhoto(String shipperPhoto) {
        this.shipperPhoto = shipperPhoto;
    }

    public String getIdCardPicture() {
        return idCardPicture;
    }

    public void setIdCardPicture(String idCardPicture) {
        this.idCardPicture = idCardPicture;
    }

    public String getIdCardPictureBack() {
        return idCardPictureBack;
    }

    public void setIdCardPictureBack(String idCardPictureBack) {
        this.idCardPictureBack = idCardPictureBack;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Integer getShipperType() {
        return shipperType;
    }

    public void setShipperType(Integer shipperType) {
        this.shipperType = shipperType;
    }

    /**
     * These are boxed Doubles, and unboxing a null into a double throws NullPointerException, so
     * check for null before doing arithmetic. The map centre and map level getters below follow
     * the same rule.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public Double getMapCenterLat() {
        return mapCenterLat;
    }

    public void setMapCenterLat(Double mapCenterLat) {
        this.mapCenterLat = mapCenterLat;
    }

    public Double getMapCenterLng() {
        return mapCenterLng;
    }

    public void setMapCenterLng(Double mapCenterLng) {
        this.mapCenterLng = mapCenterLng;
    }

    public Integer getMapLevel() {
        return mapLevel;
    }

    public void setMapLevel(Integer mapLevel) {
        this.mapLevel = mapLevel;
    }

    public Integer getLbsTimes() {
        return lbsTimes;
    }

    public void setLbsTimes(Integer lbsTimes) {
        this.lbsTimes = lbsTimes;
    }
}
