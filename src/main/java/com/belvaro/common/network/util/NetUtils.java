/*
 * Static helpers for building, signing and caching HTTP requests. Request URLs are split into a
 * base URL, an API method path and query parameters. Headers get fixed defaults and, unless the
 * path starts with an exempt prefix, an HMAC-MD5 "sign" header. ETags from responses are stored in
 * a shared-preferences file named by the "Http_Etag_PrefsFileName" header entry and read back
 * later. The base URL and cache file are process-wide static state set through init or the two
 * initX methods.
 */
package com.belvaro.common.network.util;

import android.content.Context;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.net.encrypt.HmacDigestUtils;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.security.GenerateSignedUrlRequest;
import com.belvaro.common.net.security.SignRequest;
import com.belvaro.common.network.HttpClient;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

public class NetUtils {
    public static File cacheFile;
    public static List<String> unsignedPaths = new ArrayList();
    public static String baseHttpUrl = "";

    // API paths that are sent without a signature
    static {
        unsignedPaths.add("/logins");
        unsignedPaths.add("/users/forgot");
        unsignedPaths.add("/advertises/location/detail");
        unsignedPaths.add("/logins/updateUserDevice");
        unsignedPaths.add("/logins/driver/updateUserDevice");
        unsignedPaths.add("/versions/android/");
        unsignedPaths.add("/business/forgot");
    }

    /**
     * Returns null when the map is null or empty or has no such entry, and loadEtag and saveEtag
     * then skip storage.
     */
    public static String getEtagPrefsFileName(Map<String, Object> m) {
        if (m != null && m.size() > 0) {
            Object s = m.get("Http_Etag_PrefsFileName");
            if (s != null) {
                return s.toString();
            }
        }
        return null;
    }

    public static RequestInfo decodeRequestInfo(String baseUrl, String requestUrl) {
        if (StringUtils.isBlank(requestUrl)) {
            return null;
        }
        requestUrl = requestUrl.substring(baseUrl.length());
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setUrl(baseUrl);
        if (requestUrl.contains("?")) {
            String[] split = requestUrl.split("[?]");
            if (split.length >= 1) {
                requestInfo.setApiMethod(split[0]);
            }
        } else {
            requestInfo.setApiMethod(requestUrl);
        }
        return requestInfo;
    }

    public static void destory() {
        HttpClient.destory();
    }

    public static String generateHttpEtagKey(String requestUrl) {
        return requestUrl.replaceAll("[^\\w]", "");
    }

    /**
     * The signed URL is the base URL with the method path appended. A missing "apikey" header
     * yields null, which signedHeadersImpl treats as failure. Query parameters are added to the
     * signature only when non-empty.
     */
    public static String generateSignedFingerPrint(String url, String method, Map<String, Object> headerMap, Map<String, Object> parameters) {
        SignRequest signRequest = new SignRequest();
        signRequest.setUrl(url + method);
        signRequest.setMethod(method);
        Object appKey = headerMap.get("apikey");
        if (appKey == null) {
            return null;
        }
        signRequest.setAppKey(appKey.toString());
        signRequest.setUnSortedHeaderParams(headerMap);
        if (parameters != null && parameters.size() > 0) {
            signRequest.setUnSortedUserParams(parameters);
        }
        HmacDigestUtils.ALGORITHM algorithm = HmacDigestUtils.ALGORITHM.HmacMD5;
        return GenerateSignedUrlRequest.signedUrlParameters(signRequest, algorithm);
    }

    public static String getBaseHttpUrl() {
        return baseHttpUrl;
    }

    public static File getCacheFilePath() {
        return cacheFile;
    }

    /**
     * Like decodeRequestInfo, but the base URL comes from HttpRequestService for the application
     * context, and the query string is also parsed into a parameter map.
     */
    public static RequestInfo getRequestInfo(String requestUrl) {
        if (StringUtils.isBlank(requestUrl)) {
            return null;
        }
        String baseUrl = HttpRequestService.getBaseURL(FkhApplicationHolder.getFkhApplication().getContext());
        requestUrl = requestUrl.substring(baseUrl.length());
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.setUrl(baseUrl);
        if (requestUrl.contains("?")) {
            String[] split = requestUrl.split("[?]");
            if (split.length >= 1) {
                requestInfo.setApiMethod(split[0]);
                if (split.length >= 2) {
                    String parameterStr = split[1];
                    if (StringUtils.isNotBlank(parameterStr)) {
                        Map<String, Object> parameters = new HashMap();
                        for (String parameter : parameterStr.split("&")) {
                            if (parameter != null && parameter.contains("=")) {
                                // Only pairs that split into exactly two parts are kept, so "a="
                                // and "a=b=c" are dropped. For "?from=x%20y&flag", the result is
                                // {from="x y"}. Later duplicate keys overwrite earlier ones.
                                String[] parameterKV = parameter.split("=");
                                if (parameterKV.length == 2) {
                                    String value = parameterKV[1];
                                    try {
                                        // Values are decoded and keys are not; if decoding throws,
                                        // the raw value is kept.
                                        value = URLDecoder.decode(value, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                    }
                                    parameters.put(parameterKV[0], value);
                                }
                            }
                        }
                        if (!parameters.isEmpty()) {
                            requestInfo.setParameters(parameters);
                        }
                    }
                }
            }
        } else {
            requestInfo.setApiMethod(requestUrl);
        }
        return requestInfo;
    }

    /**
     * Prefix match, so "/logins/abc" is exempt because of "/logins".
     */
    public static boolean ignor(String method) {
        for (String unsignedPath : unsignedPaths) {
            if (method.startsWith(unsignedPath)) {
                return true;
            }
        }
        return false;
    }

    public static void init(String baseHttpUrl, File cacheFilePath) {
        NetUtils.baseHttpUrl = baseHttpUrl;
        cacheFile = cacheFilePath;
    }

    public static void initBaseHttpUrl(String baseHttpUrl) {
        NetUtils.baseHttpUrl = baseHttpUrl;
    }

    public static void initCacheFile(File cacheFile) {
        NetUtils.cacheFile = cacheFile;
    }

    /**
     * Builds a new map each call, so the caller's map is never modified. "expires" is 1800000 ms,
     * or 30 minutes, after the current time.
     */
    public static Map<String, Object> initHeaderField(Map<String, Object> headers, String etag) {
        Map<String, Object> headerMap = new HashMap();
        headerMap.put("Accept", "application/json; charset=UTF-8");
        headerMap.put("X-Forwarded-Proto", "https");
        headerMap.put("content-type", "application/json; charset=UTF-8");
        headerMap.put("timestamp", "" + System.currentTimeMillis());
        headerMap.put("expires", "" + (System.currentTimeMillis() + 1800000));
        headerMap.put("Cache-Control", "max-age=0");
        headerMap.put("Connection", "keep-alive");
        if (StringUtils.isNotBlank(etag)) {
            headerMap.put("If-None-Match", etag);
        }
        if (headers == null) {
            return headerMap;
        }
        // Caller headers are copied last, so they override any default with the same key; entries
        // with null keys or values are skipped.
        for (Map.Entry<String, Object> header : headers.entrySet()) {
            if (!(header == null || header.getKey() == null || header.getValue() == null)) {
                headerMap.put(header.getKey(), header.getValue());
            }
        }
        return headerMap;
    }

    public static String loadEtag(Map<String, Object> headers, String requestUrl) {
        return loadEtag(FkhApplicationHolder.getFkhApplication().getContext(), getEtagPrefsFileName(headers), requestUrl);
    }

    public static void saveEtag(Map<String, Object> headers, String requestUrl, Response response) {
        saveEtag(FkhApplicationHolder.getFkhApplication().getContext(), getEtagPrefsFileName(headers), generateHttpEtagKey(requestUrl), response);
    }

    /**
     * Mutates headerMap in place. Returns true both when signing succeeded and when requestUrl is
     * blank and nothing was signed; returns false only when signing threw.
     */
    public static boolean signedHeaders(String baseUrl, String requestUrl, Map<String, Object> headerMap, Map<String, Object> parameters) {
        RequestInfo requestInfo = decodeRequestInfo(baseUrl, requestUrl);
        if (requestInfo != null) {
            try {
                signedHeadersImpl(requestInfo.getUrl(), requestInfo.getApiMethod(), headerMap, parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public static void signedHeadersImpl(String requestUrl, String method, Map<String, Object> headerMap, Map<String, Object> parameters) throws Exception {
        if (!ignor(method)) {
            // "method" is put into headerMap before the fingerprint is computed, so it is part of
            // the signed header parameters.
            headerMap.put("method", method);
            String sign = generateSignedFingerPrint(requestUrl, method, headerMap, parameters);
            if (StringUtils.isEmpty(sign)) {
                throw new Exception("generate signed finger print failure!");
            }
            headerMap.put("sign", sign);
        }
    }

    /**
     * OkHttp matches header names case-insensitively, so "ETag" and "etag" are found too.
     */
    public static String getEtagHeader(Headers headers) {
        if (headers != null && headers.size() > 0) {
            Object s = headers.get("Etag");
            if (s != null) {
                return s.toString();
            }
        }
        return null;
    }

    /**
     * Returns null when no file name is given or the stored value is empty, so callers never
     * receive an empty string.
     */
    public static String loadEtag(Context context, String fileName, String key) {
        if (StringUtils.isNotEmpty(fileName)) {
            String keySharePrefsFileValue = SharePrefsFileUtils.getSharePrefsFileValue(context, fileName, key);
            if (StringUtils.isNotEmpty(keySharePrefsFileValue)) {
                return keySharePrefsFileValue;
            }
        }
        return null;
    }

    /**
     * response must be non-null. Nothing is written unless both the file name and the response
     * ETag are non-empty.
     */
    public static void saveEtag(Context context, String fileName, String key, Response response) {
        String reponseEtag = getEtagHeader(response.headers());
        if (StringUtils.isNotEmpty(fileName) && StringUtils.isNotEmpty(reponseEtag)) {
            SharePrefsFileUtils.setSharePrefsFileValue(context, fileName, key, reponseEtag);
        }
    }
}
