package com.belvaro.common.interfaces.locationImp;

/**
 * Getters for a located position: coordinates, radius, city code, address parts, full address
 * string and a type code.
 */
public interface BDLocation {

    double getLatitude();

    double getLongitude();

    float getRadius();

    String getCityCode();

    String getCity();

    String getProvince();

    String getDistrict();

    String getStreet();

    String getAddrStr();

    int getLocType();

}
