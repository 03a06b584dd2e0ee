/*
 * Builds the header map sent with requests. The fixed entries come from AppRuntime. The user token
 * and API key are added from the security preferences file only when FKHEngine has a context and
 * each value is non-empty. initRequestInfo wraps a freshly built map in a RequestInfo.
 */
package com.belvaro.common.network;

import android.content.Context;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HttpHeadersInitor {

    public static Map<String, Object> initHeaderField() {
        Map<String, Object> headerMap = new HashMap<String, Object>();
        // HashMap accepts null keys and values, so AppRuntime keys still unset collapse into a
        // single null-keyed entry instead of throwing.
        headerMap.put(AppRuntime.User_Agent_KEY,AppRuntime.User_Agent_Encrypted);
        headerMap.put(AppRuntime.SIGN_METHOD_KEY, AppRuntime.SIGN_METHOD_VALUE);
        headerMap.put(AppRuntime.VERSION_KEY, AppRuntime.VERSION_VALUE);//版本号
        headerMap.put(AppRuntime.Http_Etag_PrefsFileName_Key, AppRuntime.Http_Etag_PrefsFileName);
        Context context = FKHEngine.mContext;
        if (context != null) {
            String token = SharePrefsFileUtils.getSharePrefsFileValue(context, AppRuntime.User_Security_PrefsFileName, AppRuntime.TOKEN_KEY);
            if (StringUtils.isNotEmpty(token)) {
                headerMap.put(AppRuntime.TOKEN_KEY, token);
            }
            String apiKey = SharePrefsFileUtils.getSharePrefsFileValue(FKHEngine.mContext, AppRuntime.User_Security_PrefsFileName, AppRuntime.APP_KEY);
            if (StringUtils.isNotEmpty(apiKey)) {
                headerMap.put(AppRuntime.APP_KEY, apiKey);
            }
        }
        return headerMap;

    }

    public static RequestInfo initRequestInfo() {
        RequestInfo requestInfo = new RequestInfo();
        Map<String, Object> headerMap = initHeaderField();
        requestInfo.setHeaders(headerMap);

        return requestInfo;
    }
}
