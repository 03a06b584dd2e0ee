/*
 * Hosts a single WebView page whose URL, query parameters, headers and display options come from
 * the launching Intent, and links that WebView to native screens. getBundleData must run before
 * initViews, because initViews shows mTitle and initWebView picks its bridge name and clients from
 * mUrl and clearCache. Every navigation is routed through shouldOverrideUrlLoading: custom schemes
 * and special paths are handled natively, and anything else is reloaded by loadByUrl so that
 * parameters and headers can be attached. Page JavaScript calls the JsInterface bridge, which
 * records pending work in javascriptTaskCache under javascriptCurrentTaskKey and starts pickers or
 * other screens. onActivityResult later completes that work and calls back into the page, either
 * at once or through webHandler after the page finishes loading. File-chooser callbacks from the
 * WebChromeClient are held in mUploadMessage or mUploadMessageForAndroid5 until a picked or
 * captured image is compressed and handed back.
 */
package com.belvaro.common.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvaro.common.R;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.constant.AppCfgConstant;
import com.belvaro.common.encrypt.MD5Util;
import com.belvaro.common.entity.H5RequestResp;
import com.belvaro.common.entity.PictureSelector;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.filters.RegexConstant;
import com.belvaro.common.image.BitmapUtils;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.ui.web.entity.JavascriptTask;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.AppUtils;
import com.belvaro.common.utils.FkhUriFixUtils;
import com.belvaro.common.utils.JsonUtil;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.Result;
import com.belvaro.common.utils.StringHelper;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.UIHelper;
import com.belvaro.common.utils.UrlUtil;
import com.belvaro.common.utils.UuidUtil;
import com.belvaro.common.utils.WebViewUtils;
import com.belvaro.common.utils.actUtils.IntentUtil;
import com.belvaro.common.utils.appUtils.AndroidUtil;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.numberUtils.DigitUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.utils.timeUtils.DateTimeUtils;
import com.belvaro.common.utils.upload.FormUploadUtil;
import com.belvaro.common.utils.viewUtils.RepeatClickUtils;
import com.belvaro.common.utils.viewUtils.ViewUtil;
import com.belvaro.common.views.dialog.DialogUtils;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.common.views.dialog.LoadingDialog;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tools.logger.Logger;
import com.tools.permission.interfaces.IPermissionCallback;
import com.elmeno.ViewInjector;
import com.elmeno.view.annotation.ViewResource;
import com.elmeno.view.annotation.event.OnClickEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONObject;

/**
 * 显示网页
 */
@Route(path = "/public/web/display")
public class CommonWebActivity extends CommonAbstractBaseActivity implements View.OnClickListener {
    public static final String TAG = "CommonWebActivity";

    /**
     * Request codes for the page's own file inputs. onActivityResult sends code 1 to
     * handleSelectPhotoLess (one Uri) and code 2 to handleSelectPhotoLarger (a Uri array).
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    /**
     * Result codes set by the paysuccess: and payerror: schemes. Each also carries a
     * PayResultStatus extra of 1 or 2.
     */
    public static final int PAY_RESULT_OK = 1101;
    public static final int PAY_RESULT_FAILURE = 1102;
    /**
     * Request code used for the token-timeout screen. Its result goes to handleRereshToken, which
     * either reloads with a fresh token or sends the user to login.
     */
    public static final int TOKEN_TIME_OUT = 112;
    public static final int FILE_PERMISSION_REQ = 11;
    public static final int PHOTO_REQUEST_CAREMA = 220;
    public static final int REQUESTCODE_SELECTBANKCARD = 1222;
    public static final int REQUEST_LOCATION = 1002;
    public static final int REQUEST_OPEN_ALBUM = 101;
    public static final int REQUEST_TACK_PHOTO = 1001;
    public static final int requestCodeFinishPge = 1000;

    /**
     * Read with a default of true, so the function button stays hidden unless the caller passes
     * false explicitly.
     */
    public static final String HIDE_FUNCTIONBUTTON = "hide_function";
    /**
     * When true, onBackEvent ignores the back action entirely, including WebView history
     * navigation.
     */
    public static final String INTERCEPT_BACK_EVENT = "intercept_back_event";
    public static String IS_CACHE = "is_cache";

    /**
     * Defaults to true in initViews. The later "showTitle" extra is applied after it and decides
     * the final visibility.
     */
    public static final String IS_SHOW_TITLE = "is_show_title";
    public static final String IS_SHOW_DIALOG = "is_show_dialog";
    public static final String KEY_FUNTION_DYNAMIC_TITLE = "key_dynamic_title";
    /**
     * The KEY_FUNTION_DYNAMIC_* extras are only read by onClick, which forwards them to
     * CommonDynamicUrlWebActivity under that screen's own keys.
     */
    public static final String KEY_FUNTION_DYNAMIC_HEADER = "key_dynamic_header";
    public static final String KEY_FUNTION_DYNAMIC_PARAM = "key_dynamic_param";
    public static final String KEY_FUNTION_DYNAMIC_URL = "key_dynamic_url";
    public static final String KEY_FUNTION_DYNAMIC_DQUERY = "key_dynamic_add_param";

    /**
     * Copied into mIsCheckFILESTOREPermiss by getBundleData and defaults to false.
     */
    public static final String HAS_CHECK_FILESTORE_PERMISS = "has_check_filestore_permiss";

    public static final String KEY_BUTTON_TEXT = "key_button_text";
    public static final String KEY_DEFAULT_TITLE = "key_default_title";
    /**
     * Set by restoreInstanceState and cleared by the first onPageFinished afterwards, so the page
     * is told about the restore exactly once.
     */
    public boolean fromSavedInstance = false;
    /**
     * When true, both the close button and a back press with no WebView history show a
     * confirmation dialog before finishing.
     */
    public boolean mIsShowDialog = false;
    /**
     * True only when the "clearCache" string extra equals "1". The WebView cache is then cleared
     * before loading and again on destroy.
     */
    public boolean clearCache = false;
    /**
     * The close button is shown only when this extra is true and is hidden by default.
     */
    public static final String MASK_CLOSE_BUTTON = "close_button_mask";

    /**
     * Pending file-chooser callbacks. Each path that consumes one answers it once, with an empty
     * array or null on cancel, and then nulls the field so the next chooser request starts clean.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public ValueCallback<Uri> mUploadMessage;
    @ViewResource("wv_html_details")
    public WebView wv_html_details;
    /**
     * Directory where the camera writes its full-size capture. onCreate sets it from
     * getAppCacheUrl.
     */
    public File PHOTO_DIR;
    @ViewResource("btn_function_button")
    public TextView mFunctionButton;
    @ViewResource("btn_close")
    public TextView btn_close;

    public boolean mIsCheckFILESTOREPermiss;

    public static final String KEY_PARAM = "key_param";
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    /**
     * Takes precedence over the legacy "KV_3" extra that the static start methods write.
     */
    public static final String ATTACH_PARAM_TO_URL = "key_attach_param_to_url";

    /**
     * 页面加载完成后执行缓存的回调任务
     */
    public static final int WEB_HANDLER_TYPE_CALLBACK = 3;
    /**
     * Restored from saved state and passed to the page's recoverOldTask callback when the file
     * still exists.
     */
    public String filePath;
    /**
     * Holds a base64 data URL between the storage-permission request in the download listener and
     * the save in onActivityResult. It is cleared after the save.
     */
    public String downloadUrl;
    public String mTitle;
    /**
     * The launch URL. It decides isLaunchHost and the bridge variant. An empty value makes
     * getHtmlUrl fall back to the bundled help page.
     */
    public String mUrl = "";
    /**
     * The last URL navigated to, stored without the parameters addParam appends. It is reused for
     * token refresh reloads and for opening the page in an external browser.
     */
    public String mCurrentLoadedUrl = "";
    /** Set when a page off the launch page's site starts: the JS bridge then does nothing for it. */
    public volatile boolean mForeignPage;
    /**
     * Query parameters appended by addParam. Intent extras that are not a HashMap leave this null.
     */
    public HashMap<String, String> mParams;
    public HashMap<String, String> mHeaders;
    public String phoneNumber = "";
    /**
     * Whether links on the launch host get mParams appended when loadByUrl reloads them.
     */
    public boolean mAddParamForEachUrl = true;
    /**
     * Matches any URL that begins with "tel:" in any letter case. It is compiled in onCreate,
     * before any navigation can reach handleCustomScheme.
     */
    public Pattern REGEX_PHONE_SCHEMA;

    @ViewResource("loadProgress")
    public ProgressBar loadProgress;

    @ViewResource("title_layout")
    public RelativeLayout mRelativeLayout;
    @ViewResource("tv_title")
    public TextView mTitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PHOTO_DIR is set before the view is built so the camera path is ready for any chooser
        // request.
        PHOTO_DIR = new File(getAppCacheUrl());
        setContentView(R.layout.activity_common_web);
        REGEX_PHONE_SCHEMA = Pattern.compile("^[Tt][Ee][Ll]:(.)*");
        // onInit creates the per-user billFolder, which the album and camera flows write into.
        onInit();
        // Binds the @ViewResource fields and @OnClickEvent methods. The following steps all touch
        // those views.
        ViewInjector.inject(CommonWebActivity.class, this);
        // Must come before initViews: initViews reads mTitle, and initWebView reads mUrl,
        // clearCache and the parameters.
        getBundleData();
        mHandler = new android.os.Handler();
        initViews();
        checkPermission();
        Log.e(TAG, "onCreate");

        // After recreation the WebView history is restored instead of loading the URL again.
        // onPageFinished then notifies the page through notifyWebViewRestoreStated.
        if (null != savedInstanceState) {
            restoreInstanceState(savedInstanceState);
        } else {

            String url = getHtmlUrl();
            if (!TextUtils.isEmpty(url)) {
                // The location check runs on mUrl. The callback loads the page whether or not the
                // permission was granted.
                if (isNeedLocation(url)) {
                    // 判断定位权限
                    PermissionUtil.applyLocationPermission(this, new IPermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean allGranted, Set<String> deniedPermissions) {
                            handleLocationSuccess();
                        }
                    });

                } else {
                    loadHtmlContent(url);
                }
            }
        }
        // Any broadcast with the FINISH_WEB action finishes this screen. The receiver is
        // unregistered in onDestroy.
        registerWaybillStateChange();

    }

    /**
     * Ignores its argument and checks only mUrl. It returns true exactly when mUrl contains the
     * "oil-h5" marker, the same test isOilCardUrl makes.
     */
    private boolean isNeedLocation(String url) {
        if (StringUtils.isNotEmpty(mUrl)) {
            if (mUrl.contains("oil-h5")) {
                return true;
            }
        }

        return false;
    }


    @OnClickEvent("btn_close")
    public void btnCloseOnClickListener(View view) {
        // RepeatClickUtils.check reports a repeated click, which is ignored so that only one
        // dialog or finish happens.
        if (RepeatClickUtils.check()){
            return;
        }
        if (mIsShowDialog) {
            alertDialog();
        } else {
            finish();
        }
    }

    /**
     * Registered for the whole life of the activity, so other screens can close every open
     * instance with one broadcast.
     */
    private void registerWaybillStateChange() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FINISH_WEB);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // 注销广播
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        // Stops a queued replay of JavaScript tasks and drops the cache before the WebView is
        // destroyed, so no callback runs against a destroyed view.
        webHandler.removeMessages(WEB_HANDLER_TYPE_CALLBACK);
        javascriptTaskCache.clear();
        clearWebCache();
        LoadingDialog.hide();
        FkhUriFixUtils.clearCache(this);
        super.onDestroy();
    }

    /**
     * Clears the cache only when clearCache was requested, then destroys the WebView. Errors from
     * either step are only printed so they cannot stop onDestroy.
     */
    private void clearWebCache() {
        if (wv_html_details != null) {
            try {
                if (clearCache) {
                    WebViewUtils.clearCache(this, wv_html_details);
                }
                wv_html_details.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 弹出提示框
     */
    private void alertDialog() {
        // The message depends on the "KV_2" extra being "PROMOTION_URL". The positive button
        // finishes the activity, and title stays null so the dialog has none.
        String title = null;
        String message = null;
        if (getIntent().hasExtra("KV_2") && "PROMOTION_URL".equals(getIntent().getStringExtra("KV_2"))) {
            message = "即将离开积分商城，确认离开？";
        } else {
            message = "即将离开该页面，确认离开？";
        }
        DialogUtils.showDefaultCustomDialog(this, null, title, null, message, null,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                });
    }


    @Override
    public void onInit() {
        // Per-user working folder under the app cache, created on demand. Camera captures and
        // compressed picks from the bridge upload flow are written here.
        billFolder = new File(getAppCacheUrl() + "/FKH/NewUsers/" + app.getUserId_2() + "/catch/");
        if (!billFolder.exists()) {
            billFolder.mkdirs();
        }
    }

    @Override
    public void onPause() {
        // Analytics page end, paired with the page begin in onResume. It is only sent when a title
        // is known.
        if (StringUtils.isNotEmpty(mTitle)) {
            TalkingDataSDK.onPageEnd(this, mTitle);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            wv_html_details.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (StringUtils.isNotEmpty(mTitle)) {
            TalkingDataSDK.onPageBegin(this, mTitle);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            wv_html_details.onResume();
        }
        super.onResume();
    }

    /**
     * Order of handling: WebView history first, then the optional confirmation dialog, then
     * finish. With INTERCEPT_BACK_EVENT set, none of these happen.
     */
    @Override
    public void onBackEvent() {
        if (!getIntent().getBooleanExtra(INTERCEPT_BACK_EVENT, false)) {
            if (wv_html_details != null && (wv_html_details.canGoBack())) {
                wv_html_details.goBack();
            } else {
                if (mIsShowDialog) {
                    alertDialog();
                } else {
                    finish();
                }
            }
        }
    }

    @OnClickEvent("btn_back")
    public void btnBackOnClickListener(View view) {
        if (RepeatClickUtils.check()){
            return;
        }
        onBackEvent();
    }

    public void hiddenTitle() {
        mRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // Two extras control the same title bar. "showTitle" is applied below and overrides this
        // one, so IS_SHOW_TITLE=false with no "showTitle" extra still ends up VISIBLE.
        boolean isShowTitle = getIntent().getBooleanExtra(IS_SHOW_TITLE, true);

        if (isShowTitle) {
            ViewUtil.setViewVisibility(mRelativeLayout, View.VISIBLE);
        } else {
            ViewUtil.setViewVisibility(mRelativeLayout, View.GONE);
        }

        String buttonText = getIntent().getStringExtra(KEY_BUTTON_TEXT);
        setText(mFunctionButton, buttonText);

        if (getIntent().getBooleanExtra(MASK_CLOSE_BUTTON, false)){
            btn_close.setVisibility(View.VISIBLE);
        }else {
            btn_close.setVisibility(View.GONE);
        }

        boolean showTitle = getIntent().getBooleanExtra("showTitle", true);
        mRelativeLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // Only an Intent-supplied title is shown here. Otherwise setTitle fills it from the page
        // later.
        if (StringUtils.isNotEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }
        mFunctionButton.setOnClickListener(this);
        displayFunctionButton();
        // The WebView is configured last, after the function button state has been read from it.
        initWebView();
    }


    @Override
    public void onClick(View v) {
        // Only the function button uses this listener, and it acts only when a dynamic URL extra
        // is present. The dynamic header map travels as "KV_1" and the URL as "KV_2", the keys the
        // target screen reads.
        if (getIntent().hasExtra(KEY_FUNTION_DYNAMIC_URL)) {
            Intent intent = new Intent(getActivity(), CommonDynamicUrlWebActivity.class);
            intent.putExtra(KEY_PARAM, getIntent().getSerializableExtra(KEY_FUNTION_DYNAMIC_PARAM));
            intent.putExtra(KEY_TITLE, getIntent().getStringExtra(KEY_FUNTION_DYNAMIC_TITLE));
            intent.putExtra("KV_1", getIntent().getSerializableExtra(KEY_FUNTION_DYNAMIC_HEADER));
            intent.putExtra("KV_2", getIntent().getStringExtra(KEY_FUNTION_DYNAMIC_URL));
            intent.putExtra(ATTACH_PARAM_TO_URL, getIntent().getBooleanExtra(KEY_FUNTION_DYNAMIC_DQUERY, true));
            startActivity(intent);
        }
    }

    public void displayFunctionButton() {
        // 该按钮仅在网页无法后退时显示
        boolean hideBtn = getIntent().getBooleanExtra(HIDE_FUNCTIONBUTTON, true);
        if (hideBtn) {
            mFunctionButton.setVisibility(View.GONE);
        } else {
            if (wv_html_details.canGoBack()) {
                mFunctionButton.setVisibility(View.GONE);
            } else {
                mFunctionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getHtmlUrl() {
        // Without a URL extra the bundled asset page is loaded instead.
        if (StringUtils.isNotEmpty(mUrl)) {
            return mUrl;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("file:///android_asset/help.html");
            return sb.toString();
        }
    }

    /**
     * Turns on pinch zoom while hiding the on-screen zoom buttons. Calling it after initWebView
     * overrides that method's setSupportZoom(false).
     */
    public void setWebCanZoom() {
        WebSettings settings = wv_html_details.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
    }

    public void setCheckFilestorePermiss() {
        PermissionUtil.applyFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
            }
        });
    }

    public void checkPermission() {
        if (!mIsCheckFILESTOREPermiss) {
        }
    }

    public void getBundleData() {
        // Reads every launch option in one place. Missing extras fall back to the defaults given
        // here.
        mIsCheckFILESTOREPermiss = getIntent().getBooleanExtra(HAS_CHECK_FILESTORE_PERMISS, false);
        LogUtil.printBigLog("mIsCheckFILESTOREPermiss: " + mIsCheckFILESTOREPermiss);
        mIsShowDialog = getIntent().getBooleanExtra(IS_SHOW_DIALOG, false);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        clearCache = "1".equals(getIntent().getStringExtra("clearCache"));

        String url = getIntent().getStringExtra(KEY_URL);
        if (StringUtils.isNotEmpty(url)) {
            mUrl = url;
        }
        Serializable object = getIntent().getSerializableExtra(KEY_PARAM);
        if (null != object) {
            try {
                // Only a HashMap is accepted. Any other Serializable leaves mParams null, so
                // addParam appends nothing.
                if (object instanceof HashMap) {
                    mParams = (HashMap<String, String>) object;
                }
            } catch (Exception e) {
                mParams = null;
            }
        }

        /**
         * 请求头参数
         */
        Serializable object2 = getIntent().getSerializableExtra("KV_1");
        if (null != object2) {
            try {
                if (object2 instanceof HashMap) {
                    mHeaders = (HashMap<String, String>) object2;
                }
            } catch (Exception e) {
                mHeaders = null;
            }
        }

        // The explicit extra wins. Otherwise "KV_3" from the static start methods is used, and
        // either defaults to true.
        if (getIntent().hasExtra(ATTACH_PARAM_TO_URL)) {
            mAddParamForEachUrl = getIntent().getBooleanExtra(ATTACH_PARAM_TO_URL, true);
        } else {
            mAddParamForEachUrl = getIntent().getBooleanExtra("KV_3", true);
        }
    }

    /**
     * web 启动入口
     *
     * @param activity
     * @param title
     * @param param
     * @param requestUrl
     * @param addParamToUrl
     */
    public static void start(Activity activity, String title, HashMap<String, Object> param,
                             String requestUrl, boolean addParamToUrl) {
        // The title is stored only when non-empty, so setTitle may later take the page's own
        // title.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAM, param);
        bundle.putString(KEY_URL, requestUrl);
        if (StringUtils.isNotEmpty(title)) {
            bundle.putString(KEY_TITLE, title);
        }
        bundle.putBoolean("KV_3", addParamToUrl);

        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * @param activity
     * @param title
     * @param param
     * @param requestUrl
     */
    public static void start(Activity activity, String title, HashMap<String, Object> param, String requestUrl) {
        // Convenience overload that always appends parameters to same-host links.
        start(activity, title, param, requestUrl, true);
    }

    /**
     * @param activity
     * @param param
     * @param requestUrl
     */
    public static void start(Activity activity, HashMap<String, Object> param, String requestUrl) {
        start(activity, null, param, requestUrl, true);
    }

    /**
     * 隐式传参 startForResult
     *
     * @param activity
     * @param param
     * @param requestUrl
     * @param addParamToUrl
     * @param requsetCode
     */
    public static void startForResult(Activity activity, HashMap<String, String> param,
                                      String requestUrl, boolean addParamToUrl, int requsetCode) {
        // Same extras as start but without a title, and launched for a result so the caller
        // receives the codes set by bridge or pay callbacks.
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PARAM, param);
        bundle.putString(KEY_URL, requestUrl);

        bundle.putBoolean("KV_3", addParamToUrl);

        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requsetCode);

    }

    /**
     * 隐式传参 startForResult
     *
     * @param activity
     * @param param
     * @param requestUrl
     * @param requsetCode
     */
    public static void startForResult(Activity activity, HashMap<String, String> param,
                                      String requestUrl, int requsetCode) {
        startForResult(activity, param, requestUrl, true, requsetCode);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initWebView() {

        // Done before any setting or load, so the first request already misses the cache.
        if (clearCache) {
            WebViewUtils.clearCache(this, wv_html_details);
        }
        final WebSettings setting = wv_html_details.getSettings();
        wv_html_details.requestFocus();
        setting.setSupportZoom(false);
        // Fixed text zoom of 100 keeps the system font-size setting from rescaling the page.
        wv_html_details.getSettings().setTextZoom(100);

        // 支持缓存
        setting.setAppCacheMaxSize(8 * 1024 * 1024);
        final String cacheDir = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        setting.setAppCachePath(cacheDir);
        setting.setDatabasePath(cacheDir);
        setting.setDatabaseEnabled(true);
        setting.setAppCacheEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);

        setting.setLoadWithOverviewMode(true);

        setting.setUseWideViewPort(true);

        boolean isNetwork = AndroidUtil.isNetworkAvailable(this);
        // With no network the WebView prefers cached copies, so a previously visited page can
        // still open.
        int cacheMode = isNetwork ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK;
        setting.setCacheMode(cacheMode);


        // Returns false so the WebView still receives the touch, and only redraws the title bar.
        wv_html_details.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mRelativeLayout.invalidate();
                return false;
            }
        });

        // The bridge is exposed as "nativeBridge" for marker URLs and as "android" otherwise. The
        // helpers in initFunction call window.android, so they reach native code only under the
        // second name.
        wv_html_details.addJavascriptInterface(new JsInterface(), isOilCardUrl(mUrl) ? "nativeBridge" : "android");
        wv_html_details.setDownloadListener(new MyWebViewDownLoadListener());

        // For marker URLs no WebViewClient is installed. Custom schemes, special URLs, parameter
        // appending, onPageFinished replay and the mForeignPage update then do not run, and
        // mForeignPage keeps its default of false.
        if (!isOilCardUrl(mUrl)) {
            wv_html_details.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    isWebPageLoadFinished = true;
                    LogUtil.e("onPageFinished(url) = " + url);
                    // The loading dialog is hidden only once progress reaches 70.
                    // onProgressChanged also hides it at 100.
                    if (view.getProgress() >= 70) {
                        try {
                            LoadingDialog.hide();
                        } catch (Exception e) {

                        }
                    }
                    if (fromSavedInstance) {
                        fromSavedInstance = false;
                        notifyWebViewRestoreStated();
                    }

                    displayFunctionButton();
                    setTitle(view, view.getTitle());
                    // A non-empty key means a task finished while the page was not ready. The
                    // handler then replays every cached task into the newly loaded page.
                    if (!TextUtils.isEmpty(javascriptCurrentTaskKey)) {
                        webHandler.sendEmptyMessage(WEB_HANDLER_TYPE_CALLBACK);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Computed before each page loads, so bridge calls from a page on another host
                    // are ignored until navigation returns to the launch host.
                    mForeignPage = !isLaunchHost(url);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Always returns true: custom schemes and special URLs are consumed, and any
                    // other URL is reloaded through loadByUrl. A same-host link ending in /p, with
                    // mParams {token=t}, therefore loads as /p?token=t.
                    LogUtil.e("shouldOverrideUrlLoading(url) = " + url);

                    // 处理完成之后不再处理
                    if (handleCustomScheme(url)) {
                        return true;
                    }
                    if (handleSpecialUrl(url)) {
                        return true;
                    }
                    loadByUrl(view, url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    dismissLoadingDialog();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error stops that load, and no prompt is offered.
                    handler.cancel();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String errorDetail = "加载失败:" + error.getDescription().toString();
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                }
            });
        }
        // Installed for every URL, unlike the WebViewClient, so titles, alerts, file inputs and
        // progress work on marker pages too.
        wv_html_details.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(view, title);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants location to every origin, and the third argument asks the WebView to
                // remember the grant.
                callback.invoke(origin, true, true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("xxx提示").setMessage(message)
                        .setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.setIcon(R.drawable.ic_launcher);
                builder.create().show();
                // The result is confirmed immediately, so page script continues without waiting
                // for the user to press the button.
                result.confirm();
                return true;
            }

            // Older-platform file-chooser entry points. They are not overrides, so they are
            // matched by name. acceptType and capture are ignored, and every variant opens the
            // same two-choice dialog.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooserImplPre(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooserImplPre(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImplPre(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                openFileChooserImplForAndroid5Pre(filePathCallback);
                // Returning true tells the WebView the callback will be answered later, which the
                // dialog and picker paths do.
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    if (newProgress == 100) {
                        LoadingDialog.hide();
                        // At 100 the bridge helper functions are defined again for the page that
                        // just loaded.
                        initFunction();
                    }
                    if (newProgress == 100) {
                        loadProgress.setVisibility(View.GONE);
                    } else {
                        loadProgress.setVisibility(View.VISIBLE);
                        loadProgress.setProgress(newProgress);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static final String WebJsMethodKey = "openJsCallBack";
    public static final String KEY_OPEN = "open:";
    public static final String SMS = "sms:";

    private void openPictureStore(final JavascriptTask javascriptTask) {

        // V2 tasks carry a JSON request whose "onlySystemAlbum" flag, when true, opens the
        // media-store picker directly with no camera option.
        if (javascriptTask.getCallType() == CALL_TYPE_UPLOAD_IMAGE_V2) {
            HashMap<String, Object> paramsMap = RetrofitHelper.fromJson(javascriptTask.getRequestData(), HashMap.class);
            Boolean onlySystemAlbum = (Boolean) paramsMap.get("onlySystemAlbum");
            if (Boolean.TRUE.equals(onlySystemAlbum)) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_OPEN_ALBUM);
            } else {
                // The capture file name must be set before buildChoosePicture, which points the
                // camera intents at billFolder/mCaptureFilePath. A clock reading of 123 ms gives
                // IMG_123.jpg.
                mCaptureFilePath = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                Intent camera = new Intent(Intent.ACTION_GET_CONTENT);
                camera.addCategory(Intent.CATEGORY_OPENABLE);
                camera.setType("image/*");
                final Intent chooser = Intent.createChooser(camera, "图片选择");
                buildChoosePicture(javascriptTask, chooser);
                // The chooser starts once the permission callback runs, whether or not access was
                // granted. Both branches report under REQUEST_OPEN_ALBUM.
                PermissionUtil.applyFileStorePermission(mThisActivity, new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                        startActivityForResult(chooser, REQUEST_OPEN_ALBUM);
                    }
                });

            }
        } else {

            mCaptureFilePath = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
            Intent camera = new Intent(Intent.ACTION_GET_CONTENT);
            camera.addCategory(Intent.CATEGORY_OPENABLE);
            camera.setType("image/*");
            final Intent chooser = Intent.createChooser(camera, "图片选择");
            buildChoosePicture(javascriptTask, chooser);
            PermissionUtil.applyFileStorePermission(mThisActivity, new IPermissionCallback() {
                @Override
                public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                    startActivityForResult(chooser, REQUEST_OPEN_ALBUM);
                }
            });
        }

    }


    /**
     * 调用网页中的 js 方法
     *
     * @param callMothed
     * @param params
     */
    private void callJavaScriptMothed(final String callMothed, final String... params) {
        // Builds a javascript: URL that calls the named function with the params joined by commas,
        // so callJavaScriptMothed("restoreInstance") loads "javascript:restoreInstance()". loadUrl
        // must run on the UI thread, which is why the executeTask methods can post to a handler.
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append(callMothed);
        sb.append("(");
        if (params != null) {
            StringUtils.StringArrayBuilder arrayBuilder = StringUtils.getStringArrayBuilder();
            for (String p : params) {
                arrayBuilder.addString(p);
            }
            sb.append(arrayBuilder.build(","));
        }
        sb.append(")");
        String url = sb.toString();
        Log.e(TAG, url);
        wv_html_details.loadUrl(url);
    }

    /**
     * 对特殊链接的跳转做特殊处理
     * <p/>
     * 返回 true 代表采用其他方式处理这个URL，不需要再用 WebView 进行跳转了
     *
     * @param url
     * @return
     */
    private boolean handleSpecialUrl(String url) {
        // Checks run in order, and each matching URL is consumed. Only URLs that match none of the
        // checks reach the WebView through loadByUrl.
        if (url.endsWith("/duiba/timeout")) {
            ARouter.getInstance().build("/backtask/token/timeout").navigation(mThisActivity, TOKEN_TIME_OUT);
            return true;
        } else if (url.contains("/scanSend/scanQR.do")) {
            try {
                // The scan URL carries a tag after a '^'. Exactly two parts are needed, and any
                // other shape is still consumed without action. A missing or non-numeric
                // waybillCarId makes Long.valueOf throw, which is caught, so nothing opens.
                String[] titles = url.split("\\^");
                if (null != titles && titles.length == 2) {
                    String title = titles[1];
                    url = titles[0];
                    if ("DriverFillData".equals(title)) {
                        Uri uri = Uri.parse(url);
                        String waybillCarId = uri.getQueryParameter("waybillCarId");
                        String waybillId = uri.getQueryParameter("waybillId");
                        String driverNeedFillBill = uri.getQueryParameter("driverNeedFillBill");
                        ARouter.getInstance(). build("/driver/transport/short/uploadcertificatelRecive")
                                .withLong("WAYBILL_ID", DigitUtil.orgParseLong(waybillId, 0l))
                                .withBoolean("isNeedImage", "1".equals(driverNeedFillBill))
                                .withBoolean("isScanQrCode", true)
                                .withLong("waybillCarId", Long.valueOf(waybillCarId)).navigation(mThisActivity, 1000);
                    } else if ("WaybillList".equals(title)) {
                        ARouter.getInstance().build("/driver/transport/history/waybillList").navigation(mThisActivity);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else if (url.contains("/pingan/pay.action")) {
            // 使用浏览器打开
            UIHelper.startWebBrowser(getActivity(), url);
            return true;
        }
        // Both sides are lower-cased, so the cancel check ignores letter case. The cancel is
        // reported as RESULT_CANCELED before finishing.
        String newStringUrl = url.toLowerCase();
        // 取消支付，特殊处理
        if (newStringUrl.contains("unity/returnOut.htm".toLowerCase()) && newStringUrl.contains("isCancel=true".toLowerCase())) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        return false;

    }

    /**
     * 处理特殊url
     *
     * @param url
     * @return
     */
    private boolean handleCustomScheme(String url) {
        // The query and all dashes, scheme prefixes and slashes are removed before dialing, so
        // "tel:400-12/34?x=1" becomes "4001234".
        if (REGEX_PHONE_SCHEMA.matcher(url).matches()) {
            int queryLocation = url.indexOf("?");
            String phoneNumber = queryLocation != -1 ? url.substring(0, queryLocation) : url;
            phoneNumber = phoneNumber.replaceAll("-", "").replaceAll("[Tt][Ee][Ll]:", "").replaceAll("/", "");
            CallActivity.makeCall(getActivity(), phoneNumber);
            return true;
        } else if (url.startsWith(SMS)) {
            // Every "sms:" occurrence is removed, and the rest is passed as the recipient.
            SystemUtils.sendMsg(url.replaceAll("sms:", ""), getActivity());
            return true;
        } else if (url.startsWith(KEY_OPEN)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The part after "open:" is opened by whatever app handles it. If no app can, the
            // error is printed and the URL is still consumed.
            intent.setData(Uri.parse(url.substring(KEY_OPEN.length())));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.startsWith("history:")) {
            // Clicking the function button launches the dynamic page when one is configured, and
            // the WebView then steps back one page.
            mFunctionButton.performClick();
            if (wv_html_details.canGoBack()) {
                wv_html_details.goBack();
            }
            return true;
        } else if (url.startsWith("timeout:")) {
            ARouter.getInstance().build("/backtask/token/timeout").navigation(CommonWebActivity.this.mThisActivity, TOKEN_TIME_OUT);
            return true;
        } else if (url.startsWith("paysuccess:")) {
            // Both pay schemes finish the screen right after setting the result, so the caller
            // sees the status in its own onActivityResult.
            setResult(PAY_RESULT_OK, new Intent().putExtra("PayResultStatus", 1));
            finish();
            return true;
        } else if (url.startsWith("payerror:")) {
            setResult(PAY_RESULT_FAILURE, new Intent().putExtra("PayResultStatus", 2));
            finish();
            return true;
        }
        return false;
    }

    private void loadByUrl(WebView view, String url) {

        // The URL is recorded before parameters are appended. handleRereshToken and the browser
        // fallback therefore work from the bare URL.
        mCurrentLoadedUrl = url;
        if (mAddParamForEachUrl && isLaunchHost(url)) {
            url = addParam(url);
        }
        loadWebUrl(url);

        LogUtil.d("loadByUrl: " + url);
    }

    private void loadWebUrl(String url) {
        // A null URL is reported as a collected exception and closes the screen rather than
        // loading.
        if (null == url) {
            ToastUtil.showMessage("发现了bug");
            ExceptionCollecter.collect(new Exception(url));
            finish();
        } else if (null != mHeaders && !mHeaders.isEmpty()) {
            wv_html_details.loadUrl(url, mHeaders);
        } else {
            wv_html_details.loadUrl(url);
        }
    }

    /**
     * Like isNeedLocation, it looks only at mUrl and not at its argument.
     */
    private boolean isOilCardUrl(String url) {
        if (StringUtils.isNotEmpty(mUrl)) {
            if (mUrl.contains("oil-h5")) {
                return true;
            }
        }

        return false;
    }

    private boolean isLaunchHost(String url) {
        // Hosts are compared ignoring case. The result is false whenever mUrl yields no host, for
        // example when it is empty.
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Rewrites each paramName=value pair up to the next '&'. replace("p?token=old&a=1", "token",
     * "new") returns "p?token=new&a=1". Empty url or name returns url unchanged.
     */
    public static String replace(String url, String paramName, String recode) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            String pattern = "(" + paramName + "=[^&]*)";
            String value = paramName + "=" + recode;
            return url.replaceAll(pattern, value);
        }
        return url;
    }

    private String addParam(String url) {
        // Keys that already have a non-empty value in the URL are skipped, and the separator
        // switches from '?' to '&' after the first append. "p?a=1" with mParams {a=2, b=3} becomes
        // "p?a=1&b=3". Entries follow HashMap order.
        if (null != mParams && !mParams.isEmpty()) {

            String endFix = "?";
            if (url != null && url.contains("?")) {
                endFix = "&";
            }
            StringBuilder sb = new StringBuilder();

            for (Map.Entry<String, String> entry : mParams.entrySet()) {
                if (entry != null && !StringUtils.isEmpty(entry.getKey())) {
                    try {
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter(entry.getKey()))) {
                                // 链接中已有该参数，跳过
                                continue;
                            }
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();

                        continue;
                    }
                    sb.append(endFix).append(entry.getKey()).append("=")
                            .append(entry.getValue() == null ? "" : entry.getValue());
                    endFix = "&";
                }
            }
            // With parameters but a null url the result is just the query part, starting with '?'.
            // With no parameters a null url gives "".
            return null != url ? url + sb.toString() : "?" + sb.toString();

        } else if (null != url) {
            return url;
        }
        return "";
    }

    private void initFunction() {
        // Defines global page functions that forward to the bridge's finish-with-result methods.
        // This runs at each full load because a new page drops the old definitions.
        wv_html_details
                .loadUrl("javascript:var jsCallBackError=function(){window.android.jsCallBackError();};");
        wv_html_details
                .loadUrl("javascript:var jsCallBackHome=function(){window.android.jsCallBackHome();};");

        wv_html_details
                .loadUrl("javascript:var jsCallWaitCallBack=function(){window.android.jsCallWaitCallBack();};");
    }

    public void setTitle(WebView web, String title) {
        // Page titles are used only when no title came from the Intent. A title that is itself an
        // http(s) URL is replaced by the KEY_DEFAULT_TITLE extra.
        if (StringUtils.isNotEmpty(title) && StringUtils.isEmpty(mTitle)) {
            if (title.startsWith("http://") || title.startsWith("https://")) {
                mTitleView.setText(getIntent().getStringExtra(
                        KEY_DEFAULT_TITLE));
            } else {
                mTitleView.setText(title);
            }
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // A base64 data URL cannot be handed to another app. It is kept in downloadUrl, and
            // the save happens when onActivityResult sees FILE_PERMISSION_REQ with RESULT_OK.
            if (RegexConstant.Base64DataUrl.matcher(url).matches()) {
                downloadUrl = url;
                CommonDynamicPermissions.callPermission(FILE_PERMISSION_REQ, CommonWebActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
            // Network downloads are passed to an external app with ACTION_VIEW. Any other scheme
            // gets the offer to open the current page in a browser.
            if (url.startsWith("http://")
                    || url.startsWith("https://")) {
                Uri uri = Uri.parse(url);
                uri.getEncodedQuery();
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                downInBrowserWithReOpenCurrentUrl();
            }
        }

    }

    /**
     * The camera's output file. onActivityResult rebuilds it from PHOTO_DIR and
     * CAMRA_PHOTO_FILE_NAME when it is null.
     */
    public File tempFile;

    private void handleOpenAlbumResult(Intent data) {
        String filePath = null;
        // A null Intent means the camera chooser entry was used, and the photo was written to
        // billFolder/mCaptureFilePath through EXTRA_OUTPUT. A non-null Intent is a gallery pick
        // that IntentUtil resolves to a file path.
        if (data == null) {
            if (StringUtils.isNotEmpty(mCaptureFilePath)) {
                LogUtil.d(TAG, "上传拍照..: " + mCaptureFilePath);
                File file = new File(billFolder, mCaptureFilePath);
                if (file.exists()) {

                    handleSelectAlbumResult(billFolder, file.getAbsolutePath(),
                            selectListener);
                } else {
                    showToast("拍照失败!");
                }
                // Cleared after the camera case, so a later null result cannot reuse the same
                // capture.
                mCaptureFilePath = null;
            }

        } else {
            filePath = IntentUtil.getPickFilePath(this, data, null);
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {

                handleSelectAlbumResult(billFolder, filePath,
                        selectListener);
            } else {
                showToast("选择图片失败!");
            }
        }
    }

    /**
     * Fixed once per activity instance, so every camera capture in this instance writes to the
     * same file name.
     */
    public String CAMRA_PHOTO_FILE_NAME = System.currentTimeMillis() + ".jpg";

    private void handleSelectAlbumResult(final File billFolder, String photoFilePath, PhotoUploadHelper.PictureSelectListener listener) {
        // Processing pipeline: decode, downscale with bounds 1280 by 960, rotate by the photo's
        // stored orientation, then compress to bytes. The bytes are written into billFolder under
        // the original name with its extension removed, for example IMG_123 for IMG_123.jpg.
        if (StringUtils.isNotEmpty(photoFilePath)) {
            Bitmap bmap = ImageUtils.decodeFile(photoFilePath);
            if (bmap == null) {
                ToastUtil.showMessage("图片解析失败，请重新拍摄或选择");
                return;
            }
            bmap = ImageUtils.compressBySize(bmap, 1280, 960);
            int AngleToSet = BitmapUtils.getBitmapDegree(photoFilePath);
            bmap = BitmapUtils.rotate(bmap, AngleToSet);
            byte[] b = ImageUtils.compressByQuality(bmap, 400);
            String fileName = new File(photoFilePath).getName();
            fileName = StringHelper.getFileNameExceptExt(fileName);
            // If stripping the extension leaves nothing, a formatted current time is used as the
            // name.
            if (StringUtils.isBlank(fileName)) {
                fileName = DateTimeUtils.formatDuring(System
                        .currentTimeMillis());
            }
            String parent = billFolder.getAbsolutePath() + File.separator;

            FileUtils.createSDFile(b, parent, fileName);

            fileName = parent + fileName;
            Log.i("FKH", "最终选择的图片=" + fileName);
            String filePath = fileName;

            /**
             * 是否删除，手机选择的原图
             */
            if (listener != null && listener.deleteOrgPicture()) {
                try {
                    if (StringUtils.isNotEmpty(photoFilePath)) {
                        FileUtils.delFile(photoFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The listener receives a small preview and the full path of the written file. The
            // path is what gets uploaded.
            Bitmap newBmap = ImageUtils.compressBySize(bmap, 50, 50);
            if (listener != null) {
                listener.onPictureIsSelected(newBmap, filePath);
            }
        } else {
            Log.e("FKH", ">>> picPath is empty!!!");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            handleSelectPhotoLess(requestCode, resultCode, data);
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            handleSelectPhotoLarger(requestCode, resultCode, data);
        } else if (REQUESTCODE_SELECTBANKCARD == requestCode && resultCode == RESULT_OK) {
            JavascriptTask javascriptTask = javascriptTaskCache.get(javascriptCurrentTaskKey);
            String bankCardNo = data.getStringExtra("bankCardNo");
            String bankCardRelNo = data.getStringExtra("bankCardRelNo");
            String bankAccountName = data.getStringExtra("bankAccountName");
            HashMap<String, Object> response = new HashMap<>();
            response.put("bankCardNo", bankCardNo);
            response.put("bankCardRelNo", bankCardRelNo);
            response.put("bankAccountName", bankAccountName);
            executeTaskH5Response(javascriptTask, response);
        } else if (requestCode == FILE_PERMISSION_REQ && resultCode == RESULT_OK) {
            // The permission screen reported success, so the held data URL is decoded and saved,
            // then cleared.
            saveImageDataBitmap(downloadUrl, "");
            downloadUrl = "";
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            // 来自相机的图片
            if (mUploadMessageForAndroid5 == null) {
                return;
            }

            // A cancelled capture answers the chooser with an empty array so the page's file input
            // stays usable.
            if (resultCode != RESULT_OK) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                mUploadMessageForAndroid5 = null;
                return;
            }

            if (tempFile == null) {
                tempFile = new File(PHOTO_DIR, CAMRA_PHOTO_FILE_NAME);
            }

            Uri tempFileUri = Uri.fromFile(tempFile);
            if (!tempFile.exists() || tempFileUri == null) {
                return;
            }

            // The capture is compressed into the cache under a fresh UUID name, so the full-size
            // camera file itself is never returned.
            File imgCacheFileDir = new File(getAppCacheUrl(), "/FKH/catch/");
            String extensionName = FileUtils.getFullExtensionName(tempFile.getName());
            String fileName = UuidUtil.generateUUID() + extensionName;
            File imgCacheFile = new File(imgCacheFileDir, fileName);
            if (!imgCacheFile.exists()) {
                imgCacheFile = BitmapUtils.compressBySize(tempFile.getAbsolutePath(), imgCacheFileDir, fileName);
            }

            // isAndroid5After records which chooser started this capture, and only the matching
            // callback is answered.
            if (isAndroid5After) {
                Uri[] uris = new Uri[]{};
                try {
                    if (imgCacheFile.exists()) {
                        uris = new Uri[]{Uri.fromFile(imgCacheFile)};
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (mUploadMessageForAndroid5 != null) {
                    mUploadMessageForAndroid5.onReceiveValue(uris);
                }
                mUploadMessageForAndroid5 = null;
            } else {
                Uri img = null;
                if (imgCacheFile.exists()) {
                    img = Uri.fromFile(imgCacheFile);
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(img);
                }
                mUploadMessage = null;

            }

        } else if (requestCode == TOKEN_TIME_OUT) {
            handleRereshToken(resultCode);
        } else if (requestCode == REQUEST_OPEN_ALBUM) {
            if (resultCode == RESULT_OK) {
                handleOpenAlbumResult(data);
            } else {
                // 操作取消、则移除内存中临时数据
                javascriptTaskCache.remove(javascriptCurrentTaskKey);
                javascriptCurrentTaskKey = "";
            }
        }

    }

    private void handleRereshToken(int resultCode) {
        if (RESULT_OK == resultCode) {
            // The refreshed token is stored encoded in mParams when the key exists. On a same-host
            // URL that has a query, the token value is replaced in place using URLEncoder.encode.
            // A same-host URL without a query gets all parameters appended instead.
            String newToken = app.getToken();

            if (mParams != null && mParams.containsKey("token")) {
                mParams.put("token", AppCfgConstant.encode(newToken));
            }

            if (null != mCurrentLoadedUrl) {
                if (isLaunchHost(mCurrentLoadedUrl)) {
                    if (mCurrentLoadedUrl.contains("?")) {
                        mCurrentLoadedUrl = replace(mCurrentLoadedUrl, "token", URLEncoder.encode(newToken));
                    } else {
                        mCurrentLoadedUrl = addParam(mCurrentLoadedUrl);
                    }
                }
                loadWebUrl(mCurrentLoadedUrl);
                LogUtil.d("loadByUrl: " + mCurrentLoadedUrl);
            } else {
                // Without a URL to reload, or when the timeout screen did not return OK, the user
                // is sent to login in a new task and this screen closes.
                ARouter.getInstance().build("/login/activity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                finish();
            }
        } else {
            ARouter.getInstance().build("/login/activity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            finish();
        }
    }


    /**
     * 处理 onShowFileChooser 从相册选择的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleSelectPhotoLarger(int requestCode, int resultCode, Intent data) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }

        if (null == data || resultCode != RESULT_OK) {
            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            mUploadMessageForAndroid5 = null;
            return;
        }

        // The loading dialog is shown on the UI thread before the work moves to a new thread.
        showLoadingDialog(false);
        Observable
                .just(data)
                .map(new Function<Intent, File>() {
                    @Override
                    public File apply(Intent intent) {
                        File resultFile = null;
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                // The picked content is resolved to a file path off the UI thread.
                                // Its compressed copy is named from the MD5 of that path plus the
                                // file size, so picking the same unchanged file again reuses the
                                // cached copy: a path P with 2048 bytes gives "<md5 of
                                // P>_2048.jpg".
                                String tempFilePath = RealPathUtils.getPathFixFilePath(context, uri);
                                if (StringUtils.isNotBlank(tempFilePath)) {
                                    File tempFile = new File(tempFilePath);

                                    if (tempFile.exists()) {
                                        File imgCacheFileDir = new File(getAppCacheUrl(), "/FKH/catch/");
                                        String extensionName = FileUtils.getFullExtensionName(tempFile.getName());
                                        String fileName = MD5Util.MD5Encode(tempFilePath, "utf-8")
                                                + "_" + tempFile.length() + extensionName;
                                        File imgCacheFile = new File(imgCacheFileDir, fileName);
                                        if (!imgCacheFile.exists()) {
                                            imgCacheFile = BitmapUtils.compressBySize(tempFilePath, imgCacheFileDir, fileName);
                                        }

                                        resultFile = imgCacheFile;
                                    }
                                }
                            } catch (Throwable e) {
                                // Any failure is rethrown so onError can answer the chooser with
                                // an empty array.
                                throw new RuntimeException(e);
                            }
                        }

                        // RxJava 2 does not accept a null from map, so a missing Uri or file ends
                        // in onError rather than onNext.
                        return resultFile;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImpl<File>() {

                    @Override
                    public void onNext(File file) {
                        Uri[] uris = new Uri[]{};
                        try {
                            dismissLoadingDialog();
                            if (file != null) {
                                if (file.exists()) {
                                    uris = new Uri[]{Uri.fromFile(file)};
                                }
                            }
                        } catch (Throwable ignored) {

                        }

                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(uris);
                        }
                        mUploadMessageForAndroid5 = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        if (mUploadMessageForAndroid5 != null) {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                        }
                        mUploadMessageForAndroid5 = null;
                    }
                });
    }

    /**
     * 处理来自相册的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    private void handleSelectPhotoLess(int requestCode, int resultCode, Intent data) {
        // Single-Uri counterpart of handleSelectPhotoLarger, using the same cache naming. Here
        // cancel or failure is answered with null instead of an empty array.
        if (mUploadMessage == null) {
            return;
        }

        if (null == data || resultCode != RESULT_OK) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }

        showLoadingDialog(false);
        Observable
                .just(data)
                .map(new Function<Intent, File>() {
                    @Override
                    public File apply(Intent intent){
                        File resultFile = null;
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                String tempFilePath = RealPathUtils.getPathFixFilePath(context, uri);
                                if (StringUtils.isNotBlank(tempFilePath)) {
                                    File tempFile = new File(tempFilePath);
                                    if (tempFile.exists()) {
                                        File imgCacheFileDir = new File(getAppCacheUrl(), "/FKH/catch/");
                                        String extensionName = FileUtils.getFullExtensionName(tempFile.getName());
                                        String fileName = MD5Util.MD5Encode(tempFilePath, "utf-8")
                                                + "_" + tempFile.length() + extensionName;
                                        File imgCacheFile = new File(imgCacheFileDir, fileName);
                                        if (!imgCacheFile.exists()) {
                                            imgCacheFile = BitmapUtils.compressBySize(tempFilePath, imgCacheFileDir, fileName);
                                        }
                                        resultFile = imgCacheFile;
                                    }
                                }
                            } catch (Throwable e) {
                                throw new RuntimeException(e);
                            }
                        }

                        return resultFile;
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverImpl<File>() {
                    @Override
                    public void onNext(File file) {
                        dismissLoadingDialog();
                        Uri uri = null;
                        try {
                            if (file != null && file.exists()) {
                                uri = Uri.fromFile(file);
                            }
                        } catch (Throwable ignored) {

                        }
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(uri);
                        }
                        mUploadMessage = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        if (mUploadMessage != null) {
                            mUploadMessage.onReceiveValue(null);
                        }
                        mUploadMessage = null;
                    }

                });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history plus every field a pending picker, download or bridge task
        // needs after recreation. Writing the map requires each JavascriptTask to be serializable.
        wv_html_details.saveState(outState);
        outState.putString("mCurrentLoadedUrl", mCurrentLoadedUrl);
        outState.putString("filePath", filePath);
        outState.putString("mClickedFiledId", mClickedFiledId);
        outState.putString("downloadUrl", downloadUrl);
        outState.putString("mCaptureFilePath", mCaptureFilePath);
        outState.putString("javascriptCurrentTaskKey", javascriptCurrentTaskKey);
        outState.putSerializable("javascriptTaskCache", javascriptTaskCache);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 从 webView 中恢复数据
            Log.e(TAG, "restoreInstanceState");
            // Marks the restore so the first onPageFinished calls notifyWebViewRestoreStated.
            fromSavedInstance = true;
            wv_html_details.restoreState(savedInstanceState);
            filePath = savedInstanceState.getString("filePath");
            mCurrentLoadedUrl = savedInstanceState.getString("mCurrentLoadedUrl");

            mClickedFiledId = savedInstanceState.getString("mClickedFiledId");
            downloadUrl = savedInstanceState.getString("downloadUrl");
            mCaptureFilePath = savedInstanceState.getString("mCaptureFilePath");
            javascriptCurrentTaskKey = savedInstanceState.getString("javascriptCurrentTaskKey");

            final HashMap<String, JavascriptTask> savedJavascriptTaskCache = (HashMap<String, JavascriptTask>) savedInstanceState.getSerializable("javascriptTaskCache");
            if (savedJavascriptTaskCache != null) {
                // Merged into the field's map because javascriptTaskCache is final and cannot be
                // replaced.
                javascriptTaskCache.putAll(savedJavascriptTaskCache);
            }
        }

    }

    /**
     * 通知网页状态已恢复
     */
    private void notifyWebViewRestoreStated() {
        // The page is always told to restore. recoverOldTask is called only when the saved file
        // still exists, and it receives the clicked field id and the path.
        callJavaScriptMothed("restoreInstance");
        if (StringUtils.isNotBlank(filePath) && new File(filePath).exists()) {
            callJavaScriptMothed("recoverOldTask", mClickedFiledId, filePath);
        }
    }

    public BroadcastReceiver broadcastReceiver;
    /**
     * Per-user folder created by onInit, where camera output and compressed picks are written.
     */
    public File billFolder;
    /**
     * Field id reported by onUploadFiledClicked, saved across recreation and returned through
     * recoverOldTask.
     */
    public String mClickedFiledId;
    public String mCaptureFilePath;

    /**
     * 把 H5 请求与返回参数回传给网页
     *
     * @param task     保证唯一性
     * @param response H5的真正的返回参数
     */
    public void executeTaskH5Response(final JavascriptTask task, final HashMap<String, Object> response) {
        // Posts to the handler by default because callers such as the bridge may run off the UI
        // thread.
        executeTaskH5Response(task, response, true);
    }

    /**
     * 把 H5 请求与返回参数回传给网页
     *
     * @param task       保证唯一性
     * @param response   H5的真正的返回参数
     * @param postToMain 是否在主线程中执行
     */
    public void executeTaskH5Response(final JavascriptTask task, final HashMap<String, Object> response, boolean postToMain) {
        if (task == null) {
            return;
        }

        // The task's original JSON request and the native response are wrapped in one
        // H5RequestResp. The result is stored in the task's data and passed to its callback
        // function as the only argument.
        H5RequestResp h5RequestResp = new H5RequestResp();
        HashMap<String, Object> requestData = RetrofitHelper.fromJson(task.getRequestData(), HashMap.class);
        h5RequestResp.setRequest(requestData);
        h5RequestResp.setResponse(response);

        // 请求参数体回填
        task.setData(RetrofitHelper.toJson(h5RequestResp));

        if (postToMain) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callJavaScriptMothed(task.getCallBack(), task.getData());
                }
            });
        } else {
            callJavaScriptMothed(task.getCallBack(), task.getData());
        }

    }



    public void executeTask(final JavascriptTask task) {
        // Runs immediately, so callers must already be on the UI thread, as WebHandler and the
        // upload observers are.
        executeTask(task, false);
    }

    /**
     * 执行 js 回调任务
     *
     * @param task       保证唯一性
     * @param postToMain 是否在主线程中执行
     */
    public void executeTask(final JavascriptTask task, boolean postToMain) {
        if (task == null) {
            return;
        }

        if (postToMain) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callJavaScriptMothed(task.getCallBack(), task.getData());
                }
            });
        } else {
            callJavaScriptMothed(task.getCallBack(), task.getData());
        }

    }

    /**
     * Methods exposed to page JavaScript. They run on the WebView's JavaScript thread, which is
     * why UI work is posted or run on the UI thread. Most of them return at once while
     * mForeignPage is set.
     */
    private class JsInterface {
        @JavascriptInterface
        public void close(String param) {
            close();
        }

        @JavascriptInterface
        public void jsCallBackError() {
            if (mForeignPage) {
                return;
            }
            // RESULT_FIRST_USER signals an error result to the caller. The page-side
            // jsCallBackError from initFunction reaches this method.
            setResult(RESULT_FIRST_USER);
            finish();
        }


        @JavascriptInterface
        public void jsCallBackHome() {
            if (mForeignPage) {
                return;
            }
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void jsCallWaitCallBack() {
            if (mForeignPage) {
                return;
            }
            setResult(RESULT_WAIT);
            finish();
        }

        @JavascriptInterface
        public void onUploadFiledClicked(String fieldId) {

            // Only records which field was clicked, for later restore.
            mClickedFiledId = fieldId;
            Log.e(TAG, fieldId);
        }

        @JavascriptInterface
        public void tokenInValid(final String message) {
            if (mForeignPage) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = JsonUtil.fromJson(message, JSONObject.class);
                    // A missing "code" defaults to 2. Codes 1 and 2 both show the relogin UI, and
                    // other codes do nothing.
                    Integer status = JsonUtil.getInt(jsonObject, "code", 2);

                    if (status == 1) {
                        FkhApplicationHolder.getFkhApplication().showReloginUI();
                    } else if (status == 2) {
                        FkhApplicationHolder.getFkhApplication().showReloginUI();
                    }
                }
            });


        }

        @JavascriptInterface
        public void okBack() {
            if (mForeignPage) {
                return;
            }
            setResult(RESULT_OK);
            finish();
        }

        @JavascriptInterface
        public void uploadFile(String type, String callMothed) {
            if (mForeignPage) {
                return;
            }
            // The type string is the task key. A repeated call reuses the cached task, which keeps
            // the callback name from the first call.
            JavascriptTask javascriptTask = javascriptTaskCache.get(type);
            if (javascriptTask == null) {
                javascriptTask = new JavascriptTask();
                javascriptTask.setCallType(CALL_TYPE_UPLOAD_IMAGE_V1);
                javascriptTask.setKeyword(type);
                javascriptTask.setCallBack(callMothed);
                javascriptTaskCache.put(type, javascriptTask);
            }

            logDebugMessage(type + ":" + callMothed);
            javascriptCurrentTaskKey = type;
            openPictureStore(javascriptTask);
        }

        @JavascriptInterface
        public void uploadImageFile(final String param) {
            if (mForeignPage) {
                return;
            }

            // An empty parameter is reported to the user in a dialog on the UI thread and starts
            // nothing.
            if (TextUtils.isEmpty(param)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showDefaultHintCustomDialog(context, "ERROR: " + "call [uploadImageFile] with empty param");
                    }
                });
                return;
            }
            HashMap<String, Object> paramsMap = RetrofitHelper.fromJson(param, HashMap.class);

            if (paramsMap == null) {
                return;
            }

            String requestId = (String) paramsMap.get("requestId");
            String callback = (String) paramsMap.get("callback");
            // Without a requestId the task key is the message digest of the raw parameter bytes,
            // so identical requests share one cached task.
            if (TextUtils.isEmpty(requestId)) {
                requestId = MD5Util.getMessageDigest(param.getBytes());
            }
            JavascriptTask javascriptTask = javascriptTaskCache.get(requestId);
            if (javascriptTask == null) {
                javascriptTask = new JavascriptTask();
                javascriptTask.setCallType(CALL_TYPE_UPLOAD_IMAGE_V2);
                javascriptTask.setKeyword(requestId);
                javascriptTask.setRequestData(param);
                javascriptTask.setCallBack(callback);
                javascriptTaskCache.put(requestId, javascriptTask);
            }

            logDebugMessage(requestId + ":" + callback);
            // Marks this task as the one waiting for the picker result that handleOpenAlbumResult
            // and selectListener use.
            javascriptCurrentTaskKey = requestId;
            openPictureStore(javascriptTask);
        }

        @JavascriptInterface
        public void printDebugLog(String message) {
            logDebugMessage(message);
        }

        @JavascriptInterface
        public void mapAppInstall(final String params) {
            if (mForeignPage) {
                return;
            }
            System.out.println("mapAppInstall");
            System.out.println("xwbridgeJsInterface:params" + params);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject jsonObject = JsonUtil.fromJson(params, JSONObject.class);
                    String mapName = JsonUtil.getString(jsonObject, "mapName");
                    String appName = JsonUtil.getString(jsonObject, "appName");
                    boolean result = false;
                    // Only three map names are recognised, each checked by its app's package name.
                    // Any other name counts as not installed.
                    if ("tencent".equals(mapName)) {
                        result = AppUtils.isAppInstalled(getActivity(), "com.tencent.map");
                    } else if ("autonavi".equals(mapName)) {
                        result = AppUtils.isAppInstalled(getActivity(), "com.autonavi.minimap");
                    } else if ("baidu".equals(mapName)) {
                        result = AppUtils.isAppInstalled(getActivity(), "com.baidu.BaiduMap");
                    }
                    // When the app is installed the page is told so through openJsCallBack, and
                    // the request's "url" is opened with an Intent that has no action.
                    if (result) {
                        Result r = Result.ok(result);
                        callJavaScriptMothed(WebJsMethodKey, RetrofitHelper.toJson(r));
                        String url = JsonUtil.getString(jsonObject, "url");
                        Intent i = new Intent();
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    } else {
                        DialogUtils.alert(getActivity(), appName+"暂未安装");
                    }
                }
            });
        }


        @JavascriptInterface
        public void getNativeInfo(final String param) {
            if (mForeignPage) {
                return;
            }
            if (TextUtils.isEmpty(param)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.showDefaultHintCustomDialog(context, "ERROR: " + "call [uploadImageFile] with empty param");
                    }
                });
                return;
            }

            // Answers at once with the user id, app key and token. The task is not cached, so it
            // is never replayed on page finish.
            HashMap<String, Object> requestData = RetrofitHelper.fromJson(param, HashMap.class);
            if (requestData != null) {
                String callback = (String) requestData.get("callback");
                if (!TextUtils.isEmpty(callback)) {
                    HashMap<String, Object> response = new HashMap<>();
                    response.put("userId", app.getUserId_2());
                    response.put("apiKey", app.getAppkey());
                    response.put("token", app.getToken());
                    JavascriptTask task = new JavascriptTask();
                    H5RequestResp h5RequestResp = new H5RequestResp();
                    h5RequestResp.setRequest(requestData);
                    h5RequestResp.setResponse(response);
                    task.setCallBack(callback);
                    task.setData(RetrofitHelper.toJson(h5RequestResp));
                    executeTask(task, true);
                }
            }
        }

        @JavascriptInterface
        public void selectBankCard(String param) {
            if (mForeignPage) {
                return;
            }
            // The task comes in whole from the page's JSON, and its keyword becomes the key
            // matched when the bank-card result returns.
            JavascriptTask task = JavascriptTask.fromJson(param);
            String keyword = task.getKeyword();
            javascriptTaskCache.put(keyword, task);
            javascriptCurrentTaskKey = keyword;
            ARouter.getInstance().build("/pay/bankcard/list")
                    .withBoolean("SELECT_MODE", true)
                    .navigation(CommonWebActivity.this, REQUESTCODE_SELECTBANKCARD);
        }


        @JavascriptInterface
        public void close() {
            if (mForeignPage) {
                return;
            }
            System.out.println("close");
            // Finishing is moved to the UI thread, and it is skipped when context is not an
            // Activity.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }

        private void logDebugMessage(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, message);
                }
            });
        }
    }

    public Handler mHandler;
    /**
     * Result code set by jsCallWaitCallBack.
     */
    public static final int RESULT_WAIT = 1001;

    /**
     * ****** 选择图片 **************
     */
    public static final int CALL_TYPE_UPLOAD_IMAGE_V1 = 101;
    /**
     * Decides which upload endpoint and response shape selectListener uses for a task.
     */
    public static final int CALL_TYPE_UPLOAD_IMAGE_V2 = 102;
    /**
     * Key of the task whose picker or screen result is pending. An empty string means none, and
     * onPageFinished replays tasks only when it is non-empty.
     */
    public String javascriptCurrentTaskKey = "";
    /**
     * Set by the first onPageFinished. While false, finished uploads leave their data on the task
     * and keep the key set, so the next page finish replays them.
     */
    public boolean isWebPageLoadFinished = false;
    public final HashMap<String, JavascriptTask> javascriptTaskCache = new HashMap<>();
    /**
     * Created with the activity on the UI thread, so its messages run there.
     */
    public WebHandler webHandler = new WebHandler();

    private void buildChoosePicture(JavascriptTask javascriptTask, Intent intent) {
        // One explicit camera intent is added per installed camera activity, each writing to the
        // same billFolder/mCaptureFilePath. They appear as extra entries in the image chooser.
        File f = new File(billFolder, mCaptureFilePath);
        List<Intent> cameraIntents = new ArrayList<>();

        final PackageManager packageManager = getPackageManager();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent cameraIntent = new Intent(captureIntent);
            cameraIntent.setComponent(new ComponentName(packageName, res.activityInfo.name));
            cameraIntent.setPackage(packageName);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            cameraIntents.add(cameraIntent);
        }

        Intent[] is = cameraIntents.toArray(new Intent[0]);
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, is);
    }

    private void saveImageDataBitmap(String base64, String data) {
        if (TextUtils.isEmpty(base64)) {
            toast("保存失败");
            return;
        }
        if (!FileUtils.hasSdcard()) {
            toast("没有发现外部存储卡");
            return;
        }
        // Expects "header,payload". The part after the first comma is base64-decoded, and input
        // with no comma saves nothing and shows no message.
        String[] strs = base64.split(",");

        if (strs.length >= 2) {
            try {
                byte[] decoded = Base64.decode(strs[1], Base64.DEFAULT);
                if (decoded != null) {
                    toast("正在保存文件");
                    File fileRoot = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM);
                    // Saved into the public DCIM/Camera folder as <millis>.jpeg, and the media
                    // scanner is notified so the gallery shows it.
                    File parent = new File(fileRoot, "Camera");
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    String path;
                    String fileName = "";
                    fileName = System.currentTimeMillis() + ".jpeg";
                    if (parent.exists()) {
                        path = parent.getAbsolutePath() + File.separator;
                        FileUtils.createSDFile(decoded, path, fileName);
                        File imgFile = new File(parent, fileName);
                        if (imgFile.exists()) {
                            toast("保存到:" + imgFile.getAbsolutePath());
                            ImageUtils.notifyImageChanged(getActivity(), imgFile, null);
                        } else {
                            reOpenCurrentUrlWithBrowser("下载文件失败，是否转到浏览器打开");
                        }
                    } else {
                        File imageFile = FileUtils.createSDFile(decoded, parent.getAbsolutePath() + File.separator, fileName);
                        if (imageFile != null && imageFile.exists()) {
                            ImageUtils.notifyImageChanged(getActivity(), imageFile, null);
                            toast("保存到:" + imageFile.getAbsolutePath());
                        } else {
                            reOpenCurrentUrlWithBrowser("下载文件失败，是否转到浏览器打开");
                        }
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                // Out-of-memory and other errors during decoding or writing offer to open the
                // current page in a browser instead.
                reOpenCurrentUrlWithBrowser("下载文件失败，是否转到浏览器打开");
            }
        }

    }

    private void openFileChooserImplPre(ValueCallback<Uri> mUploadMessage) {
        // Records that the single-Uri callback is the live one, so camera results answer
        // mUploadMessage.
        isAndroid5After = false;
        this.mUploadMessage = mUploadMessage;
        isDoAction = false;
        final ValueCallback<Uri> callback = mUploadMessage;
        List<String> list = new ArrayList<>();
        list.add("选择图片");
        list.add("拍照");
        // Picking "选择图片" opens the content chooser. The other entry asks for camera permission and
        // then starts the capture.
        ItemSelectDialog<String> dialog = new ItemSelectDialog<String>(this, list, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String item) {
                isDoAction = true;
                if ("选择图片".equals(item)) {
                    openFileChooserImpl(callback);
                } else {
                    PermissionUtil.applyCameraPermission(mThisActivity, new IPermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                            handleSuccess();
                        }
                    });
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // isDoAction tells a real choice from a plain dismissal. Only a dismissal without
                // a choice answers the callback with null.
                if (!isDoAction) {
                    CommonWebActivity.this.mUploadMessage.onReceiveValue(null);
                    CommonWebActivity.this.mUploadMessage = null;
                }
            }
        });
        dialog.show();

    }

    private void openFileChooserImpl(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The result comes back under FILECHOOSER_RESULTCODE and is handled by
        // handleSelectPhotoLess.
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILECHOOSER_RESULTCODE);
    }

    public boolean isDoAction = false;
    public boolean isAndroid5After = false;


    private void openFileChooserImplForAndroid5Pre(final ValueCallback<Uri[]> filePathCallback) {
        // Marks the Uri-array callback as live for the camera path in onActivityResult.
        this.isAndroid5After = true;
        this.mUploadMessageForAndroid5 = filePathCallback;
        isDoAction = false;
        final ValueCallback<Uri[]> callback = filePathCallback;
        List<String> list = new ArrayList<>();
        list.add("选择图片");
        list.add("拍照");
        ItemSelectDialog<String> dialog = new ItemSelectDialog<String>(this, list, true, new ItemSelectDialog.OnItemSelectListener<String>() {
            @Override
            public void onSelect(String item) {
                isDoAction = true;
                if ("选择图片".equals(item)) {
                    pickPhoto(callback);
                } else {
                    PermissionUtil.applyCameraPermission(mThisActivity, new IPermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                            handleSuccess();
                        }
                    });
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing without a choice answers with an empty array so the page's file input
                // is released.
                if (!isDoAction) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    mUploadMessageForAndroid5 = null;
                }
            }
        });
        dialog.show();
    }

    public static final String FINISH_WEB = "com.belvaro.action.finish.web";


    private void pickPhoto(final ValueCallback<Uri[]> filePathCallback) {
        PermissionUtil.applyFileStorePermission(CommonWebActivity.this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, Set<String> deniedPermissions) {
                // The picker opens after the permission callback whether or not access was
                // granted.
                openFileChooserImplForAndroid5(filePathCallback);
            }
        });

    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent intent = new Intent(android.content.Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Answered in handleSelectPhotoLarger through FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
        startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    private class WebHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WEB_HANDLER_TYPE_CALLBACK:
                    // 执行所有任务
                    javascriptCurrentTaskKey = "";
                    for (String key : javascriptTaskCache.keySet()) {
                        executeTask(javascriptTaskCache.get(key));
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    private void reOpenCurrentUrlWithBrowser(String msg) {
        DialogUtils.showDefaultCustomDialog(
                getActivity(), null, null, null, msg,
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Opens the last recorded URL, without appended parameters, in an external
                        // browser once the user confirms.
                        UIHelper.startWebBrowser(getActivity(), mCurrentLoadedUrl);
                    }
                });
    }

    private void downInBrowserWithReOpenCurrentUrl() {
        reOpenCurrentUrlWithBrowser("未知下载类型文件，是否转到浏览器打开");
    }

    /**
     * 图片选择完成后上传，并把结果回调给网页
     */
    public PhotoUploadHelper.PictureSelectListener selectListener = new PhotoUploadHelper.PictureSelectListener() {

        @Override
        public void onPictureIsSelected(Bitmap newBmap, String filePath) {
            // Works only on the task named by javascriptCurrentTaskKey. A missing task means the
            // pick was cancelled or already completed.
            JavascriptTask javascriptTask = javascriptTaskCache.get(javascriptCurrentTaskKey);
            if (javascriptTask == null) {
                return;
            }

            if (javascriptTask.getCallType() == CALL_TYPE_UPLOAD_IMAGE_V2) {
                HashMap<String, Object> requestMap = RetrofitHelper.fromJson(javascriptTask.getRequestData(), HashMap.class);
                if (requestMap == null) {
                    return;
                }
                String uploadApi = (String) requestMap.get("uploadApi");
                // Leading slashes are added until the API path starts with one, so "img/up"
                // becomes "/img/up".
                while (!uploadApi.startsWith("/")) {
                    uploadApi = "/" + uploadApi;
                }
                FormUploadUtil.uploadPhoto(new File(filePath), uploadApi, new BaseHttpObserver<ImageUploadResp>() {
                            @Override
                            public void handleResultOkResp(ImageUploadResp imageUploadResp) {
                                H5RequestResp respData = new H5RequestResp();
                                respData.setRequest(requestMap);
                                HashMap<String, Object> response = new HashMap<>();
                                response.put("path", imageUploadResp.getImageUrl());
                                respData.setResponse(response);
                                javascriptTask.setData(RetrofitHelper.toJson(respData));
                                // If the page is ready the result is delivered now and the key
                                // cleared. Otherwise the key stays set so onPageFinished replays
                                // the task.
                                if (isWebPageLoadFinished) {
                                    executeTask(javascriptTask);
                                    javascriptCurrentTaskKey = "";
                                } else {
                                    LogUtil.e(BaseHttpObserver.class.getSimpleName(), "网页未加载,待加载完成之后之后，调用js");
                                }
                            }
                        }
                );
            } else if (javascriptTask.getCallType() == CALL_TYPE_UPLOAD_IMAGE_V1) {
                // V1 uploads go to the fixed bills upload URL. The response carries the task key
                // as its flag together with the uploaded image URL.
                FormUploadUtil.uploadPhoto(new File(filePath), UrlUtil.getBillsUploadUrl(1), new BaseHttpObserver<ImageUploadResp>() {
                            @Override
                            public void handleResultOkResp(ImageUploadResp imageUploadResp) {
                                PictureSelector result = new PictureSelector();
                                result.setFlag(javascriptCurrentTaskKey);
                                result.setPath(imageUploadResp.getImageUrl());
                                javascriptTask.setData(RetrofitHelper.toJson(result));
                                if (isWebPageLoadFinished) {
                                    executeTask(javascriptTask);
                                    javascriptCurrentTaskKey = "";
                                } else {
                                    LogUtil.e(BaseHttpObserver.class.getSimpleName(), "网页未加载,待加载完成之后之后，调用js");
                                }
                            }
                        }
                );
            }

        }

        @Override
        public boolean deleteOrgPicture() {
            // Keeps the user's original picture after its compressed copy is made.
            return false;
        }
    };

    @PermissionSuccess(requestCode = REQUEST_LOCATION)
    public void handleLocationSuccess() {
        loadHtmlContent(getHtmlUrl());
    }

    //定位权限失败
    @PermissionFail(requestCode = REQUEST_LOCATION)
    public void handleLocationFailure() {
        ToastUtil.showMessage("缺少定位权限，无法计算到目的地距离");
        loadHtmlContent(getHtmlUrl());
    }

    public void loadHtmlContent(String html) {
        // Unlike loadByUrl, parameters are appended without a host check. mCurrentLoadedUrl keeps
        // the bare URL.
        mCurrentLoadedUrl = html;
        LogUtil.d("loadHtmlContent: " + html);
        String htmlWithParams = addParam(html);
        LogUtil.d("loadHtmlContent tempUrl: " + htmlWithParams);
        loadWebUrl(htmlWithParams);
    }

    @Override
    public void onUpdateUI(Object object, boolean isOk) {

    }


    @PermissionSuccess(requestCode = REQUEST_TACK_PHOTO)
    public void handleSuccess() {
        onTakePhotoOk();
    }

    /**
     * Needs mounted external storage. The capture goes to PHOTO_DIR/CAMRA_PHOTO_FILE_NAME through
     * a Uri from AppCacheUtils, and onActivityResult handles it under PHOTO_REQUEST_CAREMA.
     */
    public void onTakePhotoOk() {
        Logger.postLog("common", "handleSuccess()");
        final Intent cameraIntent = new Intent(
                android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            tempFile = new File(PHOTO_DIR, CAMRA_PHOTO_FILE_NAME);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppCacheUtils.getUriFromFile(this, tempFile));
            startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
        } else {
            ToastUtil.showMessage("未找到存储卡，无法存储照片！");
        }
    }

    /**
     * Shown when the camera permission is refused. The pending chooser callback is left as it is.
     */
    public void onTakePhotoFail() {
        Logger.postLog("common", "handleFailure()");
        ToastUtil.showMessage("没有照相机权限");
    }

    /**
     * 拒绝相机权限的回调
     */
    @PermissionFail(requestCode = REQUEST_TACK_PHOTO)
    public void handleFailure() {
        onTakePhotoFail();
    }

}
