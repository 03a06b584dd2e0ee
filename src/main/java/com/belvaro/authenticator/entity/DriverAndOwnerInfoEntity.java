/*
 * Gson-mapped pair that carries one owner record and one driver record in a single payload; the
 * getters and setters are named after the JSON keys, not after the fields.
 */
package com.belvaro.authenticator.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverAndOwnerInfoEntity implements Serializable {

    /**
     * 车主信息
     */
    @SerializedName(value = "driverAllCatchInfo", alternate = {"vehicleOwnerInfo"})
    public OwnerInfoEntity ownerInfo;

    /**
     * 司机信息
     */
    @SerializedName("siji")
    public DriverInfoEntity driverInfo;

    /**
     * When reading, Gson fills ownerInfo from either driverAllCatchInfo or vehicleOwnerInfo. When
     * writing, it uses driverAllCatchInfo.
     */
    public OwnerInfoEntity getDriverAllCatchInfo() {
        return ownerInfo;
    }

    public DriverInfoEntity getSiji() {
        return driverInfo;
    }

    public void setDriverAllCatchInfo(OwnerInfoEntity ownerInfoEntity) {
        this.ownerInfo = ownerInfoEntity;
    }

    public void setSiji(DriverInfoEntity driverInfoEntity) {
        this.driverInfo = driverInfoEntity;
    }
}
