/*
 * Response extending BaseResp that carries a ShipperInfoEntity list from the JSON key "shippers",
 * null when absent; the getter returns that stored list itself.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShipperCompanyListResp extends BaseResp {

    @SerializedName("shippers")
    public List<ShipperInfoEntity> shippers;

    public List<ShipperInfoEntity> getShippers() {
        return shippers;
    }

    public void setShippers(List<ShipperInfoEntity> shippers) {
        this.shippers = shippers;
    }

}
