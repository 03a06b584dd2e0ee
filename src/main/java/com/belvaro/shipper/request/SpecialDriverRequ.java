/*
 * Groups vehicle data (axle count, brand, length, type, tonnage, plate) with a nested SpecialSiji
 * object into one JSON request. Gson writes siji as a nested JSON object under the key "siji".
 * Every field is boxed or a String, so any of them can be null and is then dropped from the output
 * under Gson's default settings.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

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
     * Boolean rather than boolean, so editCar has three states: true, false, and null when unset.
     */
    @SerializedName("editCar")
    public Boolean editCar;
    /**
     * from is only stored and sent; nothing in this class reads or interprets its value.
     */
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
    /**
     * Holds a reference to a separate SpecialSiji object rather than copying its fields into this
     * class.
     */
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
     * Uses the is- prefix but returns the boxed Boolean. A test such as if (req.isEditCar())
     * throws NullPointerException when the value is null.
     */
    public Boolean isEditCar() {
        return editCar;
    }

    public void setAxleNum(String axleNum) {
        this.axleNum = axleNum;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCargoTonnage(String cargoTonnage) {
        this.cargoTonnage = cargoTonnage;
    }

    public void setEditCar(Boolean editCar) {
        this.editCar = editCar;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLicensePlateNo(String licensePlateNo) {
        this.licensePlateNo = licensePlateNo;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the given object itself, so edits to it after this call show up in this request's
     * JSON. Passing null removes the nested "siji" object from the output under Gson's defaults.
     */
    public void setSiji(SpecialSiji specialSiji) {
        siji = specialSiji;
    }

    public void setWaybillCarId(Long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }
}
