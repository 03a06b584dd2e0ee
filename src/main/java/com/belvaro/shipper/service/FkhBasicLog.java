/*
 * Builds analytics log payloads, hands them to DCLogger for tracking, and sends tracked requests
 * over HTTP. logAdClick, logOnlineTime and the page visit methods all end in postLogData.
 * postLogData puts a userType field at the front of the JSON object and passes it, with an API
 * path, to DCLogger.track. LogSender handles whole batches of TrackRequests: while offline it
 * caches them through DCLogger, otherwise it posts each one on its own thread through
 * postLogDataByHttp. All of these read the shared static FKHEngine.mContext.
 */
package com.belvaro.shipper.service;

import android.os.Build;
import android.os.Looper;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.entity.LogVistPageRequest;
import com.belvaro.common.exception.ExceptionCollecter;
import com.belvaro.common.log.DCLogger;
import com.belvaro.common.log.datamodel.TrackRequest;
import com.belvaro.common.log.service.IHttpSender;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.net.HttpResourceRequestService;
import com.belvaro.common.net.NetworkService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.net.entity.ResponseInfo;
import com.belvaro.common.network.HttpHeadersInitor;
import com.belvaro.common.service.CommonBaseApplication;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.logUtils.LoggerCapture;
import com.belvaro.shipper.builder.JsonBuilder;
import com.belvaro.shipper.config.Constants;
import com.belvaro.shipper.resp.LogAdClickRequest;

import java.util.List;

public class FkhBasicLog {

	/*
    *记录广告点击，adEvent 2、点击
 */
    public static void logAdClick(CommonBaseApplication app, String adLocationId, String adid) {
        LogAdClickRequest request = new LogAdClickRequest();
        request.setAdLocationId(adLocationId);
        // A non-numeric or null id falls back to 0 instead of failing the log; for example "abc"
        // is logged as ad 0.
        Long adId = 0L;
        try {
            adId = Long.valueOf(adid);
        } catch (Exception e){
        }
        request.setAdid(adId);
        request.setAdEvent(2);
        request.setCreateTime(System.currentTimeMillis());
        request.setUserId(app.getUserId_2());
        request.setUserType(app.getUserType());
        // The OS field is one comma-joined string: platform, SDK level, release, brand and model.
        request.setOs("android,"+android.os.Build.VERSION.SDK+","
                +android.os.Build.VERSION.RELEASE+","+ Build.BRAND+","+Build.MODEL);
        request.setClientName(SystemUtils.getAppName(app));
        request.setClientVersion(SystemUtils.getVersionName(app));
        request.setLongitude(app.getLongitude());
        request.setLatitude(app.getLatitude());
        String networkType = NetworkService.checkMobileNetworkStatus(app).name();
        // Locality joins province, city, district and street with "|"; a null part appears as the
        // text null.
        request.setLocality(app.getCurrentProvince() + "|" + app.getCurrentCity() + "|" + app.getDistrict() + "|"
                + app.getStreet());
        request.setNetworkType(networkType);
        // Despite its name, url holds the JSON text built from the request, and postLogData takes
        // it as the body.
        String url = JsonBuilder.getLogAdClickJson(request);
        postLogData(url, "/logs/adclick");
    }
    public static void logOnlineTime(String json) {
        postLogData(json, "/logs/online");
    }

    /**
     * Any exception while building, including one from a null pageObject, is swallowed, so page
     * tracking never reaches the caller.
     */
    public static void logVisitPageCount(long userid,int usertype,Object pageObject){
        try {
            LogVistPageRequest logVistPageRequest = new LogVistPageRequest();
            logVistPageRequest.setUserId(String.valueOf(userid));
            logVistPageRequest.setOs("android," + android.os.Build.VERSION.SDK + ","
                    + android.os.Build.VERSION.RELEASE + "," + Build.BRAND + "," + Build.MODEL);
            logVistPageRequest.setPageName(pageObject.getClass().getSimpleName());
            // The page URL is a fixed prefix plus the simple class name; an object of class
            // OrderActivity gives @FREIGHTDEPT//HOME/OrderActivity.
            logVistPageRequest.setPageUrl("@FREIGHTDEPT//HOME/" + pageObject.getClass().getSimpleName());
            logVistPageRequest.setUserType(usertype);
            logVistPageRequest.setCreateTime(System.currentTimeMillis());
            logVistPageCount(JsonBuilder.getLogVistPageJson(logVistPageRequest));
        }catch (Exception e){
        }

    }
    public static void logVistPageCount(String json){
         postLogData(json,"/logs/userfrequency");
    }


    /**
     * Sender used by the log pipeline; for each batch it chooses between caching and immediate
     * posting.
     */
    public static class LogSender implements IHttpSender {

        @Override
        public void sendLogByHttp(List<TrackRequest> requests) {
            // Null or empty batches return before any logging or network check.
            if (requests == null || requests.isEmpty()) {
                return;
            }
            LoggerCapture.log("LogSender size:" + requests.size());
            // While offline, the whole batch goes to DCLogger's cache and nothing is posted.
            if (!NetworkService.isNetworkAvailable(FKHEngine.mContext)) {
                DCLogger.cache(FKHEngine.mContext, requests);
            } else {
                // While online, each non-null request gets its own thread through
                // postLogDataByHttp, so a batch of n requests starts n threads and this method
                // returns without waiting for any of them.
                for (TrackRequest request : requests) {
                    if (request != null) {
                        LoggerCapture.log("send " + request.getApiMethod() + ":" + request.getJsonString());
                        postLogDataByHttp(request.getJsonString(), request.getApiMethod());
                    }
                }
            }
        }
    }

    public static void postLogData(String json, String method){
        // Splices the field in by dropping the first character, which is expected to be the
        // object's opening brace: {"a":1} becomes {"userType" : 2,"a":1}. Null strings and strings
        // of length 0 or 1 pass through unchanged.
        if (json != null && json.length() > 1) {
            json = "{\"userType\" : 2," + json.substring(1);
        }
        // Only hands the method and JSON to DCLogger.track; this method sends nothing over the
        // network itself.
        DCLogger.track(FKHEngine.mContext, method, json);
        LoggerCapture.log("track " + method + ":" + json);
    }

    /**
     * Fire-and-forget: returns as soon as the thread starts, and failures go only to
     * ExceptionCollecter, never back to the caller.
     */
    public static void postLogDataByHttp(final String bodyText, final String apiMethod) {
        try {
            Thread myThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Looper.prepare gives this fresh thread a Looper before the request
                            // runs; it may be called only once per thread, which holds because
                            // each call makes a new thread.
                            Looper.prepare();
                            try {
                                RequestInfo requestInfo = HttpHeadersInitor.initRequestInfo();
                                requestInfo.setHttpMethod("POST");
                                // The URL is the app's base URL; the log path travels separately
                                // as the API method.
                                requestInfo.setUrl(HttpRequestService.getBaseURL(FKHEngine.mContext));
                                requestInfo.setApiMethod(apiMethod);
                                requestInfo.setBodyText(bodyText);
                                HttpResourceRequestService requestService = new HttpResourceRequestService(FKHEngine.mContext, requestInfo);
                                // The response content is only written to the capture log; its
                                // status is not checked.
                                ResponseInfo info = requestService.requestResource(false);
                                LoggerCapture.log(apiMethod + ":" + info.getContent());
                            } catch (Exception e) {
                                ExceptionCollecter.collect(e);
                            }
                        }
                    });
            myThread.start();
        } catch (Exception e) {
            // Failures to create or start the thread are collected, and the stack trace is printed
            // only in dev mode.
            ExceptionCollecter.collect(e);
            if (Constants.isDevMode) {
                e.printStackTrace();
            }
        }
    }
}
