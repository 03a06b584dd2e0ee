/*
 * Response wrapper that adds to BaseResp a waybill list and a cargo count, which Gson fills from
 * the keys waybills and cargoCount.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.waybill.Waybill;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WaybillResp extends BaseResp {
    /**
     * Starts as an empty ArrayList, so when the waybills key is absent the getter returns an empty
     * list, not null.
     */
    @SerializedName("waybills")
    public List<Waybill> waybills = new ArrayList<Waybill>();

    @SerializedName("cargoCount")
    public int cargoCount;

    public int getCargoCount() {
        return cargoCount;
    }

    public List<Waybill> getWaybills() {
        return waybills;
    }

    public void setCargoCount(int cargoCount) {
        this.cargoCount = cargoCount;
    }

    public void setWaybills(List<Waybill> waybills) {
        this.waybills = waybills;
    }
}
