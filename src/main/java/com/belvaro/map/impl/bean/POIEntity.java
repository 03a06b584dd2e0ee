/*
 * Serializable holder for a point of interest's name, address, phone number and map position, read
 * and written through plain getters and setters. Because the fields are public, callers can also
 * set them directly, bypassing the setters.
 */
package com.belvaro.map.impl.bean;

import com.belvaro.common.mapbase.core.MapLatLng;

import java.io.Serializable;

public class POIEntity implements Serializable {
    public String poiName;
    public String address;
    public String phoneNum;

    /**
     * Java serialization of this object also serializes this field, so MapLatLng must itself be
     * serializable for that to succeed.
     */
    public MapLatLng location;

    public String getAddress() {
        return address;
    }

    public MapLatLng getLocation() {
        return location;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(MapLatLng location) {
        this.location = location;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
