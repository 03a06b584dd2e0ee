/*
 * Extends the driver licence fields with qualification certificate fields under the same JSON keys
 * as QualificationLicenseEntity, so one Gson object holds both documents for a driver
 * registration. Callers can run fixTime after reading to turn zero dates in both groups into null,
 * so that a zero is handled like a missing date. Gson rejects a duplicate serialized name in the
 * hierarchy, so new keys must differ from those of DriverLicenseEntity.
 */
package com.belvaro.authenticator.entity.license;

import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.google.gson.annotations.SerializedName;

/**
 * @apiNote 司机注册的基础模型
 */
public class RegisterDriverBaseEntity extends DriverLicenseEntity{


    @SerializedName("licenceo")
    public String licenceNo;

    /**
     * 从业资格证图片
     */
    @SerializedName("qualificationPicture")
    public String qualificationPicture;

    /**
     * 从业资格证
     */
    @SerializedName("qualificationNO")
    public String qualificationNO;

    /**
     * 身份证号
     */
    @SerializedName("qualificationIdCardNo")
    public String qualificationIdCardNo;

    /**
     * 姓名
     */
    @SerializedName("qualificationName")
    public String qualificationName;

    @SerializedName("issueDartp")
    public String issueDate;

    /**
     * 时间（初领日期）
     */
    @SerializedName("firstFetch")
    public Long firstFetch;

    /**
     * 时间（有效期开始时间）
     */
    @SerializedName("startTime")
    public Long startTime;

    /**
     * 时间（有效期截止时间）
     */
    @SerializedName("endTime")
    public Long endTime;

    /**
     * 将值为0的时间字段置为null
     */
    public void fixTime(){
        // Checks the three dates inherited from DriverLicenseEntity first, through their getters
        // and setters, then the three declared here; issueDate is a String and is left as it is.
        // Each check stands alone, so a zero start date is cleared even when the end date is set.
        // A null value is passed to NumberUtils.isZero as it is.
        if(NumberUtils.isZero(getLicenseFirstGetDate())){
            setLicenseFirstGetDate(null);
        }

        if(NumberUtils.isZero(getEffectiveEndDate())){
            setEffectiveEndDate(null);
        }

        if(NumberUtils.isZero(getEffectiveStartDate())){
            setEffectiveStartDate(null);
        }

        // For example, a startTime of 0 with a non-zero endTime leaves startTime null and endTime
        // unchanged.
        if(NumberUtils.isZero(getStartTime())){
            setStartTime(null);
        }
        if(NumberUtils.isZero(getEndTime())){
            setEndTime(null);
        }
        if(NumberUtils.isZero(getFirstFetch())){
            setFirstFetch(null);
        }
    }


    public Long getEndTime() {
        return endTime;
    }

    public Long getFirstFetch() {
        return firstFetch;
    }

    /**
     * Returns the field bound to the key "issueDartp"; the accessor keeps that key's spelling.
     */
    public String getIssueDartp() {
        return issueDate;
    }

    public String getLicenceo() {
        return licenceNo;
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

    public Long getStartTime() {
        return startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setFirstFetch(Long firstFetch) {
        this.firstFetch = firstFetch;
    }

    public void setIssueDartp(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLicenceo(String licenceNo) {
        this.licenceNo = licenceNo;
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

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
