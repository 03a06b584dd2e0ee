/*
 * Response listing vehicles under the JSON key "vehicles", on top of the fields inherited from
 * BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 常用车辆查询数据实体类
 */
public class FrequentlyUsedVehiclesResp extends BaseResp {
    /**
     * The list starts empty, so a response without the key still gives an empty list; an explicit
     * JSON null or setVehicles(null) makes it null.
     */
    @SerializedName("vehicles")
    public List<VehicleEx> vehicles = new ArrayList<VehicleEx>();

    public List<VehicleEx> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleEx> vehicles) {
        this.vehicles = vehicles;
    }
}
