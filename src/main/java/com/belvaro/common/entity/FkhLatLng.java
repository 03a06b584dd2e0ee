/*
 * Holds a latitude and longitude as two doubles with no range checks and no @SerializedName, so
 * Gson would use the field names lat and lng.
 */
package com.belvaro.common.entity;

import java.io.Serializable;

public class FkhLatLng implements Serializable {
    public double lat;
    public double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
