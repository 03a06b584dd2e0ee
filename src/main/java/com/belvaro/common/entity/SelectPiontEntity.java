/*
 * Holds one selected map point: a flag for whether a selection exists, a coordinate kept in a
 * FkhLatLng, an address string and a radius. Both setLatLng overloads copy coordinates into the
 * stored FkhLatLng, while getLatLng builds a separate MapLatLng from it on each call.
 */
package com.belvaro.common.entity;

import com.belvaro.common.mapbase.core.MapLatLng;

import java.io.Serializable;

public class SelectPiontEntity implements Serializable {
    public boolean available=false;

    public FkhLatLng fkhLatLng;
    public String address;
    public long radius;


    public String getAddress() {
        return address;
    }

    public FkhLatLng getFkhLatLng() {
        return fkhLatLng;
    }

    /**
     * Returns a new MapLatLng on each call, so changing the result leaves the stored point alone;
     * returns null when no coordinate is set.
     */
    public MapLatLng getLatLng() {
        if(fkhLatLng!=null){
            return new MapLatLng(fkhLatLng.getLat(),fkhLatLng.getLng());
        }
        return null;
    }

    public long getRadius() {
        return radius;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Clears the flag, coordinate and address but keeps radius; address becomes "" rather than
     * null.
     */
    public void reset() {
        this.available=false;
        this.fkhLatLng = null;
        this.address = "";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * A null argument drops the coordinate; otherwise the existing FkhLatLng is updated in place,
     * so a reference taken earlier from getFkhLatLng sees the new values.
     */
    public void setLatLng(MapLatLng latLng) {
        if(latLng==null){
            this.fkhLatLng = null;
        }else{
            if(this.fkhLatLng==null) {
                this.fkhLatLng = new FkhLatLng();
            }
            this.fkhLatLng.setLat(latLng.latitude);
            this.fkhLatLng.setLng(latLng.longitude);
        }

    }

    public void setRadius(long radius) {
        this.radius = radius;
    }


    /**
     * Reuses or creates the FkhLatLng in the same way, and neither overload changes available.
     */
    public void setLatLng(double lat, double lng) {
        if(this.fkhLatLng==null) {
            this.fkhLatLng = new FkhLatLng();
        }
        this.fkhLatLng.setLat(lat);
        this.fkhLatLng.setLng(lng);
    }
}
