/*
 * Background service that batches page-visit records and uploads them. Broadcasts with
 * package-prefixed actions reach intentReceiver, which queues visit entities in the static
 * VistPageList and calls flushVistPages, fetchAppConfig or restoreCachedPages, each running on a
 * new thread. A flush drains the queue once it holds ten or more entries, then uploads them or,
 * when offline, stores them in the database cache. The recover action first moves cached records
 * back into the queue, and onDestroy saves whatever is still queued. onCreate must run before
 * senders build actions, because it sets PREFIX and the action strings.
 */
package com.belvaro.common.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.SystemConfigKey;
import com.belvaro.common.database.DBCacheFactory;
import com.belvaro.common.entity.BatchVistPageRequest;
import com.belvaro.common.entity.LogVistPageEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.log.utils.Logger;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.api.IUserOperator;
import com.belvaro.common.utils.ServiceUtil;
import com.belvaro.common.utils.TaskManager;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.SingleAppConfigResp;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BackTaskService extends Service {
	
	public static final String TAG = "BackTaskService";
	
	public static final String EXTRA_DATA = "EXTRA_DATA";

	
	public static final String USER_FREQUENCY = "UserFrequency"; 
	public static final String USER_FREQUENCY_RECOVER = "UserFrequency.recover"; 

	public final static String APP_CONFIG = "ApplicationConfig";
	/**
	 * Shared between the receiver on the main thread and worker threads that drain it; drainTo
	 * moves each queued entry out once.
	 */
	public final static BlockingQueue<LogVistPageEntity> VistPageList = new LinkedBlockingQueue<LogVistPageEntity>();
	
	/**
	 * Unprefixed until onCreate replaces them, so an intent built earlier, for example by
	 * UserFrequencyIntent, carries the bare action and does not match the receiver's filter.
	 */
	public static String BACK_TASK_USER_FREQUENCY = "UserFrequency";
	public static String BACK_TASK_USER_FREQUENCY_RECOVER = "UserFrequency.recover"; 
	public static String BACK_TASK_APP_CONFIG = "ApplicationConfig";
	/**
	 * The package name, or base when it is empty; set in onCreate.
	 */
	public static String PREFIX = "";
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}
	
	/**
	 * Builds the broadcast that carries one record in EXTRA_DATA; the caller still has to send it.
	 */
	public static Intent UserFrequencyIntent(Serializable serializable) {
		Intent broadcast=new Intent(BACK_TASK_USER_FREQUENCY);
		broadcast.putExtra(BackTaskService.EXTRA_DATA, serializable);
		return broadcast;
	}
	
	public BroadcastReceiver intentReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			Serializable serializable = intent.getSerializableExtra(EXTRA_DATA);
			// Every user-frequency broadcast leads to a flush attempt, even when its extra is not
			// a LogVistPageEntity.
			if(BACK_TASK_USER_FREQUENCY.equals(intent.getAction())){
				if(serializable instanceof LogVistPageEntity){
					VistPageList.add((LogVistPageEntity) serializable);
				}
				dispatchUserFrequency(BackTaskService.this, serializable);
			} else if(BACK_TASK_APP_CONFIG.equals(intent.getAction())){
				dispatchAppConfig(BackTaskService.this, serializable);
			} else if(BACK_TASK_USER_FREQUENCY_RECOVER.equals(intent.getAction())){
				dispatchRecover(BackTaskService.this, serializable);
			}
		}};
		
	public static void dispatchUserFrequency(BackTaskService backTaskService, Serializable serializable){
		backTaskService.flushVistPages(serializable);
	}
	
	public static void dispatchAppConfig(BackTaskService backTaskService, Serializable serializable){
		backTaskService.fetchAppConfig(serializable);
	}
	
	public static void dispatchRecover(BackTaskService backTaskService, Serializable serializable){
		backTaskService.restoreCachedPages(serializable);
	}
		
	/**
	 * Sends the recover action, which refills the queue from the cache before a flush.
	 */
	public static void getSendRecoverIntent(Context context) {
		context.sendBroadcast(new Intent(BACK_TASK_USER_FREQUENCY_RECOVER));
	}

	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	public static void startService(Context context) {
		ServiceUtil.startService(context, BackTaskService.class);
	}

	public static void stopService(Context context) {
		ServiceUtil.stopService(context, BackTaskService.class);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.d(TAG, "onCreate");
		
		// The package name becomes a prefix with no separator, so package a.b gives actions such
		// as a.bUserFrequency, and broadcasts from other packages using the bare names don't
		// match.
		PREFIX = this.getPackageName();
		if(TextUtils.isEmpty(PREFIX)){
			PREFIX = "base";
		}
		
		BACK_TASK_USER_FREQUENCY = BackTaskService.withPrefix(USER_FREQUENCY);
		BACK_TASK_APP_CONFIG = BackTaskService.withPrefix(APP_CONFIG);
		BACK_TASK_USER_FREQUENCY_RECOVER = BackTaskService.withPrefix(USER_FREQUENCY_RECOVER);
		
		IntentFilter intentFilter = new IntentFilter();
		
		intentFilter.addAction(BACK_TASK_USER_FREQUENCY);
		intentFilter.addAction(BACK_TASK_APP_CONFIG);
		intentFilter.addAction(BACK_TASK_USER_FREQUENCY_RECOVER);
		
		// The flag exists from API 33; RECEIVER_NOT_EXPORTED limits the receiver to broadcasts
		// from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(intentReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(intentReceiver, intentFilter);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Log.d(TAG, "onDestroy");
		
		// Unregistered first, so no broadcast adds entries while the rest of the queue goes to the
		// database cache.
		unregisterReceiver(intentReceiver);
		
		if (!VistPageList.isEmpty()) {
			List<LogVistPageEntity> list = new ArrayList<LogVistPageEntity>();
			VistPageList.drainTo(list);
			
			DBCacheFactory.getInstance(this).saveAll(list);
		}
	}
	
	public static void uploadPages(BackTaskService backTaskService, List list){
		backTaskService.uploadVistPages(list);
	}
	
	private void flushVistPages(final Serializable serializable){
		TaskManager.asyncNewThread(new Runnable() {
			@Override
			public void run() {
				// Nothing is sent until ten records are queued; drainTo then takes all of them,
				// possibly more than ten, and smaller batches wait for later broadcasts or are
				// saved on destroy.
				if (VistPageList.size() >= 10 ) {
					List<LogVistPageEntity> list = new ArrayList<>();
					if (VistPageList.drainTo(list) > 0) {
						if (!list.isEmpty()) {
							Logger.log("LogSender size:" + list.size());
							// Offline batches go back to the cache, and restoreCachedPages returns
							// them to the queue later.
							if (!NetworkService.isNetworkAvailable(FKHEngine.mContext)) {
								DBCacheFactory.getInstance(BackTaskService.this).saveAll(list);
							} else {
								uploadPages(BackTaskService.this,list);
							}
						}
					}
				}
			}
		});
	}

	/**
	 * Loads every cached record, queues it and deletes it from the cache, then runs a flush, which
	 * still needs ten queued records in total before it uploads.
	 */
	private void restoreCachedPages(final Serializable serializable){
		TaskManager.asyncNewThread(new Runnable() {
			@Override
			public void run() {
				List<LogVistPageEntity> logVistPageEntityList = DBCacheFactory.getInstance(BackTaskService.this)
						.findAll(LogVistPageEntity.class);

				if (logVistPageEntityList != null && !logVistPageEntityList.isEmpty()) {
					VistPageList.addAll(logVistPageEntityList);
					DBCacheFactory.getInstance(BackTaskService.this).deleteAll(LogVistPageEntity.class);
				}
				
				dispatchUserFrequency(BackTaskService.this, serializable);
			}
		});
	}
	
	/**
	 * Reads PREFIX, so before onCreate it returns the string unchanged.
	 */
	public static String withPrefix(String str){
		return PREFIX+str;
	}

	/**
	 * Comma-separated list of platform, SDK level, release, brand and model, for example
	 * android,30,11,Brand,Model.
	 */
	private String getOsInfo() {
		String os = "android,";
		os += Build.VERSION.SDK + ",";
		os += Build.VERSION.RELEASE + ",";
		os += Build.BRAND + ",";
		os += Build.MODEL;
		return os;
	}
	
	private void fetchAppConfig(Serializable serializable){
		TaskManager.asyncNewThread(new Runnable() {
			@Override
			public void run() {
				// The request is made only when the config file has no KGUT entry.
				if (!SystemConfigKey.getSystemConfigFile(BackTaskService.this).contains("KGUT")) { // 标志没有获取过这个参数

					HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, SingleAppConfigResp>() {

						@Override
						public Observable<SingleAppConfigResp> getHttpObservable(IConfigService iPublicService) {
							return iPublicService.getAppConfigValue("DRIVER_GPS_UPLOAD_TIME");
						}
					}, new BaseHttpObserver<SingleAppConfigResp>() {

						@Override
						public void handleResultOkResp(SingleAppConfigResp resp) {

							// A value that fails to parse leaves the default of 30.
							String configValue = resp.getAppConfig().getConfigValue();
							Integer defaultGpsTime = 30;
							try {
								defaultGpsTime = Integer.parseInt(configValue);
							} catch (Exception e){}
						}
					});
				}
			}
		});
	}

	/**
	 * Sends one batch with the OS info, the user id as a string, the user type and the records.
	 * The overridden result handlers do nothing, so this code keeps no copy of the records it
	 * sends.
	 */
	private void uploadVistPages(List<LogVistPageEntity> list) {

		final BatchVistPageRequest batchRequest = new BatchVistPageRequest();
		batchRequest.setOs(getOsInfo());
		batchRequest.setUserId(FkhApplicationHolder.getFkhApplication().getUserId_2() + "");
		batchRequest.setUserType(FkhApplicationHolder.getFkhApplication().getUserType());
		batchRequest.setList(list);

		HttpClient.sendRequest(null, new HttpServicesHolder<IUserOperator, BaseResp>() {

			@Override
			public Observable<BaseResp> getHttpObservable(IUserOperator iPublicService) {

				return iPublicService.batchUploadUserFrequency(batchRequest);
			}

		}, new BaseHttpObserver<BaseResp>() {

			@Override
			public void handleResultOkResp(BaseResp resp) {
			}

			@Override
			public void handleResultOtherResp(BaseResp resp) {
			}

			@Override
			public void handleResultNoDataResp(BaseResp resp) {
			}

		});

	}
	
}
