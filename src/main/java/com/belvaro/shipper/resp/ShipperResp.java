/*
 * Returns one shipper's details together with a waybill count. Both are bound by Gson through
 * their keys, and the count is a long that reads 0 when its key is missing, so zero waybills and a
 * missing count look the same.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.google.gson.annotations.SerializedName;

public class ShipperResp extends BaseResp {

    @SerializedName("shipper")
    public ShipperInfoEntity shipper;

    @SerializedName("waybillCount")
    public long waybillCount;

    public ShipperInfoEntity getShipper() {
        return shipper;
    }

    public long getWaybillCount() {
        return waybillCount;
    }

    public void setShipper(ShipperInfoEntity shipper) {
        this.shipper = shipper;
    }

    public void setWaybillCount(long waybillCount) {
        this.waybillCount = waybillCount;
    }
}
