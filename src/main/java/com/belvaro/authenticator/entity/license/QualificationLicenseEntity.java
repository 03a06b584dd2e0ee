/*
 * Holds the fields read from a qualification certificate as a Gson data object, with Long dates
 * and String text, all null until set or filled from JSON. RegisterDriverBaseEntity declares
 * fields under the same nine JSON keys, so one JSON body can be read into either class. Unlike
 * that class, this one has no step that turns zero dates into null.
 */
package com.belvaro.authenticator.entity.license;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @apiNote 从业资格证信息实体
 */
public class QualificationLicenseEntity implements Serializable{

    /**
     * Bound to the key "licenceo"; its accessors are getLicenceo and setLicenceo, so Java callers
     * and the JSON both use that name rather than the field name.
     */
    @SerializedName("licenceo")
    public String licenceNo;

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

    /**
     * Bound to the key "issueDartp" and held as a String, unlike the Long dates below;
     * getIssueDartp and setIssueDartp reach it.
     */
    @SerializedName("issueDartp")
    public String issueDate;

    /**
     * 时间
     */
    @SerializedName("firstFetch")
    public Long firstFetch;

    /**
     * 时间
     */
    @SerializedName("startTime")
    public Long startTime;

    /**
     * 时间
     */
    @SerializedName("endTime")
    public Long endTime;

    /**
     * 图片
     */
    @SerializedName("qualificationPicture")
    public String qualificationPicture;

    /**
     * 从业资格证号
     */
    @SerializedName("qualificationNO")
    public String qualificationNO;


    public Long getEndTime() {
        return endTime;
    }

    public Long getFirstFetch() {
        return firstFetch;
    }

    public String getIssueDartp() {
        return issueDate;
    }

    public String getLicenceo() {
        return licenceNo;
    }

    public String getQualificationIdCardNo() {
        return qualificationIdCardNo;
    }
    /**
     * The setters write the public fields directly; nothing keeps startTime before endTime or
     * checks any value.
     */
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
