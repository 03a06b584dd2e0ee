/*
 * Handles the login screen. getArgumentUrl reads the user-agreement address from remote config and
 * stores it in preferences. login builds a LoginBean from a salted MD5 password hash and the
 * device, version, network and location details, sends it, and routes the reply. A successful
 * login records the account on the application. If the server demands a password change, the user
 * is sent to the modify-password screen and is not marked as logged in. The context must be a
 * LoginActivity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.config.api.IConfigService;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.SingleAppConfigResp;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.ui.LoginActivity;

import io.reactivex.Observable;

public class LoginPresenter {
    public LoginActivity activity;
    public Context context;

    public LoginPresenter(Context context) {
        this.activity = (LoginActivity) context;
        this.context = context;
    }

    // 获取服务器网址的参数
    public void getArgumentUrl(final String url) {
        // With no config key, a fixed default agreement address is stored and no request is made,
        // so the preference still gets a value on this path.
        if (TextUtils.isEmpty(url)) {
            PrefUtils.setStringPreferences(context, "APP_CONFIG", "USER_AGREEMENT_URL", "http://www.shipper.example/help/user_agreements.html");
            return;
        }
        HttpClient.sendRequest(null, new HttpServicesHolder<IConfigService, SingleAppConfigResp>() {
            @Override
            public Observable<SingleAppConfigResp> getHttpObservable(IConfigService iConfigService) {
                return iConfigService.getAppConfigValue(url);
            }
        }, new BaseHttpObserver<SingleAppConfigResp>() {
            @Override
            public void handleResultOkResp(SingleAppConfigResp singleAppConfigResp) {
                // A missing config leaves any earlier stored value in place. Any exception while
                // reading or saving is only logged, so a config failure never interrupts the
                // screen.
                try {
                    AppConfig config = singleAppConfigResp.getAppConfig();
                    if (config == null) {
                        return;
                    }
                    String userAgreementUrl = config.getConfigValue();
                    PrefUtils.setStringPreferences(context, "APP_CONFIG", "USER_AGREEMENT_URL", userAgreementUrl);
                } catch (Exception e) {
                    LogUtil.e("" + e.getMessage());
                }
            }
        }, false, false);
    }

    /**
     * 用户登录
     *
     * @param userAccount 用户账户（手机号）
     * @param userPwd     用户密码
     * @param application 用来赋值
     */
    public void login(final String userAccount, final String userPwd, final CommonBaseApplication application) {
        activity.showLoadingDialog();
        final LoginBean loginBean = new LoginBean();
        loginBean.setUserMobileNo(userAccount);
        // The raw password never goes into the bean. Only the MD5 of salt + password + salt is
        // sent, so changing the salt or the algorithm changes the value sent for every user.
        String md5Pwd = DigestUtils.encode("<PASSWORD_SALT>" + userPwd + "<PASSWORD_SALT>", DigestUtils.ALGORITHM.MD5);
        loginBean.setUserPassword(md5Pwd);
        loginBean.setDeviceId(CommonUtils.getImei(context));
        loginBean.setClientVersion(SystemUtils.getVersionName(context));
        String netType = NetworkService.checkMobileNetworkStatus(context).name();
        loginBean.setApiVersion("v2.0");
        loginBean.setClientName(SystemUtils.getAppName(application));
        // The four location parts are joined with '|'. For example, province P, city C, district D
        // and street S give "P|C|D|S". A null part appears as the text "null" because of string
        // concatenation.
        loginBean.setLocality(application.getCurrentProvince() + "|" + application.getCurrentCity() + "|" + application.getDistrict() + "|" + application.getStreet());
        loginBean.setNetworkType(netType);
        loginBean.setPlatformType(ValueHelper.buildPlatformType());
        loginBean.setLongitude(application.getLongitude());
        loginBean.setLatitude(application.getLatitude());
        loginBean.setSimOperatorCode(SystemUtils.getNetworkCode());
        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, ShipperLoginResp>() {
            @Override
            public Observable<ShipperLoginResp> getHttpObservable(IUserService iUserService) {
                return iUserService.userLogin(loginBean);
            }
        }, new BaseHttpObserver<ShipperLoginResp>() {
            @Override
            public void onNext(ShipperLoginResp shipperLoginResp) {
                if (shipperLoginResp.isSuccess()) {
                    //进行登录操作
                    application.setUserLoginAccount(userAccount);
                }
                // A needChangePwd value of 1 forces the change. The new-task and clear-task flags
                // empty the back stack, the login status is left unset, and the typed password is
                // cleared.
                if (shipperLoginResp.isSuccess() && shipperLoginResp.getNeedChangePwd() == 1) {
                    //默认密码强制修改
                    ARouter.getInstance().build("/app/password/modify")
                            .withBoolean(NameSpace.needChangePwd, true)
                            .withLong(NameSpace.userId, shipperLoginResp.getUserId())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .navigation();
                    activity.cleanUserInputPassword();
                } else {
                    if (shipperLoginResp.isSuccess()) {
                        application.setLoginStatus(true);
                    }
                    // A failed response also reaches loginSuccess, so the screen has to check
                    // isSuccess. The login flag is set only on success.
                    activity.loginSuccess(shipperLoginResp);
                }
            }

            @Override
            public void onCompleted() {
                activity.dismissLoadingDialog();
            }

            @Override
            public void onError(String message) {
                ToastUtil.showMessage(message);
            }
        }, false);
    }
}
