/*
 * One-shot AMap location receiver. A caller stores the client with setLocationClient, and the
 * first onLocationChanged call then unregisters this listener from that client, clears the field,
 * and passes a LocationHolder built by handleLocationResult to onLocationFinished.
 * handleLocationResult turns a null location or a nonzero error code into a failed holder with
 * zero coordinates and an empty address. A zero error code gives a successful holder, and the
 * location is also cached in the application holder when one exists.
 */
package com.belvaro.common.interfac;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.entity.BDLocationWrapper;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.utils.logUtils.LogUtil;

/**
 * 一个定位接收器，定位结束后，自动解注册自己
 */
public abstract class ILocationResultListener implements AMapLocationListener, ILocationResult {

    /**
     * Must be set before a location arrives, because onLocationChanged ignores callbacks while
     * this is null.
     */
    public AMapLocationClient locationClient;

    /**
     * 处理定位的结果
     */
    public static LocationHolder handleLocationResult(AMapLocation location) {
        LocationHolder holder = new LocationHolder();
        // A null location and any nonzero error code lead to the same failure holder.
        if (location == null) {
            holder.setLocationSuccess(false);
            holder.setLatitude(0);
            holder.setLongitude(0);
            holder.setAddress("");
        } else if (location.getErrorCode() == 0) {
            //回调定位信息
            holder.setLocationSuccess(true);
            holder.buildFromLocation(new BDLocationWrapper(location));
            //缓存定位信息
            FkhApplicationHolder.FkhApplicationInterface fkhApplication = FkhApplicationHolder.getFkhApplication();
            if (fkhApplication != null) {
                fkhApplication.updateLocationData(new BDLocationWrapper(location));
            }

        } else {
            holder.setLocationSuccess(false);
            holder.setLatitude(0);
            holder.setLongitude(0);
            holder.setAddress("");
        }
        return holder;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LogUtil.d("receive a location instance!");
        // The field is cleared before the result is delivered, so a later callback finds it null
        // and reports nothing.
        if (locationClient != null) {
            LogUtil.d("un register locationlistener!");
            locationClient.unRegisterLocationListener(this);
            locationClient = null;

            onLocationFinished(handleLocationResult(location));
        }
    }

    public void setLocationClient(AMapLocationClient locationClient) {
        this.locationClient = locationClient;
    }
}
