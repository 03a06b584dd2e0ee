/*
 * Holds the payload for a waybill status update: the acting user, the waybill-car id and a
 * Location, serialized under the shown JSON keys.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.mapentity.Location;
import com.google.gson.annotations.SerializedName;

/**
 * 更新运单状态
 */
public class UpdateWaybillStatusRequ {

    /**
     * Both ids are primitive longs, so an id that is never set is sent as 0 and is not left out.
     */
    @SerializedName("userId")
    public    long     userId;
    @SerializedName("waybillCarId")
    public    long     waybillCarId;
    @SerializedName("location")
    public Location location;

    public Location getLocation() {
        return location;
    }

    public long getUserId() {
        return userId;
    }

    public long getWaybillCarId() {
        return waybillCarId;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWaybillCarId(long waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

}
