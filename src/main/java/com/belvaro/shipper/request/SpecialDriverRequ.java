package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for a special driver and car. The driver's own details are nested under the "siji"
 * key as a SpecialSiji object. Unlike RefundRequ, this class does not implement Serializable.
 */
public class SpecialDriverRequ {
    @SerializedName("axleNum")
    public String axleNum;
    @SerializedName("carBrand")
    public String carBrand;
    @SerializedName("carLength")
    public String carLength;
    @SerializedName("carType")
    public String carType;
    @SerializedName("cargoTonnage")
    public String cargoTonnage;
    /**
     * A boxed Boolean has three states: true, false, and null when never set.
     */
    @SerializedName("editCar")
    public Boolean editCar;
    @SerializedName("from")
    public Integer from;
    @SerializedName("id")
    public Long id;
    @SerializedName("licensePlateNo")
    public String licensePlateNo;
    @SerializedName("projectId")
    public Long projectId;
    @SerializedName("remark")
    public String remark;
    @SerializedName("siji")
    public SpecialSiji siji;
    @SerializedName("waybillCarId")
    public Long waybillCarId;

    public String getAxleNum() {
        return axleNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getCargoTonnage() {
        return cargoTonnage;
    }

    public Integer getFrom() {
        return from;
    }

    public Long getId() {
        return id;
    }

    public String getLicensePlateNo() {
        return licensePlateNo;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getRemark() {
        return remark;
    }

    public SpecialSiji getSiji() {
        return siji;
    }

    public Long getWaybillCarId() {
        return waybillCarId;
    }

    /**
     * Returns the stored Boolean unchanged. Using it directly in an if, or assigning it to a
     * boolean, throws NullPointerException while editCar is null.
     */
    public Boolean isEditCar() {
        return editCar;
    }

    public void setAxleNum(String str) {
        axleNum = str;
    }

    public void setCarBrand(String str) {
        carBrand = str;
    }

    public void setCarLength(String str) {
        carLength = str;
    }

    public void setCarType(String str) {
        carType = str;
    }

    public void setCargoTonnage(String str) {
        cargoTonnage = str;
    }

    public void setEditCar(Boolean bool) {
        editCar = bool;
    }

    public void setFrom(Integer num) {
        from = num;
    }

    public void setId(Long l) {
        id = l;
    }

    public void setLicensePlateNo(String str) {
        licensePlateNo = str;
    }

    public void setProjectId(Long l) {
        projectId = l;
    }

    public void setRemark(String str) {
        remark = str;
    }

    /**
     * Keeps the given object itself, so later changes to that SpecialSiji show up in this request.
     */
    public void setSiji(SpecialSiji specialSiji) {
        siji = specialSiji;
    }

    public void setWaybillCarId(Long l) {
        waybillCarId = l;
    }
}
