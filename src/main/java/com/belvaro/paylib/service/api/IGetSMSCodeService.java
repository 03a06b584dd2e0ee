/*
 * Declares two Retrofit calls to the same SMS-code endpoint. They differ only in whether the
 * optional Long is sent as "orderId" or "id". Retrofit omits the query when that value is null.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.paylib.entity.response.SysSMSCodeResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IGetSMSCodeService {

    @GET("users/sendSmsCode/{userId}/{flag}")
    Observable<SysSMSCodeResp> getSMSCodeService(@Path("userId") long userId,
                                                 @Path("flag") long flag,
                                                 @Query("orderId") Long orderId);

    /**
     * Shares getSMSCodeService's path and flag, sending the extra value under "id" instead of
     * "orderId".
     */
    @GET("users/sendSmsCode/{userId}/{flag}")
    Observable<SysSMSCodeResp> getSMSCode(@Path("userId") long userId,
                                          @Path("flag") long flag,
                                          @Query("id") Long id);
}
