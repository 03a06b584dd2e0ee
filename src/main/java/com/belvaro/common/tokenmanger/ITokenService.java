/*
 * Retrofit service that posts a refresh-token request body and emits the parsed response through
 * an RxJava Observable.
 */
package com.belvaro.common.tokenmanger;

import com.belvaro.common.entity.RefreshTokenRequ;
import com.belvaro.common.entity.RefreshTokenResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ITokenService {
    /**
     * A relative path, resolved against the base URL of the Retrofit instance that creates this
     * service.
     */
    @POST("logins/refresh/token")
    Observable<RefreshTokenResp> refreshToken(@Body RefreshTokenRequ refreshTokenRequ);
}
