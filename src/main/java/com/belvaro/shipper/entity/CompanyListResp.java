/*
 * Response wrapper extending BaseResp that adds the list of shippers found under the JSON key
 * shippers.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompanyListResp extends BaseResp {
    @SerializedName("shippers")
    public List<ShipperInfoEntity> shippers = new ArrayList<>();

    public List<ShipperInfoEntity> getShippers() {
        return shippers;
    }

    public void setShippers(List<ShipperInfoEntity> shippers) {
        this.shippers = shippers;
    }
}
