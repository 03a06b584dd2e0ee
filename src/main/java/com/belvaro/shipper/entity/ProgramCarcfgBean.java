/*
 * Holds one car configuration under a plan, decoded from JSON through @SerializedName bindings. It
 * can be turned into a ProductBean through toProductBean. The getters and setters touch only the
 * public fields, and toProductBean is the one method that builds anything.
 */
package com.belvaro.shipper.entity;

import com.belvaro.shipper.ui.job.carjob.ProductBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProgramCarcfgBean implements Serializable {
    @SerializedName("id")
    public long id;

    @SerializedName("programId")
    public long programId;

    @SerializedName("projectId")
    public long projectId;

    /**
     * Waybill id and number are kept here only; toProductBean leaves them out.
     */
    @SerializedName("waybillId")
    public long waybillId;

    @SerializedName("waybillNo")
    public String waybillNo;

    /**
     * Becomes the ProductBean's car number in toProductBean.
     */
    @SerializedName("carFrameNum")
    public String carFrameNum;


    @SerializedName("color")
    public String color;

    @SerializedName("brand")
    public String brand;

    @SerializedName("carType")
    public String carType;

    /**
     * Double price that toProductBean passes on as the car price.
     */
    @SerializedName("price")
    public double price;

    public String getBrand() {
        return brand;
    }

    public String getCarFrameNum() {
        return carFrameNum;
    }

    public String getCarType() {
        return carType;
    }

    public String getColor() {
        return color;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public long getProgramId() {
        return programId;
    }

    public long getProjectId() {
        return projectId;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarFrameNum(String carFrameNum) {
        this.carFrameNum = carFrameNum;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    /**
     * Builds a new ProductBean on each call from the car type, price, brand, program and project
     * ids, frame number and id. The car id is always set to 0 rather than taken from this bean,
     * and waybillId, waybillNo and color are not carried over. Null strings pass through as null.
     */
    public ProductBean toProductBean(){
        ProductBean productBean = new ProductBean();
        productBean.setCarType(carType);
        productBean.setCarPrice(price);
        productBean.setCarId(0);
        productBean.setBrand(brand);
        productBean.setProgramId(programId);
        productBean.setProjectId(projectId);
        productBean.setCarNum(carFrameNum);
        productBean.setId(id);
        return  productBean;
    }
}
