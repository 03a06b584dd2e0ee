/*
 * Serializable request model that holds user, project and logistic ids plus a vehicle id string,
 * each bound to its JSON key by @SerializedName, with plain getters and setters.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddFleetPayeeCarRqu implements Serializable {

    /**
     * The ids are boxed Long, so each one stays null until it is set, unlike a primitive long,
     * which defaults to 0.
     */
    @SerializedName("shipperUserId")
    public Long shipperUserId;
    @SerializedName("operateUserId")
    public Long operateUserId;
    @SerializedName("projectId")
    public Long projectId;
    @SerializedName("logisticId")
    public Long logisticId;
    /**
     * All vehicle ids travel in this one String; this class neither builds nor checks its format.
     */
    @SerializedName("vehicleIdsStr")
    public String vehicleIdsStr;

    public Long getLogisticId() {
        return logisticId;
    }

    public Long getOperateUserId() {
        return operateUserId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getShipperUserId() {
        return shipperUserId;
    }

    public String getVehicleIdsStr() {
        return vehicleIdsStr;
    }

    public void setLogisticId(Long logisticId) {
        this.logisticId = logisticId;
    }

    public void setOperateUserId(Long operateUserId) {
        this.operateUserId = operateUserId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setShipperUserId(Long shipperUserId) {
        this.shipperUserId = shipperUserId;
    }

    public void setVehicleIdsStr(String vehicleIdsStr) {
        this.vehicleIdsStr = vehicleIdsStr;
    }
}
