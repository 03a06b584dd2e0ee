/*
 * Driver record filled by Gson, adding identity, card, position, attendance, rating and
 * review-status fields to RegisterDriverBaseEntity. Apart from plain accessors, it derives three
 * things: whether any of three document statuses equals 3 (expired), a display label from isOwner,
 * and a CacheEntity snapshot. The snapshot copies this bean and then overrides card, licence and
 * qualification fields, some of them read from base-class getters. compareTo orders owners ahead
 * of drivers by isOwner, so a sorted list shows the owner first.
 */
package com.belvaro.shipper.entity;

import com.belvaro.authenticator.domain.CacheEntity;
import com.belvaro.authenticator.entity.license.RegisterDriverBaseEntity;
import com.belvaro.common.utils.BeanUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 司机信息
 *
 */
public class Siji extends RegisterDriverBaseEntity implements Serializable, Comparable<Siji> {

    /**
     * Primitive fields such as this id stay 0 when the key is missing from the JSON, because Gson
     * leaves an absent field at its Java default.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("userId")
    public long userId;

    @SerializedName("ownerId")
    public long ownerId;

    @SerializedName("userDMId")
    public long userDMId;

    @SerializedName("driverType")
    public int driverType;

    /**
     * String and boxed fields, by contrast, stay null when their key is missing, so callers must
     * handle null for them.
     */
    @SerializedName("mobileNo")
    public String mobileNo;

    /*驾驶员身份证号*/
    @SerializedName("idCardNo")
    public String idCardNo;

    @SerializedName("idCardSignOrganization")
    public String idCardSignOrganization;

    @SerializedName("idCardPicture")
    public String idCardPicture;

    @SerializedName("idCardPictureBack")
    public String idCardPictureBack;

    /**
     * Held as a Long rather than a Date, unlike driverCarDate below, and null when the JSON omits
     * it.
     */
    @SerializedName("idCardEndDate")
    public Long idCardEndDate;

    @SerializedName("driverCarDate")
    public Date driverCarDate;

    @SerializedName("driverCarApproveDate")
    public Date driverCarApproveDate;

    @SerializedName("driverIcon")
    public String driverIcon;

    @SerializedName("driverPhoto")
    public String driverPhoto;

    @SerializedName("birthday")
    public Long birthday;

    /**
     * Boxed, so a missing rating is null rather than 0.
     */
    @SerializedName("credit")
    public Float credit;

    @SerializedName("grade")
    public Float grade;

    @SerializedName("isFree")
    public int isFree;

    /**
     * Longitude and latitude are separately nullable boxed Doubles, so check both before treating
     * them as one coordinate pair.
     */
    @SerializedName("longitude")
    public Double longitude;

    @SerializedName("latitude")
    public Double latitude;

    @SerializedName("positioningTime")
    public Date positioningTime;

    @SerializedName("attendanceTimes")
    public int attendanceTimes;

    @SerializedName("lastAttendanceTime")
    public Date lastAttendanceTime;

    @SerializedName("createTime")
    public Date createTime;

    @SerializedName("lastUpdateTime")
    public Date lastUpdateTime;
    /**
     * 车主标记（1：车主，其余为司机）
     */
    @SerializedName("isOwner")
    public int isOwner;

    @SerializedName("defaultCarId")
    public long defaultCarId;

    @SerializedName("defaultCarPlateNo")
    public String defaultCarPlateNo;

    /**
     * getCacheData copies this value into the cache entity's qualification picture.
     */
    @SerializedName("licenceoPicture")
    public String licenceoPicture;

    /**
     * 司机编辑后的记录Id
     */
    @SerializedName("sijiPrimaryId")
    public long sijiPrimaryId;

    /**
     * 司机编辑后的用户Id
     */
    @SerializedName("sijiUserId")
    public long sijiUserId;

    @SerializedName("authentication")
    public int authentication;

    @SerializedName("qualificationStatus")
    public int qualificationStatus;

    @SerializedName("sijiRejectInfo")
    public String sijiRejectInfo;

    @SerializedName("effectiveEndDateStatus")
    public Integer effectiveEndDateStatus;//驾驶证过期状态 2未到期 3已到期 1未填

    @SerializedName("endTimeStatus")
    public Integer endTimeStatus;//从业资格证过期状态 2未到期 3已到期 1未填

    @SerializedName("idCardEndDateStatus")
    public Integer idCardEndDateStatus;//身份证过期状态 2未到期 3已到期 1未填

    /**
     * True when at least one of the licence, qualification-certificate or ID-card statuses equals
     * 3. Each nullable status is passed through NumberUtils.null2ZeroOrSelf before the int
     * comparison. Example: statuses 2, 3 and 1 give true because the second is 3, while 2, 2 and 1
     * give false.
     */
    public boolean existLicenseExpire() {
        return NumberUtils.null2ZeroOrSelf(effectiveEndDateStatus) == 3 || NumberUtils.null2ZeroOrSelf(endTimeStatus) == 3 || NumberUtils
                .null2ZeroOrSelf(idCardEndDateStatus) == 3;
    }

    public int getAttendanceTimes() {
        return attendanceTimes;
    }

    public int getAuthentication() {
        return authentication;
    }

    public Long getBirthday() {
        return birthday;
    }

    /**
     * Builds a CacheEntity by copying matching properties with BeanUtils.copy, then setting the ID
     * card number and picture, the driver-car picture, and the licence picture as the
     * qualification picture. The blank checks read this object's own getters, not the copy. So
     * when this object's qualification number is blank, the copy's number falls back to
     * getLicenceo() and its name to getDriverName(). When it is not blank, both keep whatever the
     * copy produced.
     */
    public CacheEntity getCacheData() {
        CacheEntity cacheEntity = BeanUtils.copy(this, CacheEntity.class);
        cacheEntity.setIdCardNo(idCardNo);
        cacheEntity.setIdCardPicture(idCardPicture);
        cacheEntity.setDriverCarNo(idCardNo);
        cacheEntity.setDriverCarPicture(getDriverCarPicture());
        cacheEntity.setQualificationPicture(licenceoPicture);
        // Both this check and the next test the same base-class value, so the number and name
        // fallbacks always apply together.
        if (StringUtils.isBlank(getQualificationNO())) {
            cacheEntity.setQualificationNO(getLicenceo());
        }
        if (StringUtils.isBlank(getQualificationNO())) {
            cacheEntity.setQualificationName(getDriverName());
        }
        // The ID card number fills in for a blank qualification ID card number.
        if (StringUtils.isBlank(getQualificationIdCardNo())) {
            cacheEntity.setQualificationIdCardNo(getIdCardNo());
        }
        return cacheEntity;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Float getCredit() {
        return credit;
    }

    public long getDefaultCarId() {
        return defaultCarId;
    }

    public String getDefaultCarPlateNo() {
        return defaultCarPlateNo;
    }

    public Date getDriverCarApproveDate() {
        return driverCarApproveDate;
    }

    public Date getDriverCarDate() {
        return driverCarDate;
    }

    public String getDriverIcon() {
        return driverIcon;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public int getDriverType() {
        return driverType;
    }

    public Integer getEffectiveEndDateStatus() {
        return effectiveEndDateStatus;
    }

    public Integer getEndTimeStatus() {
        return endTimeStatus;
    }

    public Float getGrade() {
        return grade;
    }

    public long getId() {
        return id;
    }

    public Long getIdCardEndDate() {
        return idCardEndDate;
    }

    public Integer getIdCardEndDateStatus() {
        return idCardEndDateStatus;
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

    public int getIsFree() {
        return isFree;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public Date getLastAttendanceTime() {
        return lastAttendanceTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLicenceoPicture() {
        return licenceoPicture;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Date getPositioningTime() {
        return positioningTime;
    }

    public int getQualificationStatus() {
        return qualificationStatus;
    }

    public long getSijiPrimaryId() {
        return sijiPrimaryId;
    }

    public String getSijiRejectInfo() {
        return sijiRejectInfo;
    }

    public long getSijiUserId() {
        return sijiUserId;
    }

    /**
     * Only 1 gives 车主 (owner). 0 and every other value give 司机 (driver); for example, isOwner = 2
     * falls to the default branch and yields 司机.
     */
    public String getTypeString() {
        String type;
        switch (isOwner) {
            case 0:
                type = "司机";
                break;
            case 1:
                type = "车主";
                break;
            default:
                type = "司机";
        }
        return type;
    }

    public long getUserDMId() {
        return userDMId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAttendanceTimes(int attendanceTimes) {
        this.attendanceTimes = attendanceTimes;
    }

    public void setAuthentication(int authentication) {
        this.authentication = authentication;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCredit(Float credit) {
        this.credit = credit;
    }

    public void setDefaultCarId(long defaultCarId) {
        this.defaultCarId = defaultCarId;
    }

    public void setDefaultCarPlateNo(String defaultCarPlateNo) {
        this.defaultCarPlateNo = defaultCarPlateNo;
    }

    public void setDriverCarApproveDate(Date driverCarApproveDate) {
        this.driverCarApproveDate = driverCarApproveDate;
    }

    public void setDriverCarDate(Date driverCarDate) {
        this.driverCarDate = driverCarDate;
    }

    public void setDriverIcon(String driverIcon) {
        this.driverIcon = driverIcon;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    /**
     * Setting this or either of the other two status fields to 3 makes existLicenseExpire return
     * true.
     */
    public void setEffectiveEndDateStatus(Integer effectiveEndDateStatus) {
        this.effectiveEndDateStatus = effectiveEndDateStatus;
    }

    public void setEndTimeStatus(Integer endTimeStatus) {
        this.endTimeStatus = endTimeStatus;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdCardEndDate(Long idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public void setIdCardEndDateStatus(Integer idCardEndDateStatus) {
        this.idCardEndDateStatus = idCardEndDateStatus;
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

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Changing this flag changes both the label from getTypeString and the sort position from
     * compareTo.
     */
    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public void setLastAttendanceTime(Date lastAttendanceTime) {
        this.lastAttendanceTime = lastAttendanceTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLicenceoPicture(String licenceoPicture) {
        this.licenceoPicture = licenceoPicture;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPositioningTime(Date positioningTime) {
        this.positioningTime = positioningTime;
    }

    public void setQualificationStatus(int qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public void setSijiPrimaryId(long sijiPrimaryId) {
        this.sijiPrimaryId = sijiPrimaryId;
    }

    public void setSijiRejectInfo(String sijiRejectInfo) {
        this.sijiRejectInfo = sijiRejectInfo;
    }

    public void setSijiUserId(long sijiUserId) {
        this.sijiUserId = sijiUserId;
    }

    public void setUserDMId(long userDMId) {
        this.userDMId = userDMId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Orders by isOwner, highest first: the result is another.isOwner minus this.isOwner. So an
     * owner (1) compared with a driver (0) returns -1 and sorts first. Equal flags return 0, so a
     * stable sort such as Collections.sort keeps those records in their original order.
     */
    @Override
    public int compareTo(Siji another) {
        // A null argument returns 1, so this record compares greater than null.
        if (another == null) {
            return 1;
        }
        return another.isOwner - this.isOwner;
    }

}
