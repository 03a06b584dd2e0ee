/*
 * Gson target for an AMap driving-route reply: the shared status fields from AMapApiBaseResp plus
 * the route payload and a count kept as a string.
 */
package com.belvaro.common.entity;

import com.belvaro.common.entity.route.DrivePath;
import com.google.gson.annotations.SerializedName;

/**
 * 路线规划信息
 */
public class DrivePathResp extends AMapApiBaseResp {

    @SerializedName("route")
    public DrivePath route;

    @SerializedName("count")
    public String count;

    public String getCount() {
        return count;
    }

    public DrivePath getRoute() {
        // Returns null when the reply had no route key; there is no lazy default here.
        return route;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setRoute(DrivePath route) {
        this.route = route;
    }
}
