/*
 * Shows a URL from the launching intent in a configured WebView, with a title bar, a loading bar
 * and an optional immersive (transparent) header. onCreate reads the immersion flag and extra URL
 * parameters from the intent. initView then wires the views, WebView settings, clients and JS
 * bridge, and finally loads the URL, either directly or after a location permission request when a
 * subclass overrides isLocationRequired to return true. getUrl merges urlParams into the intent's
 * "url" without overriding query keys the URL already has. Back presses and the title bar's left
 * button both walk the WebView history before closing, and picked images are forwarded to the
 * chrome client created in initView.
 */
package com.obnotia.support.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.obnotia.support.ui.R;
import com.obnotia.support.ui.utils.ImagePickUtils;
import com.obnotia.support.ui.web.FkhWebChromeClient;
import com.obnotia.support.ui.web.RightMenu;
import com.obnotia.support.ui.web.WebViewUtils;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.ToastUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;
import com.belvaro.common.views.titleview.TitleBar;
import com.gyf.barlibrary.ImmersionBar;
import com.tools.permission.interfaces.IPermissionCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class NativeWebActivity extends BasePickImageActivity {
    public TitleBar titleBar;
    public WebView webView;
    public ProgressBar loadingBar;
    public boolean mImmersion = false;//是否沉浸
    /**
     * Kept so that picked-image results delivered to this activity can be forwarded to it; it is
     * assigned in initView.
     */
    public FkhWebChromeClient webChromeClient;
    /**
     * Intent extra key whose HashMap<String, String> value is appended to the URL as query
     * parameters.
     */
    public final static String WEB_URL_PARAM_KEY = "web_url_params";

    @Override
    public int getLayout() {
        // mImmersion must already be set when the layout is chosen, which onCreate ensures by
        // reading it before super.onCreate.
        return mImmersion ? R.layout.activity_web_native_immersion : R.layout.activity_web_native;
    }

    /**
     * Extra query parameters from the intent; null or empty leaves a non-empty URL unchanged.
     */
    public Map<String, String> urlParams = null;

    /**
     * Only a non-empty "url" extra goes through addParam, so a null or empty extra is returned as
     * it is.
     */
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        Log.i("fkh", "url:=" + url);
        if (com.obnotia.engine.utils.util.StringUtils.isNotEmpty(url)) {
            url = addParam(url);
        }

        Log.i("fkh", "fixed url:=" + url);
        return url;
    }


    private String addParam(String url) {
        if (urlParams != null && !urlParams.isEmpty()) {
            String concatStr = "?";
            if(url!=null&&url.contains("?")){
                concatStr="&";
            }
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> item : urlParams.entrySet()) {
                //在tag值不为空的情况下，如果原有url中包含了这个参数，则不再覆盖
                if(item!=null&&!StringUtils.isEmpty(item.getKey())){
                    try {
                        boolean paramExist=false;
                        if(!TextUtils.isEmpty(url)){
                            // '#' is encoded first so that Uri.parse does not split off a
                            // fragment, letting keys written after it still count as already
                            // present.
                            String safeUrl = url.replaceAll("#", "%23");
                            Uri uri = Uri.parse(safeUrl);
                            if(uri!=null&&!TextUtils.isEmpty(uri.getQueryParameter(item.getKey()))){
                                paramExist = true;
                            }
                        }

                        if(paramExist){
                            continue;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }

                    builder.append(concatStr).append(item.getKey()).append("=").append(item.getValue() == null ? "" : item.getValue());
                    // After the first appended pair, every later one is joined with '&'.
                    concatStr = "&";
                }
            }
            url = url + builder.toString();

        } else if(com.obnotia.engine.utils.util.StringUtils.isNotEmpty(url)){
            return url;
        } else {
            // With no params and an empty or null URL, the result is the empty string.
            url = "";
        }
        return url;
    }

    public boolean isLocationRequired(){
        return false;
    }

    /**
     * Title from the intent; when it is non-empty it takes precedence over titles reported by the
     * page in onReceivedTitle.
     */
    public String pageTitle="";
    @Override
    public void initView() {
        titleBar = findViewById(R.id.titlebar);
        webView = findViewById(R.id.web_view);
        loadingBar = findViewById(R.id.loading_pb);
        pageTitle = getIntent().getStringExtra("title");
        titleBar.setTitleText(pageTitle);
        // An optional serialized RightMenu adds a right button that opens its url in another web
        // page through WebViewUtils.goWeb, and does nothing when that url is empty.
        RightMenu rightMenu= (RightMenu) getIntent().getSerializableExtra("rightMenus");

        if(rightMenu!=null){
            titleBar.setRightBtnText(rightMenu.name);
            titleBar.setRightBtnClickListener(view -> {
                if(com.obnotia.engine.utils.util.StringUtils.isNotEmpty(rightMenu.url)) {
                    WebViewUtils.goWeb(NativeWebActivity.this,rightMenu.name,rightMenu.url,rightMenu.params);
                }
            });
        }

        // In immersive mode the title bar starts transparent over the content; the scroll listener
        // below switches it.
        if (mImmersion) {
            titleBar.setBackGroundColor(getResources().getColor(R.color.transparent));
        }
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Hardware layers are used from KitKat up and software layers below it; Lollipop and later
        // also allow mixed HTTP/HTTPS content in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        settings.setTextZoom(100);

        settings.setDatabaseEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setBlockNetworkImage(false);

        // File URLs may be loaded, but from Jelly Bean on, pages loaded from file URLs cannot read
        // other file or cross-origin content.
        settings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        settings.setLoadWithOverviewMode(false);
        settings.setUseWideViewPort(false);

        settings.setDomStorageEnabled(true);

        settings.setNeedInitialFocus(true);

        settings.setDefaultTextEncodingName("utf-8");
        settings.setDefaultFontSize(16);
        settings.setMinimumFontSize(12);

        // Geolocation follows isLocationRequired, the same value passed to FkhWebChromeClient and
        // used to choose the load path at the end of this method.
        settings.setGeolocationEnabled(isLocationRequired());

        // Database, geolocation and app cache all share one "web" folder under the external cache
        // directory.
        String dir = AppCacheUtils.getExternalCacheDir(webView.getContext())+"/web";
        settings.setGeolocationDatabasePath(dir);
        settings.setDatabasePath(dir);
        settings.setAppCachePath(dir);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The loading bar is shown before the first load and hidden on page finish, on a load
        // error or on an SSL error, so it never stays visible after a failed page.
        showLoading();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("h5", "onPageFinished:");
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.i("h5", "onReceivedError:" + description);
                NativeWebActivity.this.hideLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL error is passed to the base WebViewClient, so the platform's default
                // handling of the handler applies.
                super.onReceivedSslError(view, handler, error);
                Log.i("h5", "onReceivedSslError:" + error.toString());
                NativeWebActivity.this.hideLoading();
            }
        });

        webView.setWebChromeClient(webChromeClient=new FkhWebChromeClient(this,isLocationRequired()){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty intent title wins, and page titles containing the fixed marker
                // string are ignored; in both cases the title bar keeps its current text.
                if(com.obnotia.engine.utils.util.StringUtils.isNotEmpty(pageTitle)){
                    return;
                }
                if(com.obnotia.engine.utils.util.StringUtils.isNotEmpty(title)&&!title.contains("协同平台")){
                    if(titleBar!=null){
                        titleBar.setTitleText(title);
                    }
                }
            }
        });
        WebViewUtils.setJsBradge(NativeWebActivity.this,webView);
        // The left title button and the hardware back key share goBackOrFinish, so both behave the
        // same way.
        titleBar.setLeftBtnClickListener(view -> goBackOrFinish());

        // The scroll listener API exists only from Marshmallow, so below it the immersive bar
        // stays transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mImmersion) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Past 50 px of vertical scroll the bar and status bar turn white; at 50 or
                    // less they return to transparent, with dark status bar text in both states.
                    if (webView.getScrollY() > 50) {
                        titleBar.setBackGroundColor(getResources().getColor(R.color.white));
                        ImmersionBar.with(NativeWebActivity.this).statusBarColor(R.color.white)
                                .titleBar(titleBar).statusBarDarkFont(true).init();
                    } else {
                        titleBar.setBackGroundColor(getResources().getColor(R.color.transparent));
                        ImmersionBar.with(NativeWebActivity.this).statusBarColor(R.color.transparent)
                                .titleBar(titleBar).statusBarDarkFont(true).init();
                    }

                }
            });
        }


            // The permission callback loads the URL whether or not permission was granted, so the
            // page loads once the request returns either way.
            if(isLocationRequired()){
                PermissionUtil.applyLocationPermission(getActivity(), new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isApply, Set<String> permission) {
                        NativeWebActivity.this.handleLocationSuccess();
                    }
                });
            } else {
                webView.loadUrl(getUrl());
            }
    }

    /**
     * Invoked by PermissionGen when request code 1000 is granted and opens the single-image
     * picker; on denial, handleFailure shows a toast instead.
     */
    @PermissionSuccess(requestCode = 1000)
    public void handleSuccess() {
        ImagePickUtils.pickOneImage(this);
    }

    @PermissionFail(requestCode = 1000)
    public void handleFailure() {
        ToastUtil.showMessage("缺少必要权限，无法选取图片");
    }

    /**
     * Request code 1001 is the location permission; success and failure both load the URL, and
     * failure first shows a toast.
     */
    @PermissionSuccess(requestCode = 1001)
    public void handleLocationSuccess() {
        webView.loadUrl(getUrl());
    }

    @PermissionFail(requestCode = 1001)
    public void handleLocationFailure() {
        ToastUtil.showMessage("缺少定位权限，无法计算到目的地距离");
        webView.loadUrl(getUrl());
    }

    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Walks back through the WebView history while there is any, and finishes the activity only
     * from the first page.
     */
    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the system never finishes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both extras are read before super.onCreate because getLayout reads mImmersion and
        // addParam reads urlParams, so anything built during the base onCreate sees them set.
        mImmersion = getIntent().getBooleanExtra("immersion", false);
        urlParams = (HashMap<String, String>) getIntent().getSerializableExtra(WEB_URL_PARAM_KEY);
        super.onCreate(savedInstanceState);

        if (mImmersion) {
            // titleBar is assigned only by initView, so it is passed here non-null only if
            // initView has already run.
            ImmersionBar.with(this).titleBar(titleBar).statusBarDarkFont(true).init();
        }
    }


    /**
     * Picked image paths and picker errors are both forwarded to the chrome client created in
     * initView.
     */
    @Override
    public void onPickImageSuccess(int requestCode,String url){
        webChromeClient.onPickImagePath(url);
    }

    @Override
    public void onPickImagePathError() {
        webChromeClient.onPickImagePathError();
    }

    /**
     * Any showType other than "hide" shows the right image; nothing happens before the title bar
     * is bound.
     */
    public void showNativeRightMenus(String showType){
        if(titleBar!=null){
            if(showType.equals("hide")){
                titleBar.setRightImgVisibility(View.GONE);
            }else{
                titleBar.setRightImgVisibility(View.VISIBLE);
            }
        }
    }


}
