/*
 * Gson-mapped owner registration record that adds account, identity and licence fields to those
 * inherited from RegisterCarBaseEntity. It shares many JSON keys with DriverInfoEntity, but sijiId
 * and userId are primitive long fields returned through boxed Long getters, and each has both a
 * long and a Long setter. All accessors read or assign the public fields directly, with no checks
 * or conversion.
 */
package com.belvaro.authenticator.entity;

import com.belvaro.authenticator.entity.license.RegisterCarBaseEntity;
import com.google.gson.annotations.SerializedName;

/**
 * Gson merges these fields with those of RegisterCarBaseEntity. If both declared the same
 * serialized key, Gson would reject the class with an IllegalArgumentException, so any new key
 * must be unique across the hierarchy.
 */
@SuppressWarnings("unused")
public class OwnerInfoEntity extends RegisterCarBaseEntity {
    /**
     * 司机的ID
     */
    @SerializedName("sijiId")
    public long          sijiId;

    /**
     * 注册人 驾驶证姓名
     */
    @SerializedName("driverName")
    public String        driverName;

    /**
     * 注册人 身份证照片
     */
    @SerializedName("idCardPicture")
    public String        idCardPicture;

    /**
     * 注册人 驾驶证号
     */
    @SerializedName("driverCarNo")
    public String        driverCarNo;

    /**
     * 注册人 驾驶证照片
     */
    @SerializedName("driverCarPicture")
    public String        driverCarPicture;

    /**
     * 运输证件 驾驶证类型
     */
    @SerializedName("licenseType")
    public String        licenseType;

    /**
     * 注册人 从业资格证照片
     */
    @SerializedName("qualificationPicture")
    public String        qualificationPicture;

    /**
     * 从业资格证号码
     */
    @SerializedName("qualificationNO")
    public String        qualificationNO;

    /**
     * 注册手机号码
     */
    @SerializedName("mobileNo")
    public String        mobileNo;

    /**
     * 是否是车主
     */
    @SerializedName("isOwner")
    public String        isOwner;

    /**
     * 用户密码
     */
    @SerializedName("userPassword")
    public String        userPassword;

    /**
     * 用户ID
     */
    @SerializedName("userId")
    public long          userId;

    /**
     * 来源渠道
     */
    @SerializedName("channelType")
    public int           channelType;
    /**
     * 车主注册 身份证号
     */
    @SerializedName("idCardNo")
    public String        idCardNo;
    /**
     * 车主注册 身份证反面照片
     */
    @SerializedName("idCardPictureBack")
    public String        idCardPictureBack;

    /**
     * 车主注册填写驾驶证 国籍
     */
    @SerializedName("nationality")
    public String        nationality;

    /**
     * 车主注册填写驾驶证 发证机关
     */
    @SerializedName("driverSignOrganization")
    public String        driverSignOrganization;

    /**
     * 车主注册填写驾驶证 有效期始
     */
    @SerializedName("effectiveStartDate")
    public Long        effectiveStartDate;

    /**
     * 车主注册填写驾驶证 有效期至
     */
    @SerializedName("effectiveEndDate")
    public Long        effectiveEndDate;


    /**
     * 车主注册填写驾驶证 初次领证日期
     */
    @SerializedName("licenceo")
    public String        licenceo;


    /**
     * 注册人 从业资格证书姓名
     */
    @SerializedName("qualificationName")
    public String        qualificationName;

    /**
     * 车主注册填写 身份证号 复用该字段
     */
    @SerializedName("qualificationIdCardNo")
    public String        qualificationIdCardNo;

    /**
     * 车主注册填写 发证时间 复用该字段
     */
    @SerializedName("issueDartp")
    public String issueDartp;


    /**首次入驻时间*/
    @SerializedName("firstFetch")
    public Long firstFetch;

    /**注册时间*/
    @SerializedName("startTime")
    public Long startTime;

    /**审核完成时间*/
    @SerializedName("endTime")
    public Long endTime;



    /**
     * Source channel as an int code; it reads as 0 when absent from the JSON.
     */
    public int getChannelType() {
        return channelType;
    }

    public String getDriverCarNo() {
        return driverCarNo;
    }

    public String getDriverCarPicture() {
        return driverCarPicture;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverSignOrganization() {
        return driverSignOrganization;
    }

    /**
     * Nullable Long. Unboxing it without a null check throws NullPointerException, as with the
     * other Long getters here.
     */
    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getFirstFetch() {
        return firstFetch;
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

    /**
     * isOwner is a String, so callers compare text rather than test a boolean. No trimming or case
     * normalisation is done.
     */
    public String getIsOwner() {
        return isOwner;
    }

    /**
     * Held as text, unlike the Long time fields, and returned without parsing.
     */
    public String getIssueDartp() {
        return issueDartp;
    }

    public String getLicenceo() {
        return licenceo;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getNationality() {
        return nationality;
    }

    public String getQualificationIdCardNo() {
        return qualificationIdCardNo;
    }

    public String getQualificationNO() {
        return qualificationNO;
    }

    public String getQualificationName() {
        return qualificationName;
    }

    public String getQualificationPicture() {
        return qualificationPicture;
    }

    /**
     * Autoboxes the primitive field, so the result is never null: an absent sijiId comes back as
     * 0L. A null check on this value therefore never detects a missing ID.
     */
    public Long getSijiId() {
        return sijiId;
    }

    public Long getStartTime() {
        return startTime;
    }

    /**
     * Boxed the same way as getSijiId, so a missing userId yields 0L rather than null.
     */
    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the password string exactly as deserialized. Gson also writes it back under
     * userPassword whenever this object is serialized and the field is non-null.
     */
    public String getUserPassword() {
        return userPassword;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
    }

    public void setDriverCarPicture(String driverCarPicture) {
        this.driverCarPicture = driverCarPicture;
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

    /**
     * Assigns the review finish time. Null is allowed because the field is a Long.
     */
    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFirstFetch(Long firstFetch) {
        this.firstFetch = firstFetch;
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

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    public void setIssueDartp(String issueDartp) {
        this.issueDartp = issueDartp;
    }

    public void setLicenceo(String licenceo) {
        this.licenceo = licenceo;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setQualificationIdCardNo(String qualificationIdCardNo) {
        this.qualificationIdCardNo = qualificationIdCardNo;
    }

    public void setQualificationNO(String qualificationNO) {
        this.qualificationNO = qualificationNO;
    }

    public void setQualificationName(String qualificationName) {
        this.qualificationName = qualificationName;
    }

    public void setQualificationPicture(String qualificationPicture) {
        this.qualificationPicture = qualificationPicture;
    }

    /**
     * With both setSijiId overloads present, a primitive argument such as setSijiId(5L) binds here
     * without boxing. A Long variable selects the Long overload instead.
     */
    public void setSijiId(long sijiId) {
        this.sijiId = sijiId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * Auto-unboxes into the primitive field, so setSijiId((Long) null) throws
     * NullPointerException. Callers holding a Long that may be null must check it first.
     */
    public void setSijiId(Long sijiId) {
        this.sijiId = sijiId;
    }

    /**
     * Follows the same unboxing rule as setSijiId(Long): a null argument throws
     * NullPointerException instead of clearing the field.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
