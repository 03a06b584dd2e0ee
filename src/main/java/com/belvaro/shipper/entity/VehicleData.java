/*
 * Adds to BaseResp a list of VehicleBean entries under the JSON key vehicles, reached through
 * getVehicleBeens and setVehicleBeens; the list stays null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车辆列表信息
 * VehicleData
 *
 */
public class VehicleData extends BaseResp {
    /**
     * （车辆集合）
     * @Fields vehicles
     */
    @SerializedName("vehicles")
    public List<VehicleBean> vehicles;

    public VehicleData() {
        super();
    }

    
    public List<VehicleBean> getVehicleBeens() {
        return vehicles;
    }

    
    public void setVehicleBeens(List<VehicleBean> vehicles) {
        this.vehicles = vehicles;
    }
}
