/*
 * Collects SIM number strings for Gson to send under the key vehicleSimNos.
 */
package com.belvaro.shipper.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleLocationRequ {
    @SerializedName("vehicleSimNos")
    public List<String> vehicleSimNos;

    public List<String> getVehicleSimNos() {
        return vehicleSimNos;
    }

    /**
     * Creates the list on the first call even if simNo is null or empty and gets skipped, so Gson
     * then writes [] instead of omitting the key; duplicates are kept.
     */
    public void keepSimNo(String simNo){
        if (vehicleSimNos == null){
            vehicleSimNos = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(simNo)){
            vehicleSimNos.add(simNo);
        }
    }

    public void setVehicleSimNos(List<String> vehicleSimNos) {
        this.vehicleSimNos = vehicleSimNos;
    }
}
