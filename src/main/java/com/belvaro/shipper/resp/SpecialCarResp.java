/*
 * Returns a list of VehicleEx entries read from the vehicles key.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialCarResp extends BaseResp {

    @SerializedName("vehicles")
    public List<VehicleEx> vehicles;

    /**
     * The accessor name differs from the field, but Gson reads the field through its annotation,
     * so the getter name plays no part in parsing.
     */
    public List<VehicleEx> getVehicleList() {
        return vehicles;
    }

    public void setVehicleList(List<VehicleEx> vehicles) {
        this.vehicles = vehicles;
    }
}
