/*
 * Base fragment that tracks page start and end with the application, manages a loading dialog and
 * turns network results into UI callbacks or error prompts. onAttach(Context) must run before
 * onPause, onResume, initRequestInfo or the result handler, because they all use app, which is set
 * only there. Request outcomes reach a subclass through defaultNetResultHandler, which calls
 * onUpdateUI, or through baseHandler, which shows an error alert. refreshDataDelayed sets a flag
 * that the next onResume consumes once by calling requestFreshData.
 */
package com.belvaro.common.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belvaro.common.dialog.ECProgressDialog;
import com.belvaro.common.entity.baseentity.PageInfo;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.interfaces.INetObserver;
import com.belvaro.common.logic.NetResultHandler;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PromptInfoUtils;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.runtime.logger.LogEngine;

public abstract class CommonAbstractBaseFragment extends Fragment implements INetObserver {

    /**
     * Set by either onAttach overload; the Context overload fills it only when it is still null
     * and the context is an Activity.
     */
    public Activity  mActivity;


    /**
     * 标记当页面【切换】Activity后,则需要刷新数据信息............................
     */
    public boolean   mRefreshFlag     = false;

    /**
     * 用于标记当application在线时长是否启用计算，默认为true
     */
    public boolean   mOnlineTimeFlag  = true;

    
    /**
     * Recomputed from getPageTitle on every pause and resume, so a subclass whose title is empty
     * is never reported to app.onFragmentStart or onFragmentEnd.
     */
    public String    mFragmentName;

    /**
     * Assigned in onAttach(Context) through installAppContext; it stays null until the fragment is
     * attached.
     */
    public CommonBaseApplication   app;
    public Context context;

    public  ECProgressDialog      loadingProgress;
    /**
     * Routes request outcomes: success data goes to onUpdateUI, response completion hides the
     * loading dialog, and unknown responses and exceptions become toasts.
     */
    public DefaultNetResultHandler defaultNetResultHandler=new DefaultNetResultHandler();/*处理业务请求结果数据*/

    /**
     * Every message first hides the loading dialog. arg1 0 means msg.obj holds a numeric
     * error-code string for promptDefaultErr. Any exception is swallowed, including the
     * NumberFormatException from a non-numeric string and the ClassCastException from a non-String
     * obj.
     */
    public Handler               baseHandler         = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            try
            {
                dismissLoadingDialog(); /*请求结果返回出来后,窗体指示器停止显示*/
                switch(msg.arg1)
                {
                    case 0:
                        String resultData=(String) msg.obj; /*请求结果信息记录消息实体*/
                        promptDefaultErr(resultData);
                        break;
                    default:
                        break;
                }
            }
            catch(Exception e)
            {

            }
        }
    }; /*全局消息处理*/

    /**
     * Resource id 0 clears the text instead of being looked up as a resource; a null view is
     * ignored.
     */
    public final void setText(TextView textView, int rid){
        if(textView != null){
            if(rid == 0){
                textView.setText("");
            }else{
                textView.setText(rid);
            }
        }
    }

    /**
     * A null or empty value clears the view rather than leaving old text; a null view is ignored.
     */
    public final void setText(TextView textView, String value){
        if(textView != null){
            if(StringUtils.isEmpty(value)){
                textView.setText("");
            }else{
                textView.setText(value);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context is cast to CommonBaseApplication, so the hosting application
        // must be of that type or attachment throws ClassCastException.
        installAppContext((Application) context.getApplicationContext());
        this.context = context;
        if(this.mActivity == null){
            if(context instanceof Activity) {
                this.mActivity = (Activity)context;
            }
        }
    }
    public  void onInit(Context context){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtil.checkFileUrlPermission();
    }

    @Override
    public void onPause() {
        // The end event is reported before super.onPause, pairing with the start event sent in
        // onResume.
        mFragmentName = this.getPageTitle();
        if (StringUtils.isNotEmpty(mFragmentName)) {
            this.app.onFragmentEnd(mFragmentName);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mFragmentName = this.getPageTitle();
        if (StringUtils.isNotEmpty(mFragmentName)) {
            this.app.onFragmentStart(mFragmentName);
        }
        // The flag set by refreshDataDelayed is consumed once: data reloads on this resume, and
        // the flag is cleared so later resumes do not reload again.
        if(mRefreshFlag){
            /*进入页面开始刷新UI.......*/
            requestFreshData();
            mRefreshFlag = false;
        }
        super.onResume();
    }
    @Override
    public Dialog showLoadingDialog() {
        return LoadingDialog.show(getContext());
    }
    @Override
    public void dismissLoadingDialog(){
        LoadingDialog.hide();
    }
    @Override
    public void showToast(String message){
        toast(message);
    }
    @Override
    public void showApiMessage(String message){
        ToastUtil.showApiMessage(message);
    }
    /**
     * 根据请求返回的具体错误码提示用户具体的错误信息
     */
    public void promptDefaultErr(String resultData) {
        // parseInt throws for non-numeric input before any dialog is built. A BadTokenException,
        // raised when the activity window is gone, is swallowed so the alert is simply skipped.
        String defaultMessage=PromptInfoUtils.getDefaultErrorPrompt(Integer.parseInt(resultData));
        try
        {
            // The listener gets code 0, which matches no case, so the button does nothing beyond
            // closing the alert.
            ActivityUtils.alert(getActivity(), "Error", defaultMessage, "OK", new NetworkBrokenAlert_OnClickListener(null, 0, null));
        }
        catch(WindowManager.BadTokenException e)
        {

        }
    }
    /**
     * 如果当前界面在切换过程中自动刷新UI数据,则可代理此方法并给flag赋值
     */
    public void refreshDataDelayed(){
        mRefreshFlag = true;
    }

    public class DefaultNetResultHandler extends NetResultHandler {
        @Override
        public void excpetionOccuredOnHandle(Message msg,Exception e){
            // A non-empty String in msg.obj is sent to ExceptionCollecter with the user name. The
            // + "" turns a null name into the text "null".
            if(msg != null){
                Object extData = msg.obj;
                if(extData != null && extData instanceof String){
                    String extMessage = (String)extData;
                    if(StringUtils.isNotEmpty(extMessage)){

                        ExceptionCollecter.collect(context, extMessage, app.getUserName()+"");
                    }
                }
            }
            // Whatever the exception, the user sees the generic prompt for code 0, and the cause
            // is only logged.
            String defaultMessage=PromptInfoUtils.getDefaultErrorPrompt(0);
            Toast.makeText(context, defaultMessage, Toast.LENGTH_SHORT).show();
            LogEngine.e("fkh", "excpetionOccuredOnHandle", e);
        }
        @Override
        public void onRecivedResultData(Message msg){                        /*处理返回的正式数据*/
            String resultData=(String) msg.obj;

            // isSuccess is true only when msg.what is 1; any other value passes the same string
            // with false.
            onUpdateUI(resultData, msg.what == 1);
        }

        @Override
        public void onNetResponsed(Message msg){
            dismissLoadingDialog();
        }
        @Override
        public void onRecivedUnknowResponse(Message msg){               /*处理返回的其它错误数据*/
            // arg1 carries the error code that is mapped to the prompt text.
            String errorMessage=PromptInfoUtils.getDefaultErrorPrompt(msg.arg1);
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRecived202ResultData(Message msg){
            System.out.println("+++++++");
        }


    }

    class NetworkBrokenAlert_OnClickListener implements DialogInterface.OnClickListener {
        public View    view;
        public int     code;
        public Object  tag;

        public NetworkBrokenAlert_OnClickListener(View view, int code, Object tag){
            this.view = view;
            this.code = code;
            this.tag  = tag;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // When RepeatClickUtils.check returns true the tap is treated as a repeat and dropped.
            if(RepeatClickUtils.check()){
                return;
            }
            switch(this.code){
                case 1:
                    System.out.println("do nothing....");
                    break;
            }

        }
    }



    @Override
    public void onDestroy() {
        // Hides any loading dialog so it is not left showing after the fragment is destroyed.
        dismissLoadingDialog();
        super.onDestroy();
    }

    public String getAppCacheUrl(){
        return AppCacheUtils.getExternalCacheDir(getContext());
    }
    public Context getBaseContext() {
        return context;
    }

    @Override
    public Context getContent() {
        return context;
    }

    public Application getApplication() {
        return this.app;
    }

    public void installAppContext(Application application) {
        this.app = (CommonBaseApplication) application;
    }

    public final RequestInfo initRequestInfo() {
        return this.app.initRequestInfo();
    }

    public void toast(final String text){
        ToastUtil.showMessage(text);
    }

    public void toast(final int resId){
        ToastUtil.showMessage(resId);
    }

    public boolean isListPageDate(PageInfo pageBean) {
        // True on the last page, for example totalPages 3 with currentPage 3; it is false for
        // null.
        return pageBean != null && pageBean.getTotalPages() == pageBean.getCurrentPage();
    }

    public boolean shouldCleanListPageInfo(PageInfo pageBean) {
        // True for null, zero results, or page 1, so a fresh first page replaces existing list
        // data instead of appending to it.
        if (pageBean == null || pageBean.getTotalResults() == 0 || pageBean.getCurrentPage() == 1) {
            return true;
        }
        return false;
    }

    public void requestFreshData(){

    }
    public void refreshData(){

    }

    public void onUpdateUI(String resultData,boolean isSuccess){//通用，当有请求返回值时，被调用
    }
    public String getPageTitle() {
        // The default title is the runtime subclass's simple name, so analytics events differ per
        // subclass unless this is overridden.
        return this.getClass().getSimpleName();
    }

    /**
     * Returns false by default, meaning the fragment does not consume the back event.
     */
    public boolean onBackEvent(){
        return false;
    }

    public void initViews(){

    }
    public CommonAbstractBaseFragment getBaseFragment(){
        return this;
    }

}
