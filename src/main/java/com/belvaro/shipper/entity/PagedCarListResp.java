/*
 * Response type whose vehicles list starts as an empty ArrayList. getVehicles therefore returns an
 * empty list rather than null until Gson or setVehicles replaces it.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PagedCarListResp extends BaseResp
{
   @SerializedName("vehicles")
    public List<Vehicle> vehicles=new ArrayList<Vehicle>();

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
