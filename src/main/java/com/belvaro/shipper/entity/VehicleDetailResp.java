/*
 * Adds to BaseResp a nested VehicleEx under the key vehicle plus three detail fields beside it,
 * fuelTypeStr, gpsRealData and obdStatus, each with a plain getter and setter.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 车辆详细信息
 * VehicleDetailResp
 *
 */
public class VehicleDetailResp extends BaseResp {


    public VehicleDetailResp() {
        super();
    }


    /**
     * Null when the key vehicle is absent; the fuelTypeStr below sits beside this object, not
     * inside it.
     */
    @SerializedName("vehicle")
    public VehicleEx vehicle;
    /**
     * 燃料类型名称
     * @Fields fuelTypeStr
     */
    @SerializedName("fuelTypeStr")
    public String fuelTypeStr;

    /**
     * 车辆实时数据
     * @Fields gpsRealData
     */
    @SerializedName("gpsRealData")
    public String gpsRealData;

    /**
     * obd灯亮灭
     * @Fields obdStatus
     */
    @SerializedName("obdStatus")
    public int obdStatus;


    public String getFuelTypeStr() {
        return fuelTypeStr;
    }


    public void setFuelTypeStr(String fuelTypeStr) {
        this.fuelTypeStr = fuelTypeStr;
    }


    /**
     * Gson reads gpsRealData as a single string, so no structure inside it is mapped to fields
     * here.
     */
    public String getGpsRealData() {
        return gpsRealData;
    }


    public void setGpsRealData(String gpsRealData) {
        this.gpsRealData = gpsRealData;
    }


    public int getObdStatus() {
        return obdStatus;
    }


    public void setObdStatus(int obdStatus) {
        this.obdStatus = obdStatus;
    }


    public VehicleEx getVehicle() {
        return vehicle;
    }


    public void setVehicle(VehicleEx vehicle) {
        this.vehicle = vehicle;
    }


    
}
