/*
 * Holds one vehicle detail entry: the program and project it belongs to, the site, the car record
 * id and plate, the cargo category, the creation time and a numberType code. Every field except
 * size is filled from an annotated JSON key, and all of them are reached through plain accessors
 * with no logic.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RowNumberDetailBean implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("programId")
    public long programId;

    @SerializedName("programName")
    public String programName;

    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    /**
     * createTime is a long that stays 0 when missing, so a zero value means the key was absent or
     * actually zero.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("cargoCategory")
    public String cargoCategory;

    /**
     * Uses the same siteId and siteName keys as RowNumberBean.
     */
    @SerializedName("siteId")
    public long siteId;

    @SerializedName("siteName")
    public String siteName;

    @SerializedName("carInfoId")
    public long carInfoId;

    /**
     * numberType is a raw int code; its values are not defined in this class.
     */
    @SerializedName("numberType")
    public int numberType;

    @SerializedName("projectId")
    public long projectId;
    public int size;

    public long getCarInfoId() {
        return carInfoId;
    }

    public String getCargoCategory() {
        return cargoCategory;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public int getNumberType() {
        return numberType;
    }

    public long getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public int getSize() {
        return size;
    }

    public void setCarInfoId(long carInfoId) {
        this.carInfoId = carInfoId;
    }

    public void setCargoCategory(String cargoCategory) {
        this.cargoCategory = cargoCategory;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
