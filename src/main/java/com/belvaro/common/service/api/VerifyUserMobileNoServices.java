/*
 * Declares the Retrofit GET that looks up user information by mobile number and returns a
 * VerifyMobileNoEntity.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.VerifyMobileNoEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VerifyUserMobileNoServices {

    @GET("users/info/{mobileNo}")
    Observable<VerifyMobileNoEntity> verifyMobileNo(@Path("mobileNo") String mobileNo);

}
