/*
 * Gson response for a vehicle query, holding the owner, that owner's drivers, the vehicle and
 * whether it may be edited, each read from its own JSON key.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpecialCarQueryResp extends BaseResp {

    @SerializedName("vehicleOwner")
    public VehicleOwner vehicleOwner;//车主信息

    @SerializedName("sijis")
    public List<Siji> sijis;//车主对应的司机列表

    @SerializedName("carInfo")
    public Vehicle carInfo;//车辆信息

    @SerializedName("canEdit")
    public boolean canEdit;//是否能编辑

    public Vehicle getCarInfo() {
        return carInfo;
    }

    /**
     * The accessors use the property name siji while the JSON key is sijis. The list may be null,
     * and sorting it with Collections.sort puts owners first through Siji.compareTo.
     */
    public List<Siji> getSiji() {
        return sijis;
    }

    public VehicleOwner getVehicleOwner() {
        return vehicleOwner;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCarInfo(Vehicle carInfo) {
        this.carInfo = carInfo;
    }

    public void setSiji(List<Siji> sijis) {
        this.sijis = sijis;
    }

    public void setVehicleOwner(VehicleOwner vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }
}
