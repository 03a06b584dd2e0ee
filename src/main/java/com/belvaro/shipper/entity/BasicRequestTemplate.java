/*
 * Wraps a single string read from the "carImgCfg" JSON key, which is null when the key is absent
 * or null.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasicRequestTemplate implements Serializable {
    @SerializedName("carImgCfg")
    public String carImgCfg;

    public String getCarImgCfg() {
        return carImgCfg;
    }

    public void setCarImgCfg(String carImgCfg) {
        this.carImgCfg = carImgCfg;
    }
}
