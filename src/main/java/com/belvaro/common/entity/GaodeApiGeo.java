/*
 * Gson target for an AMap reverse-geocode reply: the inherited status fields plus the regeocode
 * object. The getter returns null when the reply lacks that object.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

public class GaodeApiGeo extends AMapApiBaseResp {
    @SerializedName("regeocode")
    public ReGeocode regeocode;

    public ReGeocode getRegeocode() {
        return this.regeocode;
    }

    public void setRegeocode(ReGeocode regeocode) {
        this.regeocode = regeocode;
    }
}
