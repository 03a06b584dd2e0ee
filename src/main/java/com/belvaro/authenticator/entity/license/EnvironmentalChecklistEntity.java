/*
 * Wraps the single vehicleEnvironmentalChecklist JSON key for Gson; RegisterCarBaseEntity declares
 * a field with the same key, so both classes read that value from the same JSON.
 */
package com.belvaro.authenticator.entity.license;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnvironmentalChecklistEntity implements Serializable{

    @SerializedName("vehicleEnvironmentalChecklist")
    public String vehicleEnvironmentalChecklist;

    public String getVehicleEnvironmentalChecklist() {
        return vehicleEnvironmentalChecklist;
    }

    public void setVehicleEnvironmentalChecklist(String vehicleEnvironmentalChecklist) {
        this.vehicleEnvironmentalChecklist = vehicleEnvironmentalChecklist;
    }
}
