/*
 * Carries one latitude/longitude pair as primitive doubles, so an unset coordinate is sent as 0.0
 * rather than left out.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class UpdateLocationRequest {
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * No range check is made here; a value outside -90 to 90 is stored and sent as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
