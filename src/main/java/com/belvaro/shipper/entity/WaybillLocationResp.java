/*
 * Response wrapper that adds to BaseResp a list of WaybillLocation records read from the JSON key
 * data; the list stays null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaybillLocationResp extends BaseResp {
    @SerializedName("data")
    public List<WaybillLocation> locationRespList;

    public List<WaybillLocation> getLocationRespList() {
        return locationRespList;
    }

    public void setLocationRespList(List<WaybillLocation> locationRespList) {
        this.locationRespList = locationRespList;
    }
}
