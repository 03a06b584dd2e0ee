/*
 * Pairs a Retrofit service interface T1 with a response type T2. The constructor finds T1's class
 * from the subclass's generic signature. getHttpObservable() then creates that service from the
 * client's current Retrofit and hands it to the subclass's abstract method.
 */
package com.belvaro.common.network;

import com.obnotia.network.BaseHttpClient;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

public abstract  class  HttpServicesHolder<T1,T2> {

    public Class<T1> serviceClass = null;

    public HttpServicesHolder(){
        resolveServiceClass();
    }

    /**
     * 从子类的泛型参数中解析服务接口类型
     */
    @SuppressWarnings("unchecked")
    private void resolveServiceClass(){
        // Walks up from the runtime class. For example, new HttpServicesHolder<UserApi,
        // Resp>(){...} yields UserApi. If no superclass has a plain Class as its first type
        // argument, serviceClass stays null.
        for (Class c = this.getClass(); c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] p = ((ParameterizedType) t).getActualTypeArguments();

                if (p != null && p.length >= 1 && p[0] instanceof Class<?>) {
                    this.serviceClass = (Class<T1>) p[0];
                    return ;
                }
            }
        }
    }

    public Retrofit createRetrofit(){
        return BaseHttpClient.getHttpclient().getRetrofitInstanse();
    }

    public Observable<T2> getHttpObservable(){
        return getHttpObservable(createRetrofit().create(serviceClass));
    }

    public abstract  Observable<T2> getHttpObservable(T1 service);
}
