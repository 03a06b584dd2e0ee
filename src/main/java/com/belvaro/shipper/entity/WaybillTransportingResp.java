/*
 * Response wrapper that adds to BaseResp a list of WaybillTransporting records under the JSON key
 * waybillTransportingRespList. Unlike the list in WaybillResp, it has no initial value and stays
 * null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaybillTransportingResp extends BaseResp {
    @SerializedName("waybillTransportingRespList")
    public List<WaybillTransporting> waybillTransportingRespList;

    public List<WaybillTransporting> getWaybillTransportingRespList() {
        return waybillTransportingRespList;
    }

    public void setWaybillTransportingRespList(List<WaybillTransporting> waybillTransportingRespList) {
        this.waybillTransportingRespList = waybillTransportingRespList;
    }
}
