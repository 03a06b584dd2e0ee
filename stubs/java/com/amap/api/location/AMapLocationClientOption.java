// Stand-in for the AMap location SDK (served jar not used: a fix needs a device and AMap servers): request settings; only the interval and once-only choice matter here.
package com.amap.api.location;

/**
 * Setters here only store values, and the stub client reads just interval and onceLocation, so
 * mode, GPS-first, timeout, address, Wi-Fi, cache and sensor choices change no report, unlike
 * AMap, where they steer how a fix is taken.
 */
public class AMapLocationClientOption {
    long interval = 2000;
    boolean onceLocation;
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean gpsFirst, needAddress = true, onceLocationLatest, sensorEnable, wifiScan = true, locationCacheEnable = true;
    long httpTimeOut = 30000;
    static AMapLocationProtocol protocol = AMapLocationProtocol.HTTP;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeOut) {
        httpTimeOut = timeOut;
        return this;
    }

    public AMapLocationClientOption setInterval(long intervalMs) {
        interval = Math.max(1000, intervalMs);
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** The newest fix is reported once and the client stops. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        onceLocation = latest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean enable) {
        sensorEnable = enable;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean scan) {
        wifiScan = scan;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        locationCacheEnable = enable;
        return this;
    }

    public static void setLocationProtocol(AMapLocationProtocol value) {
        protocol = value;
    }

    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP, HTTPS
    }
}
