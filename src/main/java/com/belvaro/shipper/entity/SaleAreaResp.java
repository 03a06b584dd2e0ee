/*
 * Response wrapper that exposes saleLocations as a String-to-String map on top of BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SaleAreaResp extends BaseResp {
    @SerializedName("saleLocations")
    public HashMap<String, String> saleLocations;

    public HashMap<String, String> getSaleLocations() {
        // Creates and stores an empty map when the key was absent, so callers never receive null,
        // and entries they put into it stay on this object.
        if (saleLocations == null) {
            saleLocations = new HashMap<>();
        }
        return saleLocations;
    }

    public void setSaleLocations(HashMap<String, String> saleLocations) {
        this.saleLocations = saleLocations;
    }
}
