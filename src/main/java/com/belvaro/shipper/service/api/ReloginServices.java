/*
 * Declares the Retrofit calls used to log a shipper in again and to fetch the company info for a
 * user.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.UserCompanyInfoResp;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * doReloginServices sends a caller-built RequestBody and returns the reply as an untyped Gson
 * JsonObject.
 */
public interface ReloginServices {

    /**
     * 重新登录
    */
    @POST("logins/shipper")
    Observable<JsonObject> doReloginServices(@Body RequestBody jsonBody);



    /**
     * 货主通过工号登录/强制通过工号登录时，为登录的工号切换公司
     */
    @GET("shipper/get_parent/{userId}")
    Observable<UserCompanyInfoResp> getUserCompanyInfo(@Path("userId") long userId);
}
