/*
 * Holds the fields read from a driver's licence as a plain data object: Gson maps each public
 * field to the JSON key in its @SerializedName, reading and writing the fields directly rather
 * than through the getters and setters, which serve Java callers. Dates are boxed Long values, so
 * a key missing from the JSON leaves them null. The class is Serializable, so instances can also
 * go through Java serialization. RegisterDriverBaseEntity extends it and adds qualification fields
 * under keys of its own.
 */
package com.belvaro.authenticator.entity.license;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @apiNote 驾驶证信息
 */
public class DriverLicenseEntity implements Serializable{

    /**
     * 驾驶证号
     */
    @SerializedName("driverCarNo")
    public String driverCarNo;
    /**
     * 驾驶证照片路径
     */
    @SerializedName("driverCarPicture")
    public String driverCarPicture;

    /**
     * 驾驶证照片(背面)路径
     */
    @SerializedName("driverCarPictureBack")
    public String driverCarPictureBack;

    /**
     * 驾驶证类型
     */
    @SerializedName("licenseType")
    public String licenseType;

    /**
     * 姓名
     */
    @SerializedName("driverName")
    public String driverName;

    /**
     * 国籍
     */
    @SerializedName("nationality")
    public String nationality;


    /**
     * 签发机构
     */
    @SerializedName("driverSignOrganization")
    public String driverSignOrganization;

    /**
     * 初次领取时间
     */
    @SerializedName("licenseFirstGetDate")
    public Long licenseFirstGetDate;

    /**
     * 有效期开始
     */
    @SerializedName("effectiveStartDate")
    public Long effectiveStartDate;

    /**
     * 有效期截至
     */
    @SerializedName("effectiveEndDate")
    public Long effectiveEndDate;

    public String getDriverCarNo() {
        return driverCarNo;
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

    /**
     * Returns the boxed value as stored; assigning it to a primitive long throws
     * NullPointerException when the key was absent or RegisterDriverBaseEntity.fixTime has cleared
     * it.
     */
    public Long getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public Long getEffectiveStartDate() {
        return effectiveStartDate;
    }

    /**
     * One of the three dates in this class that RegisterDriverBaseEntity.fixTime sets to null when
     * NumberUtils.isZero reports the stored value as zero.
     */
    public Long getLicenseFirstGetDate() {
        return licenseFirstGetDate;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Setters only replace the field; no format check happens here, so whatever the caller passes
     * is what the field holds.
     */
    public void setDriverCarNo(String driverCarNo) {
        this.driverCarNo = driverCarNo;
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

    public void setLicenseFirstGetDate(Long licenseFirstGetDate) {
        this.licenseFirstGetDate = licenseFirstGetDate;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
