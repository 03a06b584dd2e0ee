/*
 * Retrofit declarations for the config endpoints, returning RxJava Observables: one fetches
 * several configs whose keys go in the keys query parameter, the other fetches a single key placed
 * in the path.
 */
package com.belvaro.config.api;

import com.belvaro.config.domain.AppConfigResp;
import com.belvaro.config.domain.SingleAppConfigResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p/>
 * Class: 各类配置接口
 * <p/>
 */
public interface IConfigService {

    @GET("appConfig/batch")
    public Observable<AppConfigResp> batchGetAppConfig(@Query("keys") String queryString);

    @GET("appConfig/getAppConfigValue/{configKey}")
    public Observable<SingleAppConfigResp> getAppConfigValue(@Path("configKey") String configKey);

}
