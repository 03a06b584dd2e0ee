/*
 * Requests a resource through HttpRequestService with ETag support and token-timeout recovery.
 * requestResource loads the stored ETag from a SharedPreferences file named by a request header,
 * rewrites the URL to its base and sends the request. On 200 it stores the new ETag, re-sends once
 * after a relogin if the body reports a token timeout, and caches GET bodies. On 304 it serves the
 * cached body, or drops the ETag and asks again. sendHandlerMessage routes the -999 login timeout
 * code to the Application's IReloginControler.
 */
package com.belvaro.common.net;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.Handler;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.network.RetrofitHelper;
import com.belvaro.common.utils.PrefsUtils.SharePrefsFileUtils;
import com.belvaro.common.utils.actUtils.ActivityUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.util.Map;

public class HttpResourceRequestService extends DefaultRequestResourceService {
    /**
     * These hold the same objects as the inherited context and requestInfo fields.
     */
    public Context ownerContext;
    public RequestInfo resourceRequest;

    public HttpResourceRequestService(Context context, RequestInfo requestInfo) {
        super(context, requestInfo);
        this.ownerContext = context;
        this.resourceRequest = requestInfo;
    }

    @Override
    public ResponseInfo requestResource() {
        return requestResource(true);
    }

    /**
     * Returns null when the headers lack the file-name entry, which turns off ETag storage. The
     * entry stays among the headers that sendRequest sends.
     */
    private String getEtagPrefsFileName() {
        Map<String, Object> headers = this.resourceRequest.getHeaders();
        if (headers != null && headers.size() > 0) {
            Object httpEtagPrefsFileName = headers.get(HttpConsts.Http_Etag_PrefsFileName_Key);
            return httpEtagPrefsFileName != null ? httpEtagPrefsFileName.toString() : null;
        } else {
            return null;
        }
    }

    /**
     * Counts 304 answers that had no cached body; the count is kept per instance across calls.
     */
    public int retryCount = 0;

    public ResponseInfo requestResource(boolean isRecovry) {
        // This is the key under which the server ETag is stored, not an ETag value.
        String etag = resourceRequest.generateHttpEtagKey();
        String prefsFileName = getEtagPrefsFileName();

        //get init request etag header
        applyCachedEtag(prefsFileName, etag);

        //reset url
        rewriteUrlToBase();

        ResponseInfo resp = HttpRequestService.requestApiResources(this.ownerContext, this.resourceRequest);

        if (resp != null) {
            int code = resp.getCode();
            switch (code) {
                case 200:
                    String etagKey = resp.getEtag();
                    // Both a server ETag and a prefs file are needed to store it.
                    if (StringUtils.isNotEmpty(etagKey) && StringUtils.isNotEmpty(prefsFileName)) {
                        SharePrefsFileUtils.setSharePrefsFileValue(this.ownerContext, prefsFileName, etag, etagKey);
                    }
                    String result = resp.getContent();
                    // A body that parses as BaseResp with a token timeout triggers one relogin and
                    // one re-send. A failed relogin, a missing reply or a non-200 reply yields a
                    // LOGIN_TIMEOUT_CODE response.
                    BaseResp baseRsp = RetrofitHelper.fromJson(result, BaseResp.class);
                    if (baseRsp != null && baseRsp.isTokenTimeout()) {
                        boolean isReloginSuccess = doReloginIfNeeded(this.ownerContext);
                        if (!isReloginSuccess) {
                            return buildErrorResponse(LOGIN_TIMEOUT_CODE);
                        }
                        ResponseInfo responseInfo = HttpRequestService.requestApiResources(this.ownerContext, this.resourceRequest);
                        if (responseInfo == null)
                            return buildErrorResponse(LOGIN_TIMEOUT_CODE);
                        if (responseInfo.getCode() != 200)
                            return buildErrorResponse(LOGIN_TIMEOUT_CODE);
                        result = responseInfo.getContent();
                        // The re-sent body replaces the content of the first response, which keeps
                        // its own code and ETag.
                        resp.setContent(result);
                    }
                    // Only GET bodies are cached, so a later 304 can be served only for them.
                    if (StringUtils.isNotEmpty(result) && this.resourceRequest.getHttpMethod().equals("GET")) {
                        this.saveResourceToCache(result);
                    }
                    return resp;
                case 304:
                    String defaultBody = this.getResourceFromCache();
                    // With no cached body the 304 cannot be served, so the stored ETag and the
                    // If-None-Match header are dropped and the next request is unconditional. The
                    // header must also leave the request headers, because sendRequest merges those
                    // back in.
                    if (StringUtils.isEmpty(defaultBody)) {
                        if (StringUtils.isNotEmpty(prefsFileName)) {
                            SharePrefsFileUtils.removeSharePrefsFileValue(this.ownerContext, prefsFileName, etag);
                            Map<String, Object> headersList = this.resourceRequest.getHeaders();
                            if (headersList != null && headersList.containsKey(HttpConsts.ETag_KEY)) {
                                headersList.remove(HttpConsts.ETag_KEY);
                            }
                            // Example: the first two misses raise retryCount to 1 and then 2; the
                            // third clears the whole prefs file and resets the count to 0.
                            if (retryCount < 2) _recompileRetryTime();
                            else {
                                SharePrefsFileUtils.clearAllSharePrefsFileValue(this.ownerContext, prefsFileName);
                                retryCount = 0;
                            }
                            SharePrefsFileUtils.getSharePrefsFileValue(this.ownerContext, prefsFileName, etag);
                            // The recursive call replaces resp; with no prefs file, the 304 is
                            // returned unchanged.
                            resp = requestResource();
                        }
                    } else {
                        // A cache hit served this way is reported to callers as 200.
                        resp.setCode(200);
                        resp.setContent(defaultBody);
                    }
                    return resp;
            }
            return resp;
        } else {
            return resp;
        }
    }

    private void _recompileRetryTime() {
        retryCount++;
    }


    //for auto login
    public static final int LOGIN_TIMEOUT_CODE = -999;//自定义

    @Override
    public void sendHandlerMessage(ResponseInfo response, int what, int obj, Handler handler) {
        if (response == null) {
            ActivityUtils.sendHandlerMessage(9, Integer.valueOf(500), handler);
            return;
        }

        int responseCode = response.getCode();
        IReloginControler relogionControler = getReloginControler();
        // With a relogin controller, a timeout shows the relogin UI and sends no message; without
        // one, -999 goes through the generic path.
        if (isLoginTimeOut(responseCode, relogionControler)) return;

        super.sendHandlerMessage(response, what, obj, handler);
    }

    /**
     * The controller is the Application, reached from an Activity, Service or Application context;
     * any other context gives null.
     */
    private IReloginControler getReloginControler() {
        Application app = null;
        if (ownerContext instanceof Activity) {
            app = ((Activity) ownerContext).getApplication();
        } else if (ownerContext instanceof Application) {
            app = (Application) ownerContext;
        } else if (ownerContext instanceof Service) {
            app = ((Service) ownerContext).getApplication();
        }

        if (app == null || !(app instanceof IReloginControler))
            return null;
        return (IReloginControler) app;
    }

    private boolean doReloginIfNeeded(Context context) throws IllegalArgumentException {
        // No context or no controller counts as success, so the request is simply re-sent.
        if (context == null) return true;
        IReloginControler reloginControler = getReloginControler();
        if (reloginControler == null) return true;

        return reloginControler.doRelogin();
    }

    public static boolean isLoginTimeOut(int responseCode, IReloginControler relogionControler) {
        if (relogionControler == null) {
            return false;
        }

        if (responseCode == LOGIN_TIMEOUT_CODE) {
            relogionControler.showReloginUI();
            return true;
        }
        return false;
    }

    private ResponseInfo buildErrorResponse(int status_code) {
        ResponseInfo r = new ResponseInfo();
        r.setCode(status_code);
        return r;
    }

    private void applyCachedEtag(String prefsFileName, String etag) {
        if (StringUtils.isNotEmpty(prefsFileName)) {
            // With a prefs file the ETag is always overwritten, with an empty value when none is
            // stored, so an ETag from an earlier call is not reused. sendRequest adds
            // If-None-Match only for a non-empty ETag.
            String current_etag = SharePrefsFileUtils.getSharePrefsFileValue(this.ownerContext, prefsFileName, etag);
            if (StringUtils.isNotEmpty(current_etag)) {
                this.resourceRequest.setEtag(current_etag);
            } else
                this.resourceRequest.setEtag("");
        }
    }

    private void rewriteUrlToBase() {
        String baseUrl = HttpRequestService.getBaseURL(ownerContext);
        String logBaseUrl = HttpRequestService.getBaseLogURL(ownerContext);
        String url = resourceRequest.getUrl();
        String method = resourceRequest.getApiMethod();
        if(url.contains(baseUrl)) {
            url = url.replace(baseUrl, "");
            resourceRequest.setUrl(baseUrl);
        }else if(url.contains(logBaseUrl)){
            url = url.replace(logBaseUrl, "");
            resourceRequest.setUrl(logBaseUrl);
        }
        resourceRequest.setApiMethod(method);
    }

}
