/*
 * Declares the Retrofit check for a newer Android version: the version type goes in the path, the
 * current version number as a query, and an ignoreToken header is sent.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.UpdateInfoResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUpgradeService {

    @Headers("ignoreToken: true")
    @GET("versions/android/{versionType}")
    Observable<UpdateInfoResp> checkUpgrade(@Path("versionType") int versionType, @Query("versionNo") int versionCode);

}
