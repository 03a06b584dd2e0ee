/*
 * Performs the automatic login from the splash screen, using credentials restored from a saved
 * string. processLogin gathers device and location details and builds a LoginBean from them and
 * the stored account. The details are the IMEI, network type, a pipe-joined address, version,
 * platform and coordinates. The bean is sent through IUserService. An OK response either routes to
 * the password-change screen in a fresh task, or sets the application's login status and passes
 * the response to the activity. Any other response or an error calls loginError. The constructor
 * casts its context to SplashActivity.
 */
package com.belvaro.shipper.presenter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.constant.NameSpace;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.shipper.SplashActivity;
import com.belvaro.shipper.builder.EntityBuilder;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.entity.UserLoginInfo;
import com.belvaro.shipper.service.api.IUserService;

import io.reactivex.Observable;

public class SplashPresenter {

    public Context context;
    public SplashActivity activity;
    public SplashPresenter(Context context){
        this.context = context;
        activity = (SplashActivity)context;
    }

    /**
     * If userInfo cannot be turned into a UserLoginInfo, buildUserLoginInfo returns null,
     * loginError is called and no request is sent.
     */
    public void processLogin(final CommonBaseApplication baseApplication, String userInfo){
        String imei = CommonUtils.getImei(context);
        String netWorkType = NetworkService.checkMobileNetworkStatus(context).name();
        // The parts are joined with "|" in the order province, city, district, street, and the
        // leading "" forces string concatenation. A null part therefore appears as the text null,
        // for example "A|B|null|null".
        String address = ""+baseApplication.getCurrentProvince()+"|"+baseApplication.getCurrentCity()
                +"|"+baseApplication.getDistrict()+"|"+baseApplication.getStreet();
        UserLoginInfo userInfoBean = EntityBuilder.buildUserLoginInfo(userInfo);

        if(userInfoBean==null){
            activity.loginError();
            return;
        }
        // The literal "v2.0" is sent as a fixed field alongside the version built from the
        // context.
        final LoginBean loginBean = LoginBean.buildLoginBean(userInfoBean.getLoginAccount(),
                userInfoBean.getLoginPassword(), imei, ValueHelper.buildVersion(context), "v2.0",
                SystemUtils.getAppName(baseApplication), address, netWorkType, ValueHelper.buildPlatformType(),
                baseApplication.getLongitude(),
                baseApplication.getLatitude());

        HttpClient.sendRequest(null, new HttpServicesHolder<IUserService, ShipperLoginResp>() {
            @Override
            public Observable<ShipperLoginResp> getHttpObservable(IUserService iService) {
                return iService.userLogin(loginBean);
            }
        }, new BaseHttpObserver<ShipperLoginResp>() {
            // onCompleted is left empty because this method opens no loading dialog that would
            // need closing.
            @Override
            public void onCompleted() {

            }

            @Override
            public void handleResultOkResp(ShipperLoginResp t) {
                // Only a flag value of exactly 1 takes the password-change route, and any other
                // value is handled as a normal login.
                if(t.getNeedChangePwd() == 1) {
                    // NEW_TASK together with CLEAR_TASK starts the password screen in a new task
                    // and clears the existing one, so back navigation does not return to the
                    // splash screen. The user id and needChangePwd=true travel as extras.
                    Postcard postcard = ARouter.getInstance()
                            .build("/app/password/modify")
                            .withBoolean(NameSpace.needChangePwd, true)
                            .withLong(NameSpace.userId, t.getUserId())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    postcard.navigation();
                }else {
                    baseApplication.setLoginStatus(false);
                    activity.loginSuccess(t);
                }
            }

            @Override
            public void handleResultOtherResp(ShipperLoginResp t) {
                activity.loginError();
            }

            @Override
            public void onError(String message) {
                activity.loginError();
            }
        },false);

    }
}
