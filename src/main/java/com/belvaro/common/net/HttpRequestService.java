/*
 * Builds, signs and sends HTTP requests for the app's API, and retries empty 202 answers.
 * sendRequest adds default and caller headers, signs the request unless its API method matches
 * ignoreUrls, appends the method to the base URL, and hands the request to sendRequestWithRetry.
 * That method checks the network and calls sendSingleRequest. The base and log base URLs are
 * resolved lazily, from a provider or from decrypted manifest meta-data, and cached in static
 * fields guarded by the class lock; resetUrl clears them.
 */
package com.belvaro.common.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belvaro.common.net.encrypt.HmacDigestUtils;
import com.belvaro.common.net.encrypt.TDESDigestUtils;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.net.provider.INetUrlProvider;
import com.belvaro.common.net.provider.NetUrlProviderWrapper;
import com.belvaro.common.net.security.GenerateSignedUrlRequest;
import com.belvaro.common.net.security.SignRequest;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LogUtil;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpRequestService {

    /**
     * Prefixes of API methods that are sent without a signature. ignor matches by prefix, so a
     * method such as "/logins/x" is also unsigned.
     */
    public static List<String> ignoreUrls = new ArrayList<>();

    static {
        ignoreUrls.add("/logins");
        ignoreUrls.add("/users/forgot");
        ignoreUrls.add("/advertises/location/detail");
        ignoreUrls.add("/versions/android");
    }

    /**
     * Each listed network status either sends through sendRequest or returns a network error
     * without sending; the 3G and non-3G branches differ only in their log line.
     */
    public static ResponseInfo httpRequest(Context context, RequestInfo requestInfo) {
        NetworkService.CurrentNetworkStatus mobileNetWorkStatus = NetworkService.checkMobileNetworkStatus(context);
        ResponseInfo resp = null;
        switch (mobileNetWorkStatus) {
            case CN3G:
                LogUtil.w("HttpRequestService/sendRequest # It is 3G network.");
                resp = HttpRequestService.sendRequest(context, requestInfo);
                break;
            case UNAVAILABLE:
            case NOCONNECTION:
                LogUtil.w("HttpRequestService/sendRequest # Network broken...");
                resp = HttpUtils.networkError(requestInfo);
                break;
            case WIFI:
            case UNKNOW3G:
            case UNKNOWNETWORK:
                LogUtil.w("HttpRequestService/sendRequest # It is NOT 3G network.");
                resp = HttpRequestService.sendRequest(context, requestInfo);
                break;
            // A status not listed above leaves resp null, so callers must handle a null result.
            default:
                break;
        }
        return resp;
    }

    /**
     * URL加签并执行请求
     *
     * @param context 请求上下文
     * @param rsq     请求内容
     * @return 请求结果
     */
    public static ResponseInfo requestApiResources(Context context, RequestInfo rsq) {
        return sendRequest(context, rsq);
    }

    /**
     * URL加签并直接执行请求
     */
    public static ResponseInfo requestApiDirectly(final Context context, final RequestInfo rsq) {
        // A new one-thread executor is created per call. future.get blocks the caller until the
        // request ends, so this does not return early, and any failure or interruption returns
        // null.
        ExecutorService taskExectuor = Executors.newFixedThreadPool(1);
        final Future<ResponseInfo> future = taskExectuor.submit(new ExecuteHttpRequestDirectlyService(context, rsq));
        // let the worker thread end once the task is done
        taskExectuor.shutdown();
        ResponseInfo reqResult = null;
        try {
            reqResult = future.get();
        } catch (Exception e) {
            LogUtil.e("HttpRequestService/requestRestAPIResources # request rest api resource, but occur error:" + e.getLocalizedMessage());
        }
        return reqResult;
    }

    /**
     * Sends requestInfo as it stands: no default headers, signature or method suffix are added
     * here.
     */
    public static ResponseInfo requestDirectly(Context context, RequestInfo requestInfo) {
        return sendRequestWithRetry(context, requestInfo);
    }

    /**
     * method must not be null; returns true when it starts with any ignoreUrls entry.
     */
    public static boolean ignor(String method) {
        for (String ignor : ignoreUrls) {
            if (method.startsWith(ignor)) {
                return true;
            }
        }

        return false;
    }

    public static ResponseInfo sendRequest(Context context, RequestInfo requestInfo) {
        Map<String, Object> headers = initHeaderField();
        String baseUrl = requestInfo.getUrl();
        String method = requestInfo.getApiMethod();
        headers.put(HttpConsts.METHOD_KEY, method);
        String particalUrl = getBaseURL(context);
        String fullUrl = baseUrl;
        if (StringUtils.isEmpty(baseUrl) || baseUrl.startsWith(particalUrl)) {
            fullUrl = particalUrl;
        }
        String etag = requestInfo.getEtag();
        if (StringUtils.isNotEmpty(etag))
            headers.put(HttpConsts.ETag_KEY, etag);
        // Caller headers are merged after the defaults, so they replace any defaults with the same
        // name, and the signature computed below covers them.
        Map<String, Object> customHeaders = requestInfo.getHeaders();
        if (customHeaders != null && customHeaders.size() > 0) {
            headers.putAll(customHeaders);
        }
        String ts = System.currentTimeMillis() + "";
        // A signing exception or an empty signature returns a forbidden response without any
        // network call.
        if (!ignor(method)) {

            String sign;
            try {
                sign = generateSignedFingerPrint(context, fullUrl, method, headers, requestInfo);
            } catch (Exception e) {
                return HttpUtils.forbiddenError(requestInfo);
            }

            if (StringUtils.isEmpty(sign))
                return HttpUtils.forbiddenError(requestInfo);

            headers.put(HttpConsts.SIGN, sign);
        }

        // The method is appended only after signing; generateSignedFingerPrint appends it to its
        // own copy of the URL.
        fullUrl += method;

        // requestInfo is changed in place. Its URL becomes the full URL and its headers become the
        // merged set, which a later call on the same request reads back as caller headers.
        requestInfo.setUrl(fullUrl);
        requestInfo.setHeaders(headers);

        return sendRequestWithRetry(context, requestInfo);
    }

    /**
     * Expects HttpUtils.httpRequest to return a response; its code is read for logging without a
     * null check.
     */
    public static ResponseInfo sendSingleRequest(RequestInfo requestInfo) {
        ResponseInfo response = HttpUtils.httpRequest(requestInfo);
        LogUtil.d(">>" + requestInfo);
        LogUtil.d("HttpRequestService/processRequest # request finish, Response Code:" + response.getCode());
        return response;
    }

    /**
     * 带重试机制的方式进行请求
     *
     * @param requestInfo 请求参数
     * @return 处理后的请求结果
     */
    public static ResponseInfo sendRequestWithRetry(Context context, RequestInfo requestInfo) {

        LogUtil.d("HttpRequestService/processRequest # requesting...");
        LogUtil.d("HttpRequestService/doRequest # do requesting.....");

        // Logging is wrapped so that any failure while building the log text, such as null
        // headers, is ignored and the request still goes out.
        try {
            String method = requestInfo.getHttpMethod();
            String url = requestInfo.getUrl();
            LogUtil.d("HttpRequestService/doRequest # do requesting, url(" + method + ")=" + url);
            String infos = requestInfo.getHeaders().toString();
            LogUtil.d("HttpRequestService/processRequest # Header Info=" + infos);
        } catch (Exception e) {
        }

        // Without a network, a network error is returned before the first send.
        if (!NetworkService.isNetWorkAvailable(context)) {
            return HttpUtils.networkError(requestInfo);
        }

        ResponseInfo response = sendSingleRequest(requestInfo);
        int code = response.getCode();

        LogUtil.d("HttpRequestService/doRequest # first time requesting finish, Response Code:" + response.getCode());
        // A 202 with a non-blank body is a final answer; a blank 202 may go on to the retry loop.
        if (code == 202) {
            String bodyText = response.getContent();
            LogUtil.d("HttpRequestService/doRequest # server response 202 and body text is: " + bodyText + ".");
            if (StringUtils.isNotEmpty(StringUtils.trim(bodyText))) {
                LogUtil.d("HttpRequestService/doRequest # server response 202 and body text is not NULL. body text: " + bodyText + ".");
                return response;
            }
        }
        if (code == 412) {
            return response;
        }

        // Retries only a blank 202, and only for methods other than POST, PUT and DELETE, making
        // at most five more sends after the first.
        if (isRetryableMethod(requestInfo.getHttpMethod())
                && isAcceptedCode(code)) {

            LogUtil.d("HttpRequestService/doRequest # start to retry, status code is " + code + ".");

            // The loop stops on a non-202 code or on a 202 with a body; otherwise, after the fifth
            // retry, the last blank 202 is returned. Example: codes 202, 202, 200 end after two
            // retries with the 200.
            for (int tried = 1; tried <= 5; tried++) {
                response = sendSingleRequest(requestInfo);
                code = response.getCode();
                if (isAcceptedCode(code) && code == 202) {
                    String content = response.getContent();
                    LogUtil.d("HttpRequestService/doRequest # rerty...server response 202 and body text is: " + content + ".");
                    if (StringUtils.isNotEmpty(StringUtils.trim(content))) {
                        LogUtil.d("HttpRequestService/doRequest # cancel retry(202)....");
                        break;
                    }
                }
                if (!isAcceptedCode(code)) {
                    LogUtil.d("HttpRequestService/doRequest # cancel retry....");
                    break;
                }

                // The pause also runs after the fifth attempt, just before the loop ends.
                ActivityUtils.sleep(5);
                LogUtil.d("HttpRequestService/doRequest # re-try to check the network and send request[code:" + code + "]. tr-try times: " + tried);
            }
        }
        return response;
    }

    /**
     * Case-sensitive: any non-null method other than exactly "POST", "PUT" or "DELETE" counts as
     * retryable.
     */
    public static boolean isRetryableMethod(String method) {
        return !method.equals("POST") &&
                !method.equals("PUT") &&
                !method.equals("DELETE");
    }

    public static boolean isAcceptedCode(int code) {
        return code == 202;
    }

    /**
     * Creates a new map per call. expires is the current time plus 1,800,000 ms (thirty minutes),
     * and both time values are millisecond strings. The Accept header carries Content_Type_VALUE.
     */
    public static Map<String, Object> initHeaderField() {
        Map<String, Object> requestHeader = new HashMap<String, Object>();
        String ts = System.currentTimeMillis() + "";
        requestHeader.put(HttpConsts.ACCEPT, HttpConsts.Content_Type_VALUE);
        requestHeader.put(HttpConsts.X_Forwarded_Proto_KEY, HttpConsts.X_Forwarded_Proto_HTTPS_VALUE);
        requestHeader.put(HttpConsts.Content_Type_KEY, HttpConsts.Content_Type_VALUE);
        requestHeader.put(HttpConsts.TIMESTAMP_KEY, ts);
        requestHeader.put(HttpConsts.EXPIRES_KEY, System.currentTimeMillis() + 30 * 60 * 1000 + "");
        requestHeader.put(HttpConsts.CACHE_CONTROL_KEY, HttpConsts.CACHE_CONTROL_VALUE);
        requestHeader.put(HttpConsts.CONNECTION_KEY, HttpConsts.CONNECTION_VALUE);
        return requestHeader;
    }

    /**
     * Signs the full URL (base plus method), the headers, and any non-empty parameters with
     * HmacMD5 through GenerateSignedUrlRequest. With a non-null context the apikey header is
     * required; if it is absent the method returns null, which sendRequest turns into a forbidden
     * response. With a null context no app key is set.
     */
    public static String generateSignedFingerPrint(Context context, String baseUrl, String method, Map<String, Object> methodHeaders, RequestInfo requestInfo) {
        SignRequest signReq = new SignRequest();
        baseUrl += method;
        signReq.setUrl(baseUrl);
        signReq.setMethod(method);
        if (context != null) {
            Object apiKey = methodHeaders.get(HttpConsts.APP_KEY);
            if (apiKey == null) {
                return null;
            }
            signReq.setAppKey(apiKey.toString());
        }
        signReq.setUnSortedHeaderParams(methodHeaders);
        if (requestInfo != null && requestInfo.getParameters() != null && requestInfo.getParameters().size() > 0) {
            signReq.setUnSortedUserParams(requestInfo.getParameters());
        }
        return GenerateSignedUrlRequest.signedUrlParameters(signReq, HmacDigestUtils.ALGORITHM.HmacMD5);
    }

    /**
     * Cached results of getBaseURL and getBaseLogURL. They are public, so writes made outside the
     * synchronized methods bypass the class lock.
     */
    public static String baseUrl = null;
    public static String baseLogUrl = null;

    /**
     * Clears both cached URLs so the next getter call resolves them again.
     */
    public synchronized static void resetUrl() {
        baseUrl = null;
        baseLogUrl = null;
    }

    /**
     * Reads the meta-data string under the given key and decrypts it with TDES. Missing meta-data
     * or a decryption failure is logged and yields "". The result is not cached here.
     */
    public synchronized static String getDefaultBaseURL(Context context, String appProviderMetaDataKey) {

        String defaultJsonServiceHost = "";

        try {

            ApplicationInfo ai = SystemUtils.getApplicationInfo(context, PackageManager.GET_META_DATA);

            String serviceHost = ai.metaData.getString(appProviderMetaDataKey);
            if (StringUtils.isNotEmpty(serviceHost)) {
                defaultJsonServiceHost = TDESDigestUtils.decrypt(HttpConsts.F_APPID_TDES_KEY, serviceHost);
            }
        } catch (Exception e) {
            LogUtil.e("get base url failed. e:" + e.getLocalizedMessage());
        }
        return defaultJsonServiceHost;
    }

    /**
     * Tries the registered INetUrlProvider first, then the manifest meta-data. An empty result is
     * left uncached, so each call tries again until one succeeds.
     */
    public synchronized static String getBaseLogURL(Context context) {
        try {
            if (StringUtils.isEmpty(baseLogUrl)) {
                INetUrlProvider urlProvider = NetUrlProviderWrapper.getProvider();
                if (urlProvider != null)
                    baseLogUrl = urlProvider.getMappedURL(context, HttpConsts.F_LOG_APPID_KEY);
                if (StringUtils.isEmpty(baseLogUrl)) {
                    baseLogUrl = getDefaultBaseURL(context, HttpConsts.F_LOG_APPID_KEY);
                }
            }
        } catch (Exception e) {
            LogUtil.e("get base log url failed. e:" + e.getLocalizedMessage());
        }

        return baseLogUrl;
    }

    /**
     * Same lookup as getBaseLogURL, but for F_APPID_KEY. Both share the class lock with resetUrl,
     * so a reset cannot interleave with a lookup.
     */
    public synchronized static String getBaseURL(Context context) {
        try {
            if (StringUtils.isEmpty(baseUrl)) {
                INetUrlProvider urlProvider = NetUrlProviderWrapper.getProvider();
                if (urlProvider != null)
                    baseUrl = urlProvider.getMappedURL(context, HttpConsts.F_APPID_KEY);
                if (StringUtils.isEmpty(baseUrl)) {
                    baseUrl = getDefaultBaseURL(context, HttpConsts.F_APPID_KEY);
                }
            }
        } catch (Exception e) {
            LogUtil.e("get base url failed. e:" + e.getLocalizedMessage());
        }

        return baseUrl;
    }
}
