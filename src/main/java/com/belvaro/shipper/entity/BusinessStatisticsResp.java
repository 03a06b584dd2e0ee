/*
 * Carries a statistics response built on BaseResp: total transport volume, sent and received
 * weight, their difference, total vehicles and sent overweight, all as whole numbers.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class BusinessStatisticsResp extends BaseResp {
    /**
     * Each JSON key carries a b prefix that the field names drop, while the accessors keep it, so
     * getbSendWeight reads sendWeight.
     */
    @SerializedName("bTotalTransportation")
    private int totalTransportation;//总运量

    @SerializedName("bSendWeight")
    private int sendWeight;//发货

    @SerializedName("bRecevieWeight")
    private int recevieWeight;//收货

    @SerializedName("bDiffAmount")
    private int diffAmount;//差额

    @SerializedName("bTotalVehicle")
    private int totalVehicle;//总车辆

    @SerializedName("bSendOverWeight")
    private int sendOverWeight;//发货超重



    /**
     * These getters and setters only read or write the matching field. No value here is derived
     * from another, so diffAmount is whatever the response holds, not send minus receive.
     */
    public int getbDiffAmount() {
        return diffAmount;
    }

    public int getbRecevieWeight() {
        return recevieWeight;
    }

    public int getbSendOverWeight() {
        return sendOverWeight;
    }

    public int getbSendWeight() {
        return sendWeight;
    }

    public int getbTotalTransportation() {
        return totalTransportation;
    }

    public int getbTotalVehicle() {
        return totalVehicle;
    }

    public void setbDiffAmount(int bDiffAmount) {
        this.diffAmount = bDiffAmount;
    }

    public void setbRecevieWeight(int bRecevieWeight) {
        this.recevieWeight = bRecevieWeight;
    }

    public void setbSendOverWeight(int bSendOverWeight) {
        this.sendOverWeight = bSendOverWeight;
    }

    public void setbSendWeight(int bSendWeight) {
        this.sendWeight = bSendWeight;
    }

    public void setbTotalTransportation(int bTotalTransportation) {
        this.totalTransportation = bTotalTransportation;
    }

    public void setbTotalVehicle(int bTotalVehicle) {
        this.totalVehicle = bTotalVehicle;
    }
}
