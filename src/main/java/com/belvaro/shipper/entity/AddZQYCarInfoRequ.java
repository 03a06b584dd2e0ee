/*
 * Request model that holds a car's frame number, colour, brand, type and price, each bound to its
 * JSON key by @SerializedName, with plain getters and setters and no validation.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class AddZQYCarInfoRequ {
    /**
     * Every field is a String except price, so this class does no number parsing.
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
     * Boxed Double, so an unset price stays null rather than 0.
     */
    @SerializedName("price")
    public Double price;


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

    public Double getPrice() {
        return price;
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

    public void setPrice(Double price) {
        this.price = price;
    }
}
