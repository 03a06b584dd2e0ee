/*
 * Clears the WebView's HTTP cache, all Web Storage data and the contents of the app's private
 * "cache" directory through FileUtils.delAllFile. Once the static flag is set at the end of a full
 * run, later calls do nothing. If any step throws, the flag stays false and the next call tries
 * again.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;

public class WebViewUtils {

    public static boolean cacheCleared = false;

    public static void clearCache(Context context, WebView webView){
        if(!cacheCleared){
            webView.clearCache(true);
            WebStorage.getInstance().deleteAllData();
            // getDir returns, creating it if needed, an app-private directory that Android names
            // with an "app_" prefix. This is a different directory from getCacheDir.
            File modelCacheDir = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE);
            String modelCacheDirStr = modelCacheDir.getPath();
            if(StringUtils.isNotEmpty(modelCacheDirStr)){
                FileUtils.delAllFile(modelCacheDirStr);
            }
            cacheCleared = true;
        }
    }
}
