/*
 * Declares Retrofit endpoints for Ping An quick-pay bank cards. They list a user's payment cards,
 * delete one described by a request body, and sign the customer with the balance password. Each
 * returns an Observable that sends its request when subscribed.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.paylib.entity.DeleteBankCardRequ;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.SignData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IBankService {

    /**
     * The cards come back wrapped in an EntityListResp keyed only by the user id.
     */
    @GET("pingan/queryKHPaymentBankCard/{userId}")
    Observable<EntityListResp<QuickPayBankEntity>> queryKHPaymentBankCard(
            @Path("userId") long userId
    );
    /**
     * Deletion is a POST, and the card to remove is identified by the DeleteBankCardRequ body, not
     * by a path segment.
     */
    @POST("pingan/delKHPaymentBankCard/{userId}")
    Observable<BaseResp> delKHPaymentBankCard(
            @Path("userId") long userId,
            @Body DeleteBankCardRequ deleteBankCardRequ
    );


    /**
     * 客户签约
     * @param userId 用户id
     * @param balancePwd 余额密码
     * @return
     */
    @POST("pingan/sign/{userId}")
    Observable<EntityResp<SignData>> sign(@Path("userId") long userId, @Query("balancePwd")String balancePwd);
    
}
