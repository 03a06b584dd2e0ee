/*
 * Car registration payload extended with the id of the vehicle being updated.
 */
package com.belvaro.shipper.ui.car.entity;

import com.belvaro.authenticator.entity.license.RegisterCarBaseEntity;
import com.google.gson.annotations.SerializedName;

public class UpdateSpecialCarParmter extends RegisterCarBaseEntity {


    /**
     * vehicleId
     */
    @SerializedName(value = "vehicleId")
    public Long vehicleId;

    /**
     * The field is a boxed Long, so this returns null until an id is set; Gson maps it under the
     * key vehicleId.
     */
    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
