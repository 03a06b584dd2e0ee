/*
 * Vehicle owner name, owner phone, plate number and plate colour id, filled by Gson from the JSON
 * keys in each annotation and exposed through plain getters and setters. SocialUserInfoResp
 * carries one of these under the key master.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class SocialUserInfo {
    @SerializedName("vehicleOwnerName")
    public String vehicleOwnerName;

    /**
     * Kept as a raw String; unlike SocialCarItem.getCarColor, nothing here turns the code into a
     * colour name.
     */
    @SerializedName("platecolorid")
    public String platecolorid;

    @SerializedName("vehicleOwnerPhone")
    public String vehicleOwnerPhone;

    @SerializedName("vehicleno")
    public String vehicleno;

    public String getPlatecolorid() {
        return platecolorid;
    }

    public String getVehicleOwnerName() {
        return vehicleOwnerName;
    }

    public String getVehicleOwnerPhone() {
        return vehicleOwnerPhone;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public void setPlatecolorid(String platecolorid) {
        this.platecolorid = platecolorid;
    }

    public void setVehicleOwnerName(String vehicleOwnerName) {
        this.vehicleOwnerName = vehicleOwnerName;
    }

    public void setVehicleOwnerPhone(String vehicleOwnerPhone) {
        this.vehicleOwnerPhone = vehicleOwnerPhone;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }
}
