/*
 * Response for the fleet car list; Gson fills vehicles from the JSON "vehicles" array, and the
 * fragment's renderListDatas reads it through getVehicleList and skips it when null.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FleetPayeeCarResp extends BaseResp {

    @SerializedName("vehicles")
    public List<FleetPayeeCar> vehicles;

    public List<FleetPayeeCar> getVehicleList() {
        return vehicles;
    }

    public void setVehicleList(List<FleetPayeeCar> vehicles) {
        this.vehicles = vehicles;
    }
}
