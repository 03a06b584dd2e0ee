/*
 * Hosts a WebView whose page drives native actions, starting from a URL given directly in the
 * intent or resolved from a config key by GetServerConfigServices, which answers through onFinish.
 * Links the page follows are parsed by DynamicWebViewClient into DynamicWebParamter objects and
 * posted to webHandler, which on the main thread runs server calls, insurance payment, page opens
 * or going back. Results return to the page as "javascript:" URLs whose string arguments are
 * escaped. Image uploads go from the bridge's uploadFile through a camera or gallery chooser,
 * onActivityResult, compression into billFolder and CertificatesLogic, ending in
 * LocalUploadHandler, which fills the matching task in uploadMap. The current URL, capture file
 * name, pending field id, pay callback and upload tasks are saved to and restored from the
 * instance bundle.
 */
package com.belvaro.common.ui.web;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.R;
import com.belvaro.common.constant.GlobalConstant;
import com.belvaro.common.entity.InsuranceEntity;
import com.belvaro.common.entity.PictureSelector;
import com.belvaro.common.entity.WebNewPageParam;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.image.BitmapUtils;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.logic.upload.CertificatesLogic;
import com.belvaro.common.logic.upload.ImageUploadHandler;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.ui.CommonAbstractBaseActivity;
import com.belvaro.common.ui.CommonDynamicPermissions;
import com.belvaro.common.ui.web.entity.DynamicWebParamter;
import com.belvaro.common.ui.web.entity.JavascriptTask;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.belvaro.config.service.GetServerConfigServices;
import com.google.gson.Gson;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registered under this router path; onCreate and getIntentParamter read DYNAMIC_KEY or
 * DYNAMIC_VALUE, and optionally a serializable map under key_param and a boolean under
 * key_attach_param_to_url.
 */
@Route(path = "/public/web/DynamicConfigedWebActivity")
public class DynamicConfigedWebActivity extends CommonAbstractBaseActivity implements GetServerConfigServices.IGetServerConfigListener {
    /**
     * Intent extra key for a server config name; onCreate hands it to GetServerConfigServices,
     * which answers with a URL in onFinish.
     */
    public static final String DYNAMIC_KEY = "KEY";
    /**
     * Intent extra key for a URL that onCreate loads directly, and the key used when SHOW_ACTIVITY
     * opens a nested instance.
     */
    public static final String DYNAMIC_VALUE = "VALUE";

    public static final String TAG = "DynamicConfigedWeb";

    public static final int REQUEST_OPEN_ALBUM = 101;
    /**
     * Request code used when SHOW_ACTIVITY with path "1" opens another instance of this activity.
     */
    public static final int REQUEST_OPEN_ACTIVITY = 104;
    public static final int REQUEST_PAY_INSURANCE = 110;//支付保险

    /**
     * Message what for webHandler carrying a parsed DynamicWebParamter in obj.
     */
    public final static int WEB_HANDLER_TYPE_MOTHED = 1;
    /**
     * Message what for webHandler that replays every task in uploadMap; sent after each page
     * finishes loading.
     */
    public final static int WEB_HANDLER_TYPE_CALLBACK = 3;

    /**
     * Set as the result code by jsCallWaitCallBack, and also matched as a request code in
     * onActivityResult, where an OK result reopens the picture chooser.
     */
    public static final int RESULT_WAIT = 1001;
    /**
     * Updated by onPageFinished and onFinish; reopenCurrentUrlWithBrowser opens it, and it
     * survives recreation through the saved state.
     */
    public String mCurrentLoadedUrl;
    /**
     * Holds only a file name such as IMG_1700000000000.jpg, resolved against billFolder; set by
     * openPictureStore and cleared once the capture has been processed.
     */
    public String mCaptureFilePath;
    /**
     * 默认在地址后面会自动拼接一个key->value参与
     */
    public String mDynamicUrlValue;
    /**
     * Config name from DYNAMIC_KEY; when non-empty, onCreate resolves it through the config
     * service instead of loading mDynamicUrlValue.
     */
    public String mDynamicUrlConfig;
    @ViewResource(value = "wv_html_details")
    public WebView wv_html_details;
    /**
     * Key into uploadMap of the field waiting for an image; the upload handler reads it on success
     * and it is reset to "" once a callback has been delivered.
     */
    public String upLoadFiledId;
    /**
     * When true (the default unless the intent carries key_attach_param_to_url), URLs loaded from
     * the intent or from SHOW_ACTIVITY get mQueryMap appended by addParam.
     */
    public boolean mAddParamForEachUrl = true;
    /**
     * 需要额外添加进去的查询条件
     */
    public HashMap<String,String> mQueryMap = new HashMap<>();
    /**
     * Per-user cache folder where the camera writes its output and where compressed copies are
     * stored; created in onCreate if missing.
     */
    public File billFolder;
    public LocalUploadHandler mLocalUploadHandler = null;
    /**
     * JavaScript function name recorded when a PAYMENT call starts; handlePayInsuranceResult calls
     * it with the result and then clears it.
     */
    public String payCallback;
    /**
     * One task per upload field id, holding the JS callback name and the last upload JSON. Entries
     * stay after their callback runs, so each later page finish calls every callback again with
     * its last data; a task with no data yet is called with the string 'null'.
     */
    public final HashMap<String, JavascriptTask> uploadMap = new HashMap<>();
    /**
     * Set by callServer's handler when a response message arrives and cleared by onUpdateUI after
     * its callback runs, so it ties a response to the request that produced it.
     */
    public DynamicWebParamter dynamicWebParamter;
    public PhotoUploadHelper helper = null;
    /**
     * 网页加载完成后再调用对应的js函数
     */
    public boolean isWebPageLoadFinished = false;
    /**
     * Request code passed when asking for storage write permission on a base64 data URL download.
     */
    public static final int FILE_PERMISSION_REQ = 11;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread constructing
     * the activity; bridge methods and the network thread post here to get back to that thread.
     */
    public WebHandler webHandler = new WebHandler();
    /**
     * Created in onCreate with this activity as both context and listener, so results arrive in
     * onFinish or onError.
     */
    public GetServerConfigServices mConfigServices;

    private String addParam(HashMap<String,String> map, String url) {
        if (map == null || map.isEmpty() ) {
            return url != null ? url : "";
        }
        // The first appended pair uses "?" only when the URL has no query yet; after that every
        // pair uses "&".
        String prefix = (url != null && url.contains("?")) ? "&" : "?";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry != null && !StringUtils.isEmpty(entry.getKey())) {
                try {
                    if (!TextUtils.isEmpty(url) ) {
                        Uri uri = Uri.parse(url);
                        if (uri != null) {
                            // Uri.getQueryParameter throws UnsupportedOperationException for
                            // opaque URIs such as "mailto:x"; the catch below then skips that key
                            // rather than failing the whole build.
                            String value = uri.getQueryParameter(entry.getKey());
                            if (!TextUtils.isEmpty(value)) {
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                sb.append(prefix);
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue() == null ? "" : entry.getValue());
                prefix = "&";
            }
        }
        if (url != null) {
            return url + sb.toString();
        } else {
            return "?" + sb.toString();
        }
    }

    //执行具体的回调任务
    public void executeTask(JavascriptTask task) {
        if (task == null) return;
        callJavaScriptMothed(task.getCallBack(), task.getData());
    }

    private class WebHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case WEB_HANDLER_TYPE_MOTHED:
                // Objects come from shouldOverrideUrlLoading, which posts DynamicWebParamter.build
                // results under this what.
                DynamicWebParamter paramter = (DynamicWebParamter) msg.obj;
                handleDynamicWebParamter(paramter);
                break;
            case WEB_HANDLER_TYPE_CALLBACK:
                // Cleared before the replay so a later upload success cannot attach to a stale
                // field.
                upLoadFiledId = "";
                for( String key : uploadMap.keySet()){
                    executeTask(uploadMap.get(key));
                }
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    }

    /**
     * 处理拍摄图片结果
     */
    private class LocalUploadHandler extends ImageUploadHandler{

        @Override
        public void onStartUpload() {
            showLoadingDialog();
        }

        @Override
        public void onStopUpload() {
            dismissLoadingDialog();
        }

        @Override
        public void processUploadDone() {
            dismissLoadingDialog();
        }

        @Override
        public void onUploadSuccess(String filePath) {
            LogUtil.d(TAG, "upload success");
            JavascriptTask task = uploadMap.get(upLoadFiledId);
            if( task != null){
                PictureSelector selector = new PictureSelector();
                selector.setFlag(upLoadFiledId);
                selector.setPath(filePath);
                task.setData(new Gson().toJson(selector));
                if( isWebPageLoadFinished ) {
                    executeTask(task);
                    upLoadFiledId = "";
                }else{
                    LogUtil.e(TAG,"网页未加载,待加载完成之后之后，调用js");
                }
            }else{
                LogUtil.e(TAG,"call back not found! with filedId :" + upLoadFiledId);
            }
        }

        @Override
        public void onUploadFailure(String errorMsg) {
        }
    }

    /**
     * js的回调方法实现类
     */
    private class JsInterface {

        private void postLog(final String message) {
            webHandler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, message);
                }
            });
        }

        @JavascriptInterface
        public void jsCallBackHome() {
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void jsCallBackError() {
            setResult(RESULT_FIRST_USER);
            finish();
        }

        @JavascriptInterface
        public void printDebugLog(String message) {
            postLog(message);
        }

        @JavascriptInterface
        public void onUploadFiledClicked(String filedName) {
            Log.e(TAG, filedName);
        }

        //图片上传接口
        @JavascriptInterface
        public void uploadFile(final String filedId, final String callBackMethod) {
            JavascriptTask task = uploadMap.get(filedId);
            if( task == null) {
                task = new JavascriptTask();
                task.setKeyword(filedId);
                task.setCallBack(callBackMethod);
                uploadMap.put(filedId,task);
            }
            postLog(filedId + ":" + callBackMethod);
            upLoadFiledId = filedId;
            PermissionUtil.applyCameraAndFileStorePermission(mThisActivity, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean hasAllPermission, Set<String> deniedPermissions) {
                    openPictureStore();
                }
            });
        }

        @JavascriptInterface
        public void jsCallWaitCallBack() {
            setResult(RESULT_WAIT);
            finish();
        }
    }

    /**
     * Clears cache and form data and sets LOAD_NO_CACHE, so every load goes to the network;
     * JavaScript, DOM storage and script-opened windows are enabled, and the bridge, download
     * listener and both clients are installed before any URL is loaded.
     */
    private void initWebView() {
        WebSettings setting = wv_html_details.getSettings();
        wv_html_details.requestFocus();
        wv_html_details.clearCache(true);//清除缓存
        wv_html_details.clearFormData(); //清除自动完成填充的表单数据
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setSupportZoom(false);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_html_details.addJavascriptInterface(new JsInterface(), "WebViewBridge");
        wv_html_details.setDownloadListener(new MyWebViewDownLoadListener());
        wv_html_details.setWebViewClient(new DynamicWebViewClient());
        wv_html_details.setWebChromeClient(new DynamicWebChromeClient());
    }

    @Override
    public boolean checkExtraData() {

        if (TextUtils.isEmpty(mDynamicUrlConfig) && TextUtils.isEmpty(mDynamicUrlValue)) {
            return true;
        } else {
            return super.checkExtraData();
        }
    }

    @Override
    public void getIntentParamter(Intent intent) {
        mDynamicUrlConfig = intent.getStringExtra(DYNAMIC_KEY);
        mDynamicUrlValue = intent.getStringExtra(DYNAMIC_VALUE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case REQUEST_OPEN_ALBUM:
            if (resultCode == RESULT_OK) {
                handleOpenAlbumResult(data);

            }
            break;
        //处理支付保险之后的结果
        case REQUEST_PAY_INSURANCE:
            if (resultCode == RESULT_OK) {
                handlePayInsuranceResult(data);
            } else {
                handlePayInsuranceResult(data);
            }
            break;
        // RESULT_WAIT is compared as a request code here; an OK result reopens the picture chooser
        // for the pending field.
        case RESULT_WAIT:
            if (resultCode == RESULT_OK) {
                openPictureStore();
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dynamic_configed_web);
        ViewInjector.inject(this);
        Serializable param = IntentUtil.getSerializable(getIntent(), "key_param");
        if( param instanceof Map){
            // Unchecked cast; entries whose values are not strings would fail only later, when
            // addParam reads them.
            mQueryMap.putAll((Map<String,String>)param);
        }
        // Read only when present, so the field keeps its default of true otherwise.
        if( getIntent().hasExtra("key_attach_param_to_url") ){
            mAddParamForEachUrl = getIntent().getBooleanExtra("key_attach_param_to_url",true);
        }
        this.initWebView();
        mLocalUploadHandler = new LocalUploadHandler();
        helper = new PhotoUploadHelper();
        // Path built from the external files dir, "/FKH/NewUsers/", the current user id and
        // "/catch/"; it is used by the camera output, the compressed copies and
        // handleOpenAlbumResult.
        billFolder = new File(AppCacheUtils.getExternalFileDir(this) + "/FKH/NewUsers/" + app.getUserId_2() + "/catch" + "/");

        if (null != billFolder && !billFolder.exists()) {
            billFolder.mkdirs();
        }
        mConfigServices = new GetServerConfigServices(this, this);

        // After recreation the WebView restores its own history, so no initial load or config
        // request is made.
        if (savedInstanceState != null) {
            restoreInstanceState(savedInstanceState);
        } else if (!TextUtils.isEmpty(mDynamicUrlConfig)) {
            mConfigServices.getServerConfig("动态参数",mDynamicUrlConfig);
        } else if (!TextUtils.isEmpty(mDynamicUrlValue)) {
            if( mAddParamForEachUrl ) {
                loadByUrl(wv_html_details, addParam(mQueryMap ,mDynamicUrlValue));
            }else{
                loadByUrl(wv_html_details, mDynamicUrlValue);
            }
        }

    }

    @Override
    public void onFinish(String url) {
        mDynamicUrlValue = url;
        mCurrentLoadedUrl = url;
        dismissLoadingDialog();
        loadByUrl(wv_html_details, addParam(mQueryMap ,url));
    }

    @Override
    public void onError(String errMessage) {
        dismissLoadingDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        wv_html_details.saveState(outState);
        outState.putString("mCurrentLoadedUrl",mCurrentLoadedUrl);
        outState.putString("mCaptureFilePath", mCaptureFilePath);
        outState.putString("upLoadFiledId", upLoadFiledId);
        outState.putString("payCallback", payCallback);
        outState.putString("mDynamicUrlValue", mDynamicUrlValue);
        outState.putSerializable("uploadMap",uploadMap);
    }

    /**
     * putAll merges the saved tasks into the existing map instead of replacing it.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            return;
        }
        Log.e(TAG,"restoreInstanceState");
        wv_html_details.restoreState(savedInstanceState);
        mCaptureFilePath = savedInstanceState.getString("mCaptureFilePath");
        mCurrentLoadedUrl = savedInstanceState.getString("mCurrentLoadedUrl");
        upLoadFiledId = savedInstanceState.getString("upLoadFiledId");
        payCallback = savedInstanceState.getString("payCallback");
        mDynamicUrlValue = savedInstanceState.getString("mDynamicUrlValue");
        HashMap<String,JavascriptTask> tasks = (HashMap<String, JavascriptTask>) savedInstanceState.getSerializable("uploadMap");
        if( tasks != null ){
            uploadMap.putAll(tasks);
        }
    }


    private void initFunction() {
        wv_html_details.loadUrl("javascript:var jsCallBackHome=function(){window.android.jsCallBackHome();};");
    }


    /**
     * Replaces "[userid]" in both the path and the param, in any letter case, with the current
     * user id (for example "api/[UserId]/list" with user 42 becomes "api/42/list"), then branches
     * on the call type; unknown types do nothing.
     */
    private void handleDynamicWebParamter(final DynamicWebParamter paramter) {
        long userId = app.getUserId_2();

        String userString = "[userid]";

        paramter.setUrlPath(replaceWithRegx(paramter.getUrlPath(), userString, "(?i)" + "\\[userid\\]", "" + userId));

        paramter.setUrlParam(replaceWithRegx(paramter.getUrlParam(), userString, "(?i)" + "\\[userid\\]", "" + userId));
        if ("CALL_SERVER".equals(paramter.getCallType())) {
            Log.d(TAG, "handle call server!");
            callServer(paramter);
        } else if ("PAYMENT".equals(paramter.getCallType())) {
            // RepeatClickUtils.check drops a repeated PAYMENT trigger before any parsing is done.
            if( RepeatClickUtils.check()) return;
            long orderId = 0;
            try {
                // The path carries the order id: "123" gives 123, while "abc" or "0" ends with an
                // error toast and no navigation.
                orderId = Long.parseLong(paramter.getUrlPath());
            } catch (Exception e) {
                ExceptionCollecter.collect(e);
                ToastUtil.showMessage("服务器内部错误(p)!");
                return;
            }
            if (orderId <= 0) {
                ToastUtil.showMessage("服务器内部错误(p)!");
                return;
            }
            // Stored before navigating so the payment result in onActivityResult knows which JS
            // function to call.
            payCallback = paramter.getCallBack();
            InsuranceEntity insuranceEntity = RetrofitHelper.getGsonInstance().fromJson(paramter.getUrlParam(), InsuranceEntity.class);
            if (insuranceEntity == null) {
                ToastUtil.showMessage("服务器内部错误(p)!");
                return;
            }
            ARouter.getInstance().build("/pay/money/now")
                    .with(GlobalConstant.buildInsuranceInfo(3, orderId,
                            insuranceEntity.getTitle(),
                            insuranceEntity.getDesc(),
                            insuranceEntity.getAmount(),
                            insuranceEntity.getType(),
                            "true".equals(insuranceEntity.getIsNeedSmsCode())))
                    .withInt("orderType", 3)
                    .navigation(mThisActivity, REQUEST_PAY_INSURANCE);
        } else if ("SHOW_ACTIVITY".equals(paramter.getCallType())) {
            Log.d(TAG, "handle call activity!");

            //当参数被置为空的时候
            if ("null".equals(paramter.getUrlParam())|| TextUtils.isEmpty(paramter.getUrlParam())) {
                ToastUtil.showMessage("服务器内部错误(s4)!");
                return;
            }
            WebNewPageParam decode = new Gson().fromJson(paramter.getUrlParam(), WebNewPageParam.class);
            if ("1".equals(paramter.getUrlPath())) {
                Bundle bundle = new Bundle();
                bundle.putString(DYNAMIC_VALUE,decode.getUrl());
                bundle.putSerializable("key_param",mQueryMap);
                // The keys match those read in onCreate and getIntentParamter, so the nested page
                // inherits the query map and the attach flag.
                bundle.putSerializable("key_attach_param_to_url",mAddParamForEachUrl);
                UIHelper.startActivityForResult(this, REQUEST_OPEN_ACTIVITY, DynamicConfigedWebActivity.class, bundle);
            } else if ("2".equals(paramter.getUrlPath())) {
                if( mAddParamForEachUrl ) {
                    loadByUrl(wv_html_details, addParam(mQueryMap, decode.getUrl()));
                }else{
                    loadByUrl(wv_html_details, decode.getUrl());
                }
            } else {
                if( mAddParamForEachUrl ) {
                    loadByUrl(wv_html_details, addParam(mQueryMap, decode.getUrl()));
                }else{
                    loadByUrl(wv_html_details, decode.getUrl());
                }
            }
        } else if ("GO_BACK".equals(paramter.getCallType())) {
            onBackEvent();
        }
    }

    /**
     * Splits the path into an API method and query params, then builds the request on a new
     * thread: GET and DELETE merge the JSON param into the query params, POST and PUT send it as
     * the raw body, and any other verb returns without posting a message. Replies reach the main
     * thread through a DefaultNetResultHandler.
     */
    private void callServer(final DynamicWebParamter paramter) {

        if (TextUtils.isEmpty(paramter.getUrlPath()) || TextUtils.isEmpty(paramter.getCallMothed())) {
            ToastUtil.showMessage("服务器内部错误(s)!");
        }
        final HashMap params = new HashMap<>();
        final String apiMethod = UrlUtil.decodeApiAndQuery(paramter.getUrlPath(), params);
        final DefaultNetResultHandler handler = new DefaultNetResultHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Records the request as the message arrives, before the inherited handling runs;
                // onUpdateUI reads this field and clears it.
                dynamicWebParamter = paramter;
                super.handleMessage(msg);
            }
        };
        new Thread() {
            @Override
            public void run() {
                try {
                    RequestInfo requestInfo = HttpHeadersInitor.initRequestInfo();
                    if ("GET".equals(paramter.getCallMothed())) {
                        requestInfo.setHttpMethod("GET");
                        requestInfo.setApiMethod(apiMethod);
                        if (!TextUtils.isEmpty(paramter.getUrlParam())) {
                            UrlUtil.decodeJsonParams(paramter.getUrlParam(), params);
                        }
                        if (!params.isEmpty()) {
                            requestInfo.setParameters(params);
                        }
                    } else if ("DELETE".equals(paramter.getCallMothed())) {
                        requestInfo.setHttpMethod("DELETE");
                        requestInfo.setApiMethod(apiMethod);
                        if (!TextUtils.isEmpty(paramter.getUrlParam())) {
                            UrlUtil.decodeJsonParams(paramter.getUrlParam(), params);
                        }
                        if (!params.isEmpty()) {
                            requestInfo.setParameters(params);
                        }
                    } else if ("POST".equals(paramter.getCallMothed())) {
                        requestInfo.setHttpMethod("POST");
                        requestInfo.setApiMethod(apiMethod);
                        if (!TextUtils.isEmpty(paramter.getUrlParam())) {
                            requestInfo.setBodyText(paramter.getUrlParam());
                        }
                        if (!params.isEmpty()) {
                            requestInfo.setParameters(params);
                        }
                    } else if ("PUT".equals(paramter.getCallMothed())) {
                        requestInfo.setHttpMethod("PUT");
                        requestInfo.setApiMethod(apiMethod);
                        if (!TextUtils.isEmpty(paramter.getUrlParam())) {
                            requestInfo.setBodyText(paramter.getUrlParam());
                        }
                        if (!params.isEmpty()) {
                            requestInfo.setParameters(params);
                        }
                    } else {
                        return;
                    }
                    HttpResourceRequestService requestService = new HttpResourceRequestService(context, requestInfo);
                    ResponseInfo responseInfo = requestService.requestResource();
                    // A null response and a thrown exception each post what 0 to the same handler,
                    // with the integer objects 1009 and 0 respectively.
                    if (null == responseInfo) {
                        ActivityUtils.sendHandlerMessage(0, Integer.valueOf(1009), handler);
                    } else {
                        requestService.sendHandlerMessage(responseInfo, 0, 0, handler);
                    }
                } catch (Exception e) {
                    ExceptionCollecter.collect(e);
                    ActivityUtils.sendHandlerMessage(0, Integer.valueOf(0), handler);
                }
            }
        }.start();
    }

    /**
     * Builds a "javascript:" URL that calls the named function with each argument escaped and
     * single-quoted. Example: name "done" with "a'b" gives javascript:done('a\'b');. An empty name
     * does nothing and a null argument array gives no arguments. It must run on the WebView's
     * thread.
     */
    private void callJavaScriptMothed(String callBackMothed, String... paramter) {
        if (!TextUtils.isEmpty(callBackMothed)) {
            StringBuilder builder = new StringBuilder();
            builder.append("javascript:").append(callBackMothed).append("(");
            if (paramter != null) {
                String comma = "";
                for (String item : paramter) {
                    builder.append(comma).append("'").append(escapeJsString(item)).append("'");
                    comma = ",";
                }
            }
            builder.append(");");
            String sb = builder.toString();
            wv_html_details.loadUrl(sb);
            Log.d(TAG, "call: " + sb);
        }
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '\\':
                out.append("\\\\");
                break;
            case '\'':
                out.append("\\'");
                break;
            case '"':
                out.append("\\\"");
                break;
            case '\n':
                out.append("\\n");
                break;
            case '\r':
                out.append("\\r");
                break;
            case '%':
            case '<':
            case '>':
            case '\u2028':
            case '\u2029':
                out.append(String.format("\\u%04x", (int) c));
                break;
            default:
                if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
                break;
            }
        }
        return out.toString();
    }

    @Override
    public void onUpdateUI(Object result, boolean success) {
        super.onUpdateUI(result, success);
        if (dynamicWebParamter != null) {
            String callBack = dynamicWebParamter.getCallBack();
            callJavaScriptMothed(callBack, (String) result);
            dynamicWebParamter = null;
        }
    }

    /**
     * Turns navigations into native actions, drives the loading dialog and schedules the upload
     * callback replay.
     */
    public class DynamicWebViewClient extends WebViewClient {

        private DynamicWebParamter parseParamter(String url) {
            return DynamicWebParamter.build(url);
        }

        /**
         * 处理特殊的URL
         */
        private boolean handleSpecialUrl(String url) {
            //如果后台出现登录已经超时错误的时候，需要跳转到登录页面
            if (url.endsWith("/duiba/timeout")) {
                Intent intent = new Intent();
                intent.setAction("com.belvaro.login.request");
                sendBroadcast(intent);
                return true;
            }
            if (url.contains("/pingan/pay.action")) {
                UIHelper.startWebBrowser(getActivity(), url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
                isWebPageLoadFinished = true;
                mCurrentLoadedUrl = url;
                Log.e(TAG,"onPageFinished(url) = " + url);
                if( view.getProgress() >= 70 ){
                    try {
                        LoadingDialog.hide();
                    }catch (Exception e){
                    }
                }
                webHandler.sendEmptyMessage(WEB_HANDLER_TYPE_CALLBACK);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LoadingDialog.show(mThisActivity);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                toast(description);
            }catch (Exception e){

            }
            dismissLoadingDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.v(TAG,"shouldOverrideUrlLoading(url) = " + url);
            DynamicWebParamter dynamicWebParamter = parseParamter(url);
            if (dynamicWebParamter != null) {
                Log.d(TAG, dynamicWebParamter.toString());
                webHandler.obtainMessage(WEB_HANDLER_TYPE_MOTHED, dynamicWebParamter).sendToTarget();
            } else {
                handleSpecialUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            ToastUtil.showMessage("加载失败");
            dismissLoadingDialog();
        }
    }

    public class DynamicWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

            builder.setTitle("提示").setMessage(message).setPositiveButton("确定", null);

            builder.setCancelable(false);
            builder.setIcon(R.drawable.ic_launcher);
            builder.create().show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if( newProgress == 100 ){
                try {
                    LoadingDialog.hide();
                }catch (Exception e){
                }
            }
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    /**
     * Checks the lower-cased URL for match, so match must itself be lower case, then runs the
     * regex replacement; newValue is a replacement string, so a $ or backslash in it would be read
     * as a group reference or an escape.
     */
    private String replaceWithRegx(String url, String match, String regex, String newValue) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(match)) {
            return url.replaceAll(regex, newValue);
        } else {
            return url;
        }
    }

    private void loadByUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    /**
     * 打开手机默认的图库
     */
    private void openSystemDCIM() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * 打开相机或者图库
     */
    private void openPictureStore(){
        mCaptureFilePath = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File file = new File(billFolder, mCaptureFilePath);

        List<Intent> cameraIntents = new ArrayList<Intent>();
        PackageManager packageManager = getPackageManager();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(
                    res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            cameraIntents.add(intent);
        }


        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(galleryIntent, "图片选择");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, REQUEST_OPEN_ALBUM);
    }

    /**
     * Uploads the compressed file path; the small bitmap is not used, and deleteOrgPicture
     * returning false keeps the source image.
     */
    public PhotoUploadHelper.PictureSelectListener selectListener = new PhotoUploadHelper.PictureSelectListener() {
        @Override
        public void onPictureIsSelected(final Bitmap bitmap, final String filePath) {
            uploadByPosition(filePath);
        }

        @Override
        public boolean deleteOrgPicture() {
            return false;
        }
    };

    /**
     * Uploads the file through CertificatesLogic with mLocalUploadHandler as the callback target,
     * so the upload ends in LocalUploadHandler.
     */
    private void uploadByPosition(String filePath) {
        CertificatesLogic.getInstance().uploadCertificates(this, mLocalUploadHandler, 1, new File(filePath));
    }

    //压缩成较小的图片
    private void handleSelectPhotoLess(File billFolder, String picPath, PhotoUploadHelper.PictureSelectListener listener) {
        if (null != picPath && StringUtils.isNotEmpty(picPath)) {

            final Bitmap bitmap1 = ImageUtils.decodeFile(picPath);
            if (null == bitmap1) {
                ToastUtil.showMessage("图片解析失败，请重新拍摄或选择");
                return;
            }

            Bitmap bitmap = ImageUtils.compressBySize(bitmap1, 1280, 960);
            bitmap = BitmapUtils.rotate(bitmap, BitmapUtils.getBitmapDegree(picPath));

            byte[] fileByte = ImageUtils.compressByQuality(bitmap, 400);

            // 文件名
            String fileNameExceptExt = StringHelper.getFileNameExceptExt(new File(picPath).getName());
            if (StringUtils.isBlank(fileNameExceptExt)) {
                fileNameExceptExt = DateTimeUtils.formatDuring(System.currentTimeMillis());
            }

            String dirname = billFolder.getAbsolutePath() + File.separator;

            FileUtils.createSDFile(fileByte, dirname, fileNameExceptExt);
            String corpPath = dirname + fileNameExceptExt;
            Log.i("FKH", "最终选择的图片=" + corpPath);
            if (null != listener) {
                if (listener.deleteOrgPicture()) {
                    try {
                        if (StringUtils.isNotEmpty(picPath)) {
                            //删除原图，避免占用大量存储空间
                            FileUtils.delFile(picPath);
                        }

                    } catch (Exception e) {
                    }
                }
            }

            bitmap = ImageUtils.compressBySize(bitmap, 50, 50);

            if (null != listener) {
                listener.onPictureIsSelected(bitmap, corpPath);
            }
        } else {
            Log.e("FKH", ">>> picPath is empty!!!");
        }
    }

    //相册選擇結果處理
    private void handleOpenAlbumResult(Intent data) {
        if (null == data) {
            if( StringUtils.isNotEmpty(mCaptureFilePath)){
                LogUtil.d(TAG,"上传拍照.." + ": " + mCaptureFilePath);
                File file = new File(billFolder, mCaptureFilePath);
                handleSelectPhotoLess(billFolder, file.getAbsolutePath(), selectListener);
                mCaptureFilePath = null;
            }
            return;
        }
        String picturePath = IntentUtil.getPickFilePath(this, data, null);

        data.getData();
        if (!TextUtils.isEmpty(picturePath)) {
            File file = new File(picturePath);
            if(file.exists()) {
                handleSelectPhotoLess(this.billFolder, picturePath, selectListener);
            }else{
                showToast("选择图片失败!");
            }
        } else {
            showToast("选择图片失败!");
        }
    }

    /**
     * 处理支付保险之后的结果
     *
     * @param data
     */
    private void handlePayInsuranceResult(Intent data) {
        if (data != null) {
            int payResultStatus = data.getIntExtra("PayResultStatus", 0);
            String flag;
            switch (payResultStatus) {
            case 1:
                flag = "1";
                break;
            case 2:
                flag = "2";
                break;
            case 3:
                flag = "3";
                break;
            default:
                return;
            }
            int insuranceType = data.getIntExtra("InsuranceType", 0);

            callJavaScriptMothed(payCallback, "{\"flag\":\"" + flag + "\",\"type\":" + insuranceType + "}");
        }
        payCallback = "";
    }

    /**
     * 询问是否用浏览器打开当前页面
     */
    private void downInBrowserWithReOpenCurrentUrl() {
        reOpenCurrentUrlWithBrowser("未知下载类型文件，是否转到浏览器打开");
    }

    /**
     * On confirmation, opens mCurrentLoadedUrl, not the download URL, in an external browser.
     */
    private void reOpenCurrentUrlWithBrowser(String message) {
        DialogUtils.showDefaultCustomDialog(getActivity(), null, null, null, message, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.startWebBrowser(getActivity(), mCurrentLoadedUrl);
            }
        });
    }

    /**
     * Base64 data URLs only trigger the storage permission request; http and https URLs are handed
     * to any app through ACTION_VIEW; any other scheme leads to a dialog offering to reopen the
     * current page in a browser.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (RegexConstant.Base64DataUrl.matcher(url).matches()) {
                CommonDynamicPermissions.callPermission(FILE_PERMISSION_REQ, DynamicConfigedWebActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri uri = Uri.parse(url);
                uri.getEncodedQuery();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                DynamicConfigedWebActivity.this.startActivity(intent);
            } else {
                DynamicConfigedWebActivity.this.downInBrowserWithReOpenCurrentUrl();
            }

        }
    }
}
