/*
 * Runs the shipper login screen: it prefills the account and a decrypted saved password from
 * shared preferences, checks input when the login button is tapped and hands the credentials to
 * LoginPresenter. loginSuccess then handles the response; on success it saves the account, the
 * encrypted typed password and encrypted login info JSON, and opens the main screen once the area
 * database download reports back. While the screen is resumed, a connectivity receiver retries
 * login with the saved login info when the network comes up and the saved version code matches.
 * When the shake setting is on, a shake opens a config screen whose result can fill in credentials
 * and log in.
 */
package com.belvaro.shipper.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obnotia.engine.utils.util.SPUtils;
import com.obnotia.support.ui.widget.AgreementPrivacyView;
import com.belvaro.common.base.SafeKeyBoardBaseActivity;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.database.RawDatabaseManager;
import com.belvaro.common.entity.mapentity.LocationHolder;
import com.belvaro.common.interfac.ILocationResultListener;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.interfaces.LoginActivityInterface;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.log.DCLogger;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.encrypt.DigestUtils;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.ui.CallActivity;
import com.belvaro.common.ui.input.RegexInputFilter;
import com.belvaro.common.ui.test_inner.AppConfigActivity;
import com.belvaro.common.ui.updatepassword.BaseForgetPwdActivity;
import com.belvaro.common.update.UpdateUtils;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.CommonUtils;
import com.belvaro.common.utils.LoginCountDownHelper;
import com.belvaro.common.utils.OnShakeHelper;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ScreenMasUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.ValueHelper;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.edit.FKHPasswordTransformationMethod;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.shipper.R;
import com.belvaro.shipper.bangfang.utils.SupportDeviceManager;
import com.belvaro.shipper.builder.EntityBuilder;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.entity.UserLoginInfo;
import com.belvaro.shipper.presenter.LoginPresenter;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;
import com.belvaro.shipper.utils.ReloginUtilsImp;
import com.belvaro.shipper.utils.UserUtils;
import com.belvaro.shipper.utils.Utils;
import com.tendcloud.tenddata.TCAgent;

/**
 * 货主_登录
 */
@Route(path = "/login/activity")
public class LoginActivity extends SafeKeyBoardBaseActivity implements LoginCountDownHelper.ILoginFailedTimerListener, LoginActivityInterface {

    /**
     * Reset to true in every onResume; the receiver uses it to compare only the first broadcast
     * after resume against mNetstatus, since registering for this sticky action delivers the
     * current state at once.
     */
    public boolean isFirstRun = true;
    /**
     * The receiver auto-logs in only while this is false; loginSuccess sets it back to false on
     * every response.
     */
    public boolean isLogin = false;
    /**
     * Network status captured in onResume just before the receiver is registered.
     */
    public NetworkService.CurrentNetworkStatus mNetstatus = null;
    // 登录失败计时器
    public LoginCountDownHelper mLoginCountDownHelper;

    @ViewInject(R.id.tv_phone)
    public TextView tv_phone;

    @ViewInject(R.id.et_login_username)
    public EditText et_login_username;

    @ViewInject(R.id.et_login_passwd)
    public EditText et_login_passwd;

    @ViewInject(R.id.ib_login)
    public Button ib_login;
    @ViewInject(R.id.ib_forgot_pwd)
    public Button ib_forgot_pwd;

    @ViewInject(R.id.icon_phone)
    public TextView icon_phone;

    /**
     * Taken from the system in initViews and used to hide the soft keyboard before a manual login.
     */
    public InputMethodManager imm;

    /**
     * Assigned in installAppContext; it receives location data, the password-check flag and the
     * presenter's login calls.
     */
    public FkhApplication app;

    /**
     * Stays null unless the shake setting is enabled, so onResume and onPause check it before
     * start and stop.
     */
    public OnShakeHelper mOnShakeHelper = null;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    public long mExitTime;
    /**
     * Created in onCreate before onInit and view injection run.
     */
    public LoginPresenter mPresenter;

    @ViewInject(R.id.agreementPrivacyView)
    public AgreementPrivacyView agreementPrivacyView;

    /**
     * Reached only from the area database download callback in loginSuccess, so the main screen
     * opens after that download reports back.
     */
    private void gotoMainUI() {
        DCLogger.recover(context);

        startMainActivity();
    }

    /**
     * Writes province, city and address into app only when a result exists and reports success; a
     * null or failed result leaves the earlier values in place.
     */
    private void location() {
        BDLocationService.startLocationNotCheckPermiss(this, new ILocationResultListener() {
            @Override
            public void onLocationFinished(LocationHolder locationmsg) {
                LogUtil.printBigLog("shipper location ");
                if (locationmsg != null && locationmsg.isLocationSuccess()) {
                    String currentProvince = locationmsg.getCurrentProvince();
                    String currentCity = locationmsg.getCurrentCity();
                    String addr = locationmsg.getAddress();

                    app.setCurrentProvince(currentProvince);
                    app.setCurrentCity(currentCity);
                    app.setCurrentDetailAddr(addr);
                }
            }
        });
    }

    /**
     * Shared by the login button, the connectivity auto-login and the config screen result, so all
     * three reach the presenter the same way, together with app.
     */
    private void processLogin(String loginMobile, String loginPassword) {
        mPresenter.login(loginMobile, loginPassword, app);
    }

    /**
     * The cast assumes the application object is a FkhApplication; any other type throws
     * ClassCastException here.
     */
    @Override
    public void installAppContext(Application appContext) {
        super.installAppContext(appContext);
        this.app = (FkhApplication) appContext;
    }

    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                // The extra defaults to false, so a broadcast that lacks it is treated as
                // connected.
                if (!noConnectivity) // 网络有效
                {
                    NetworkService.CurrentNetworkStatus status = NetworkService.checkMobileNetworkStatus(context);

                    // Only the first broadcast after resume is filtered: for example, resumed on
                    // WIFI and the first broadcast also reports WIFI, it returns; if it reports
                    // another status, or on any later broadcast, processing continues.
                    if (isFirstRun) {
                        isFirstRun = false;

                        if (mNetstatus == status)
                            return;
                    }

                    // Only these four statuses can trigger auto-login; every other status falls to
                    // default and does nothing.
                    switch (status) {
                        case WIFI:
                        case UNKNOW3G:
                        case UNKNOWNETWORK:
                        case CN3G:

                            if (!isLogin) {
                                // The saved version code is stored as text.
                                String lastVersion = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_cc3c7d85412b2a725a0bf66bd4a1ff36");
                                int version = SystemUtils.getVersionCode(context);
                                int lastVersionCode = 0;
                                // An empty or non-numeric value makes parsing fail and leaves
                                // lastVersionCode at 0, which the check below rejects.
                                try {
                                    lastVersionCode = Integer.valueOf(lastVersion);
                                } catch (Exception e) {
                                }

                                // Auto-login needs a positive saved code that equals the installed
                                // code, or an installed code that can't be read (0 or less). For
                                // example, saved "57" with installed 57 goes ahead, while
                                // installed 58 skips auto-login.
                                if (StringUtils.isNotEmpty(lastVersion) && lastVersionCode > 0 && ((version == lastVersionCode) || version <= 0)) {
                                    // Same preference file and key that loginSuccess writes the
                                    // encrypted login info JSON to.
                                    String percentInfo = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "Kb5AW2nLhkYkRs1R");

                                    if (StringUtils.isNotEmpty(percentInfo)) {
                                        // Decrypted with the same key string loginSuccess uses to
                                        // encrypt; an empty result skips the login.
                                        String originalinfo = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88", percentInfo);

                                        if (StringUtils.isNotEmpty(originalinfo)) {
                                            UserLoginInfo info = EntityBuilder.buildUserLoginInfo(originalinfo);
                                            // The password taken from this info is the salted MD5
                                            // digest stored in loginSuccess, not the text that was
                                            // typed.
                                            processLogin(info.getLoginAccount(), info.getLoginPassword());
                                        }
                                    }
                                }


                            }

                            break;
                        default:
                            break;
                    }
                }

            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        mPresenter = new LoginPresenter(this);
        // onInit runs before FunnyView.inject, and injection must finish before initViews, which
        // reads the injected fields.
        onInit();
        FunnyView.inject(this);

        initViews();

        if (VersionType.shouldOpenSharkSetting("pro")) {
            // 注册监听摇动
            mOnShakeHelper = new OnShakeHelper(this,
                    new OnShakeHelper.OnShakeFinishListener() {

                        @Override
                        public void onShakeFinish() {
                            // Request code 1000 is the value onActivityResult checks as
                            // SCAN_REQUEST_CODE.
                            AppConfigActivity.handleShareToConfig(LoginActivity.this, 1000);
                        }
                    });
        }

        // Checks for an update for this company's app version type, with no result listener.
        UpdateUtils.checkForUpdate(this, CompanydiffHandleHelper.getAppVersionType(this), null);
        // Binds both fields to the keyboard handling of SafeKeyBoardBaseActivity.
        bindEditTexts(et_login_passwd, et_login_username);

        SupportDeviceManager.checkSupportDevice(this);

    }

    @Override
    public void onBackEvent() {
        // Double-back exit: a press more than 2000 ms after the last recorded one shows a toast
        // and records the time; a second press within 2 s clears the password-check flag, sends
        // the broadcast and finishes.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            app.setAlreadyCheckPwd(false);
            sendBroadcast();
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Cover the screen when the home key is pressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the key after masking the screen; onResume removes the mask.
            ScreenMasUtils.addScreenMask(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean filterKeyKeyEvent(int keyCode, KeyEvent event) {
        return super.filterKeyKeyEvent(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any mask that the home-key handling in dispatchKeyEvent added.
        ScreenMasUtils.cancleScreenMask(this);

        if (mOnShakeHelper != null) {
            mOnShakeHelper.start();
        }
        // The flag and the status snapshot are set before registerReceiver, because the sticky
        // broadcast can arrive as soon as registration happens.
        isFirstRun = true;
        mNetstatus = NetworkService.checkMobileNetworkStatus(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onPause, so the receiver is registered only while the
        // screen is resumed.
        registerReceiver(mBroadcastReceiver, intentFilter);

        // Clears the app cache on every resume, not only the first.
        AppCacheUtils.clearCache(getActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mOnShakeHelper != null) {
            mOnShakeHelper.stop();
        }
        // Must mirror the registration in onResume; the two calls stay balanced across repeated
        // pause and resume.
        unregisterReceiver(mBroadcastReceiver);

    }

    @Override
    public void initViews() {
        // Masks the typed password through the custom transformation method.
        et_login_passwd.setTransformationMethod(new FKHPasswordTransformationMethod());

        InputFilter[] filters = new InputFilter[2];
        // The pattern accepts text whose first character is an ASCII letter or digit.
        filters[0] = new RegexInputFilter("^([A-Za-z0-9].*)$", true);

        // The 20-character cap matches the upper bound that btnLoginOnClickListener checks.
        filters[1] = new InputFilter.LengthFilter(20);
        et_login_username.setFilters(filters);


        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 预加载用户名,密码.

        String userAccount = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "xaccount");

        // The account saved by loginSuccess under "xaccount" takes priority over the "xlogin"
        // value.
        if (StringUtils.isNotEmpty(userAccount)) {
            et_login_username.setText(userAccount);
        } else {
            String userName = SharePrefsFileUtils.getSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "xlogin");

            if (StringUtils.isNotEmpty(userName)) {
                et_login_username.setText(userName);
            }
        }


        String pwdEncryted = SharePrefsFileUtils.getSharePrefsFileValue(context,
                "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "b3e21fb97433f48616d1172655a2638a");

        // Decrypted with the same key string loginSuccess uses to encrypt; an empty result leaves
        // the field blank.
        if (StringUtils.isNotEmpty(pwdEncryted)) {
            String pwdStr = TDESDigestUtils.decrypt("bab58ccfa2f2ba179b7475ebfb278b88",
                    pwdEncryted);
            if (StringUtils.isNotEmpty(pwdStr)) {
                et_login_passwd.setText(pwdStr);
            }
        }

        // The helper is obtained with this activity as argument; onStart and onStop forward
        // lifecycle calls to it, and loginSuccess calls onSucceed.
        mLoginCountDownHelper = LoginCountDownHelper.getInstance(this);
    }

    @Override
    public void onTick(long timeLeft) {
    }

    /**
     * Restores the login button's look, text and clickability when the login-failure countdown
     * finishes.
     */
    @Override
    public void onFinish() {

        ib_login.setBackgroundResource(R.drawable.btn_login_bg);
        ib_login.setTextColor(getResources().getColor(R.color.bg_login_txtcolor));
        ib_login.setClickable(true);
        ib_login.setEnabled(true);
        ib_login.setText("登录");
    }

    /**
     * Clears both the field and the saved encrypted password, so initViews has nothing to prefill
     * next time.
     */
    public void cleanUserInputPassword() {
        et_login_passwd.setText("");
        SharePrefsFileUtils.setSharePrefsFileValue(context,
                "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "b3e21fb97433f48616d1172655a2638a", "");
    }

    @OnClick({R.id.btn_call_phone, R.id.icon_phone})
    public void btnCallFKH(View v) {

        // A true result marks a repeated tap, which is ignored.
        if (RepeatClickUtils.check()) {
            return;
        }

        TCAgent.onEvent(app, "联系客服");
        // Number read from the company_phone string resource.
        String phoneNumber = ResourceUtil.getString(context, R.string.company_phone);
        CallActivity.makeCall(this.mThisActivity, phoneNumber);
    }

    @OnClick(R.id.ib_forgot_pwd)
    public void btnForgotPwdOnClickListener(View v) {

        if (RepeatClickUtils.check()) {
            return;
        }

        ActivityUtils.gotoModel(context, BaseForgetPwdActivity.class, null);
    }

    @OnClick(R.id.ib_login)
    public void btnLoginOnClickListener(View v) {

        // Checks run in order: repeat tap, agreement accepted, then account non-empty and 5 to 20
        // characters, then password non-empty and 6 to 20 characters. For example, "abcd" fails
        // with 4 characters and "abcde" passes.
        if (RepeatClickUtils.check()) {
            return;
        }
        if (!agreementPrivacyView.checkAgree()) {
            return;
        }
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        String loginTelNum = et_login_username.getText().toString();
        String loginPassword = et_login_passwd.getText().toString();

        if (StringUtils.isEmpty(loginTelNum)) {
            alert("请输入5-20位字母或数字的登录账号！");
            return;
        }

        if (loginTelNum.length() < 5 || loginTelNum.length() > 20) {
            alert("请输入5-20位字母或数字的登录账号！");
            return;
        }

        if (StringUtils.isEmpty(loginPassword)) {
            alert("密码不能为空！");
            return;
        }

        if (loginPassword.length() < 6 || loginPassword.length() > 20) {
            alert("密码长度在6~20之间");
            return;
        }
        processLogin(loginTelNum, loginPassword);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLoginCountDownHelper != null) {
            mLoginCountDownHelper.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLoginCountDownHelper != null) {
            mLoginCountDownHelper.onStop();
        }
    }

    public void alert(String msg) {
        DialogUtils.showDefaultHintCustomDialog(context, msg);
    }

    public void loginSuccess(ShipperLoginResp retCmd) {
        // Cleared for every result code before the code is inspected.
        isLogin = false;

        // 1200 is success, 2010 shows the server message in a dialog, and any other code shows it
        // as a toast.
        if (retCmd.getRescode() == 1200) {// 成功.
            // Resets the shared login-failure counter on success.
            Constants.LOGIN_FAILED_TIME_COUNTER = 0;
            ReloginUtilsImp.handleLoginResp(app, retCmd, false);

            // Digest of the password field text wrapped in the salt; it is stored in the login
            // info that the connectivity receiver reads back.
            String md5Pwd = DigestUtils.encode("<PASSWORD_SALT>" + et_login_passwd.getText().toString() + "<PASSWORD_SALT>", DigestUtils.ALGORITHM.MD5);

            UserLoginInfo loginInfo = new UserLoginInfo();
            loginInfo.setLoginAccount(et_login_username.getText().toString());
            loginInfo.setLoginPassword(md5Pwd);
            loginInfo.setDeviceId(CommonUtils.getImei(this));
            loginInfo.setVersion(ValueHelper.buildVersion(context));

            // DES密码需要加密

            String encrypPwd = et_login_passwd.getText().toString();
            // The plain typed password is encrypted here so initViews can decrypt it and prefill
            // the field.
            encrypPwd = TDESDigestUtils.encrypt("bab58ccfa2f2ba179b7475ebfb278b88",
                    encrypPwd);

            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "b3e21fb97433f48616d1172655a2638a", encrypPwd);

            String loginInfoJson = loginInfo.toJson();
            String encrypstr = TDESDigestUtils.encrypt("bab58ccfa2f2ba179b7475ebfb278b88",
                    loginInfoJson);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "Kb5AW2nLhkYkRs1R", encrypstr);
            // Saved so initViews prefers this account over "xlogin".
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "xaccount", loginInfo.getLoginAccount());

            mLoginCountDownHelper.onSucceed(retCmd.getUserMobileNo());

            // The main screen opens only from this callback; the preference writes above happen
            // before it.
            RawDatabaseManager.getRawDatabaseManager(this).downloadAreaDbAndUpdate(this, new IResultListener<Void>() {
                @Override
                public void onResult(Void result) {
                    gotoMainUI();
                }
            });

            // Stores "1" only when the value is exactly 1, otherwise "0".
            SPUtils.getInstance().put("isReceiveTodo",retCmd.getIsReceiveTodo() == 1 ? "1" : "0");  //需要进行接单确认
            UserUtils.setNeedCloseRecharge(retCmd.isNeedCloseRecharge());  //是否需要关闭充值功能

        } else if (retCmd.getRescode() == 2010) {
            alert(retCmd.getMessage());
        } else {
            ToastUtil.showMessage(retCmd.getMessage());
        }
    }

    private void startMainActivity() {
        Utils.startMainActivity(this, app);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Matches the request code passed to AppConfigActivity.handleShareToConfig in the shake
     * listener.
     */
    private static final int SCAN_REQUEST_CODE = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SCAN_REQUEST_CODE) {
            // Continues only when handleSharkResult returns true for this result.
            if (AppConfigActivity.handleSharkResult(this, resultCode, data)) {
                String loginAccount = data.getStringExtra("loginAccount");
                String loginPwd = data.getStringExtra("loginPwd");

                // The extra defaults to true, so without it the current field texts are used;
                // false replaces both fields with the returned credentials.
                boolean onlyUpdateAddress = data.getBooleanExtra("onlyUpdateAddress", true);
                if (!onlyUpdateAddress) {
                    et_login_username.setText(loginAccount);
                    et_login_passwd.setText(loginPwd);
                } else {
                    loginAccount = ViewUtil.getText(et_login_username);
                    loginPwd = ViewUtil.getText(et_login_passwd);
                }
                // Logs in only when both the account and the password are non-empty.
                if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPwd)) {
                    processLogin(loginAccount, loginPwd);
                }
            }
        }
    }


}
