/*
 * Adds to BaseResp a list of VehicleGpsEntity read from the JSON key realDatas; the list is null
 * when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleMonitoringResp extends BaseResp{

    @SerializedName("realDatas")
    public List<VehicleGpsEntity> vehicles;

    public List<VehicleGpsEntity> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleGpsEntity> vehicles) {
        this.vehicles = vehicles;
    }
}
