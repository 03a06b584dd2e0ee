/*
 * Carries the JSON body of a request that attaches vehicles to a fleet within a project, and Gson
 * maps each public field to the key in its SerializedName annotation. Every field is boxed or a
 * String, so an unset field stays null and Gson's default output leaves it out. The getters and
 * setters only read and write those same fields.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class AddFleetPayeeCarReq {

    @SerializedName("shipperUserId")
    public Long shipperUserId;
    @SerializedName("operateUserId")
    public Long operateUserId;

    //車隊id
    @SerializedName("logisticId")
    public Long logisticId;

    /**
     * The vehicle ids travel as one string rather than a list, and this class neither splits nor
     * checks that string.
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

    //项目id

    @SerializedName("projectId")
    public Long projectId;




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
