/*
 * Gathers the values for presetting a plan's prices under the annotated JSON keys. Every field is
 * a boxed type set through plain setters, so each can also be left unset. There is no logic beyond
 * getters and setters.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PresetProgramPriceReq implements Serializable {
    /**
     * Because the fields are boxed, any value left unset stays null; with Gson's default settings
     * null fields are left out of the JSON instead of being sent as 0.
     */
    @SerializedName("userId")
    public Long    userId;
    @SerializedName("planId")
    public Long    planId;
    @SerializedName("cargoPrice")
    public Double  cargoPrice;
    @SerializedName("presetType")
    public Integer presetType;
    /**
     * executionTime is free text; no date format is checked here.
     */
    @SerializedName("executionTime")
    public String  executionTime;
    @SerializedName("costPrice")
    public Double  costPrice;
    @SerializedName("unitPrice")
    public Double  unitPrice;

    public Double getCargoPrice() {
        return cargoPrice;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public String getExecutionTime() {
        return executionTime;
    }

    public Long getPlanId() {
        return planId;
    }

    public Integer getPresetType() {
        return presetType;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCargoPrice(Double cargoPrice) {
        this.cargoPrice = cargoPrice;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setPresetType(Integer presetType) {
        this.presetType = presetType;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
