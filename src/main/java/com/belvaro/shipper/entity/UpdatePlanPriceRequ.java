/*
 * Carries the fields of a request that changes a plan's prices and execution window, mapped to
 * JSON by the @SerializedName keys. Every field is a boxed type, so a value that is never set
 * stays null instead of 0, and a reader can tell "not given" apart from zero.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 修改运输计划单价请求实体
 */
public class UpdatePlanPriceRequ {

    /**
     * The public fields and the getters and setters below share the same storage. Gson reads and
     * writes the fields directly by reflection, not through the accessors.
     */
    @SerializedName("userId")
    public Long   userId;
    @SerializedName("planId")
    public Long   planId;
    @SerializedName("unitPrice")
    public Double unitPrice;
    @SerializedName("cargoPrice")
    public Double cargoPrice;
    @SerializedName("type")
    public Integer type;
    /**
     * Both times travel as plain strings. No format is checked or parsed in this class, so the
     * sender must produce the exact form the receiver expects.
     */
    @SerializedName("executionStartTime")
    public String executionStartTime;
    @SerializedName("executionEndTime")
    public String executionEndTime;
    @SerializedName("costPrice")
    public Double costPrice;

    public Double getCargoPrice() {
        return cargoPrice;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public String getExecutionEndTime() {
        return executionEndTime;
    }

    public String getExecutionStartTime() {
        return executionStartTime;
    }

    public Long getPlanId() {
        return planId;
    }

    public Integer getType() {
        return type;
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

    public void setExecutionEndTime(String executionEndTime) {
        this.executionEndTime = executionEndTime;
    }

    public void setExecutionStartTime(String executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
