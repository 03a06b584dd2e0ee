/*
 * Gson-mapped dictionary of vehicle option lists. The outer object holds one VehicleStaticInfo
 * under vehicleStaticInfo, and that object holds six string lists under upper-case keys such as
 * CAR_TYPE_LIST. Nothing here fills, filters, sorts or validates the lists; they carry whatever
 * arrays the payload supplied.
 */
package com.belvaro.authenticator.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleDictionaryEntity {

    @SerializedName("vehicleStaticInfo")
    public VehicleStaticInfo vehicleStaticInfo;

    /**
     * Returns null when the payload lacked vehicleStaticInfo, so callers must check for null
     * before reading any list.
     */
    public VehicleStaticInfo getVehicleStaticInfo() {
        return vehicleStaticInfo;
    }

    public void setVehicleStaticInfo(VehicleStaticInfo vehicleStaticInfo) {
        this.vehicleStaticInfo = vehicleStaticInfo;
    }

    /**
     * Because the class is static, Gson can create it without an enclosing
     * VehicleDictionaryEntity. Each list is null when its key is missing and empty when the JSON
     * array is empty.
     */
    public static class VehicleStaticInfo {
        @SerializedName("VEHICLE_TYPE_LIST")
        public List<String> vehicleTypeList; // 车辆类型

        @SerializedName("CAR_TYPE_LIST")
        public List<String> carTypeList;     // 车型

        @SerializedName("CAR_LENGTH_LIST")
        public List<String> carLengthList;   // 车身长度

        @SerializedName("AXLE_NUM_LIST")
        public List<String> axleNumList;     // 轴数

        @SerializedName("USING_NATURE_LIST")
        public List<String> usingNatureList; // 使用形式

        @SerializedName("DRIVING_TYPE_LIST")
        public List<String> drivingTypeList; // 驾驶证类型

        /**
         * Getters return the stored list itself, not a copy. Changes a caller makes to it are
         * visible through this object.
         */
        public List<String> getAxleNumList() {
            return axleNumList;
        }

        public List<String> getCarLengthList() {
            return carLengthList;
        }

        public List<String> getCarTypeList() {
            return carTypeList;
        }

        public List<String> getDrivingTypeList() {
            return drivingTypeList;
        }

        public List<String> getUsingNatureList() {
            return usingNatureList;
        }

        public List<String> getVehicleTypeList() {
            return vehicleTypeList;
        }

        /**
         * Setters keep the caller's list reference, so later changes to that list also show up
         * here.
         */
        public void setAxleNumList(List<String> axleNumList) {
            this.axleNumList = axleNumList;
        }

        public void setCarLengthList(List<String> carLengthList) {
            this.carLengthList = carLengthList;
        }

        public void setCarTypeList(List<String> carTypeList) {
            this.carTypeList = carTypeList;
        }

        public void setDrivingTypeList(List<String> drivingTypeList) {
            this.drivingTypeList = drivingTypeList;
        }

        public void setUsingNatureList(List<String> usingNatureList) {
            this.usingNatureList = usingNatureList;
        }

        public void setVehicleTypeList(List<String> vehicleTypeList) {
            this.vehicleTypeList = vehicleTypeList;
        }
    }

}
