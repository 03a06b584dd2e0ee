/*
 * Response model, extending BaseResp, that pairs a text address with its longitude and latitude,
 * each bound to a JSON key by @SerializedName.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class AddressBean extends BaseResp{

    @SerializedName("address")
    public String address;
    /**
     * The coordinates are primitive doubles, so a missing one reads as 0 rather than null.
     */
    @SerializedName("lng")
    public double lng;
    @SerializedName("lat")
    public double lat;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
