/*
 * Carries one weight reading tied to a user, a waybill and a shipper bill, each read by Gson from
 * the key of the same name. The reading is a primitive double, so an absent weightData key reads
 * as 0.0 and cannot be told apart from a real zero.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 重量消息实体类
 */
public class WeightData implements Serializable {

    @SerializedName("userId")
    public long userId;
    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("shipperBillId")
    public long shipperBillId;

    @SerializedName("weightData")
    public double weightData;

    public long getShipperBillId() {
        return shipperBillId;
    }

    public void setShipperBillId(long shipperBillId) {
        this.shipperBillId = shipperBillId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }

    public double getWeightData() {
        return weightData;
    }

    public void setWeightData(double weightData) {
        this.weightData = weightData;
    }
}
