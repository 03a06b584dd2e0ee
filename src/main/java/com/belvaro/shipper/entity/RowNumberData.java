/*
 * Response wrapper that adds a vehicles list of RowNumberBean site entries to the fields of
 * BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RowNumberData extends BaseResp {

    @SerializedName("vehicles")
    public List<RowNumberBean> vehicles;

    /**
     * Returns the list as parsed; it is null, not empty, when the key is absent.
     */
    public List<RowNumberBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<RowNumberBean> vehicles) {
        this.vehicles = vehicles;
    }
}
