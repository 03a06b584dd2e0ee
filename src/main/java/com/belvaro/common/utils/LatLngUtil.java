/*
 * Converts between the app's MapLatLng and AMap point types, with null in giving null out. Also
 * computes a direction angle between two points, converts GPS points with a cached AMap
 * CoordinateConverter, and treats any zero coordinate as invalid.
 */
package com.belvaro.common.utils;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.belvaro.common.mapbase.core.MapLatLng;
import com.belvaro.common.mapbase.utils.LatLngBaseUtil;
import com.belvaro.runtime.context.ContextEngine;

public class LatLngUtil extends LatLngBaseUtil {

    /**
     * Returns degrees counterclockwise from east: asin of |dlat| over distance gives 0 to 90, then
     * quadrant rules adjust it. Example: p1 (0,0), p2 lat -1, lng 1 gives 45, then 360 - 45 = 315.
     * Due east with equal latitude gives 360, not 0. Identical points make the division 0/0.
     */
    public static double computeAnger(MapLatLng p1, MapLatLng p2) {
        double lon = Math.abs(p2.longitude - p1.longitude);
        double lat = Math.abs(p2.latitude - p1.latitude);
        double a = Math.asin(lat / Math.sqrt(lon * lon + lat * lat)) * 180 / Math.PI;
        if (p2.latitude > p1.latitude) {
            // North-east quadrant: the empty statement keeps a unchanged.
            if (p2.longitude > p1.longitude) ;
            else {
                a = 180 - a;
            }
        } else {
            if (p2.longitude > p1.longitude) {
                a = 360 - a;
            } else {
                a = a + 180;
            }
        }
        return a;
    }


    public static LatLng convert(MapLatLng mapLatLng) {
        if (mapLatLng != null) {
            return new LatLng(mapLatLng.latitude, mapLatLng.longitude);
        }
        return null;
    }

    /**
     * Unlike the other converters this one has no null check, so latLonPoint must be non-null.
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(LatLng mLatLng) {
        if (mLatLng == null) {
            return null;
        }
        return new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
    }


    public static MapLatLng convert(LatLng mLatLng) {
        if (mLatLng != null) {
            return new MapLatLng(mLatLng.latitude, mLatLng.longitude);
        }
        return null;
    }

    public static LatLonPoint convertToLatLonPoint(MapLatLng mLatLng) {
        if (mLatLng == null) {
            return null;
        }
        return new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
    }

    public static MapLatLng convert(LatLonPoint llp) {
        if (llp != null) {
            return new MapLatLng(llp.getLatitude(), llp.getLongitude());
        }
        return null;
    }


    /**
     * Created on the first convertType call from the application context and reused afterwards,
     * always converting from GPS coordinates.
     */
    public static CoordinateConverter converter;

    public static MapLatLng convertType(MapLatLng mLatLng) {
        MapLatLng ret = null;
        try {
            if (converter == null){
                converter  = new CoordinateConverter(ContextEngine.mApplication).from(CoordinateConverter.CoordType.GPS);
            }
            // Each call sets the point and converts it; any exception, including a null mLatLng,
            // is printed and null is returned.
            DPoint dPoint = converter.coord(new DPoint(mLatLng.latitude,mLatLng.longitude)).convert();
            ret = new MapLatLng(dPoint.getLatitude(), dPoint.getLongitude());
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;

    }


    /**
     * Either coordinate exactly 0 counts as invalid, so (0, 116.4) is rejected just like null.
     */
    public static boolean isValidMapLatLng(MapLatLng latLng) {
        if (latLng == null || latLng.latitude == 0 || latLng.longitude == 0) {
            return false;
        }
        return true;
    }

    /**
     * Null checks run before the comparisons so the Double values are unboxed only when present.
     */
    public static boolean isValidMapLatLng(Double lat, Double lng) {
        if (lat == null || lng == null || lat == 0 || lng == 0) {
            return false;
        }
        return true;
    }
}
