/*
 * Thin entry point that delegates creation of a service interface instance to
 * HttpClient.createService.
 */
package com.belvaro.common.network;

/**
 * 创建Retrofit接口服务
 */
public class HttpFactory {

    public static <T> T getProjectServices(Class<T> service) {
        return HttpClient.createService(service);
    }
}
