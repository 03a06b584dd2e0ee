/*
 * Lets a page in a WebView ask whether map apps are installed, get a location, close the screen,
 * post a message action or show right-hand menus. The @JavascriptInterface methods run on a
 * WebView background thread, so each moves its work onto the UI thread through runOnUiThread or
 * webView.post before touching views. Replies go back through callWebJsMothed, which loads a
 * javascript: URL calling the page's openJsCallBack with a JSON-serialised Result.
 */
package com.obnotia.support.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obnotia.engine.utils.util.GsonUtils;
import com.obnotia.engine.utils.util.JsonUtils;
import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.activity.NativeWebActivity;
import com.belvaro.common.location.BDLocationService;
import com.belvaro.common.utils.AppUtils;
import com.belvaro.common.utils.Result;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述: 本地接口
 */
public class NativebridgeJsInterface {
    /**
     * Name of the page function that receives every reply from this bridge.
     */
    public final String WebJsMethodKey = "openJsCallBack";
    public Context context;
    public WebView webView;

    /**
     * 本地接口
     */
    public NativebridgeJsInterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 调用web 方法
     *
     * @param webView  web 视图
     * @param function 方法名
     */
    public void callWebJsMothed(WebView webView, String function, String... args) {
        // Builds the text javascript:function(...) and loads it. The args go through
        // StringArrayBuilder joined with a comma, and when args is null nothing goes between the
        // parentheses, e.g. javascript:f().
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");
        stringBuilder.append(function);
        stringBuilder.append("(");
        if (args != null) {
            StringUtils.StringArrayBuilder stringArrayBuilder = new StringUtils.StringArrayBuilder();
            for (String arg : args) {
                stringArrayBuilder.addString(arg);
            }
            stringBuilder.append(stringArrayBuilder.build(","));
        }
        stringBuilder.append(")");
        // WebView methods such as loadUrl must be called on the UI thread.
        webView.loadUrl(stringBuilder.toString());
    }

    @JavascriptInterface
    public void camera(String params) {
        System.out.println("camera");
        System.out.println("xwbridgeJsInterface:params" + params);
    }

    /**
     * 地图地图软件是否安装
     */
    @JavascriptInterface
    public void mapAppInstall(String params) {
        System.out.println("mapAppInstall");
        System.out.println("xwbridgeJsInterface:params" + params);
        // Works only when the context is an Activity; otherwise no reply is sent to the page.
        if (this.context instanceof Activity) {
            Activity context = (Activity) this.context;
            context.runOnUiThread(() -> {
                // params is JSON with a mapName of tencent, autonavi or baidu; any other name, or
                // a missing one, reports false.
                JSONObject jsonObject = GsonUtils.fromJson(params, JSONObject.class);
                String mapName = JsonUtils.getString(jsonObject, "mapName");
                boolean installed = false;
                if ("tencent".equals(mapName)) {
                    installed = AppUtils.isAppInstalled(this.context, "com.tencent.map");
                } else if ("autonavi".equals(mapName)) {
                    installed = AppUtils.isAppInstalled(this.context, "com.autonavi.minimap");
                } else if ("baidu".equals(mapName)) {
                    installed = AppUtils.isAppInstalled(this.context, "com.baidu.BaiduMap");
                }
                Result<Boolean> result = Result.ok(installed);
                callWebJsMothed(webView, WebJsMethodKey, GsonUtils.toJson(result));
            });
        }
    }

    /**
     * 定位
     *
     * @param params
     */
    @JavascriptInterface
    public void location(String params) {
        System.out.println("location");
        System.out.println("xwbridgeJsInterface:params" + params);
        // Starts location from the UI thread. The callback replies with longitude and latitude as
        // strings inside Result.ok.
        webView.post(() -> BDLocationService.startLocation(context, holder -> {
            Map map = new HashMap();
            map.put("longitude", String.valueOf(holder.getLongitude()));
            map.put("latitude", String.valueOf(holder.getLatitude()));
            Result result = Result.ok(map);
            this.callWebJsMothed(webView, WebJsMethodKey, GsonUtils.toJson(result));
        }));
    }

    /**
     * 关闭当前 web
     *
     * @param params "success"  执行返回结果 支持普通关闭
     */
    @JavascriptInterface
    public void close(String params) {
        System.out.println("close");
        if (this.context instanceof Activity) {
            Activity context = (Activity) this.context;
            context.runOnUiThread(() -> {
                // Any non-empty value other than close or success acts as a back press: it goes
                // back in history, or finishes when there is none. Empty, close or success replies
                // ok, then finishes.
                if (!StringUtils.isEmpty(params) && !params.equals("close") && !params.equals("success")) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        context.finish();
                    }
                } else {
                    Result result = Result.ok("ok");
                    if ("success".equals(params)) {
                        // setResult comes before finish so an activity launched through
                        // goWebForResult reports RESULT_OK to its caller.
                        context.setResult(Activity.RESULT_OK);
                    }
                    this.callWebJsMothed(webView, WebJsMethodKey, GsonUtils.toJson(result));
                    context.finish();
                }
            });
        }
    }

    /**
     * 池骤消息 监听
     *
     * @param params
     */
    @JavascriptInterface
    public void message(String params) {
        if (webView != null) {
            // Only the bill:upload:success action does anything, sending a broadcast of a new
            // Intent; other actions are ignored.
            webView.post(() -> {
                if (context != null) {
                    JSONObject jsonObject = GsonUtils.fromJson(params, JSONObject.class);
                    String action = JsonUtils.getString(jsonObject, "action");
                    //运单上传成功通知
                    if ("bill:upload:success".equals(action)) {
                        Intent linceIntent = new Intent();
                        context.sendBroadcast(linceIntent);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void showNativeRightMenus(String params) {
        // Ignored unless the context is a NativeWebActivity; the raw params string is handed to it
        // on the UI thread.
        if (this.context != null && (this.context instanceof NativeWebActivity)) {
            NativeWebActivity context = (NativeWebActivity) this.context;
            context.runOnUiThread(() -> ((NativeWebActivity) context).showNativeRightMenus(params));
        }
    }
}
