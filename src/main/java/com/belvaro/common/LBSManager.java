/*
 * Wraps one shared AMap location client that reports a result and then stops. installMapTools
 * builds the client on the singleton and also hands a new ILocationRequestImpl to
 * BDLocationService. Each callback logs the result, passes it to
 * ILocationResultListener.handleLocationResult and stops the client.
 */
package com.belvaro.common;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.service.BDLocationServiceImpl;
import com.belvaro.common.service.ILocationRequestImpl;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.logUtils.LoggerCapture;

public class LBSManager implements AMapLocationListener {

    public static final String TAG = "LBSManager";
    public static final LBSManager instance = new LBSManager();
    public AMapLocationClient locationClient;

    public Application application;

    /**
     * Until this runs, locationClient and application are null, so getLocationClient returns null.
     */
    private void installContext(Application application) {
        LogUtil.e(TAG, "installContext.");
        this.application = application;
        locationClient = new AMapLocationClient(this.application);
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(BDLocationServiceImpl.initLocationClientOption(3000));
        BDLocationService.setILocationResultImpl(new ILocationRequestImpl());
    }

    public static void installMapTools(Application application) {
        instance.installContext(application);
    }

    /**
     * Code 0 yields the success text. Any other code, for example 12, is placed inside the failure
     * text as [12].
     */
    public String getErrorString(int errorCode) {
        if (errorCode == 0) {
            return "GPS定位结果";
        }
        return "服务端定位失败。错误码：[" + errorCode + "]";
    }

    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            String sb = getErrorString(aMapLocation.getErrorCode());
            LogUtil.d(TAG, "location result:" + sb);
            LoggerCapture.saveLocation(sb);
        } else {
            LogUtil.d(TAG, "location failure!");
        }
        // This runs even when aMapLocation is null, so the handler receives the null. Stopping
        // afterwards ends updates after the first result.
        ILocationResultListener.handleLocationResult(aMapLocation);
        stopLocation();
    }

    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }
}
