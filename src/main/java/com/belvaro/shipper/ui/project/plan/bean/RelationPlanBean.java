/*
 * Serializable Gson model for one plan row: program name, delivery status code and departure and
 * arrival city names, each mapped to the JSON key of the same name. It holds no logic beyond
 * getters and setters.
 */
package com.belvaro.shipper.ui.project.plan.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @className RelationPlanBean
 * @packageName com.belvaro.shipper.ui.project.plan.bean
 */
public class RelationPlanBean implements Serializable{


    /**
     * programName : string
     * deliveryStatus : 0
     * departureCity : string
     * arrivalCity : string
     */

    @SerializedName("programName")
    public String programName;//项目名称
    /**
     * Stored as a raw code; no meaning is given to the values here, and a missing key leaves 0.
     */
    @SerializedName("deliveryStatus")
    public int deliveryStatus;
    @SerializedName("departureCity")
    public String departureCity;//发货地名称
    @SerializedName("arrivalCity")
    public String arrivalCity;//目的地名称

    public String getArrivalCity() {
        return arrivalCity;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getProgramName() {
        return programName;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
