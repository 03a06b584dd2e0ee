/*
 * Runs the settings page of the enterprise owner home. It has toggles for push messages and sound,
 * a version check, a cache clear, navigation to helper screens, and logout. onCreateView injects
 * the views and click handlers, sets up the toggles from stored preferences, and starts a
 * background version request. Both background requests post their outcome to resultHandler, which
 * picks the follow-up by the message's second argument: 1 goes to checkUpdateResult, anything else
 * goes to onUpdateUI. checkUpdateResult and the version click share updateJson. Logout runs from a
 * confirm dialog through OperationComfirm_OnClickListener into clearLoginData, which wipes session
 * state and returns to LoginActivity.
 */
package com.belvaro.shipper.enterpriseowner.setting;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.belvaro.shipper.enterpriseowner.EownerHomeActivity;
import com.belvaro.shipper.net.HttpHeadersService;
import com.belvaro.shipper.service.FkhApplication;
import com.belvaro.shipper.ui.LoginActivity;
import com.belvaro.shipper.ui.app.VersionActivity;
import com.belvaro.shipper.ui.user.secret.ChangePwdActivity;
import com.belvaro.shipper.utils.CacheCleanerHelper;
import com.belvaro.shipper.utils.CommonUtils;
import com.belvaro.shipper.utils.CompanydiffHandleHelper;
import com.belvaro.shipper.utils.LoginUtils;
import com.belvaro.shipper.utils.MainTabManger;
import com.belvaro.shipper.widget.SettingHomeViewDialog;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.Set;

public class EnterpiseOwnerSettingsFragment extends CommonAbstractBaseFragment {


    /**
     * Set by installAppContext through a cast to FkhApplication. The logout and push-toggle
     * requests read it for the user id, shipper id and user name.
     */
    public FkhApplication app;
    @ViewInject(R.id.btn_feedback)
    public ViewGroup feedbackLayout;
    @ViewInject(R.id.btn_version)
    public ViewGroup versionLayout;
    @ViewInject(R.id.btn_aboutus)
    public ViewGroup aboutUsLayout;
    @ViewInject(R.id.btn_change_pwd)
    public ViewGroup changePwdLayout;
    @ViewInject(R.id.ib_exit)
    public Button exitButton;
    @ViewInject(R.id.tv_current_version)
    public TextView currentVersionText;
    @ViewInject(R.id.sbtn_receive_msg)
    public ToggleButton receiveMsgToggle;
    @ViewInject(R.id.sbtn_receive_voice)
    public ToggleButton receiveVoiceToggle;
    @ViewInject(R.id.btn_back)
    public Button btnBack;//返回按钮

    /**
     * Read only in initViews, so it must be assigned before onCreateView runs for the back button
     * to get it. Assigning it later does not reach the button.
     */
    public View.OnClickListener backClickListener;
    public View mView;
    public SettingHomeViewDialog settingHomeViewDialog;  
    
    /**
     * Stays null until checkUpdateResult sees a server version newer than the installed one. It
     * then holds the raw reply JSON that is forwarded to VersionActivity.
     */
    public String updateJson;

    public boolean statusFlag = false;
    
    
    @OnClick(R.id.btn_aboutus)
    public void btnAboutUsOnClickListener(View view){
        // When check() returns true the tap is treated as a repeat and dropped. Every click
        // handler here starts with the same guard.
        if(RepeatClickUtils.check())
            return;
        AboutUsActivity.start(context, "pro", "20240711-20:46");
    }
    @OnClick(R.id.btn_change_pwd)
    public void btnChangePwdOnClickListener(View view){
        if(RepeatClickUtils.check()) 
            return;
        ActivityUtils.gotoModel(context, ChangePwdActivity.class, null);
    }
    @OnClick(R.id.ib_exit)
    public void btnExit(View view){
        if(RepeatClickUtils.check())
            return;
        // The first listener carries type 1 and runs the logout. The second carries type 0, which
        // reaches only the default branch and does nothing.
        DialogUtils.alert(getActivity(), true, "确认退出？",
                ResourceUtil.getString(context, R.string.exit_app_promote),
                new OperationComfirm_OnClickListener(null, 1, null),
                new OperationComfirm_OnClickListener(null, 0, null));
    }
    @OnClick(R.id.btn_feedback)
    public void btnFeedbackOnClickListener(View view){
        if(RepeatClickUtils.check())  
            return; 
        ActivityUtils.gotoModel(context, FeedbackHomeActivity.class,null); 
    }
    @OnClick(R.id.btn_version)
    public void btnVersionOnClickListener(View view){  
        if(RepeatClickUtils.check())
            return;
        // updateJson is non-empty only after a newer version was found. Without one the user gets
        // the "already latest" toast instead of the update screen.
        if(StringUtils.isNotEmpty(updateJson)){
            Bundle bd = new Bundle();
            // VersionActivity receives the whole server reply under this key, not parsed fields.
            bd.putString("app_update_json", updateJson);
            ActivityUtils.gotoModel(context, VersionActivity.class,bd);
        }else{
            Toast.makeText(context, "当前已经是最新版本了！", Toast.LENGTH_SHORT).show();
        }   
    }
    
    
    
    /**
     * 服务端是否有更新
     */
    public  void  checkUpdateResult( String replyJson ){
        try{

            // The version label is filled before the reply is parsed, so it shows even when
            // parsing fails or no update exists.
            String versionProjectCode=VersionType.getVersionName(context, "pro",
                    "20240711-20:46");
            currentVersionText.setText(versionProjectCode);

            UpdateInfoResp updateInfoResp = BaseEntityBuilder.getTemplateResult(replyJson, UpdateInfoResp.class);
            int result=updateInfoResp.getRescode(); 
            int serviceVersionCode= updateInfoResp.getAppVersion().getVersionNo();
            int  currentVersionCode=  SystemUtils.getVersionCode(context);
            if(updateInfoResp.getAppVersion()==null)
                return;
            // Example: rescode 1200, server versionNo 35 and installed versionCode 34 give 35 >
            // 34. The label gets the new-version icon and the reply is kept. With 34 against 34
            // nothing changes and updateJson keeps its previous value.
            if (result == 1200
                    && serviceVersionCode > currentVersionCode) {
                ActivityUtils.setTextViewDrawbleLeft(context, currentVersionText, R.drawable.newver);
                updateJson=  replyJson;
            } 

        }catch (Exception e) {


        } 
    } 
    @Override
    public void initViews() {

        
        // The stored value is "1" when receiving is enabled. setupToggle is passed 1 as the
        // expected value, so "1" checks the toggle, "0" unchecks it, and a missing value leaves it
        // off.
        String isReceivePushMsg = SharePrefsFileUtils
                .getSharePrefsFileValue(context,
                        "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                        "Is_Receive_PushMsg"); 
        
        setupToggle(receiveMsgToggle, isReceivePushMsg,false,1 , new CompoundButton.OnCheckedChangeListener() {  
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                receivePushMsgOnCheckedChanged(buttonView, isChecked);
            }
        });
        
        String isForbidVoice = SharePrefsFileUtils
                .getSharePrefsFileValue(context,
                        "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                        "Is_Forbid_Receive_Voice"); 
        
        // The key stores a forbid flag, so the expected value is 0. "0" shows the sound toggle as
        // on, "1" shows it off, and with no stored value it defaults to on.
        setupToggle(receiveVoiceToggle, isForbidVoice,true,0 , new CompoundButton.OnCheckedChangeListener() {  
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                receiveVoiceOnCheckedChanged(buttonView, isChecked);
            }
        });
        
        //返回按钮
        if(backClickListener!=null){
            // Only attached when a listener was supplied. Otherwise the button keeps whatever the
            // layout gives it.
            btnBack.setOnClickListener(backClickListener);
        }
    }
    
    @Override
    public void installAppContext(Application app) {
        super.installAppContext(app);
        // The cast throws ClassCastException if the application is not an FkhApplication, so this
        // fragment only works inside that application.
        this.app = (FkhApplication) app;
    }

    /**
     * 清空所有图片、音视频缓存文件
     */
    @OnClick(R.id.setting_clear_img_cache)
    public void onClearImFile(View view) {
        if(RepeatClickUtils.check())
            return;
        PermissionUtil.applyFileStorePermission(context, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean success, Set<String> permissions) {
                // The confirm dialog passes null as its second listener, so cancelling just closes
                // it.
                DialogUtils.alert(getActivity(), true, "提示", "确定清空所有图片、音视频缓存文件吗？清空后将无法恢复。",  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog is shown first and the clear is posted 500 ms later,
                        // which gives the dialog time to appear. The posted Runnable runs on the
                        // UI thread through the view's handler, then hides the dialog and confirms
                        // with a toast.
                        showLoadingDialog();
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

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        mView = inflater.inflate(R.layout.activity_enterprise_owner_settings, container,false);
        // Injection must come before initViews, since the annotated fields and click bindings are
        // null or absent until it runs.
        FunnyView.inject(this,mView);
        onInit(getContext());
        initViews(); 
        // The version request starts only after the views exist, because its result writes into
        // currentVersionText.
        requestUpdateInfo();
        return mView;
    }
    
    @OnClick(R.id.customer_service_ll)
    public void onCustomerServiceLayoutClick(View view) {
        if (RepeatClickUtils.check())
            return;
        ActivityUtils.gotoModel(context, ContactUsActivity.class, null);
    }
    
    /**
     * A dialog button handler whose type field selects the action. 1 means logout, and any other
     * value falls to default and does nothing.
     */
    class OperationComfirm_OnClickListener implements DialogInterface.OnClickListener{

        public OperationComfirm_OnClickListener(View view, int type, Object data) {
            super();
            this.view = view;
            this.type = type;
            this.data = data;
        }
        public View view;
        public int type;
        public Object data;
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (type) {
            case 1:
                // The local wipe happens only in the success callback of the logout request, so
                // session data stays in place until the server answers.
                LoginUtils.loginout(getActivity(), new ResponseOkListener<BaseResp>() {
                    @Override
                    public void onResponse(BaseResp response) {
                        // Push is stopped with getUserId_2() before clearLoginData runs. Reversing
                        // the order would mean reading the user id after the session fields are
                        // reset.
                        PushMsgUtils.stopPushService(app, EnterpiseOwnerSettingsFragment.this,
                                app.getUserId_2(), null);
                        clearLoginData();
                    }

                });

            default:
                break;
            }
        }
        /**
         * 退出
         */
        private void clearLoginData() {
            // Replacing the stored project line with an empty one drops the previous user's
            // project selection.
            ProjectStore.saveProjectline(context,
                    new Projectline());
            CommonUtils.sendLogs(context);
            // -1, null, 0 and false act as the "no user" values for each session field on the
            // application object.
            app.setShipperId(-1L);
            app.setUserType(-1);
            app.setUserName(null);
            app.setUserCredit(-1);
            app.setUserAvatar(null);
            app.setAppkey(null);
            app.setToken(null);
            app.setCompanyName(null);
            app.setUserPoints(0);
            app.setAttendanceTimes(0);
            app.setLastAttendanceTime(null);
            app.setAlreadyCheckPwd(false);
            // Resets the chosen main tab layout to template 0 for the next login.
            MainTabManger.saveChoiceMainViewTemplate(0,
                    getActivity());
        // 只清除个人信息
            String xlogin = SharePrefsFileUtils.getSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xlogin");
            String xaccount = SharePrefsFileUtils.getSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "xaccount");
            String savedPrefsEntry = SharePrefsFileUtils.getSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8", "_336c669dc04e827ace2a15cdfc5a64e7d");
            String isReceivePushMsg = SharePrefsFileUtils
                    .getSharePrefsFileValue(context,
                            "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                            "Is_Receive_PushMsg");
            String savedUserEntry = SharePrefsFileUtils
                    .getSharePrefsFileValue(context,
                            "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                            "_cc3c7d85412b2a725a0bf66bd4a1ff36");
            String isShowMsgWinTips = SharePrefsFileUtils
                    .getSharePrefsFileValue(context,
                            "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                            "Is_ShowMsg_Win");
            String savedUserEntry2 = SharePrefsFileUtils
                    .getSharePrefsFileValue(context,
                            "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                            "_b84521a9589762564fd7d8e496488fac");
            String savedPrefsEntry2 = SharePrefsFileUtils.getSharePrefsFileValue(
                    context, "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "b3e21fb97433f48616d1172655a2638a"); 
            String isForbidVoice = SharePrefsFileUtils.getSharePrefsFileValue(
                    context, "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice"); 
            // ConfigStore is loaded before the two files are cleared and saved after. This order
            // lets it write its values back once the wipe is done.
            ConfigStore.load(context);
            SharePrefsFileUtils.clearAllSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8");
            SharePrefsFileUtils.clearAllSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a");
            ConfigStore.save(context);
            // These writes restore the snapshot and must come after the clears above. Done
            // earlier, they would be wiped too.
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "xlogin", xlogin);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "xaccount", xaccount);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "_336c669dc04e827ace2a15cdfc5a64e7d", savedPrefsEntry);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Receive_PushMsg", isReceivePushMsg);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "_cc3c7d85412b2a725a0bf66bd4a1ff36", savedUserEntry);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_ShowMsg_Win", isShowMsgWinTips);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "_b84521a9589762564fd7d8e496488fac", savedUserEntry2);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_f400454ebb57b983599cf362b0ebbaa8",
                    "b3e21fb97433f48616d1172655a2638a", savedPrefsEntry2);
            SharePrefsFileUtils.setSharePrefsFileValue(
                    context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice", isForbidVoice);
            // Drops shown notifications and every entry in CacheUtils so nothing from the old
            // session stays visible or cached.
            CommonUtils.cleanAllNotify(context);
            CacheUtils.removeAll();

            try {
                // Both directories under external storage are emptied. Any exception here is
                // caught so the logout navigation below still runs.
                FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "FKH/");
                FileUtils.delAllFile(Environment.getExternalStorageDirectory() + File.separator + "cache");
                if (getActivity() instanceof CommonAbstractBaseActivity) {
                    ((CommonAbstractBaseActivity) getActivity()).sendBroadcast();
                }
            } catch (Exception e) {

            }

            Intent intent = new Intent();
            // The exit action is broadcast for other screens that listen for it. The static home
            // activity reference is finished if present, then the login screen is opened and the
            // host activity closes.
            intent.setAction("com.obnotia.exit.app");
            getActivity().sendBroadcast(intent);
            if(EownerHomeActivity.activity!=null){
                EownerHomeActivity.activity.finish();
            }
            ActivityUtils.gotoModel(context, LoginActivity.class, null);
            getActivity().finish();
        }
    }
    
    /**
     * Parses the reply of the push-toggle request. The update cache key is removed from CacheUtils
     * and from its preference file whatever the result. Only a rescode other than 1200 raises a
     * toast with the server message.
     */
    public void  onUpdateUI(Object resultData,boolean status){
        BaseResp result = BaseEntityBuilder.getBaseResp(resultData.toString()); 
        int rescode = result.getRescode(); 
        CacheUtils.removeAll(CacheCleanerHelper.getUpdateCachekey());
        SharePrefsFileUtils.removeAll(context, 
                "com.belvaro.freightdept_95ce8a38a2f62aef6a044341ffced02c", 
                CacheCleanerHelper.getUpdateCachekey());  
        if (rescode != 1200) {  
            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the fragment. Messages posted from the worker threads are therefore handled on that thread,
     * which is the UI thread here.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) { 
            super.handleMessage(msg);
            try {
                // The loading dialog is dismissed first for every outcome, including the error and
                // exception paths.
                dismissLoadingDialog();
                int rescode = msg.arg1;
                // arg1 holds the transport status code and arg2 says which request produced the
                // message. On 200 the update request, marked 1, goes to checkUpdateResult, and the
                // push toggle request, marked 0, goes to onUpdateUI.
                if(rescode==200){
                    String resultMsg = (String) msg.obj;
                    Integer whichRequest = msg.arg2;
                    if(whichRequest==1){
                        //更新
                         checkUpdateResult(resultMsg);
                    }else{
                        onUpdateUI(resultMsg,true);
                    }
                }else if (rescode == 304 || rescode == 202) {
                } else {
                    // Any status other than 200, 304 or 202 becomes a toast with the default
                    // prompt for that code. 304 and 202 are passed over quietly.
                    String errorMsg = PromptInfoUtils.getDefaultErrorPrompt(rescode); 
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // On a handling failure the exception is collected and the raw reply string is
                // reported with the user name when there is one. The user then sees the generic
                // prompt for code 0.
                ExceptionCollecter.collect(e);
                if(msg!=null && msg.obj!=null && msg.obj instanceof String){
                    String errorStr=(String) msg.obj;
                    if (StringUtils.isNotEmpty(errorStr)) {
                        ExceptionCollecter.collect(context, errorStr,
                                "" + app.getUserName());
                    }
                }
                String errorMsg = PromptInfoUtils.getDefaultErrorPrompt(0); 
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                if(Constants.isDevMode){
                    e.printStackTrace();
                }
            }
        }

    };
    
    /**
     * 开启或关闭消息接收功能
     */
    public void receivePushMsgOnCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        // Setting the toggle to the state it already has does not notify the change listener
        // again, so this does not loop back into this method.
        if (isChecked) {
            receiveMsgToggle.setChecked(true); 
            // The server call gets 1 to turn receiving on and 0 to turn it off.
            setReceivePushMsg(1);
        } else {
            receiveMsgToggle.setChecked(false);
            setReceivePushMsg(0);
        }
        
    } 
    
    /**
     * 开启或关闭声音接收功能
     */
    public void receiveVoiceOnCheckedChanged(
            CompoundButton buttonView, boolean isChecked) {
        // The sound preference is stored inverted: a checked toggle writes the forbid flag "0" and
        // an unchecked one writes "1". Only the local preference changes and no request is sent.
        if (isChecked) {
            receiveVoiceToggle.setChecked(true); 
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice",
                    "0");
        } else {
            receiveVoiceToggle.setChecked(false);
            SharePrefsFileUtils.setSharePrefsFileValue(context,
                    "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                    "Is_Forbid_Receive_Voice",
                    "1");
        }
    } 

     /** 
     * 查询服务端是否有最新的版本
     */
    private void requestUpdateInfo() {
        // The request runs on a new thread to keep network work off the UI thread. Looper.prepare
        // gives that thread a looper, and because each call makes a fresh thread it is never
        // prepared twice.
        new Thread(new Runnable(){
            @Override
            public void run() {
                Looper.prepare();
                try {
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();
                    requestInfo.setHttpMethod("GET"); 
                    // The path ends with the platform type number, so type 2 requests
                    // "/versions/android/2".
                    int currentPlat=CompanydiffHandleHelper.getAppVersionType(context);
                    requestInfo.setApiMethod("/versions/android/"
                    		+currentPlat);
                    HttpResourceRequestService resourceRequestService = new HttpResourceRequestService(context,
                            requestInfo);
                    ResponseInfo responseInfo = resourceRequestService.requestResource();
                    // A null response means the server could not be reached. Code 1009 goes to
                    // baseHandler, not resultHandler, so checkUpdateResult never runs and the
                    // version label stays empty.
                    if(responseInfo==null){
                        //与服务器通信失败
                        ActivityUtils.sendHandlerMessage(0,
                                1009, baseHandler);
                        return;
                    }
                    // arg2 of 1 tags this as the update request, which resultHandler routes to
                    // checkUpdateResult.
                    resourceRequestService.sendHandlerMessage(responseInfo, 1, 
                            0,resultHandler);  
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    //通知界面更新ui
                    ActivityUtils.sendHandlerMessage(0, 0, resultHandler);
                }
            }
        }).start(); 
    }
    
    /**
     * 初始化开关
     */
    private void setupToggle(ToggleButton toggleButton, String toggleStatusValue, boolean defaultToggleStatus, int expectToggleStatus, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // A stored value must be integer text when present, because parseInt throws
        // NumberFormatException on anything else. The toggle is checked only when the number
        // equals expectToggleStatus.
        if (StringUtils.isNotEmpty(toggleStatusValue)) {
            toggleButton.setChecked(Integer.parseInt(toggleStatusValue)==expectToggleStatus);
        } else {
            toggleButton.setChecked(defaultToggleStatus);
        }
        // The listener is attached after the initial setChecked, so restoring the stored state
        // does not fire a server request.
        toggleButton.setOnCheckedChangeListener(onCheckedChangeListener); 
    }
    
    /**
     * 向服务端发送开启或关闭消息接收功能的请求
     */
    private void setReceivePushMsg(final int isReceivePushMsg) {
        // resultHandler dismisses this loading dialog once the worker reports back.
        showLoadingDialog();
        new Thread(new Runnable(){
            @Override
            public void run() {
                Looper.prepare();
                try { 
                    RequestInfo requestInfo = HttpHeadersService.initRequestInfo();   
                    requestInfo.setHttpMethod("PUT"); 
                    // Example: shipper id 88 turning receiving on requests "/users/receive/88/1"
                    // with PUT.
                    requestInfo.setApiMethod("/users/receive/" + app.getShipperId() 
                            + "/" +  isReceivePushMsg); 
                    
                    HttpResourceRequestService httpResourceRequestService = new HttpResourceRequestService(context,
                            requestInfo);
                    ResponseInfo responseInfo = httpResourceRequestService.requestResource();
                    if(responseInfo==null){
                        //与服务器通信失败
                        ActivityUtils.sendHandlerMessage(0,
                                1009, baseHandler);
                        return;
                    }
                    // The flag is stored only once a response object exists, and before the result
                    // is handled. A null response leaves the stored value as it was.
                    SharePrefsFileUtils.setSharePrefsFileValue(context,
                            "com.belvaro.freightdept_a328f71f7de3399da4ce3b287895921a",
                            "Is_Receive_PushMsg",
                            "" + isReceivePushMsg);
                    // arg2 of 0 routes the reply to onUpdateUI instead of checkUpdateResult.
                    httpResourceRequestService.sendHandlerMessage(responseInfo, 0, 
                            0,resultHandler);    
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    //通知界面更新ui
                    ActivityUtils.sendHandlerMessage(0, 0, resultHandler);
                }
            }
        }).start();
    } 
    
}
