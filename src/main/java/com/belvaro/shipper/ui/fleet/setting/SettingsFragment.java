/*
 * Settings screen for a fleet shipper app: it shows two notification toggles, links to feedback,
 * about, password, contact and home-page screens, a version check with an update marker, a cache
 * wipe and logout. onCreateView inflates the layout, lets FunnyView fill the @ViewInject fields
 * and route the @OnClick methods, then runs initViews and starts the version request. Each network
 * call runs on its own Thread and reports back through messageHandler on the UI thread, which
 * sends version replies to checkUpdateResult and other successful replies to onUpdateUI. Logout
 * goes through a confirmation dialog whose listener wipes the session, keeps a fixed set of
 * preference entries and returns to LoginActivity.
 */
package com.belvaro.shipper.ui.fleet.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.builder.BaseEntityBuilder;
import com.belvaro.common.constant.ProjectStore;
import com.belvaro.common.constant.VersionType;
import com.belvaro.common.database.CacheUtils;
import com.belvaro.common.entity.Projectline;
import com.belvaro.common.entity.UpdateInfoResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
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
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.funnyview.FunnyView;
import com.belvaro.common.views.funnyview.ViewInject;
import com.belvaro.common.views.funnyview.events.OnClick;
import com.belvaro.feedback.ui.FeedbackHomeActivity;
import com.belvaro.message.service.PushMsgUtils;
import com.belvaro.shipper.R;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.constant.ConfigStore;
import com.belvaro.shipper.net.HttpHeadersService;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.app.SetHomePageActivity;
import com.belvaro.shipper.ui.app.VersionActivity;
import com.belvaro.shipper.ui.user.secret.ChangePwdActivity;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;
import com.belvaro.shipper.utils.LoginUtils;
import com.belvaro.shipper.utils.MainTabManger;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.Set;

public class SettingsFragment extends CommonAbstractBaseFragment {

    /**
     * The view fields below are null until FunnyView.inject runs in onCreateView, so initViews and
     * every click handler rely on that injection having happened first.
     */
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

    @ViewInject(R.id.tv_current_version)
    public TextView versionText;
    @ViewInject(R.id.sbtn_receive_msg)
    public ToggleButton receiveMsgToggle;
    @ViewInject(R.id.sbtn_receive_voice)
    public ToggleButton receiveVoiceToggle;

    @ViewInject(R.id.homeType)
    public TextView homeTypeText;

    public boolean suppressListener = false;
    /**
     * Application object cast from FkhApplicationHolder in initViews; the logout path and
     * setReceivePushMsg read and reset the user's session fields through it.
     */
    public FkhApplication app;
    /**
     * Raw version-check reply, set only when checkUpdateResult sees a newer version; while it
     * stays null, the version button shows the "already latest" toast.
     */
    public String updateJson;
    /**
     * Set from outside before the view is created; initViews attaches it to the back button only
     * when it is non-null.
     */
    public View.OnClickListener backClickListener;
    /**
     * Inflated root view, assigned before initViews so that handleCompanyView can pass it on.
     */
    public View mView;


    /**
     * Binds the two toggles from the stored preferences and then attaches their listeners. The
     * push toggle defaults to off and is on when "1" is stored. The voice toggle defaults to on
     * and is on when "0" is stored.
     */
    @Override
    public void initViews() {
        // Runs first, while app is still unassigned, so the company-specific view handling must
        // not depend on it.
        handleCompanyView();
        app = (FkhApplication) FkhApplicationHolder.getFkhApplication();
        String is_receive_pushmsg = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg");
        bindToggle(receiveMsgToggle, is_receive_pushmsg, false, 1, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                receivePushMsgOnCheckedChanged(buttonView, isChecked);
            }
        });

        suppressListener = true;
        SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_ShowMsg_Win");
        suppressListener = false;

        String is_forbid_receive_voice = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice");
        bindToggle(receiveVoiceToggle, is_forbid_receive_voice, true, 0, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                receiveVoiceOnCheckedChanged(buttonView, isChecked);
            }
        });

        // Only replaces the back button's click handling when a listener was supplied.
        if (backClickListener != null) {
            backButton.setOnClickListener(backClickListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_fleet_fragment_setting, container, false);
        FunnyView.inject(this, mView);
        onInit(getContext());
        initViews();
        requestVersionInfo();
        return mView;
    }

    @OnClick(R.id.btn_feedback)
    public void btnFeedbackOnClickListener(View view) {
        // check() returning true marks the tap as a repeat, and the tap is dropped; every click
        // handler here starts with the same guard.
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, FeedbackHomeActivity.class, null);
    }

    @OnClick(R.id.btn_aboutus)
    public void btnAboutUsOnClickListener(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // Passes the same two constants that checkUpdateResult hands to VersionType.getVersionName
        // for the version label.
        AboutUsActivity.start(context, "pro", "20240711-20:46");
    }

    @OnClick(R.id.btn_change_pwd)
    public void btnChangePwdOnClickListener(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, ChangePwdActivity.class, null);
    }

    @OnClick(R.id.btn_version)
    public void btnVersionOnClickListener(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // A non-empty updateJson means the version check found a newer build. The raw reply is
        // then handed to VersionActivity under "app_update_json". Otherwise, including while the
        // check is still running or after it failed, only a toast is shown.
        if (StringUtils.isNotEmpty(updateJson)) {
            Bundle bundle = new Bundle();
            bundle.putString("app_update_json", updateJson);
            ActivityUtils.gotoModel(context, VersionActivity.class, bundle);
        } else {
            Toast.makeText(context, "当前已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.ib_exit)
    public void btnExit(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // The positive button gets a listener of type 1 and the negative one type 0. Only type 1
        // does anything, so cancelling just closes the dialog.
        DialogUtils.alert(getActivity(), true, "确认退出？", ResourceUtil.getString(context, R.string.exit_app_promote),
                new OperationComfirm_OnClickListener(null, 1, null),
                new OperationComfirm_OnClickListener(null, 0, null));
    }

    /**
     * Dialog button listener whose type decides the action; type 1 logs out, and any other value
     * is ignored.
     */
    class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener {

        public View view;
        public int type;
        public Object data;

        public OperationComfirm_OnClickListener(View view, int type, Object data) {
            super();
            this.view = view;
            this.type = type;
            this.data = data;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 1 表示确认退出
            if (type == 1) {
                // Session data is cleared only inside onResponse, after the logout call answers,
                // and the push service is stopped before the local wipe.
                LoginUtils.loginout(getActivity(), new ResponseOkListener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp object) {
                        System.out.println("logout....");
                        PushMsgUtils.stopPushService(app, SettingsFragment.this, app.getUserId_2(), null);
                        clearLoginData();
                    }
                });
            }
        }

        /**
         * Resets the stored project line and the in-memory user fields, then wipes both preference
         * files except for a fixed list of keys, clears notifications, caches and files, and
         * returns to LoginActivity.
         */
        private void clearLoginData() {
            ProjectStore.saveProjectline(context, new Projectline());
            CommonUtils.sendLogs(context);
            app.setShipperId(-1);
            app.setUserType(-1);
            app.setUserName(null);
            app.setUserCredit(-1);
            app.setUserAvatar(null);
            app.setAppkey(null);
            app.setToken(null);
            app.setCompanyName(null);
            app.setUserPoints(0.0f);
            app.setAttendanceTimes(0);
            app.setLastAttendanceTime(null);
            app.setAlreadyCheckPwd(false);

            // Resets the saved main-tab template to 0, so the next login starts from the first
            // template.
            MainTabManger.saveChoiceMainViewTemplate(0, getActivity());

            // 保留清空偏好设置后仍需存在的值
            String saveLogin = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin");
            String account = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xaccount");
            String keptLoginEntry = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d");
            String is_receive_pushmsg = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg");
            String keptSettingsEntry = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_cc3c7d85412b2a725a0bf66bd4a1ff36");
            String is_showmsg_win = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_ShowMsg_Win");
            String keptSettingsExtra = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_b84521a9589762564fd7d8e496488fac");
            String keptLoginExtra = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a");

            // Every value read above is written back after the clears below, so the login data
            // kept across logout and the notification toggles survive. Any new key that must
            // survive logout needs both a read here and a write after the clears.
            String is_forbid_receive_voice = SharePrefsFileUtils.getSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice");

            // The two clears are bracketed by ConfigStore.load and ConfigStore.save; keep that
            // order if the clears are moved.
            ConfigStore.load(context);
            SharePrefsFileUtils.clearAllSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8");
            SharePrefsFileUtils.clearAllSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a");
            ConfigStore.save(context);

            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin", saveLogin);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xaccount", account);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d", keptLoginEntry);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg", is_receive_pushmsg);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_cc3c7d85412b2a725a0bf66bd4a1ff36", keptSettingsEntry);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_ShowMsg_Win", is_showmsg_win);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "_b84521a9589762564fd7d8e496488fac", keptSettingsExtra);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "b3e21fb97433f48616d1172655a2638a", keptLoginExtra);

            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice", is_forbid_receive_voice);

            CommonUtils.cleanAllNotify(context);
            CacheUtils.removeAll();
            // Failures while deleting files or sending the activity broadcast are swallowed, so
            // the exit broadcast, the jump to login and finish() still run.
            try {
                // Deletes the contents of two folders under external storage, one named "FKH" and
                // one named "cache".
                FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "FKH/");
                FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "cache");
                // 发送退出消息
                FragmentActivity pActivity = getActivity();
                if (pActivity instanceof CommonAbstractBaseActivity) {
                    ((CommonAbstractBaseActivity) pActivity).sendBroadcast();
                }
            } catch (Exception e) {
            }


            // 广播通知应用退出
            Intent intent = new Intent();
            // Broadcasts the "com.obnotia.exit.app" action, which receivers elsewhere can listen
            // for to close themselves on logout.
            intent.setAction("com.obnotia.exit.app");
            getActivity().sendBroadcast(intent);
            // 跳转
            ActivityUtils.gotoModel(context, LoginActivity.class, null);
            // 退出当前页面
            getActivity().finish();
        }

    }


    @OnClick(R.id.tv_clear_it)
    public void onClearImFile(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        // The confirmation dialog opens inside the permission callback whatever the granted flag
        // says.
        PermissionUtil.applyFileStorePermission(context, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> set) {
                DialogUtils.alert(getActivity(), true, "提示", "确定清空所有图片、音视频缓存文件吗？清空后将无法恢复。", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog();
                        // exitButton is only used to post to the UI thread; the 500 ms delay lets
                        // the loading dialog appear before AppCacheUtils.clearCache runs on that
                        // same thread.
                        exitButton.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppCacheUtils.clearCache(getActivity());
                                dismissLoadingDialog();
                                ToastUtil.showMessage("清理成功！");
                            }
                        }, 500);
                    }
                }, null);
            }
        });
    }


    @OnClick(R.id.btn_customer_service)
    public void onCustomerServiceLayoutClick(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, ContactUsActivity.class, null);
    }

    @OnClick(R.id.btn_set_home_page)
    public void btnSetHomePage(View view) {
        if (RepeatClickUtils.check()) {
            return;
        }
        ActivityUtils.gotoModel(context, SetHomePageActivity.class, null);
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
     * builds the fragment. Worker threads post results here to touch views. arg1 carries the
     * HTTP-style status, obj carries the response text, and arg2 == 1 marks a version-check reply;
     * requestVersionInfo passes 1 and setReceivePushMsg passes 0.
     */
    public Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The loading dialog is closed for every status, so a dialog opened by
                // setReceivePushMsg never stays up.
                dismissLoadingDialog();
                if (msg.arg1 == 200) {
                    String responseEntity = (String) msg.obj;
                    if (msg.arg2 == 1) {
                        checkUpdateResult(responseEntity);
                    } else {
                        onUpdateUI(responseEntity, true);
                    }
                } else if (msg.arg1 == 304) {
                } else if (msg.arg1 == 202) {
                } else {
                    String message = PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception in handling is reported; a non-empty string obj is also sent with
                // the user name, and a generic prompt for code 0 is shown.
                ExceptionCollecter.collect(e);
                if (msg != null && msg.obj != null && msg.obj instanceof String) {
                    String error = (String) msg.obj;
                    if (StringUtils.isNotEmpty(error)) {
                        ExceptionCollecter.collect(context, error, app.getUserName() + "");
                    }
                }
                String message = PromptInfoUtils.getDefaultErrorPrompt(0);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                if (Constants.isDevMode) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Always refreshes the version label, then parses the reply. The update icon is shown and
     * updateJson is stored only for rescode 1200 with a larger version number. For example, if the
     * server reports 57 and version 55 is installed, the marker appears; if the server reports 55,
     * it does not.
     */
    public void checkUpdateResult(String object) {
        try {
            versionText.setText(VersionType.getVersionName(context, "pro", "20240711-20:46"));
            UpdateInfoResp resp = BaseEntityBuilder.getTemplateResult(object, UpdateInfoResp.class);
            int rescode = resp.getRescode();
            int newVersion = resp.getAppVersion().getVersionNo();
            int currVersion = SystemUtils.getVersionCode(context);
            if (resp.getAppVersion() == null) {
                return;
            }
            if (rescode == 1200 && newVersion > currVersion) {
                ActivityUtils.setTextViewDrawbleLeft(context, versionText, R.drawable.newver);
                updateJson = object;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Handles non-version replies, which here means the push-setting update. It clears the
     * update-cache key from memory and from its preference file. A toast shows the server message
     * whenever rescode is not 1200.
     */
    public void onUpdateUI(Object object, boolean canceled) {
        BaseResp resp = BaseEntityBuilder.getBaseResp(object.toString());
        int rescode = resp.getRescode();
        CacheUtils.removeAll(CacheCleanerHelper.getUpdateCachekey());
        SharePrefsFileUtils.removeAll(context, "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c", CacheCleanerHelper.getUpdateCachekey());
        if (rescode == 1200) {
        } else {
            Toast.makeText(context, resp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Calling setChecked again with the state the toggle already has does not fire the listener a
     * second time. The real work is the server update with 1 for on and 0 for off.
     */
    public void receivePushMsgOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            receiveMsgToggle.setChecked(true);
            setReceivePushMsg(1);
        } else {
            receiveMsgToggle.setChecked(false);
            setReceivePushMsg(0);
        }
    }

    /**
     * Stores the inverse of the toggle: checked writes "0" (voice not forbidden) and unchecked
     * writes "1". This matches activeValue 0 in bindToggle.
     */
    public void receiveVoiceOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            receiveVoiceToggle.setChecked(true);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice", "0");
        } else {
            receiveVoiceToggle.setChecked(false);
            SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Forbid_Receive_Voice", "1");
        }
    }

    /**
     * Fetches version info on a background thread, because the request in requestResource runs
     * synchronously on the calling thread.
     */
    private void requestVersionInfo() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this fresh worker thread a Looper; Looper.prepare can only be called once
                // per thread, which holds because each call starts a new Thread.
                Looper.prepare();
                try {
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();
                    requestInfo.setHttpMethod("GET");
                    // The endpoint path ends with the app-version type from
                    // CompanydiffHandleHelper, so each company variant checks its own release
                    // line.
                    requestInfo.setApiMethod("/versions/android/" + CompanydiffHandleHelper.getAppVersionType(context));
                    HttpResourceRequestService httpResourceRequestService = new HttpResourceRequestService(context, requestInfo);
                    ResponseInfo responseInfo = httpResourceRequestService.requestResource();
                    if (responseInfo == null) {
                        // A null response is reported as status 1009 through baseHandler.
                        ActivityUtils.sendHandlerMessage(0, Integer.valueOf(1009), baseHandler);
                        return;
                    }
                    httpResourceRequestService.sendHandlerMessage(responseInfo, 1, 0, messageHandler);
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    // Exceptions are reported to messageHandler as status 0, which shows the
                    // default error prompt.
                    ActivityUtils.sendHandlerMessage(0, Integer.valueOf(0), messageHandler);
                }
            }
        }).start();
    }

    private void handleCompanyView() {
        CompanydiffHandleHelper.handleView(getActivity(), mView);
    }

    /**
     * Sets the checked state before attaching the listener, so the initial binding does not
     * trigger a save or a network call. An empty value uses defaultState. Otherwise the toggle is
     * on when the stored integer equals activeValue; for example, "1" with activeValue 1 gives on,
     * and "1" with activeValue 0 gives off. A non-numeric stored value makes parseInt throw.
     */
    private void bindToggle(ToggleButton toggle, String value, boolean defaultState, int activeValue, CompoundButton.OnCheckedChangeListener listener) {
        if (StringUtils.isNotEmpty(value)) {
            toggle.setChecked(Integer.parseInt(value) == activeValue);
        } else {
            toggle.setChecked(defaultState);
        }
        toggle.setOnCheckedChangeListener(listener);
    }

    /**
     * Shows the loading dialog on the UI thread, then sends the request from a worker thread.
     * messageHandler dismisses the dialog when the result arrives.
     */
    private void setReceivePushMsg(final int receive) {
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                try {
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();
                    requestInfo.setHttpMethod("PUT");
                    // The path carries the shipper id and the flag; for example, shipper 42
                    // turning pushes on calls "/users/receive/42/1".
                    requestInfo.setApiMethod("/users/receive/" + app.getShipperId() + "/" + receive);
                    HttpResourceRequestService httpResourceRequestService = new HttpResourceRequestService(context, requestInfo);
                    ResponseInfo responseInfo = httpResourceRequestService.requestResource();
                    if (responseInfo == null) {
                        ActivityUtils.sendHandlerMessage(0, Integer.valueOf(1009), baseHandler);
                        return;
                    }
                    // The local preference is written whenever a response object comes back,
                    // before messageHandler looks at its status.
                    SharePrefsFileUtils.setSharePrefsFileValue(context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a", "Is_Receive_PushMsg", receive + "");
                    httpResourceRequestService.sendHandlerMessage(responseInfo, 0, 0, messageHandler);
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    ActivityUtils.sendHandlerMessage(0, Integer.valueOf(0), messageHandler);
                }
            }
        }).start();
    }
}
