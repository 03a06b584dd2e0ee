/*
 * Response carrying four vehicle statistics whose JSON keys start with "c". The Java fields drop
 * that prefix while the getters and setters keep it (getcVehicleNew and so on), so renaming one
 * touches the field, its annotation and its accessor names. Two values arrive as strings and two
 * as ints.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class DrivingStatisticsResp extends BaseResp{
    @SerializedName("cVehicleKeep")
    public String vehicleKeep;
    /**
     * vehicleNew and vehicleHistory are int, so they read as 0 when their keys are missing, while
     * the String fields stay null.
     */
    @SerializedName("cVehicleNew")
    public int vehicleNew;
    @SerializedName("cVehicleTurns")
    public String vehicleTurns;
    @SerializedName("cVehicleHistory")
    public int vehicleHistory;

    public int getcVehicleHistory() {
        return vehicleHistory;
    }

    public String getcVehicleKeep() {
        return vehicleKeep;
    }

    public int getcVehicleNew() {
        return vehicleNew;
    }

    public String getcVehicleTurns() {
        return vehicleTurns;
    }

    public void setcVehicleHistory(int vehicleHistory) {
        this.vehicleHistory = vehicleHistory;
    }

    public void setcVehicleKeep(String vehicleKeep) {
        this.vehicleKeep = vehicleKeep;
    }

    public void setcVehicleNew(int vehicleNew) {
        this.vehicleNew = vehicleNew;
    }

    public void setcVehicleTurns(String vehicleTurns) {
        this.vehicleTurns = vehicleTurns;
    }
}
