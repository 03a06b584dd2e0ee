/*
 * Response that adds one ShipperInfoEntity, read from the JSON key "shipper", to the fields
 * inherited from BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class EmployeeDetailResp extends BaseResp {
    public ShipperInfoEntity getShipper() {
        return shipper;
    }

    public void setShipper(ShipperInfoEntity shipper) {
        this.shipper = shipper;
    }

    @SerializedName("shipper")
    public ShipperInfoEntity shipper;
}
