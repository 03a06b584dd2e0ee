/*
 * Routes the text of a scanned QR code to a screen, working for the scan activity it is built
 * with. getConfigs fetches the server configs named by QRCodeType and gives them to the activity,
 * which later passes them back into handelQRSkip. There, a waybill-auth link on the configured
 * base host opens the in-app web page with coordinates, a link on the promotion host opens it with
 * the token, and any other code opens in the system browser. Each page-opening route finishes the
 * activity. Call setLocationHolder before a waybill scan, or zero coordinates are sent.
 */
package com.belvaro.common.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvaro.common.constant.QRCodeType;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.ui.CommonWebActivity;
import com.belvaro.common.ui.scan.BrandQRScanHandleActivty;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.service.ConfigModel;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class BrandQRScanHandlePresenter {

	public Context context;
	public BrandQRScanHandleActivty activity;
	public LocationHolder mLocationHolder = null;
	/**
	 * The context must be the scan activity itself, since the cast fails for any other context.
	 */
	public BrandQRScanHandlePresenter(Context context){
		this.context = context;
		this.activity = (BrandQRScanHandleActivty)context;
	}
	private BrandQRScanHandleActivty getActivity(){
		return activity;
	}
	
	

	/**
	 * Success hands the config list to the activity, completion dismisses its loading dialog, and
	 * an error calls getConfigFail.
	 */
	public void getConfigs() {
		String keys = QRCodeType.getConfigKeys();
		LogUtil.printBigLog("config key : " + keys);
		ConfigModel.getServerConfigs(keys, new ConfigModel.IGetServerConfigListeners(){

			@Override
			public void onSuccess(List<AppConfig> appConfigs) {
				getActivity().setAppConfig(appConfigs);
			}

			@Override
			public void onCompleted() {
				getActivity().dismissLoadingDialog();
			}

			@Override
			public void onError(String info) {
				getActivity().getConfigFail();
			}
			
		});
	}
	
	public void handelQRSkip(List<AppConfig> configs,String token,String qrCodeContent,int type){
		// Both the path text and the host must match, so the same path on another host falls
		// through to the promotion and browser checks.
		if(qrCodeContent.contains("scanSend/auth.do") && isConfiguredHost(configs, QRCodeType.BELVARO_BASE_URL, qrCodeContent)) {
			if(type != 1) {
				getActivity().skipError("请使用驾驶员扫码领取运单");
				return;
			}
			// Codes carrying tenant-id are refused with a message instead of being opened.
			if(!qrCodeContent.contains("tenant-id")) {
				//需要经纬度信息
				openWebWithLocation(token,qrCodeContent);
				return;
			}else {
				getActivity().skipError("请使用返空汇专用二维码,进行扫码");
				return;
			}
			
		}
		// With a null list nothing is opened at all, because the auth check above also fails on
		// null configs.
		if (configs != null) {
			for (AppConfig appConfig : configs) {
				if(appConfig == null)continue;
				
				String configKey = appConfig.getConfigKey();
				String configValue = appConfig.getConfigValue();
                // The first promotion entry whose host matches wins, and the loop stops there.
                if(QRCodeType.PROMOTION_BASE_URL.getType().equals(configKey) && isSameHost(configValue, qrCodeContent)){
					//网页
                	openCommonWeb(token,qrCodeContent);
                	return;
                }
			}
			
			openBrowser(qrCodeContent);
		}
	}
	  
	/**
	 * A start failure is only collected, and the activity still finishes, so the user always
	 * leaves the scan screen on a non-empty result.
	 */
	public void handlePonderation(String qrCodeContent,String oldQrResult) {
		if (!TextUtils.isEmpty(qrCodeContent)) {
			try {
				Intent intent = new Intent();
				intent.putExtra("QR_RESULT", qrCodeContent);
				intent.putExtra("OLD_QR_RESULT", oldQrResult);
				intent.setClassName(context, "com.belvaro.shipper.ui.user.ShowScanReasultActivity");
				context.startActivity(intent);
			} catch (Throwable e) {
				ExceptionCollecter.collect(e);
			}
			getActivity().finish();
		} else {
			LogUtil.e("result empty : " + qrCodeContent);
			getActivity().onError();
		}
	}
	
	/**
	 * Only the first entry with the matching key is checked, even if its host differs, so later
	 * duplicates of that key are ignored.
	 */
	private static boolean isConfiguredHost(List<AppConfig> configs, QRCodeType type, String qrCodeContent){
		if (configs != null) {
			for (AppConfig appConfig : configs) {
				if(appConfig != null && type.getType().equals(appConfig.getConfigKey())) {
					return isSameHost(appConfig.getConfigValue(), qrCodeContent);
				}
			}
		}
		return false;
	}

	private static boolean isSameHost(String baseUrl, String qrCodeContent){
		String host = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(qrCodeContent).getHost());
	}

	private void openCommonWeb(String token,String qrCodeContent){
		Bundle extras = new Bundle();
		HashMap<String, String> params = new HashMap<String, String>();
		// The one-argument URLEncoder.encode uses the platform default charset and throws on a
		// null token.
		params.put("token", URLEncoder.encode(token));
		extras.putSerializable("key_param", params);
		extras.putString("key_url", qrCodeContent);
		extras.putBoolean("close_button_mask", true);
		extras.putBoolean("is_show_dialog", true);
		extras.putBoolean("KV_3", false);
		ActivityUtils.gotoModel(context,CommonWebActivity.class, extras);
		getActivity().finish();
	}
	
	public void setLocationHolder(LocationHolder mLocationHolder) {
		this.mLocationHolder = mLocationHolder;
	}

	private void openBrowser(String qrCodeContent){
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(qrCodeContent);
			intent.setData(content_url);
			context.startActivity(intent);
		} catch (Exception e) {
		}
		getActivity().finish();
	}
	
	private void openWebWithLocation(String token,String qrCodeContent){
		// Without a location holder, the coordinates stay at zero.
		double lng = 0,lat=0;
		if(mLocationHolder != null) {
			lng = mLocationHolder.getLongitude();
			lat = mLocationHolder.getLatitude();
		}
		String url = qrCodeContent;
		// For example, "…/auth.do?id=5" becomes "…/auth.do?id=5&lng=120.1&lat=30.2&channel=app".
		// Without "?", one starts the query, so channel can always be appended with "&".
		if(url.contains("?")) {
			url += "&lng="+lng+"&lat="+lat;
		}else {
			url += "?lng="+lng+"&lat="+lat;
		}
		url+="&channel=app";
		Bundle extras = new Bundle();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", URLEncoder.encode(token));
		extras.putSerializable("key_param", params);
		extras.putString("key_url", url);
		extras.putBoolean("close_button_mask", true);
		extras.putBoolean("is_show_dialog", false);
		extras.putBoolean("KV_3", false);
		ActivityUtils.gotoModel(context,CommonWebActivity.class, extras);
		getActivity().finish();
	}
}
