/*
 * Carries one waybill row as a Gson-mapped value object whose @SerializedName keys match the field
 * names, with public fields and pass-through getters and setters over the same state. Its ids,
 * createTime and type are primitives, so they can never be null and default to 0.
 */
package com.belvaro.shipper.enterpriseowner.entity;

import com.google.gson.annotations.SerializedName;

public class WaybillEntity {

    @SerializedName("acceptOwnerName")
    public String acceptOwnerName;

    @SerializedName("arrivalCity")
    public String arrivalCity;

    @SerializedName("arrivalPoint")
    public String arrivalPoint;

    @SerializedName("cargoType")
    public String cargoType;

    /**
     * Primitive long, so a missing key leaves 0. Gson also skips a JSON null for primitive fields,
     * so 0 stands in for null too. Code cannot tell an absent value from a real 0.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("departureCity")
    public String departureCity;

    @SerializedName("departurePoint")
    public String departurePoint;

    @SerializedName("licensePlateNo")
    public String licensePlateNo;

    @SerializedName("programId")
    public long programId;

    @SerializedName("projectId")
    public long projectId;

    @SerializedName("projectName")
    public String projectName;

    /**
     * Plain int with no named constants in this class. Any meaning of its values lives with the
     * callers, and it reads 0 when the JSON omits it.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("waybillNo")
    public String waybillNo;

    public String getAcceptOwnerName() {
        return acceptOwnerName;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalPoint() {
        return arrivalPoint;
    }

    public String getCargoType() {
        return cargoType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public long getProgramId() {
        return programId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getType() {
        return type;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setAcceptOwnerName(String acceptOwnerName) {
        this.acceptOwnerName = acceptOwnerName;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setArrivalPoint(String arrivalPoint) {
        this.arrivalPoint = arrivalPoint;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores any long, including 0 or negatives, without checks. waybillId and waybillNo are
     * separate fields that nothing here keeps in step.
     */
    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
