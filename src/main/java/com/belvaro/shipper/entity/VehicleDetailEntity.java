/*
 * Extends VehicleEx with one extra text field, fuelTypeStr, read and written under the JSON key
 * fuelTypeStr; its getter and setter touch only that field.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 车辆信息详细
 * VehicleDetailEntity
 *
 */
public class VehicleDetailEntity extends VehicleEx {

    /**
     * 燃料类型名称
     * @Fields fuelTypeStr
     */
    @SerializedName("fuelTypeStr")
    public String fuelTypeStr;

    
    public VehicleDetailEntity() {
		super();
	}

    public String getFuelTypeStr() {
        return fuelTypeStr;
    }

    public void setFuelTypeStr(String fuelTypeStr) {
        this.fuelTypeStr = fuelTypeStr;
    }


    
}
