/*
 * Subclasses name a Retrofit service interface as the first type argument, and the constructor
 * finds that class by reflection. getHttpObservable() then creates the service from the shared
 * Retrofit and passes it to the subclass's getHttpObservable(service), which returns the request
 * Observable.
 */
package com.obnotia.network;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

/**
 * RequestService  代表网络请求的接口
 * ResponseModel  代表网络请求结果的
 */
public abstract class HttpServicesHolder<RequestService, ResponseModel> {

    public Class<RequestService> serviceClass = null;

    public HttpServicesHolder() {
        resolveServiceClass();
    }


    /**
     * Walks up from the runtime class and takes the first generic superclass whose first argument
     * is a concrete class. For example, class A extends HttpServicesHolder<LoginApi, User> yields
     * LoginApi, while a type variable there leaves serviceClass null.
     */
    private void resolveServiceClass() {
        for (Class clazz = getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            Type genType = clazz.getGenericSuperclass();
            if (genType instanceof ParameterizedType) {
                Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
                if (params != null && params.length >= 1 && params[0] instanceof Class) {
                    serviceClass = (Class<RequestService>) params[0];
                    return;
                }
            }
        }
    }

    public Retrofit createRetrofit() {
        return BaseHttpClient.getHttpclient().getRetrofitInstanse();
    }


    public  Observable<ResponseModel> getHttpObservable() {
        return getHttpObservable(createRetrofit().create(serviceClass));
    }


    public abstract Observable<ResponseModel> getHttpObservable(RequestService service);
}
