// Stand-in for the AMap location SDK (served jar not used: a fix needs a device and AMap servers): one location result.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    /** Reported when no position is set (see AMapLocationClient). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    int errorCode;
    int locationType;
    String province, city, cityCode, district, street, address;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }
}
