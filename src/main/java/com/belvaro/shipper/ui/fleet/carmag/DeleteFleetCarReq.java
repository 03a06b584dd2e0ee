/*
 * Request body for removing vehicles from a project; Gson writes projectId and vehicleIdsStr under
 * those JSON names, with all the vehicle ids carried in one string.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import com.google.gson.annotations.SerializedName;

public class DeleteFleetCarReq {

    @SerializedName("projectId")
    public long projectId;

    @SerializedName("vehicleIdsStr")
    public String vehicleIdsStr;

    public long getProjectId() {
        return projectId;
    }

    public String getVehicleIdsStr() {
        return vehicleIdsStr;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setVehicleIdsStr(String vehicleIdsStr) {
        this.vehicleIdsStr = vehicleIdsStr;
    }
}
