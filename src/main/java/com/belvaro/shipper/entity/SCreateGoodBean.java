/*
 * Carries a planId together with cargoNum and freight; both amounts are Strings, so they pass
 * through as given text with no numeric parsing or checks here.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SCreateGoodBean implements Serializable {
    @SerializedName("planId")
    public long planId;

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

    public long getPlanId() {
        return planId;
    }

    public void setCargoNum(String cargoNum) {
        this.cargoNum = cargoNum;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

}
