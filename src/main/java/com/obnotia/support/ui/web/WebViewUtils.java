/*
 * Static helpers for opening NativeWebActivity and setting up its WebView. Every goWeb and
 * goWebForResult overload fills defaults and funnels into the full form: null title, immersion
 * false, no params, no menu. That form builds the Intent through buildIntent and starts it either
 * directly or for a result. The class also installs the nativeBridge JavaScript object and holds
 * static skin and h5Prefix settings. It can clear web storage and a cache folder.
 */
package com.obnotia.support.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.obnotia.engine.utils.util.FileUtils;
import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.activity.NativeWebActivity;
import com.belvaro.common.utils.AppUtils;

import java.util.HashMap;

/**
 * @describe: webview 辅助工具类
 */
public class WebViewUtils {
    /**
     * Process-wide settings written by the setters below; skin starts null until setSkin is
     * called.
     */
    public static Integer skin;
    public static String h5Prefix = "";

    /**
     * The extra keys are the contract with NativeWebActivity. title and rightMenus are put only
     * when present, immersion and url always, and web_url_params only when non-null. rightMenu
     * travels as a Serializable extra.
     */
    public static Intent buildIntent(Context context, String title, boolean immersion, String url, HashMap<String, String> webUrlParams, RightMenu rightMenu) {
        Intent intent = new Intent(context, NativeWebActivity.class);
        if (StringUtils.isNotEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (rightMenu != null) {
            intent.putExtra("rightMenus", rightMenu);
        }
        intent.putExtra("immersion", immersion);
        intent.putExtra("url", url);
        if (webUrlParams != null) {
            intent.putExtra("web_url_params", webUrlParams);
        }
        return intent;
    }

    public static void setJsBradge(Context context, WebView webView) {
        // A fresh bridge per call binds it to this context and WebView; pages reach it as
        // nativeBridge, e.g. nativeBridge.close("success").
        webView.addJavascriptInterface(new NativebridgeJsInterface(context, webView), "nativeBridge");
    }

    public static void setSkin(Integer skin) {
        WebViewUtils.skin = skin;
    }

    public static void setH5Prefix(String h5Prefix) {
        WebViewUtils.h5Prefix = h5Prefix;
    }

    public static void goWeb(Context context, String url) {
        goWeb(context, null, url);
    }

    public static void goWebForResult(Activity activity, int requestCode, String url) {
        goWebForResult(activity, requestCode, null, url);
    }

    public static void goWeb(Context context, String title, String url) {
        goWeb(context, title, false, url);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, String url) {
        goWebForResult(activity, requestCode, title, false, url);
    }

    public static void goWeb(Context context, String title, String url, HashMap<String, String> params) {
        goWeb(context, title, false, url, params, null);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url) {
        goWebForResult(activity, requestCode, title, immersion, url, null, null);
    }

    public static void goWeb(Context context, String title, String url, RightMenu rightMenu) {
        goWeb(context, title, false, url, null, rightMenu);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, String url, HashMap<String, String> params, RightMenu rightMenu) {
        goWebForResult(activity, requestCode, title, false, url, params, rightMenu);
    }

    public static void goWeb(Context context, String title, boolean immersion, String url) {
        goWeb(context, title, immersion, url, null, null);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, String url, HashMap<String, String> params) {
        goWebForResult(activity, requestCode, title, false, url, params, null);
    }

    public static void goWeb(Context context, String title, String url, HashMap<String, String> params, RightMenu rightMenu) {
        goWeb(context, title, false, url, params, rightMenu);
    }

    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url, HashMap<String, String> params) {
        goWebForResult(activity, requestCode, title, immersion, url, params, null);
    }

    /**
     * 跳转web
     *
     * @param context
     * @param title
     * @param url
     * @param webUrlParams
     * @param rightMenu
     */
    public static void goWeb(Context context, String title, boolean immersion, String url, HashMap<String, String> webUrlParams, RightMenu rightMenu) {
        Intent intent = buildIntent(context, title, immersion, url, webUrlParams, rightMenu);
        context.startActivity(intent);
    }

    /**
     * @param activity
     * @param requestCode
     * @param title
     * @param immersion
     * @param url
     * @param webUrlParams
     * @param rightMenu
     */
    public static void goWebForResult(Activity activity, int requestCode, String title, boolean immersion, String url, HashMap<String, String> webUrlParams, RightMenu rightMenu) {
        Intent intent = buildIntent(activity, title, immersion, url, webUrlParams, rightMenu);
        // The result returns to activity.onActivityResult with requestCode; the bridge's
        // close("success") is what sets RESULT_OK.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 清理web 缓存
     */
    public static void clearCache(Context context) {
        // Drops data held by the JavaScript storage APIs for every origin, then empties the web
        // folder under the external cache directory.
        WebStorage.getInstance().deleteAllData();
        String externalCacheDir = AppUtils.getExternalCacheDir(context) + "/web";
        if (StringUtils.isNotEmpty(externalCacheDir)) {
            FileUtils.deleteAllInDir(externalCacheDir);
        }
    }
}
