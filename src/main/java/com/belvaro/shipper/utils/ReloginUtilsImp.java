/*
 * Builds the shipper's relogin request from the login record stored encrypted in shared
 * preferences, plus device, version, location and network details, and interprets the server's
 * reply. getReloginServices calls getLoginJson and returns the request observable; the reply is
 * passed to tipReLogin. On success, tipReLogin calls handleLoginResp, which copies the response
 * into the FkhApplication object and preference files and then stores the user's mobile number.
 * handleLoginResp is public static and takes the application and response as arguments; its bg
 * flag skips saving the project and loading server config. showReLoginDialog starts the dialog
 * activity from the application context.
 */
package com.belvaro.shipper.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.dialog.ReLoginDialog;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.network.util.ReloginUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.shipper.builder.EntityBuilder;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperInfoEntity;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.entity.UserCompanyInfoResp;
import com.belvaro.shipper.entity.UserLoginInfo;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.ReloginServices;
import com.belvaro.shipper.ui.LoginActivity;
import com.google.gson.JsonObject;
import com.tools.logger.Logger;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import retrofit2.Retrofit;

public class ReloginUtilsImp extends ReloginUtils {

	public ReloginUtilsImp(
			FkhApplicationHolder.FkhApplicationInterface baseApplication) {
		super(baseApplication);
	}

	@Override
	public String getLoginUrl() {
		return "/logins/shipper";
	}

	@Override
	public String getLoginJson() {
		// An empty value means no login record is saved, and "" is returned so getReloginServices
		// refuses to build a request.
		String cryMsg = SharePrefsFileUtils.getSharePrefsFileValue(applicationInterface.getContext(), "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "Kb5AW2nLhkYkRs1R");

		if (TextUtils.isEmpty(cryMsg)) {
			return "";
		}

		// The decrypted text is what EntityBuilder.buildUserLoginInfo parses to get the account
		// and password below.
		String decryptedLoginMsg = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88", cryMsg);
		String imei = com.belvaro.common.utils.CommonUtils.getImei(applicationInterface.getContext());
		// The cast assumes the context is the FkhApplication; any other context throws
		// ClassCastException.
		FkhApplication app = (FkhApplication) applicationInterface.getContext();
		String netType = NetworkService.checkMobileNetworkStatus(applicationInterface.getContext()).name();
		// The four location parts are joined with "|". A null part shows up as the text "null",
		// because of string concatenation.
		String address = app.getCurrentProvince() + "|" + app.getCurrentCity() + "|" + app.getDistrict() + "|"
				+ app.getStreet();
		UserLoginInfo userLoginInfo = EntityBuilder.buildUserLoginInfo(decryptedLoginMsg);
		String loginInfo = LoginBean.buildLoginJson(userLoginInfo.getLoginAccount(), userLoginInfo.getLoginPassword(), imei,
				ValueHelper.buildVersion(applicationInterface.getContext()), "v2.0", SystemUtils.getAppName(app),
				address, netType, ValueHelper.buildPlatformType(), app.getLongitude(), app.getLatitude());
		return loginInfo;
	}

	@Override
	public Observable<JsonObject> getReloginServices() throws Exception {
		// Checking here means no request goes out without stored credentials. The caller gets an
		// exception whose message says the login information is invalid.
		String reloginData = getLoginJson();
		if (TextUtils.isEmpty(reloginData)) {
			throw new Exception("登录信息无效");
		}

		RequestBody requestBody = RetrofitHelper.getJsonBody(reloginData);
		Retrofit instanse = HttpClient.getRetrofitInstanse();
		// With Retrofit's RxJava adapter, the call is made only when the caller subscribes.
		return instanse.create(ReloginServices.class).doReloginServices(requestBody);
	}

	@Override
	public void showReLoginDialog() {
		Intent intent = new Intent();
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
		// Android throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(applicationInterface.getContext(), ReLoginDialog.class);

		// Gives the dialog the login activity's class name under the extra key KV_1.
		intent.putExtra("KV_1", LoginActivity.class.getName());
		applicationInterface.getContext().startActivity(intent);
	}

	@Override
	public boolean tipReLogin(Object jsonstr) {
		LogUtil.d("tipReLogin json: " + jsonstr);
		ShipperLoginResp response = EntityBuilder.getShipperLoginResp(jsonstr.toString());
		// Casts applicationInterface itself, whereas getLoginJson casts its getContext().
		FkhApplication application = (FkhApplication) applicationInterface;
		// Only rescode 1200 counts as success, and every success returns true.
		if (response.getRescode() == 1200) {

			// When a password change is forced, the app opens the modify screen with the user id
			// and clears the task. handleLoginResp is skipped, so no session fields are stored.
			if(1 == response.getNeedChangePwd()){
				ARouter.getInstance().build("/app/password/modify").
						withBoolean(NameSpace.needChangePwd,true).
						withLong(NameSpace.userId,response.getUserId()).
						addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
			}else {

				handleLoginResp(application, response, true);
				// The toast runs through the inherited mHandler. It appears only when
				// GlobalConstant.isTestUrl reports a test server.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (GlobalConstant.isTestUrl(FkhApplicationHolder.getFkhApplication().getContext())) {
							Toast.makeText(applicationInterface.getContext(), "重新登录成功了哦",
									Toast.LENGTH_LONG).show();
						}
					}
				});
			}
			return true;
		} else {

			// Any other rescode marks the app as logged out.
			application.setLoginStatus(false);
			return false;
		}
	}

	/**
	 * Writes to the same file and key as saveCurrentUserMobile and the synced value in
	 * syncUserMobile.
	 */
	public static void saveUserMobile(FkhApplication baseApplication) {
		/* update user mobile to personal store */
		SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8","_336c669dc04e827ace2a15cdfc5a64e7d", baseApplication.getUserMobile() + "");
	}

	/**
	 * Overwrites session fields unconditionally, so a null from the response replaces the earlier
	 * value. The exceptions are marketPointId and the attendance fields.
	 */
	public static void handleLoginResp(FkhApplication baseApplication, ShipperLoginResp response, boolean bg) {
		baseApplication.updateLoginTime();
		baseApplication.setHasBalancePwd(response.getHasBalancePwd());
		baseApplication.setUserPoints(response.getGrade());
		baseApplication.setLocationCount(response.getLbsTimes());
		baseApplication.setShipperId(response.getUserId());
		baseApplication.setUserType(response.getUserType());
		baseApplication.setUserName(response.getUserName());
		baseApplication.setUserAvatar(response.getUserAvatar());
		// The credit arrives as text and is stored as a float through DigitUtil.orgParseFloat.
		baseApplication.setUserCredit(DigitUtil.orgParseFloat(response.getUserCredit()));
		baseApplication.setAppkey(response.getApiKey());
		baseApplication.setToken(response.getToken());
		baseApplication.setHasModifyPrice(response.getHasModifyPrice());
		baseApplication.setLocality(response.getLocality());
		baseApplication.setCompanyName(response.getCompanyName());
		baseApplication.setCompanyAddr(response.getCompanyAddr());
		baseApplication.setCompanyTel(response.getCompanyTel());
		// 保存功能权限大小
		baseApplication.setFunctionInt(FunctionUtils.getFunctionIntByEntity(response.getFunctions()));
		baseApplication.setHasFindVehicleFun(response.getHasFindVehicleFun());
		// 开票权限
		baseApplication.setHasMakeInvoiceAuth(response.getHasMakeInvoiceAuth());
		baseApplication.setHasZhongJiaoAuth(response.getHasZhongJiaoAuth());
		// 主账号id
		baseApplication.setMainAccountId(response.getMainAccountId());
		//签章权限
		baseApplication.setHasSignatureAuth(response.getHasSignatureAuth());
		// 保存tenant id
		baseApplication.setTenantId(response.getTenantId());


		/* 企业类型 */
		baseApplication.setEnterpriseType(response.getEnterpriseType());

        /* 设置是否为测试账号 */
		baseApplication.setTestAccount(response.isTestAccount());

		/* 设置市场经理id */
		if(response.getMarketPointId() != null) {
			// A missing market point id is stored as -1L, so a value from a previous login does
			// not carry over.
			baseApplication.setMarketPointId(response.getMarketPointId());
		}else {
			baseApplication.setMarketPointId(-1L);
		}

		/* 考勤次数 */
		if (response.getAttendanceTimes() != null) {
			// If attendance fields are null, the previously stored values are kept.
			baseApplication.setAttendanceTimes(response.getAttendanceTimes());
		}

		/* 上次考勤时间 */
		if (response.getLastAttendanceTime() != null) {
			baseApplication.setLastAttendanceTime(response.getLastAttendanceTime());
		}

		// Only a foreground login (bg false) saves the project. A null project is replaced by an
		// empty Projectline, which overwrites any earlier one.
		if (!bg) {
			Logger.postLog("common","手动后台重新登录，保存项目");
			Projectline projectinfo = response.getProject();
			ProjectStore.saveProjectline(baseApplication, (projectinfo == null ? new Projectline() : projectinfo));
			// The global project type is saved with FKHEngine.mContext, not with baseApplication.
			ProjectStore.setGlobalProjectType(FKHEngine.mContext,response.getGlobalProjectType());
		}else {
			Logger.postLog("common","后台重新登录，不保存项目");
		}

		// The mobile number goes under "xlogin"; the next line writes the response's secret key
		// field into the same file.
		SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin",response.getUserMobileNo());
		SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "1c5231750d15fcfca6b4c7e994943010", response.getSecretKey());

		// 保存是否接收推送，未返回时默认 "1"
		if (TextUtils.isEmpty(response.getIsReceive())){
			SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg", "1");
		}else{
			SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg", response.getIsReceive());
		}

		// User types 7 and 9 store the app's own mobile number right away. Every other type goes
		// through syncUserMobile, which may need a network call.
		switch (response.getUserType()) {
			case 7:
				saveUserMobile(baseApplication);
				break;
			case 9:
				saveCurrentUserMobile(baseApplication);
				break;
			default:
				// 同步货主手机号码
				syncUserMobile(baseApplication, baseApplication.getUserId_2());

				break;
		}

		// 前台登录时拉取服务端配置
		if (!bg) {
			// Asks for these server config keys only after a foreground login.
			ConfigModel.getServerConfig2ConfigManager("PAY_CHECK_MAX_MONEY", "PAY_CHECK_MAX_NUM",
					"FENCE_RANGE_SIZE", "PROMOTION_BASE_URL", "JING_YE_FKH_SHIPPER_ID",
					"YJF_WALLET_URL", "YJF_PAY_TRADE_URL");
		}

	}

	public static void saveCurrentUserMobile(FkhApplication baseApplication) {
		SharePrefsFileUtils.setSharePrefsFileValue(baseApplication,"com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d", baseApplication.getUserMobile() + "");
	}

	/**
	 * The app's own number is saved immediately when there is no main account (id 0), when userId
	 * is 0, or when userId equals the main account. Otherwise the shipper's number is fetched
	 * asynchronously.
	 */
	public static void syncUserMobile(final FkhApplication baseApplication, long userId) {

		if (baseApplication.getMainAccountId() == 0 || userId == 0 || userId == baseApplication.getMainAccountId()) {
			// 本人
			saveCurrentUserMobile(baseApplication);
			return;
		}
		
		HttpClient.sendRequest(null, new HttpServicesHolder<ReloginServices, UserCompanyInfoResp>() {

			@Override
			public Observable<UserCompanyInfoResp> getHttpObservable(ReloginServices httpServices) {
				// The request uses getUserId_2() from the application, not the userId parameter.
				return httpServices.getUserCompanyInfo(baseApplication.getUserId_2());
			}
		}, new BaseHttpObserver<UserCompanyInfoResp>() {

			@Override
			public void handleResultOkResp(UserCompanyInfoResp netWorkResp) {
				ShipperInfoEntity shipperInfoEntity = netWorkResp.getShipper();
				// Only an OK response that includes a shipper writes the number; otherwise the
				// stored value stays.
				if (shipperInfoEntity != null) {
					SharePrefsFileUtils.setSharePrefsFileValue(baseApplication, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8","_336c669dc04e827ace2a15cdfc5a64e7d", shipperInfoEntity.getMobileNo() + "");

				}
			}
		});
	}
}
