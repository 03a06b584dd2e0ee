/*
 * Holds a CarDriver list read from the "sijiList" JSON key; nothing initializes it, so it is null
 * when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BuindCarDriverBean implements Serializable{
    @SerializedName("sijiList")
    public List<CarDriver> carDrivers;

    public List<CarDriver> getCarDrivers() {
        return carDrivers;
    }

    public void setCarDrivers(List<CarDriver> carDrivers) {
        this.carDrivers = carDrivers;
    }
}
