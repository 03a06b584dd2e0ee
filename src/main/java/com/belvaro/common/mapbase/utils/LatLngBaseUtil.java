/*
 * Rejects a coordinate only when both latitude and longitude lie within 0.01 of zero, treating a
 * point that close to the origin as unset; null input is rejected.
 */
package com.belvaro.common.mapbase.utils;

import com.belvaro.common.mapbase.core.MapLatLng;

public class LatLngBaseUtil {

    public static boolean checkLatLng(MapLatLng latLng){
        if(latLng == null){
            return false;
        }
        return validateLatLng(latLng.latitude,latLng.longitude);
    }
    /**
     * 验证经纬度合法性
     * @param latitude
     * @param longitude
     */
    public static boolean validateLatLng(double latitude, double longitude){

        // Example: (0.005, 0.009) fails, while (0.005, 30.0) passes.
        return !(Math.abs(latitude) < 0.01d && Math.abs(longitude) < 0.01d);
    }
    /**
     * 验证经纬度合法性
     */
    public static boolean validateLatLng(MapLatLng latLng){
        if(latLng == null)
            return false;
        return !(Math.abs(latLng.latitude) < 0.01d && Math.abs(latLng.longitude) < 0.01d);
    }
}
