/*
 * Delivers continuous AMap location updates to one static OnLocationListener and drops fixes that
 * jump too far for the time elapsed. getLocationManger lazily creates the shared instance and
 * installs the listener. startLocation stores the interval and context, and initClient builds a
 * periodic client once and starts it. MyLocationListener accepts only GPS or Wi-Fi fixes, compares
 * each with the last accepted one held in location and lastLocationTime, and forwards accepted
 * fixes as LocationHolder objects. stop releases the client, so the next startLocation rebuilds
 * it.
 */
package com.belvaro.common;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvaro.common.entity.BDLocationWrapper;
import com.belvaro.common.entity.mapentity.Location;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.utils.DistanceUtil;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;

public class LocationManger {

    public static LocationManger instance;
    /**
     * This is static and shared by the instance. Each getLocationManger call replaces it, so only
     * the most recent caller receives fixes.
     */
    public static OnLocationListener listener;
    /**
     * The value is in seconds. It becomes the request interval in milliseconds through
     * interval*1000, and it is also the minimum time span used by the jump filter.
     */
    public int interval;
    /**
     * This holds the last accepted fix. Null means the next GPS or Wi-Fi fix is accepted without
     * the distance check.
     */
    public Location location;
    public long lastLocationTime;
    public AMapLocationClient locationClient;
    public Object lock = new Object();
    public Context context;
    public MyLocationListener locationListener;

    public static LocationManger getLocationManger(OnLocationListener listener) {
        if (instance == null) {
            instance = new LocationManger();
        }
        LocationManger.listener = listener;
        return instance;
    }

    /**
     * Acts only on an existing client that is not started yet, so repeated calls do not restart
     * it.
     */
    public void start() {
        synchronized (lock) {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.startLocation();
                LogUtil.d("LocationManger  mLocationClient.start ");
            }
        }
    }

    public void startLocation(Context context, int interval) {
        LoggerCapture.saveLocation( "LocationManger startLocation: "+interval);
        this.interval = interval;
        this.context = context;
        // If a client already exists, initClient keeps its options. A new interval then changes
        // only the filter, not the request period.
        initClient();
    }

    /**
     * The client and listener are dropped, but location and lastLocationTime are kept. The first
     * fix after a restart is therefore still checked against the last accepted one.
     */
    public void stop() {
        synchronized (lock) {
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.unRegisterLocationListener(locationListener);
                locationClient = null;
                locationListener = null;
                Log.e("fkh", "stop 关闭定位");
                LoggerCapture.saveLocation("stop 定位");
            }else{
                Log.e("fkh", "stop 关闭定位 mLocationClient null");
                LoggerCapture.saveLocation("stop 关闭定位 mLocationClient null");
            }
        }
    }

    private void initClient() {
        if(locationClient == null){
            if(locationListener == null){
                locationListener = new MyLocationListener();
            }
            // The client is built with the application context rather than the context passed in.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            /*
             * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
             */
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /*
             * 设置是否优先返回GPS定位结果
             */
            option.setGpsFirst(false);
            /**
             * 设置网络请求超时时间
             */
            option.setHttpTimeOut(30*1000);
            /*
             * 设置发送定位请求的时间间隔,单位毫秒
             */
            option.setInterval(interval*1000);
            /**
             * 设置是否返回地址信息
             */
            option.setNeedAddress(true);
            option.setOnceLocationLatest(false);
            /**
             * 设置是否强制刷新WIFI
             */
            option.setWifiScan(true);
            /**
             * 设置是否使用缓存定位
             */
            option.setLocationCacheEnable(false);
            /*
             * 设置定位请求的协议
             */
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);

            /**
             * 设置是否使用传感器
             */
            option.setSensorEnable(false);

            locationClient.setLocationOption(option);
            locationClient.setLocationListener(locationListener);
        }else{
            LogUtil.d( "LocationManger  已经开启定位: ");
        }
        // start runs on both paths, so a client that exists but was left unstarted is started
        // here.
        start();
    }

    public interface OnLocationListener {

        void onReceiveLocation(LocationHolder location);
    }

    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation bdLocation) {
            LoggerCapture.saveLocation( "定位返回: "+bdLocation);
            if (LocationManger.listener != null && bdLocation != null) {
                int locType = bdLocation.getLocationType();
                if (locType == AMapLocation.LOCATION_TYPE_GPS || locType == AMapLocation.LOCATION_TYPE_WIFI) {
                    LoggerCapture.saveLocation("LocationManger  onReceiveLocation 获取定位数据 [" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + "]");
                    if(LocationManger.this.location == null){
                        LocationManger.this.location = new Location();
                        LocationManger.this.location.setLat(bdLocation.getLatitude());
                        LocationManger.this.location.setLng(bdLocation.getLongitude());
                        LocationManger.this.lastLocationTime = System.currentTimeMillis();
                        LocationHolder location=new LocationHolder();
                        location.buildFromLocation(new BDLocationWrapper(bdLocation));
                        LocationManger.listener.onReceiveLocation(location);
                    }else{

                        // GetDistance takes longitude before latitude for both points.
                        double distances = DistanceUtil.GetDistance(LocationManger.this.location.getLng(),LocationManger.this.location.getLat(),bdLocation.getLongitude(),bdLocation.getLatitude());
                        LogUtil.d( " distancesdistancesdistancesdistances: "+distances);
                        // This is the time in seconds since the last accepted fix. It is raised to
                        // at least interval and scaled by 36 to give the largest allowed distance.
                        // With interval 5, 2 s elapsed gives 5 × 36 = 180, and 10 s gives 360.
                        double diffence = (System.currentTimeMillis() - lastLocationTime) / 1000.0F ;
                        LogUtil.d( " timeDiffencetimeDiffence: "+diffence);
                        if(diffence < interval){
                            diffence = interval;
                        }
                        diffence = diffence * 36.0;
                        LogUtil.d( " 实际距离: "+diffence);
                        // A larger distance, or a distance of zero or less such as a repeated
                        // point, rejects the fix and clears location. The next fix is then
                        // accepted as a fresh start.
                        if(distances > diffence || distances <= 0){
                            //不进行定位回调
                            LocationManger.this.location = null;
                            LogUtil.d( " 不符合抛弃: ");
                            return;
                        }
                        LocationManger.this.location.setLat(bdLocation.getLatitude());
                        LocationManger.this.location.setLng(bdLocation.getLongitude());
                        LocationManger.this.lastLocationTime = System.currentTimeMillis();
                        LocationHolder location=new LocationHolder();
                        location.buildFromLocation(new BDLocationWrapper(bdLocation));
                        LocationManger.listener.onReceiveLocation(location);
                    }

                } else {
                    // Other location types, a null location or no registered listener all clear
                    // the last fix without a callback.
                    LocationManger.this.location = null;
                    LoggerCapture.saveLocation( "LocationManger  onReceiveLocation 定位数据失败");
                }

            } else {
                LocationManger.this.location = null;
                LoggerCapture.saveLocation( "LocationManger  onReceiveLocation 获取定位数据失败");
            }
        }

    }
}
