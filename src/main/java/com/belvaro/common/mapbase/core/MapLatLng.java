/*
 * Latitude/longitude pair that can be passed through an Android Parcel or Java-serialized. Both
 * coordinates default to 0.
 */
package com.belvaro.common.mapbase.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MapLatLng implements Parcelable, Serializable {
    public double latitude = 0D;// 纬度坐标
    public double longitude = 0D; // 经度坐标

    public MapLatLng() {
    }

    public MapLatLng(double latitud, double longitud) {
        super();
        this.latitude = latitud;
        this.longitude = longitud;
    }

    /**
     * Reads latitude and then longitude, the same order writeToParcel writes them. Changing the
     * order on either side would swap the two coordinates.
     */
    public MapLatLng(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * 获取纬度坐标
     * @return 纬度坐标
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取经度坐标
     * @return 经度坐标
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Takes latitude first, as y, then longitude, as x.
     */
    public MapLatLng setLatLng(double y, double x) {
        this.latitude = y;
        this.longitude = x;
        return this;
    }
    /**
     * 设置纬度坐标
     */
    public MapLatLng setLatitude(double y) {
        this.latitude = y;
        return this;
    }

    /**
     *设置经度坐标
     */
    public MapLatLng setLongitude(double x) {
        this.longitude = x;
        return this;
    }

    /**
     * The argument order is the reverse of setLatLng: x is longitude and y is latitude. So
     * setLngLat(116.4, 39.9) stores latitude 39.9 and longitude 116.4.
     */
    public MapLatLng setLngLat(double x, double y) {
        this.latitude = y;
        this.longitude = x;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Parcelable factory that Android uses to rebuild instances through the Parcel constructor.
     */
    public static final Creator<MapLatLng> CREATOR = new Creator<MapLatLng>() {
        public MapLatLng createFromParcel(Parcel source) {
            return new MapLatLng(source);
        }

        public MapLatLng[] newArray(int size) {
            return new MapLatLng[size];
        }
    };
}
