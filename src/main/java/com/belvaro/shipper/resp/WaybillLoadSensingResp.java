/*
 * Gson response holding a waybill's loading address, its unloading address and its GPS track as a
 * list of points, with plain accessors over the public fields.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.LoadUserDictionary;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaybillLoadSensingResp extends BaseResp {

    /** 装货地 **/
    @SerializedName("loadAddr")
    public LoadUserDictionary loadAddr;
    /** 卸货地 **/
    @SerializedName("arrivalAddr")
    public LoadUserDictionary arrivalAddr;
    /** 定位信息 */
    @SerializedName("locus")
    public List<GpsInfo> locus;

    public LoadUserDictionary getArrivalAddr() {
        return arrivalAddr;
    }

    public LoadUserDictionary getLoadAddr() {
        return loadAddr;
    }

    /**
     * Returns the list reference itself, so changes the caller makes show up in this response;
     * null when the key is absent.
     */
    public List<GpsInfo> getLocus() {
        return locus;
    }

    public void setArrivalAddr(LoadUserDictionary arrivalAddr) {
        this.arrivalAddr = arrivalAddr;
    }

    public void setLoadAddr(LoadUserDictionary loadAddr) {
        this.loadAddr = loadAddr;
    }

    public void setLocus(List<GpsInfo> locus) {
        this.locus = locus;
    }
}
