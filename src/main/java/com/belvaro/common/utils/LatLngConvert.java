/*
 * Wraps LatLngConvertService to convert between GCJ coordinates and BD09-11 coordinates. The
 * callers pass latitude first while the service takes longitude first.
 */
package com.belvaro.common.utils;

import com.belvaro.common.convert.LatLngConvertService;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.mapbase.core.MapLatLng;

public class LatLngConvert {
    /**
     * 火星坐标转 百度加密坐标
     */
    public static MapLatLng convertToBd0911(double latitude, double longitude) {
        // Arguments are deliberately swapped here: the service expects longitude before latitude.
        return LatLngConvertService.gcjToBd0911(longitude, latitude);
    }

    /**
     * 百度加密坐标转 火星坐标
     */
    public static MapLatLng convertFromBd0911(double latitude, double longitude) {
        return LatLngConvertService.bd0911ToGCJ(longitude, latitude);
    }

    /**
     * Null-safe variant: a null point yields null instead of calling the service.
     */
    public static MapLatLng convertFromBd0911(MapLatLng latLng) {
        //需要将百度11坐标系 转为 火星坐标系
        if (latLng != null) {
            return convertFromBd0911(latLng.latitude, latLng.longitude);
        }
        return null;
    }

    public static MapLatLng convertNone(MapLatLng latLng) {
        return latLng;
    }

    /**
     * 定位成功时转为百度加密坐标系
     */
    public static void locationToBd0911(LocationHolder holder) {
        if (holder.isLocationSuccess()) {
            //需要将火星坐标系 转为 百度11坐标系
            MapLatLng mapLatLng = convertToBd0911(holder.getLatitude(), holder.getLongitude());
            holder.setLatitude(mapLatLng.latitude);
            holder.setLongitude(mapLatLng.longitude);
        }
    }
}
