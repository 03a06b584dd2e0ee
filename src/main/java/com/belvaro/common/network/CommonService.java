/*
 * Retrofit GET service where each call supplies the complete URL through @Url, not a path relative
 * to the base URL.
 */
package com.belvaro.common.network;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommonService {

    /**
     * 可以不用考虑baseUrl等问题
     */
    @GET
    Observable<ResponseBody> doGetFullPath(@Url String path);

}
