/*
 * A serializable product record that Gson fills, with SerializedName mapping the JSON keys to
 * fields. It is passed between the dismantling screens as an Intent extra. checked, carId and
 * lable carry the client-side assignment state used by the goods picker and the car rows.
 */
package com.belvaro.shipper.ui.job.carjob;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductBean implements Serializable {
    @SerializedName("id")
    public long id;
    @SerializedName("carFrameNum")
    public String carNum;
    @SerializedName("carType")
    public String carType;
    @SerializedName("price")
    public double carPrice;
    @SerializedName("projectId")
    public long projectId;
    @SerializedName("programId")
    public long programId;
    @SerializedName("brand")
    public String brand;
    public boolean checked;
    /**
     * Matches the 1-based id of a CarDismantlingView row. It drops by one when a lower-numbered
     * row is removed.
     */
    public int carId; //已选车辆 ，没有选车为0，记录所选车辆模拟id
    /**
     * Set to the 1-based position by DismantlingActivity.updateView and shown as "货物N" on a car
     * row.
     */
    public int lable;

    public String getBrand() {
        return brand;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarNum() {
        return carNum;
    }

    public double getCarPrice() {
        return carPrice;
    }

    public String getCarType() {
        return carType;
    }

    public long getId() {
        return id;
    }

    public int getLable() {
        return lable;
    }

    public long getProgramId() {
        return programId;
    }

    public long getProjectId() {
        return projectId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarPrice(double carPrice) {
        this.carPrice = carPrice;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLable(int lable) {
        this.lable = lable;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }



}
