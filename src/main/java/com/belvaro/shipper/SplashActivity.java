/*
 * Splash screen that holds back app start until the user agreement is accepted. Accepting stores
 * the flag, initializes the SDKs and starts use. Starting use reads the stored encrypted login
 * request, decrypts it and passes it to SplashPresenter for automatic login. An empty store or an
 * empty decrypt result goes straight to LoginActivity. loginSuccess and loginError are the two
 * exits, and the presenter reports back through them.
 */
package com.belvaro.shipper;

import android.content.Intent;
import android.view.View;

import com.belvaro.common.database.RawDatabaseManager;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.ui.BaseGuideActivity;
import com.belvaro.common.utils.PrefsUtils.PrefUtils;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.config.KVPairConst;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.presenter.SplashPresenter;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.utils.ReloginUtilsImp;
import com.belvaro.shipper.utils.ShipperUtils;
import com.belvaro.shipper.utils.UserUtils;
import com.belvaro.shipper.utils.Utils;
import com.obnotia.engine.utils.util.SPUtils;

/**
 * 启动页：显示欢迎页；未同意用户协议时先弹出协议对话框，同意后才初始化SDK；
 * 有保存的登录信息时自动登录，否则进入登录页。
 */
public class SplashActivity extends BaseGuideActivity {

    @Override
    public int[] getImgIds() {
        return new int[0];
    }

    /**
     * 用欢迎页代替引导页；协议被拒绝后点击页面重新弹出协议。
     */
    @Override
    public void initViews() {
        setContentView(((FkhApplication) app).getWelcomeRes());
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ShipperUtils.isAgree(context)) {
                    showAgreeDialog();
                }
            }
        });
    }

    @Override
    public void getData() {
        // Users who have already agreed start use at once. Everyone else goes through the base
        // class's getData.
        if (ShipperUtils.isAgree(this)) {
            onStartUseApp();
        } else {
            super.getData();
        }
    }

    @Override
    public void setinitData() {
    }

    @Override
    public void saveAgree(boolean isAgree) {
        // The answer is written before it is acted on, for refusal as well as acceptance.
        PrefUtils.setBooleanPreferences(this, Constants.FILE_AGREE, Constants.PREF_AGREE_KEY, isAgree);
        if (isAgree) {
            ((FkhApplication) app).initSdk();
            onStartUseApp();
        } else {
            ToastUtil.showMessage("同意用户协议和隐私政策后才能使用");
        }
    }

    /**
     * 有保存的登录信息（LoginActivity.loginSuccess写入）时自动登录，否则进入登录页。
     */
    @Override
    public void onStartUseApp() {
        String stored = SharePrefsFileUtils.getSharePrefsFileValue(this,
                Constants.User_Security_PrefsFileName, KVPairConst.Login_Req_Json);
        if (StringUtils.isNotEmpty(stored)) {
            // The stored value is decrypted with a fixed key string. An empty decrypted string is
            // handled like a missing login and falls through to loginError.
            String loginInfo = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88", stored);
            if (StringUtils.isNotEmpty(loginInfo)) {
                new SplashPresenter(this).processLogin(app, loginInfo);
                return;
            }
        }
        loginError();
    }

    public void loginSuccess(ShipperLoginResp resp) {
        final FkhApplication application = (FkhApplication) app;
        // A successful login resets the shared login failure counter to 0.
        Constants.LOGIN_FAILED_TIME_COUNTER = 0;
        ReloginUtilsImp.handleLoginResp(application, resp, false);
        // The flag is stored as the string "1" only when the response value is exactly 1. Any
        // other value stores "0".
        SPUtils.getInstance().put("isReceiveTodo", resp.getIsReceiveTodo() == 1 ? "1" : "0");
        UserUtils.setNeedCloseRecharge(resp.isNeedCloseRecharge());
        // The main screen opens only from the area database callback, so navigation waits until
        // that download and update reports back.
        RawDatabaseManager.getRawDatabaseManager(this).downloadAreaDbAndUpdate(this, new IResultListener<Void>() {
            @Override
            public void onResult(Void result) {
                Utils.startMainActivity(SplashActivity.this, application);
            }
        });
    }

    public void loginError() {
        // finish removes the splash from the back stack, so pressing back on the login screen does
        // not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
