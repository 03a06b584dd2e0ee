/*
 * Static helpers shared by the shipper screens: input checks and hiding the keyboard,
 * notifications, clearing the cache, a vehicle-detail request, formatting plates, money, device
 * and fuel types, and reporting online time. The class holds no state. sendLogs reads the online
 * time kept by the application object and resets it.
 */
package com.belvaro.shipper.utils;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.viewUtils.NotificationUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.shipper.builder.JsonBuilder;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.request.LogOnLineTimeRequest;
import com.belvaro.shipper.service.FkhBasicLog;
import com.belvaro.shipper.service.api.IGetVehiclesService;

public class CommonUtils {

	public static boolean checkInput(Context context, EditText editText) {
		// An empty field shows its own hint as the alert text, so every EditText checked here
		// needs a hint. A false result tells the caller to stop.
		if (TextUtils.isEmpty(editText.getText().toString())) {
			DialogUtils.alertMessage(context, editText.getHint().toString());
			return false;
		}
		return true;
	}

	public static void cleanAllNotify(Context context) {
		if (context != null) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			if (nm != null) {
				nm.cancelAll();
			}
		}
	}

	/***
	 * 清除缓存
	 */
	public static void clearHttpCache(Context context, String cacheKey) {
		// The key is cleared in two places: the cache store, and one fixed shared-preferences
		// file.
		CacheUtils.removeAll(cacheKey);
		SharePrefsFileUtils.removeAll(context,
				"com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c", cacheKey);
	}

	public static void getVehicleDetail(
			Activity activity,
			long vehicleId,
			ResponseOkListener<VehicleDetailResp> responseLisenter) {

		// Builds the Retrofit call for the vehicle id and passes it to RetrofitHelperUtils with
		// the activity and listener. The listener receives the VehicleDetailResp.
		RetrofitHelperUtils.sendRequest(activity, HttpClient.createService(IGetVehiclesService.class).getVehicleById(vehicleId), responseLisenter);
	}

	public static String getLicensePlateNo(String plateNo) {
		if (TextUtils.isEmpty(plateNo)) {
			return plateNo;
		}

		// A plate that already has a hyphen is returned unchanged. Otherwise a hyphen is put after
		// the first two characters, e.g. "京A23453" becomes "京A-23453".
		if (plateNo.contains("-")) {
			return plateNo;
		} else {

			return plateNo.substring(0, 2) + "-"
					+ plateNo.substring(2, plateNo.length());
		}
	}

	public static String getString(Context context, int id_res) {
		String str = context.getResources().getString(id_res);

		return str;
	}

	public static String prashMoneyWithYuan(double money) {

		// The yuan character is added after the number that NumberUtils.getTwoBitString formats.
		String moneyStr = NumberUtils.getTwoBitString(money);
		moneyStr = moneyStr + "元";
		return moneyStr;
	}

	public static void sendLogs(Context context) {
		// The application class must extend CommonBaseApplication, or this cast throws.
		CommonBaseApplication app = (CommonBaseApplication) context
				.getApplicationContext();
		if (app != null) {
			// The top activity's time is saved first, so the total read next includes the current
			// screen.
			CommonAbstractBaseActivity.saveTopActivityOnlineTime();
			long onlineTimeTmp = app.getOnlineTime();
			if (onlineTimeTmp > 0) {// 发送log
				// The total is in milliseconds and is sent in seconds. Anything up to 1000 ms
				// counts as 1, and longer times are divided, e.g. 65400 becomes 65.
				if (onlineTimeTmp <= 1000) {
					onlineTimeTmp = 1L;
				} else {
					onlineTimeTmp = onlineTimeTmp / 1000;
				}
				LogOnLineTimeRequest logOnLineTimeRequest = new LogOnLineTimeRequest();
				logOnLineTimeRequest.setUserId(String.valueOf(app.getUserId_2()));
				logOnLineTimeRequest.setOs("Android" + Build.VERSION.RELEASE);
				logOnLineTimeRequest
						.setOnlineTotalTime(String.valueOf(onlineTimeTmp));
				logOnLineTimeRequest.setUserType(app.getUserType());
				logOnLineTimeRequest.setCreateTime(System.currentTimeMillis());

				FkhBasicLog.logOnlineTime(JsonBuilder
						.getLogOnLineTimeJson(logOnLineTimeRequest));
				// Reset only after logging, so the next report covers only time gathered after
				// this one.
				app.setOnlineTime(0L);
			}
		}
	}

	public static PendingIntent buildActivityPendingIntent(Context context,
			int flag, int requestCode) {
		// 空 intent，仅用于生成 pendingIntent
		Intent intentLauncher = new Intent();

		// The requestCode and flag go straight to PendingIntent.getActivity. Different request
		// codes keep PendingIntents with the same empty intent apart.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				requestCode, intentLauncher, flag);
		return contentIntent;
	}

	public static CommonBaseApplication getApplication(Activity activity) {
		// The cast only succeeds when the app's Application class extends CommonBaseApplication.
		return (CommonBaseApplication) activity.getApplication();
	}

	public static void showNotify(Context context, int requestCode_Primary,
			String title, String msgContent, String msgTicker,
			Intent intentForPendIntent, boolean autoCancel) {

		NotificationUtil.buildNotifyActivity(context, requestCode_Primary,
				title, msgContent, msgTicker, intentForPendIntent, autoCancel);

	}

	public static void hideSoftKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// Without a focused view there is no window token to close the keyboard from, so nothing
		// is done.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Maps device type codes 1 to 5 to their labels. Any other code, including 0, gives the "not
	 * bound" label.
	 */
	public static String getODBType(int type) {
		String str = "未绑定";
		switch (type) {
			case 1:
				str = "OBD";
				break;
			case 2:
				str = "GPS";
				break;
			case 3:
				str = "智能云镜";
				break;
			case 4:
				str = "载重传感器";
				break;
			case 5:
				str = "智能电子锁";
				break;
		}
		return str;
	}

	/**
	 * Returns 0 for fuel, 1 for LNG and 2 for new energy. Empty or any other text gives -1, and
	 * the match is exact.
	 */
	public static int getfuelType(String fuelType) {
		if (TextUtils.isEmpty(fuelType)) {
			return -1;
		} else {
			int type = -1;
			if ("燃油".equals(fuelType)) {
				type = 0;
			} else if ("LNG".equals(fuelType)) {
				type = 1;
			} else if ("新能源".equals(fuelType)) {
				type = 2;
			}
			return type;
		}
	}

	public static boolean isHeadProjectlineNameAll(Projectline projectline) {
		// True only when the name is one of the two "all projects" labels and the id is 0. A null
		// projectline gives false.
		return (projectline != null && (("所有项目".equals(projectline.getProjectName()) || "全部项目".equals(projectline.getProjectName())) && projectline.getId() == 0L));
	}
}
