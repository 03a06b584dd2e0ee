/*
 * Configures the shared BaseHttpClient with an options builder and a base-URL provider, through a
 * lazily created singleton. The default options set a response cache and two interceptors. The
 * default provider builds the URL from the application context. The initHttpClient overloads let
 * callers replace either part or both.
 */
package com.belvaro.common.network;

import com.obnotia.network.BaseHttpClient;
import com.obnotia.network.config.HttpOptions;
import com.obnotia.network.interfaces.IGetHttpBaseUrl;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.net.HttpRequestService;
import com.belvaro.common.network.interceptor.DefaultHeaderInterceptor;
import com.belvaro.common.utils.logUtils.LogUtil;

import java.io.File;

/**
 * 服务器服务器请求配置类，用于初始化http请求头信息和构建http client.
 */
public class BaseHttpClientManger {
    public static BaseHttpClientManger instance;
    /**
     * Created on the first call and then returned on every later call.
     */
    public static BaseHttpClientManger getBaseHttpClientManger() {
        if (instance == null) {
            instance = new BaseHttpClientManger();
        }
        return instance;
    }

    public void initHttpClient(){
        BaseHttpClient.getHttpclient().init(getHttpOptions(), new IGetHttpBaseUrl() {
            @Override
            public String getBaseUrl() {
                // The callback computes the URL each time it is called, not once at init. It is
                // the empty string while no application is registered; otherwise it is the service
                // base URL plus a trailing slash.
                String baseUrl = "";
                if (FkhApplicationHolder.getFkhApplication() != null) {
                    baseUrl = HttpRequestService.getBaseURL(FkhApplicationHolder.getFkhApplication().getContext()) + "/";
                }
                LogUtil.d("baseUrl: " + baseUrl);
                return baseUrl;
            }
        });
    }

    public HttpOptions.Builder getHttpOptions(){
        HttpOptions.Builder builder = new HttpOptions.Builder();
        // The cache directory "responses" under the external cache dir is set only when an
        // application is registered; otherwise no cache file is set here.
        if (FkhApplicationHolder.getFkhApplication() != null) {
            builder.setCacheFile(new File(FkhApplicationHolder.getFkhApplication().getContext().getExternalCacheDir(),
                    "responses"));
        }
        // Both interceptors go to the same builder, header interceptor first and logging
        // interceptor second.
        builder.setInterceptor(new DefaultHeaderInterceptor());//给所有请求添加请求头
        builder.setInterceptor(RetrofitHelper.getHttpLoggingInterceptor());
        return  builder;
    }

    public void initHttpClient(HttpOptions.Builder builder, IGetHttpBaseUrl iGetHttpBaseUrl){
        BaseHttpClient.getHttpclient().init(builder, iGetHttpBaseUrl);
    }

    public void initHttpClient(IGetHttpBaseUrl iGetHttpBaseUrl){
        BaseHttpClient.getHttpclient().init(getHttpOptions(), iGetHttpBaseUrl);
    }
}
