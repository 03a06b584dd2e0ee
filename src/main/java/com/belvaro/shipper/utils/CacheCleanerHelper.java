/*
 * Builds cache keys for three GET endpoints: the user's profile, the Android version check and a
 * department's waybill list. Each method takes a fresh request from getBaseRequestInfo, sets GET
 * and an API path, and returns the ETag key that the request object generates.
 */
package com.belvaro.shipper.utils;

import com.belvaro.common.application.FKHEngine;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.net.entity.RequestInfo;
import com.belvaro.common.network.HttpHeadersInitor;

public class CacheCleanerHelper {


    /**
     * Starts from the initialised request headers and sets the URL to the base address resolved
     * with FKHEngine.mContext, so that context must be set before any key is built.
     */
    public static RequestInfo getBaseRequestInfo(){
        RequestInfo requestInfo = HttpHeadersInitor.initRequestInfo();
        String baseStr = HttpRequestService.getBaseURL(FKHEngine.mContext);
        requestInfo.setUrl(baseStr);
        return requestInfo;
    }

    /** 获取 我的 信息缓存 key*/
    public static String getProfileCacheKey(long userId){
        RequestInfo requestInfo = getBaseRequestInfo();
        requestInfo.setHttpMethod("GET");
        // The user id is part of the path, e.g. userId 42 gives "/users/freight/42", so each user
        // gets a separate key.
        String apiMethod = "/users/freight/"+userId;
        requestInfo.setApiMethod(apiMethod);
        return requestInfo.generateHttpEtagKey();
    }


    /** 获取更新信息 缓存 key*/
    public static String getUpdateCachekey(){
        RequestInfo requestInfo = getBaseRequestInfo();
        requestInfo.setHttpMethod("GET");
        // The path is fixed, so every call yields the same key.
        String apiMethod = "/versions/android/4";
        requestInfo.setApiMethod(apiMethod);
        return requestInfo.generateHttpEtagKey();
    }

    /** 获取 运单列表缓存 key*/
    public static String getWaybillListCacheKey(long freightDeptId){
        RequestInfo requestInfo = getBaseRequestInfo();
        requestInfo.setHttpMethod("GET");
        // One key per freight department id, built in the same way as the profile key.
        String apiMethod = "/waybills/freight/"+freightDeptId;
        requestInfo.setApiMethod(apiMethod);
        return requestInfo.generateHttpEtagKey();
    }
}
