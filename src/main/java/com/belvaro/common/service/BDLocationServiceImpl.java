/*
 * Configures and drives AMap location clients. Most methods work on the shared client from
 * LBSManager.instance, while getNewLocationClient makes a separate client with a 500 ms interval.
 * initLocationClientOption builds the option set used on both paths. startLocationImpl starts the
 * shared client with the caller's listener, or reports a failed result at once when there is no
 * shared client. stop and stopLocation halt clients and swallow any exception.
 */
package com.belvaro.common.service;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvaro.common.LBSManager;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfaces.locationImp.ILocationRequest;
import com.belvaro.common.interfaces.locationImp.ILocationResult;
import com.belvaro.common.utils.appUtils.SystemUtils;

public class BDLocationServiceImpl 
{

	/**
	 * May return null; each method here checks for that before use.
	 */
	public static AMapLocationClient getAppLocationClient(){
		return LBSManager.instance.getLocationClient();
	}
	
	/**
	 * Built on the application context; the caller owns this client and has to start and stop it.
	 */
	public static AMapLocationClient getNewLocationClient(Context context,AMapLocationListener aMapLocationListener) {
		// 声明AMapLocationClient类对象
		AMapLocationClient mLocationClient = null;
		// 初始化AMapLocationClient

		mLocationClient = new AMapLocationClient(context.getApplicationContext());

		// 设置定位参数
		mLocationClient.setLocationListener(aMapLocationListener);
		mLocationClient.setLocationOption(initLocationClientOption(500));
		return mLocationClient;
	}
	
	/**
	 * Uses a 3000 ms interval.
	 */
	public static AMapLocationClient initGps(Context context){
		return initGps(context, 3000);
	}
	
	/**
	 * High-accuracy mode without GPS priority, a 30 s HTTP timeout, address lookup, Wi-Fi scanning
	 * and no location cache; defaultInterval is the interval in milliseconds.
	 */
	public static AMapLocationClientOption initLocationClientOption(int defaultInterval){
		// 初始化定位参数
		AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置是否优先使用GPS定位
		mLocationOption.setGpsFirst(false);
		// 设置定位请求超时时间
		mLocationOption.setHttpTimeOut(30000);
		// 设置定位间隔,单位毫秒,默认为2000ms
		mLocationOption.setInterval(defaultInterval);
		// 设置是否返回地址信息（默认返回地址信息）
		mLocationOption.setNeedAddress(true);
		// 设置是否获取最近3s内精度最高的一次定位结果
		mLocationOption.setOnceLocationLatest(false);
		// Called on the class, so it sets the protocol for every client rather than for this
		// option object alone.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
		// 设置是否使用传感器
		mLocationOption.setSensorEnable(false);
		
		// 设置是否扫描WIFI
		mLocationOption.setWifiScan(true);
		
		mLocationOption.setLocationCacheEnable(false);
		
		return mLocationOption;
	}
	
	/**
	 * Replaces the options of the shared client and returns it, or returns null when there is
	 * none.
	 */
	public static AMapLocationClient initGps(Context context,int intervalTime){
		AMapLocationClient mLocationClient  = getAppLocationClient();
		
		if(mLocationClient != null){
			mLocationClient.setLocationOption(initLocationClientOption(intervalTime));
		}
		return mLocationClient;
	}
	
	public static void start(AMapLocationClient mLocationClient){
		if(mLocationClient != null){
			mLocationClient.startLocation();
		}
		
		if(mLocationClient != null && mLocationClient.isStarted()){
			mLocationClient.startLocation();
		}
	}
	 
	public static void startLocationImpl(Context context,ILocationResultListener resultListener){
		AMapLocationClient mLocationClient = getAppLocationClient();
		if(mLocationClient != null){
			// The listener is given the shared client before it becomes that client's location
			// listener.
			resultListener.setLocationClient(mLocationClient);
			mLocationClient.setLocationListener(resultListener);
			
			mLocationClient.startLocation();
			SystemUtils.sleep(50);
			if(mLocationClient.isStarted())
				mLocationClient.startLocation();
		} else {
			// With no shared client, the listener at once gets a failed result at 0,0 with an
			// empty address.
			LocationHolder locationHolder = new LocationHolder();
			locationHolder.setLocationSuccess(false);
			locationHolder.setLatitude(0);
			locationHolder.setLongitude(0);
			locationHolder.setAddress("");
			resultListener.onLocationFinished(locationHolder);
		}
	}
	
	
	/**
	 * Stops the given client and then the shared one, each in its own try block, so that a failure
	 * on the first still lets the second stop.
	 */
	public static void stop(AMapLocationClient mLocationClient){
		
		try {
			if (mLocationClient != null) {
				mLocationClient.stopLocation();
			}
		} catch (Exception ex) {
		}
		
		try {
			
			mLocationClient = getAppLocationClient();
			if (mLocationClient != null) {
				mLocationClient.stopLocation();
			}
		} catch (Exception e) {

		}
		
	}

	/**
	 * 停止mLocationClient
	 * @Title: stopLocation
	 */
	public static void stopLocation(Context context){
		try {

			// Only the shared client is stopped; context is not used.
			AMapLocationClient mLocationClient = getAppLocationClient();
			if (mLocationClient != null) {
				mLocationClient.stopLocation();
			}
		} catch (Exception e) {

		}
	}
	
	/**
	 * Adapts ILocationRequest to startLocationImpl and forwards the result to the ILocationResult.
	 * As a non-static inner class it needs an enclosing BDLocationServiceImpl instance.
	 */
	class ILocationRequestImpl implements ILocationRequest{

		public ILocationRequestImpl() {
		}

		@Override
		public void startLocation(Context context,
				final ILocationResult result) {
			BDLocationServiceImpl.startLocationImpl(context, new ILocationResultListener(){

				@Override
				public void onLocationFinished(LocationHolder locationHolder) {
					result.onLocationFinished(locationHolder);
				}
				
			});
		}
		
	}
}
