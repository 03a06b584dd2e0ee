/*
 * Static helpers shared across the app. They read values from the manifest meta-data, normalise
 * place names and phone numbers, and validate names, mobile numbers and amounts. Some show dialogs
 * whose action routes through ARouter to password screens. Several read shared state from the
 * application holder, such as location, app type and the balance-password flag. Failures in
 * meta-data reads and place-name mapping are caught silently, so the method returns null, false or
 * the input string unchanged.
 */
package com.belvaro.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppType;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.database.city.ProvinceService;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.IReloginControler;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResultCode;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.service.api.PhoneRecordsServices;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.numberUtils.NumberUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.dialog.DialogUtils;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so this class keeps no instance state of its own.
 */
public class CommonUtils extends GlobalConstant {


	/**
	 * Builds a fresh map on each call from the application holder's current location, under the
	 * keys "lng", "lat" and "locality".
	 */
	public static final Map<String, Object> getLocationMap() {
		FkhApplicationHolder.FkhApplicationInterface fAppHolder = FkhApplicationHolder.getFkhApplication();
		Map<String, Object> param = new HashMap<>();
		param.put("lng", fAppHolder.getLongitude());
		param.put("lat", fAppHolder.getLatitude());
		param.put("locality", fAppHolder.getCurrentDetailAddr());
		return param;
	}


	/**
	 * Any password shorter than 8 characters is weak. Otherwise it is weak when its strength score
	 * is below the threshold for the app type: 8 for the Driver type and 22 for every other type.
	 * For example, a 10-character password scoring 15 passes in the Driver app and triggers the
	 * prompt elsewhere.
	 */
	@SuppressWarnings("ConstantConditions")
	public static void detectWeakPassword(final CommonBaseApplication cApplication, final Context mContext, String password) {
		// Empty or null passwords return without any prompt.
		if (TextUtils.isEmpty(password)) {
			return;
		}
		boolean flag = false;
		int appType = cApplication.getAppType();
		if(appType == AppType.Driver.getType()){
			if (password.length() < 8) {
				flag = true;
			} else {
				int score = PasswordCheckUtil.computePasswordStrongScore(password);
				if (score < 8) {
					flag = true;
				}
			}
		}else{
			if (password.length() < 8) {
				flag = true;
			} else {
				int score = PasswordCheckUtil.computePasswordStrongScore(password);
				if (score < 22) {
					flag = true;
				}
			}
		}
		if (flag) {
			// Only one click listener is supplied, and it routes to "/app/password/modify". The
			// prompt is purely advisory, so this method never blocks the login.
			DialogUtils.showDefaultDriverCustomDialog(mContext, "提示","取消","修改","系统检测到您的登录密码较弱，\n为保证账户资金安全！\n建议您及时修改密码",null,new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ARouter.getInstance().build("/app/password/modify").navigation();

				}
			});
		}
	}


	/**
	 * Reads the raw meta-data value for the key, then passes it through getOS. A missing key
	 * reaches getOS as null.
	 */
	public static String decode(Context context, String key) {
		return getOS(context, getStringFromApp(context, key));
	}

	/**
	 * Strips one leading underscore from the meta-data value, so "_abc" becomes "abc". Null is
	 * returned unchanged.
	 */
	public static String getYijiString(Context context, String key) {
		String json = CommonUtils.getStringFromApp(context, key);
		if (json != null && json.startsWith("_")) {
			json = json.substring(1);
		}
		return json;
	}

	/**
	 * Removes one trailing 市 or 省 before mapping the name through ProvinceService, so "杭州市" is
	 * looked up as "杭州". If the lookup throws, the stripped name is returned.
	 */
	public static String formatCity(String mCity) {
		if(StringUtils.isEmpty(mCity)) return mCity;
		try {
			if (mCity.endsWith("市") || mCity.endsWith("省")) {

				mCity = mCity.substring(0, mCity.length() - 1);
			}
			mCity = ProvinceService.getInstance().changeCity(mCity);
		} catch (Exception c) {
		}
		return mCity;
	}


	/**
	 * Same steps as formatCity, but mapped through changeProvince.
	 */
	public static String formatProvince(String mProvince) {
		if(StringUtils.isEmpty(mProvince)) return mProvince;
		try {
			if (mProvince.endsWith("市") || mProvince.endsWith("省")) {

				mProvince = mProvince.substring(0, mProvince.length() - 1);
			}
			mProvince = ProvinceService.getInstance().changeProvince(mProvince);
		} catch (Exception c) {
		}
		return mProvince;
	}


	/**
	 * Returns null when the package info or its meta-data bundle cannot be read, because the
	 * exception is swallowed. It also returns null when the key is absent.
	 */
	public static String getStringFromApp(Context context, String key) {
		String json = null;
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			json = info.metaData.getString(key);
		} catch (Exception e) {
		}
		return json;
	}

	public static String getOS(final Context context, final String input) {
		return ManifestUtil.getOS(context, input);
	}

	/**
	 * The cancelled notification id is offset by 10 from the argument, so flag 3 cancels id 13.
	 */
	public static void cancelNotify(Context cxt, int flag) {
		NotificationManager manager = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(flag + 10);
	}

	/**
	 * Removes '+', ASCII and full-width parentheses, '-' and spaces. "+86 (010) 123-4567" becomes
	 * "860101234567". Each check tests the original source, but each removal applies to the
	 * accumulated result.
	 */
	public static String parsePhoneNum(String source) {
		String result = source;
		if (source.contains("+")) {
			result = source.replaceAll("\\+", "");
		}
		if (source.contains("(")) {
			result = result.replaceAll("\\(", "");
		}
		if (source.contains(")")) {
			result = result.replaceAll("\\)", "");
		}
		if (source.contains("（")) {
			result = result.replaceAll("\\（", "");
		}
		if (source.contains("）")) {
			result = result.replaceAll("\\）", "");
		}
		if (source.contains("-")) {
			result = result.replaceAll("\\-", "");
		}
		if (source.contains(" ")) {
			result = result.replaceAll(" ", "");
		}
		return result;
	}


	/**
	 * Returns true only when the response code is the pay-password error. In that case it also
	 * shows the server message with a route to "/pay/forget/password", letting callers skip their
	 * own error handling.
	 */
	public static boolean handleForgetPayPassword(final Context mContext, BaseResp r) {
		if (r.getRescode() == ResultCode.USER_PAY_PASSWORD_ERROR.getId()) {
			DialogUtils.showForgetPayPassword(mContext, r.getMessage(),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ARouter.getInstance().build("/pay/forget/password").navigation();
						}
					});
			return true;
		}
		return false;
	}


	/**
	 * Returns an empty string, not null, when READ_PHONE_STATE has not been granted.
	 */
	public static String getImei(Context context) {
		String imei = "";
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
				PackageManager.PERMISSION_GRANTED) {
			imei = SystemUtils.getSystemDeviceId(context);
		}
		return imei;
	}

	/**
	 * Returns false and shows the set-password dialog when the application reports no balance
	 * password. Callers should abort the payment flow on false.
	 */
	public static boolean ifPasswordAlreadySet(final CommonBaseApplication cApplication) {
		boolean hasBalancePwd = cApplication.getHasBalancePwd();
		if (!hasBalancePwd) {
			DialogUtils.showSettingPayPassword(cApplication,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ARouter.getInstance().build("/pay/forget/set").navigation();
						}
					});
			return false;
		}
		return true;
	}

	/**
	 * Does nothing when the activity has no focused view, because a window token is needed to hide
	 * the keyboard.
	 */
	public static void hideKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			return;
		}
		InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(View view) {
		InputMethodManager imm = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Rejects empty names and names made only of the separator characters •, ·, . and ．. For
	 * example, "·" returns false and "A·B" returns true.
	 */
	public static boolean checkUserName(String realName) {
		if (TextUtils.isEmpty(realName)) return false;
		Pattern compile = Pattern.compile("[•·.．]");
		Matcher matcher = compile.matcher(realName);
		if (matcher.find()) {
			String finalName = matcher.replaceAll("");
			if (!TextUtils.isEmpty(finalName)) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Compared verbatim with the "FAPPID" meta-data value in isStagingUrl.
	 */
	public static final String Staging_URL = "VCb2DV6wKbiYlAqNCyuJ6QGLhlwUnRgn+HXRpx49GFqb3/h4SwyK3g==";
	/**
	 * Any failure reading the meta-data counts as not staging.
	 */
	public static boolean isStagingUrl(Context context){
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			String key = info.metaData.getString("FAPPID");
			if(Staging_URL.equals(key)){
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Rounds to exactly two decimals, half-up, without scientific notation. For example, "1.005"
	 * becomes "1.01" and "3" becomes "3.00". Empty input and unparsable input are returned
	 * unchanged.
	 */
	public static String roundFloatString(String inputString) {
		if (StringUtils.isEmpty(inputString)) return inputString;
		BigDecimal decimal = null;
		try {
			decimal = new BigDecimal(inputString);
			decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		} catch (Exception e) {
			return inputString;
		}
		return decimal.toPlainString();
	}
	public static String formatFloatString(String inputString) {
		return NumberUtils.formatFloatString(inputString);
	}

	public static String formatFloatString(double number) {
		return NumberUtils.formatFloatString(number);
	}

	public static String formatFloatString(float number) {
		return NumberUtils.formatFloatString(number);
	}

	public static boolean isStringValid(String string) {
		return StringUtils.isStringValid(string);
	}

	public static boolean isStringInvalid(String string) {
		return StringUtils.isStringInvalid(string);
	}

	/**
	 * Sends nothing unless both ids are non-zero. The response is received and ignored.
	 */
	public static void saveCall(Context context, final long userId, final long aliCallerId) {
		if(userId != 0 && aliCallerId != 0){
			HttpClient.sendRequest(null, new HttpServicesHolder<PhoneRecordsServices, BaseResp>() {
				@Override
				public Observable<BaseResp> getHttpObservable(PhoneRecordsServices apiService) {
					return apiService.saveCall(userId,aliCallerId);
				}
			}, new BaseHttpObserver<BaseResp>() {
				@Override
				public void onNext(BaseResp baseListResp) {
				}
			});
		}

	}

	/**
	 * Copies the four fields into a new Message and applies the same login-timeout check as the
	 * overload below.
	 */
	public static void sendMessage(int arg1, int arg2, int what, Object obj, Handler handler) {
		final Message message = new Message();
		message.arg1 = arg1;
		message.arg2 = arg2;
		message.what = what;
		message.obj = obj;
		sendMessage(message, handler);
	}

	public static void sendMessage(Message message, Handler handler) {
		// arg1 is what isLoginTimeOut inspects. The application context must implement
		// IReloginControler, or the cast throws. When the check reports a timeout, the message is
		// dropped.
		if (HttpResourceRequestService.isLoginTimeOut(message.arg1, (IReloginControler) FkhApplicationHolder.getFkhApplication().getContext())) {
			return;
		}
		// The message is placed ahead of any messages already queued on the handler.
		handler.sendMessageAtFrontOfQueue(message);
	}

	/* 对字符串进行校验 */
	public static boolean validate(String validateString, String regexString) {
		// matches() requires the whole string to fit the pattern, not just a substring. The
		// pattern is compiled on every call.
		Pattern pattern = Pattern.compile(regexString);
		Matcher matcher = pattern.matcher(validateString);
		return matcher.matches();
	}

	/**
	 * 判断手机号是否合法
	 */
	public static boolean validateIsMobileNum(String MobileNumString) {
		// 手机号码正则
		String regexString = "^(1[3456789][0-9]{9})$";
		// The number must be exactly 11 digits, start with 1, and have 3 to 9 as the second digit.
		// For example, "13912345678" passes and "12912345678" fails.
		return validate(MobileNumString, regexString);
	}
}
