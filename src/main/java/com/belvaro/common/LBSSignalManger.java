/*
 * Runs an AMap location request on demand and forwards a usable fix to the caller's
 * ILocationResult. startLocation stores the callback and loop time in fields, builds the client
 * lazily from FKHEngine.mContext and starts it. onLocationChanged then reads those fields and
 * passes them to handleLocation, which reports only GPS or Wi-Fi fixes. stopLocation tears the
 * client down under the lock, and the next startLocation builds a fresh one.
 */
package com.belvaro.common;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.entity.mapentity.Location;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;

public class LBSSignalManger implements AMapLocationListener {


    public static final LBSSignalManger instance = new LBSSignalManger();
    /**
     * Only stopLocation takes this lock; startLocation and the callbacks run without it.
     */
    public final Object lock = new Object();
    /**
     * This is read at each callback rather than captured per request, so a later startLocation
     * redirects results still pending from an earlier one.
     */
    public ILocationResult locationResult;
    public Location lastLocation;
    public long lastLocationTime;
    public AMapLocationClient locationClient;
    public int loopTime;

    /**
     * FKHEngine.mContext must be set beforehand. The options enable address lookup and turn the
     * location cache off.
     */
    private void initLocationClient() {
        locationClient = new AMapLocationClient(FKHEngine.mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置是否优先返回GPS定位结果
         */
        option.setGpsFirst(false);
        /**
         * 设置网络请求超时时间
         */
        option.setHttpTimeOut(30*1000);



        /**
         * 设置是否返回地址信息
         */
        option.setNeedAddress(true);
        option.setOnceLocationLatest(true);
        /**
         * 设置是否强制刷新WIFI
         */
        option.setWifiScan(true);
        /**
         * 设置是否使用缓存定位
         */
        option.setLocationCacheEnable(false);


        /**
         * 设置定位请求的协议
         */
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
        /**
         * 设置是否使用传感器
         */
        option.setSensorEnable(false);
        // Registering this singleton as the listener routes every fix to onLocationChanged below.
        locationClient.setLocationListener(LBSSignalManger.this);
        locationClient.setLocationOption(option);
    }


    @Override
    public void onLocationChanged(AMapLocation location) {
        LoggerCapture.saveLocation( "定位返回 onReceiveLocation: "+location );
        handleLocation(location,locationResult,loopTime);
    }

    /**
     * loopTime is only logged by handleLocation; it does not change the request.
     */
    public void startLocation(ILocationResult result,int loopTime) {
        LoggerCapture.saveLocation( "LocationManger startLocation 开始获取定位数据: " );
        this.locationResult = result;
        this.loopTime = loopTime;
        // A null callback returns before any client is created or started, so nothing is
        // requested.
        if (locationResult == null) {
            LoggerCapture.saveLocation( "LocationManger ILocationResult is null");
            return;
        }
        if(locationClient == null){
            initLocationClient();
        }else{
            LogUtil.d( "LocationManger mLocationClient 已经实例化");
        }
        // Either way startLocation is issued below. The branch only decides which message is
        // logged and, for a client that is not started, calls stopLocation first.
        if (locationClient != null) {
            if(!locationClient.isStarted()){
                locationClient.stopLocation();
                LoggerCapture.saveLocation( "LBSSignalManger startLocation mLocationClient.start()");
            }else{
                LoggerCapture.saveLocation( "LBSSignalManger startLocation requestLocation");
            }
          locationClient.startLocation();
        } else {
            LoggerCapture.saveLocation( "LBSSignalManger startLocation 其他定位");
            LocationHolder location = new LocationHolder();
            location.setLocationSuccess(false);
            location.setLatitude(0);
            location.setLongitude(0);
            location.setAddress("");
            locationResult.onLocationFinished(location);
        }

    }

    /**
     * Unregisters, stops and destroys the client and drops the reference, so the following
     * startLocation must rebuild it through initLocationClient. A second stop only logs.
     */
    public void stopLocation() {
        synchronized (lock) {
            if (locationClient != null) {
                locationClient.unRegisterLocationListener(this);
                locationClient.stopLocation();
                locationClient.onDestroy();
                locationClient = null;
                LoggerCapture.saveLocation( "stop 定位");
            }else{
                LoggerCapture.saveLocation( "stop 关闭定位 mLocationClient null");
            }
        }
    }

    /**
     * The callback fires only for GPS or Wi-Fi location types. Any other type, or a null location,
     * clears lastLocation and reports nothing, so the caller hears nothing on failure.
     */
    private void handleLocation(AMapLocation bdLocation, final ILocationResult tempILocationResult, final int lopperTime) {
        LoggerCapture.saveLocation("handleLocation: "+bdLocation+": mILocationResult"+tempILocationResult+": lopperTime: "+lopperTime);
        if (bdLocation != null) {
            int locType = bdLocation.getLocationType();
            LoggerCapture.saveLocation( "定位内型:" + locType);
            if (locType == AMapLocation.LOCATION_TYPE_GPS || locType == AMapLocation.LOCATION_TYPE_WIFI) {
                LoggerCapture.saveLocation("LocationManger  onReceiveLocation 获取定位数据 [" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + "]");
                if(tempILocationResult !=null){
                    // ILocationResultListener.handleLocationResult converts the raw AMapLocation
                    // before it is passed on.
                    tempILocationResult.onLocationFinished(ILocationResultListener.handleLocationResult(bdLocation));
                }else{
                    LoggerCapture.saveLocation("tempILocationResult is null");
                }
            } else {
                LBSSignalManger.this.lastLocation = null;
                LoggerCapture.saveLocation( "LBSSignalManger  onReceiveLocation 定位数据失败");
            }

        } else {
            LBSSignalManger.this.lastLocation = null;
            LoggerCapture.saveLocation( "LBSSignalManger  onReceiveLocation 获取定位数据失败");

        }
    }

}
