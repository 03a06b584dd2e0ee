/*
 * Backs the settings screen. Injected views and @OnClick handlers open other screens, toggles
 * store notification preferences, and logout wipes session state. onCreateView inflates the
 * layout, injects the fields, runs initViews to set each toggle from stored preferences, then
 * starts a background version lookup. Two worker-thread requests, the version lookup and the
 * push-receive update, post their results to responseHandler. A 200 result from the version lookup
 * goes to checkUpdateResult, which fills versionJson for the version button; other 200 results go
 * to onUpdateUI. Policy URLs are fetched from server config on first use and cached, and logout
 * runs confirm dialog, server logout, push stop, then doExit.
 */
package com.belvaro.shipper.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnotia.engine.utils.util.SPUtils;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.UpdateInfoResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.network.HttpServicesHolder;
import com.belvaro.common.network.ResponseOkListener;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.CommonAbstractBaseFragment;
import com.belvaro.common.ui.app_relate.AboutUsActivity;
import com.belvaro.common.ui.app_relate.ContactUsActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.ResourceUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.config.domain.AppConfig;
import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.service.ConfigModel;
import com.belvaro.feedback.ui.FeedbackHomeActivity;
import com.belvaro.message.service.PushMsgUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.enterpriseowner.EownerHomeActivity;
import com.belvaro.shipper.net.HttpHeadersService;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.service.api.IUserService;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.app.HelpActivity;
import com.belvaro.shipper.ui.app.SetHomePageActivity;
import com.belvaro.shipper.ui.app.VersionActivity;
import com.belvaro.shipper.ui.user.DeviceInfosActivity;
import com.belvaro.shipper.ui.user.secret.ChangePwdActivity;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;
import com.belvaro.shipper.utils.LoginUtils;
import com.belvaro.shipper.utils.MainTabManger;
import com.belvaro.shipper.widget.SettingHomeViewDialog;
import com.tools.permission.interfaces.IPermissionCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.Set;

public class SettingsFragment extends CommonAbstractBaseFragment {
    /**
     * Root view inflated in onCreateView. handleCompanyView passes it on, so it must be assigned
     * before initViews runs.
     */
    public View mView;
    @ViewInject(R.id.btn_back)
    public Button backButton;
    @ViewInject(R.id.btn_feedback)
    public ViewGroup feedbackButton;
    @ViewInject(R.id.btn_version)
    public ViewGroup versionButton;
    @ViewInject(R.id.btn_aboutus)
    public ViewGroup aboutUsButton;
    @ViewInject(R.id.btn_change_pwd)
    public ViewGroup changePwdButton;
    @ViewInject(R.id.ib_exit)
    public Button exitButton;
    /**
     * Shows the version name. It also gets the new-version drawable when checkUpdateResult finds a
     * newer build.
     */
    @ViewInject(R.id.tv_current_version)
    public TextView currentVersionText;
    @ViewInject(R.id.sbtn_receive_msg)
    public ToggleButton receivePushMsgToggle;
    /**
     * Bound to the "isReceiveTodo" value in SPUtils rather than to the shared prefs file used by
     * the other toggles.
     */
    @ViewInject(R.id.sbtn_receive_daiban)
    public ToggleButton receiveTodoToggle;
    @ViewInject(R.id.sbtn_showmsg_win)
    public ToggleButton showMsgWinToggle;
    @ViewInject(R.id.sbtn_receive_voice)
    public ToggleButton receiveVoiceToggle;
    /**
     * Hidden in initViews, although showMsgWinToggle inside it is still bound to its stored value.
     */
    @ViewInject(R.id.rl_pop_msg_wind)
    public View popMsgWindLayout;
    /**
     * Shows the saved home-page title, or a default label that depends on whether the user is the
     * main account.
     */
    @ViewInject(R.id.homeType)
    public TextView homeTypeText;
    /**
     * Type codes for loadPolicyAndShow. Any value other than SHOW_USER_POLICY takes the privacy
     * branch there.
     */
    public static final int SHOW_USER_POLICY = 1;
    public static final int SHOW_PRIVACY_POLICY = 2;
    @ViewInject(R.id.loginOut)
    public View loginOutView;
    @ViewInject(R.id.deviceInfos)
    public View deviceInfosView;
    /**
     * Raw update response body. It is set only when checkUpdateResult sees a newer server version;
     * while null, the version button only shows a toast.
     */
    public String versionJson;
    /**
     * Attached to backButton only if it is non-null when initViews runs. A listener assigned after
     * that is not picked up.
     */
    public View.OnClickListener backClickListener;
    public FkhApplication app;
    /**
     * Filled by getDataFinish from server config. An empty value makes the matching click handler
     * fetch config before showing anything.
     */
    public String userPolicyUrl;
    public String privacyPolicyUrl;

    /**
     * The home-page chooser currently open, kept so that reopening it dismisses the previous one
     * first.
     */
    public SettingHomeViewDialog homeViewDialog;
    public boolean settingUp=false;
    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the fragment
     * and handleMessage runs there. The worker threads in updateReceivePushMsg and
     * requestVersionInfo post their results here.
     */
    public Handler responseHandler = new Handler()
    {
        @Override
        public void handleMessage(final Message msg)
        {
            super.handleMessage(msg);
            try
            {
                // Dismissed for every result, success or not, because the push-toggle request
                // shows the loading dialog before it starts.
                dismissLoadingDialog();
                // arg1 carries the response status, and obj holds the body string when it is 200.
                if (msg.arg1 == 200)
                {
                    String responseEntity = (String) msg.obj;
                    // requestVersionInfo is the only caller here that passes 1 to
                    // sendHandlerMessage; updateReceivePushMsg passes 0, so its replies take the
                    // else branch.
                    if (msg.arg2 == 1) { //获取应用版本信息
                        checkUpdateResult(responseEntity);
                    } else { //清除更新信息缓存数据
                        onUpdateUI(responseEntity, true);
                    }
                }
                else if (msg.arg1 != 304 && msg.arg1 != 202)
                {
                    String defaultErrorPrompt = PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
                    Toast.makeText(context, defaultErrorPrompt, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e)
            {
                // A failure while handling the result is collected. If obj is a non-empty string,
                // it is also reported with the current user name, then a generic prompt for code 0
                // is shown.
                ExceptionCollecter.collect(e);
                if( msg != null && msg.obj != null && msg.obj instanceof  String){
                    String strErrMsg = (String)msg.obj;
                    if(StringUtils.isNotEmpty(strErrMsg)){
                        ExceptionCollecter.collect(context, strErrMsg, "" + app.getUserName() );
                    }
                }
                String defaultErrorPrompt = PromptInfoUtils.getDefaultErrorPrompt(0);
                Toast.makeText(context, defaultErrorPrompt, Toast.LENGTH_SHORT).show();

                if (Constants.isDevMode) e.printStackTrace();
            }

        }

    };

    @OnClick(R.id.btn_aboutus)
    public void btnAboutUsOnClickListener(View view){
        // A true result from RepeatClickUtils.check marks the click as a repeat, and it is
        // dropped. The same guard opens most handlers below.
        if (RepeatClickUtils.check()) {
            return;
        }
        // Passes the same fixed channel and build label that checkUpdateResult gives
        // VersionType.getVersionName.
        AboutUsActivity.start(context, "pro", "20240711-20:46");
    }

    @OnClick(R.id.btn_change_pwd)
    public void btnChangePwdOnClickListener(View view){
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, ChangePwdActivity.class, null);
    }


    /**
     * 退出应用
     **/
    @OnClick(R.id.ib_exit)
    public void btnExit(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // The positive button carries action 1, which starts logout. The negative button carries
        // action 0, which only closes the dialog.
        DialogUtils.alert(getActivity(), true,
                "确认退出？",
                ResourceUtil.getString(context, R.string.exit_app_promote),
                new OperationComfirm_OnClickListener(null, 1, null),
                new OperationComfirm_OnClickListener(null, 0, null)
        );

    }

    /**
     * 意见反馈
     **/
    @OnClick(R.id.btn_feedback)
    public void btnFeedbackOnClickListener(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
           ActivityUtils.gotoModel(context, FeedbackHomeActivity.class, null);

    }
    @OnClick(R.id.btn_set_home_page)
    public void btnSetHomePage(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, SetHomePageActivity.class, null);

    }

    @OnClick(R.id.btn_tolist)
    public void btnTolistClick(View view){
        if (RepeatClickUtils.check()) {
            return;
        }
        // Opens a fixed hosted HTML page through AndroidUtil.showHtml.
        AndroidUtil.showHtml(getActivity(), "https://docs.shipper.example/newassets/PersonalInfoList.htm");
    }

    /**
     * 版本更新
     **/
    @OnClick(R.id.btn_version)
    public void btnVersionOnClickListener(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // versionJson stays empty until the background version check has finished and found a
        // newer build. Until then a tap only shows the already-latest toast.
        if (StringUtils.isNotEmpty(versionJson)) {
            Bundle bundle = new Bundle();
            // VersionActivity receives the raw update JSON under this key.
            bundle.putString("app_update_json", versionJson);
            ActivityUtils.gotoModel(context, VersionActivity.class, bundle);
        } else {
            Toast.makeText(context, "当前已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * 检查更新结果
     */
    public void checkUpdateResult(String responseEntity) {
        try {
            // The label is set before parsing, so it shows even if the response cannot be parsed.
            currentVersionText.setText(VersionType.getVersionName(context, "pro", "20240711-20:46"));
            UpdateInfoResp result = (UpdateInfoResp) BaseEntityBuilder.getTemplateResult(responseEntity, UpdateInfoResp.class);
            int rescode = result.getRescode();
            int newVersionCode = result.getAppVersion().getVersionNo();
            int localVersionCode = SystemUtils.getVersionCode(context);
            if (result.getAppVersion() == null) {
                return;
            }
            // Both conditions must hold. For example, server versionNo 57 with local versionCode
            // 56 sets the badge and versionJson, while 56 against 56 leaves both untouched.
            if (rescode == 1200 && newVersionCode > localVersionCode) {
                ActivityUtils.setTextViewDrawbleLeft(context, currentVersionText, R.drawable.newver);
                this.versionJson = responseEntity;

            }

        } catch (Exception e) {
            // Any parse or access failure is ignored. versionJson keeps whatever it held before.
            return;
        }

    }

    @OnClick(R.id.deviceInfos)
    public void deviceInfosClick(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, DeviceInfosActivity.class, null);
    }

    /**
     * 退出应用
     */
    public void doExit() {
        // Runs only after the server logout succeeds. It starts by replacing the saved project
        // line with an empty one.
        ProjectStore.saveProjectline(context, new Projectline());

        CommonUtils.sendLogs(context);
        // Resets the in-memory session fields to sentinel values: -1 for ids, type and credit,
        // null for strings, 0 for counters, and false for the password check.
        app.setShipperId(-1L);
        app.setUserType(-1);
        app.setUserName(null);
        app.setUserCredit(-1F);
        app.setUserAvatar(null);
        app.setAppkey(null);
        app.setToken(null);
        app.setCompanyName(null);
        app.setUserPoints(0);
        app.setAttendanceTimes(0);
        app.setLastAttendanceTime(null);
        app.setAlreadyCheckPwd(false);
        MainTabManger.cleanSaveTabData(context);

        // 保存登录信息到配置文件
        String xlogin = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin");
        String xaccount = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xaccount");
        String logpassword = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d");

        String isReceive_PushMsg = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg");
        String clientID = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_cc3c7d85412b2a725a0bf66bd4a1ff36");
        String reShowMsgWinValue = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_ShowMsg_Win");
        String ClientMsgId = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_b84521a9589762564fd7d8e496488fac");
        String keptLoginValue = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a");

        String isForbid_Receive_Voice = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice");

        // load runs before the two files are cleared and save runs after, so ConfigStore reads
        // while the files still hold values and writes after the wipe.
        ConfigStore.load(context);
        SharePrefsFileUtils.clearAllSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8");
        SharePrefsFileUtils.clearAllSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a");
        ConfigStore.save(context);

        // Writes the preserved values back, so remembered login and notification choices outlast
        // the clear while everything else in both files is gone.
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "xlogin", xlogin);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "xaccount", xaccount);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "_336c669dc04e827ace2a15cdfc5a64e7d", logpassword);

        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                "Is_Receive_PushMsg", isReceive_PushMsg);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                "_cc3c7d85412b2a725a0bf66bd4a1ff36", clientID);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                "Is_ShowMsg_Win", reShowMsgWinValue);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                "_b84521a9589762564fd7d8e496488fac", ClientMsgId);
        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                "b3e21fb97433f48616d1172655a2638a", keptLoginValue);

        SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                "Is_Forbid_Receive_Voice", isForbid_Receive_Voice);

        // Clears notifications and the in-memory cache before the file deletions.
        CommonUtils.cleanAllNotify(context);

        CacheUtils.removeAll();
        // Deletion of the external-storage folders and the base-activity broadcast sit in a try
        // with an empty catch, so a failure there does not stop the logout.
        try {
            FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "FKH/");
            FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "cache");
            Activity activity = getActivity();
            if (activity instanceof CommonAbstractBaseActivity) {
                ((CommonAbstractBaseActivity) activity).sendBroadcast();
            }
        } catch (Exception e) {
        }
        // Broadcasts the exit action for any component listening for it, then finishes the
        // enterprise home screen through its static reference if one is held.
        Intent intent = new Intent();
        intent.setAction("com.obnotia.exit.app");
        getActivity().sendBroadcast(intent);
        if (EownerHomeActivity.activity != null){
            EownerHomeActivity.activity.finish();
        }
        // Opens the login screen and then finishes the host activity. getActivity() must still be
        // non-null at this point.
        ActivityUtils.gotoModel(context, LoginActivity.class, null);

        getActivity().finish();
    }

    /**
     * Scans the returned configs and copies the two policy values by key. If a key repeats, the
     * last entry wins. A null or empty response leaves both URLs as they were.
     */
    public void getDataFinish(AppConfigResp resp){
        if (resp != null && resp.getAppConfigs() != null && !resp.getAppConfigs().isEmpty()){
            for (AppConfig appConfig : resp.getAppConfigs()){
                if ("USER_AGREEMENT_FKH".equals(appConfig.getConfigKey())){
                    userPolicyUrl = appConfig.getConfigValue();
                }
                if ("PRIVACY_POLICY_FKH".equals(appConfig.getConfigKey())){
                    privacyPolicyUrl = appConfig.getConfigValue();
                }
            }
        }
    }

    @Override
    public void initViews() {
        app = (FkhApplication) getApplication();
        // Only test users see the account-cancellation entry.
        if (app.isTestUser()){
            loginOutView.setVisibility(View.VISIBLE);
        }
        /**按公司差异处理界面*/
        handleCompanyView();
        popMsgWindLayout.setVisibility(View.GONE);
        app = (FkhApplication) FkhApplicationHolder.getFkhApplication();

        String saveChoiceTitle = MainTabManger.getSaveChoiceTitle(getActivity());
        // The user counts as the main account when the main account id equals userId_2. This picks
        // the default home label when no title has been saved.
        boolean isEnterprise = app.getMainAccountId() == app.getUserId_2();
        if (isEnterprise){
            homeTypeText.setText(TextUtils.isEmpty(saveChoiceTitle) ? "系统默认(首页)" : saveChoiceTitle);

        }else{
            homeTypeText.setText(TextUtils.isEmpty(saveChoiceTitle) ? "系统默认(项目)" : saveChoiceTitle);
        }
        // 接收信息设置开关
        String strIsReceivePushMsg = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg");
        // "1" means checked, and a missing value means unchecked. The listener is attached only
        // after the initial state is set, so loading the screen does not send a request.
        bindToggle(receivePushMsgToggle, strIsReceivePushMsg, false, 1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                receivePushMsgOnCheckedChanged(compoundButton,checked);
            }
        });

        //代办
        String todoWin = SPUtils.getInstance().getString("isReceiveTodo", "0");
        bindToggle(receiveTodoToggle, todoWin, false, 1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean checked) {
                // The cast requires the host activity to implement INetObserver.
                HttpClient.sendRequest((INetObserver) SettingsFragment.this.getActivity(), new HttpServicesHolder<IUserService,BaseResp>() {
                    @Override
                    public Observable<BaseResp> getHttpObservable(IUserService iUserService) {
                        return iUserService.isReceiveTodo(SettingsFragment.this.app.getUserId_2(),checked ? 1:0);
                    }
                }, new BaseHttpObserver<BaseResp>() {
                    @Override
                    public void handleResultOkResp(BaseResp basResp) {
                        if (basResp.isSuccess()) {
                            // The new value is stored only when the server reports success, so the
                            // next initViews reflects only changes the server accepted.
                            SPUtils.getInstance().put("isReceiveTodo",checked ? "1" : "0");
                        }
                    }
                });
            }
        });

        // 显示弹出消息窗体开关
        settingUp=true;
        String strShowMsgWin = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_ShowMsg_Win");
        bindToggle(showMsgWinToggle, strShowMsgWin, false, 1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                showMsgWinOnCheckedChanged(compoundButton,checked);
            }
        });
        settingUp=false;
        // 是否禁止接收语音信息的开关
        String strIsForbidReceiveVoice = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice");
        // The stored flag forbids voice, while a checked toggle means receiving voice, so
        // checkedValue is 0. For example, stored "0" makes it checked, and a missing value
        // defaults to checked.
        bindToggle(receiveVoiceToggle, strIsForbidReceiveVoice, true, 0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                receiveVoiceOnCheckedChanged(compoundButton,checked);
            }
        });

        // 返回按钮
        if (backClickListener != null) {
            backButton.setOnClickListener(backClickListener);
        }
    }


    /**
     * Click handler for the exit dialog. Action 1 logs out, action 0 does nothing, and any other
     * value is ignored.
     */
    class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener {
        public View view;
        public int action;
        public Object extra;

        public OperationComfirm_OnClickListener(View view, int action, Object extra) {
            this.view = view;
            this.action = action;
            this.extra = extra;
        }

        @Override
        public void onClick(DialogInterface arg0, int arg1) {

            switch (action) {
                case 0:
                    // 取消
                    break;
                case 1:
                    LoginUtils.loginout(getActivity(), new ResponseOkListener<BaseResp>() {
                        @Override
                        public void onResponse(BaseResp entity) {
                            // The push service is stopped for the current userId_2 before doExit
                            // resets the session fields.
                            PushMsgUtils.stopPushService(app, SettingsFragment.this, app.getUserId_2(), null);
                            doExit();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.loginOut)
    public void loginOut(View v){
        // Only shows a fixed hint dialog. No request is sent from this handler.
        DialogUtils.showDefaultHintCustomDialog(getActivity(),  "您的注销账号申请我们已经收到，请等待审核，审核通过后系统自动为您注销账号");
    }
    @OnClick(R.id.tv_show_hide)
    public void showUserPolicy(View v){
        // The first tap with no cached URL fetches config and opens the page if it arrives. Later
        // taps open the cached URL directly.
        if (TextUtils.isEmpty(userPolicyUrl)){
            loadPolicyAndShow(true,SHOW_USER_POLICY);
        }else{
            AndroidUtil.showHtml(getActivity(), userPolicyUrl);
        }
    }
    @OnClick(R.id.tv_privacy_intro)
    public void showPrivacyPolicy(View v){
        if (TextUtils.isEmpty(privacyPolicyUrl)){
            loadPolicyAndShow(true,SHOW_PRIVACY_POLICY);
        }else{
            AndroidUtil.showHtml(getActivity(), privacyPolicyUrl);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: inflate, inject fields and click bindings, initialise with the
        // context, then initViews, which reads the injected fields and mView.
        mView = inflater.inflate(R.layout.activity_settings, container, false);
        FunnyView.inject(this, mView);
        onInit(getContext());
        initViews();
        /**
         * 获取更新信息
         */
        requestVersionInfo();
        return mView;
    }

    @OnClick(R.id.rl_customer_service)
    public void onCustomerServiceLayoutClick(View view){
        if (RepeatClickUtils.check()) {
            return;
        }

        ActivityUtils.gotoModel(context, ContactUsActivity.class, null);
    }

    @OnClick(R.id.rl_help)
    public void onHelpLayoutClick(View view){
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, HelpActivity.class, null);
    }
    @OnClick(R.id.rl_clear_im)
    public void onClearImFile(View view){
        if (RepeatClickUtils.check()) {
            return;
        }

        // The confirmation dialog is shown from the permission callback whatever check reports.
        PermissionUtil.applyFileStorePermission(context, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean check, Set<String> permissions) {
                DialogUtils.alert(SettingsFragment.this.getActivity(), true, "提示", "确定清空所有图片、音视频缓存文件吗？清空后将无法恢复。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();

                        // Posted on the main thread with a 500 ms delay, which lets the loading
                        // dialog appear before clearCache runs there.
                        exitButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppCacheUtils.clearCache(getActivity());
                                dismissLoadingDialog();
                                ToastUtil.showMessage("清理成功！");
                            }
                        },500);

                    }
                }, null);
            }
        });

    }

    @OnClick(R.id.btn_to_list_third_share)
    public void btnTolistThirdShareClick(View view){
        if (RepeatClickUtils.check()) {
            return;
        }
        AndroidUtil.showHtml(getActivity(), "https://docs.shipper.example/newassets/SDKList.htm");
    }

    /**
     * Called from inside the listener with the state the toggle already has, so setChecked does
     * not trigger the listener again. The state is stored as "1" or "0".
     */
    public void showMsgWinOnCheckedChanged(CompoundButton compoundButton,boolean checked) {
        if (checked) {
            showMsgWinToggle.setChecked(true);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_ShowMsg_Win", "1");
        } else {
            showMsgWinToggle.setChecked(false);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_ShowMsg_Win", "0");
        }
    }

    /**
     * The mapping is inverted: checked stores "0" in the forbid flag, and unchecked stores "1".
     */
    public void receiveVoiceOnCheckedChanged(CompoundButton compoundButton,boolean checked) {
        if (checked) {
            receiveVoiceToggle.setChecked(true);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice", "0");
        } else {
            receiveVoiceToggle.setChecked(false);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice", "1");
        }
    }

    /**
     * Stores nothing itself. updateReceivePushMsg sends 1 or 0 to the server and saves the value
     * once a response arrives.
     */
    public void receivePushMsgOnCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            receivePushMsgToggle.setChecked(true);
            updateReceivePushMsg(1);

        } else {
            receivePushMsgToggle.setChecked(false);
            updateReceivePushMsg(0);

        }
    }

    @OnClick(R.id.sethome)
    public void settingHomeView(View v) {
        // Dismissing the old chooser first keeps two dialogs from stacking when the row is tapped
        // again.
        if (homeViewDialog != null) {
            homeViewDialog.dismiss();
            homeViewDialog = null;
        }
        homeViewDialog = new SettingHomeViewDialog(getActivity());
        boolean isEnterprise = app.getMainAccountId() == app.getUserId_2();
        if (isEnterprise) {
            homeViewDialog.initData(true);
        }else{
            homeViewDialog.initData(false);
        }
        homeViewDialog.setOnChoiceListener(new SettingHomeViewDialog.onChoiceListener() {
            @Override
            public void onChoice(String title) {
                // An empty title from the chooser is ignored, so the label and saved choice stay
                // unchanged.
                if (!TextUtils.isEmpty(title)) {
                    homeTypeText.setText(title);
                    MainTabManger.saveChoiceTitle(title,getActivity());
                }
            }
        });
        homeViewDialog.show();
    }
    private void handleCompanyView(){

        CompanydiffHandleHelper.handleView(getActivity(), mView);

    }

    private void showPolicyFetchError() {
        ToastUtil.showMessage("用户协议获取失败");
    }


    /**
     * Sets the state before attaching the listener, so the initial setChecked does not fire it. A
     * non-empty configValue must be numeric, because Integer.parseInt throws otherwise. For
     * example, "1" with checkedValue 1 gives checked, and null or empty gives defaultChecked.
     */
    private void bindToggle(ToggleButton toggleButton, String configValue, boolean defaultChecked, int checkedValue, CompoundButton.OnCheckedChangeListener listener) {
        if (StringUtils.isNotEmpty(configValue)) {
            toggleButton.setChecked(Integer.parseInt(configValue) == checkedValue);
        } else {
            toggleButton.setChecked(defaultChecked);
        }
        toggleButton.setOnCheckedChangeListener(listener);
    }

    /**
     * @param type
     *            1 展示用户协议 2 展示隐私协议
     */
    private void loadPolicyAndShow(final boolean show, final int type) {
        // Shows the loading dialog, which the result callback dismisses. Both callers pass show as
        // true, so the page or an error toast always follows a fetch.
        showLoadingDialog();
        ConfigModel.getServerConfig2ConfigManager(new IResultListener<AppConfigResp>() {
            @Override
            public void onResult(AppConfigResp entity) {
                dismissLoadingDialog();
                getDataFinish(entity);
                if (show) {
                    if (type == SHOW_USER_POLICY) {
                        // If config came back without the key, the cached URL stays empty and an
                        // error toast appears instead of the page.
                        if (!TextUtils.isEmpty(userPolicyUrl)) {
                            AndroidUtil.showHtml(getActivity(), userPolicyUrl);
                        } else {
                            showPolicyFetchError();
                        }
                    } else {
                        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
                            AndroidUtil.showHtml(getActivity(), privacyPolicyUrl);
                        } else {
                            showPolicyFetchError();
                        }
                    }
                }
            }
        }, "USER_AGREEMENT_FKH", "PRIVACY_POLICY_FKH");
    }

    /**
     * Sends PUT /users/receive/{shipperId}/{0 or 1} on a new thread. The preference is written
     * after any non-null response, before responseHandler looks at its status.
     */
    private void updateReceivePushMsg(final int iReceivePushMsg) {
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper so that code on it which constructs a Handler
                // does not throw.
                Looper.prepare();
                try {
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();
                    requestInfo.setHttpMethod("PUT");
                    requestInfo.setApiMethod("/users/receive/" + app.getShipperId() + "/" + iReceivePushMsg);
                    HttpResourceRequestService requestService = new HttpResourceRequestService(context, requestInfo);
                    ResponseInfo responseInfo = requestService.requestResource();
                    if (responseInfo == null) {
                        // A null response is reported as code 1009 through baseHandler instead of
                        // responseHandler.
                        ActivityUtils.sendHandlerMessage(0, Integer.valueOf(1009), baseHandler);
                        return;
                    }
                    SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a","Is_Receive_PushMsg", iReceivePushMsg+"");
                    requestService.sendHandlerMessage(responseInfo, 0, 0, responseHandler);
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    // Any exception is collected and reported to responseHandler with code 0.
                    ActivityUtils.sendHandlerMessage(0, Integer.valueOf(0), responseHandler);
                }
            }
        }).start();
    }


    private void requestVersionInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();
                    requestInfo.setHttpMethod("GET");
                    // The version path ends with a type chosen per company by
                    // CompanydiffHandleHelper.
                    requestInfo.setApiMethod("/versions/android/" + CompanydiffHandleHelper.getAppVersionType(context));
                    HttpResourceRequestService requestService = new HttpResourceRequestService(context, requestInfo);
                    ResponseInfo responseInfo = requestService.requestResource();
                    if (responseInfo == null) {
                        ActivityUtils.sendHandlerMessage(0, Integer.valueOf(1009), baseHandler);
                        return;
                    }
                    // Passes 1 where updateReceivePushMsg passes 0, which routes a 200 reply to
                    // checkUpdateResult.
                    requestService.sendHandlerMessage(responseInfo, 1, 0, responseHandler);
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    ActivityUtils.sendHandlerMessage(0, Integer.valueOf(0), responseHandler);
                }
            }
        }).start();
    }

    /**
     * Handles 200 replies that are not version results. It clears entries under the update cache
     * key in both the memory cache and a third prefs file, then shows the server message unless
     * rescode is 1200.
     */
    public void onUpdateUI(Object responseEntity, boolean isDown) {
        BaseResp result = BaseEntityBuilder.getBaseResp(responseEntity.toString());
        int rescode = result.getRescode();
        // 根据缓存cachekey清除数据
        CacheUtils.removeAll(CacheCleanerHelper.getUpdateCachekey());
        SharePrefsFileUtils.removeAll(context, "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c", CacheCleanerHelper.getUpdateCachekey());
        if (rescode != 1200) {
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
