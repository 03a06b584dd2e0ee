/*
 * Holds the same cargoNum and freight pair as SCreateGoodBean but without planId, so whatever it
 * applies to must be identified outside this object; both values stay Strings with no parsing.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SUpdateGoodBean implements Serializable {
    @SerializedName("cargoNum")
    public String cargoNum;

    @SerializedName("freight")
    public String freight;

    public String getCargoNum() {
        return cargoNum;
    }

    public String getFreight() {
        return freight;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

}
