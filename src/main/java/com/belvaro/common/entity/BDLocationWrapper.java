/*
 * Adapts an AMap AMapLocation to the BDLocation interface so code written against that interface
 * can take AMap results. Every getter except getRadius forwards to the wrapped object.
 */
package com.belvaro.common.entity;

import com.amap.api.location.AMapLocation;
import com.belvaro.common.interfaces.locationImp.BDLocation;

public class BDLocationWrapper implements BDLocation {
    public AMapLocation amapLocation;

    public BDLocationWrapper(AMapLocation aMapLocation) {
        // There is no null check, so a null location makes every forwarding getter except
        // getRadius throw a NullPointerException.
        amapLocation = aMapLocation;
    }

    @Override
    public String getAddrStr() {
        return amapLocation.getAddress();
    }

    @Override
    public String getCity() {
        return amapLocation.getCity();
    }

    @Override
    public String getCityCode() {
        return amapLocation.getCityCode();
    }

    @Override
    public String getDistrict() {
        return amapLocation.getDistrict();
    }

    @Override
    public double getLatitude() {
        return amapLocation.getLatitude();
    }

    @Override
    public int getLocType() {
        // AMap's own location type code is passed through unchanged, so its numbering follows
        // AMap, not any other provider.
        return amapLocation.getLocationType();
    }

    @Override
    public double getLongitude() {
        return amapLocation.getLongitude();
    }

    @Override
    public String getProvince() {
        return amapLocation.getProvince();
    }

    @Override
    public String getStreet() {
        return amapLocation.getStreet();
    }

    @Override
    public float getRadius() {
        // Always 350, whatever the fix; the accuracy held by the AMapLocation is not read.
        return 350;
    }
}
