/*
 * Declares Retrofit endpoints for a user's bank cards. They list cards, optionally filtered by
 * payment channel, and delete a card with an SMS code. They also save a card from either of two
 * body types, set the default card, list fleet cards and delete a fleet payee account. Each
 * returns an Observable that sends its request on subscription.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.paylib.entity.AddWithdrawEntity;
import com.belvaro.paylib.entity.PayBankListResp;
import com.belvaro.paylib.payentity.CreditCardRequ;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICreditCardService {
    public final static int CREDIT_TYPE_ALL = 0;
    public final static int CREDIT_TYPE_COMPANY = 1;
    public final static int CREDIT_TYPE_PERSON = 2;

    @GET("pay/bankcard/list/{userId}")
    Observable<PayBankListResp> getCreditCardList(
            @Path("userId") long userId,
            @Query("dataType") int dataType
    );
    @GET("pay/bankcard/list/{userId}")
    Observable<PayBankListResp> getCreditCardList(
            @Path("userId") long userId,
            @Query("dataType") int dataType,
            @Query("paymentChannel") String paymentChannel
    );
    /**
     * The card id is a boxed Long in the path; Retrofit rejects a null path value with an
     * IllegalArgumentException. The SMS code is a query parameter.
     */
    @DELETE("pay/bankcard/delete/{userId}/{bankCardId}")
    Observable<BaseResp> deleteCreditCard(
            @Path("userId") long userId,
            @Path("bankCardId") Long bankCardId,
            @Query("smsCode")String smsCode
    );
    @POST("pay/bankcard/save/{userId}/{userType}")
    Observable<BaseResp> addOrModifyBankCard(
            @Path("userId") long userId,
            @Path("userType") int userType,
            @Body AddWithdrawEntity addWithdrawEntity
    );

    /**
     * Posts to the same save path as addOrModifyBankCard but with a CreditCardRequ body, and takes
     * userType as a long.
     */
    @POST("pay/bankcard/save/{userId}/{userType}")
    Observable<BaseResp> sendCreditCardRequest(
            @Path("userId") long userId,
            @Path("userType") long userType,
            @Body CreditCardRequ req
    );
    /**
     * The second path segment is named blankId and carries the card id to mark as default.
     */
    @GET("users/setDefaultBankcard/{userId}/{blankId}")
    Observable<BaseResp> setDefaultCar(
            @Path("userId") long userId,
            @Path("blankId") long blankId
    );

    @GET("pay/fleetBankcard/list/{userId}")
    Observable<PayBankListResp> getFleetBankcard(
            @Path("userId") long userId,
            @Query("dataType") int dataType
    );
    /**
     * Unlike deleteCreditCard, this delete puts the SMS code in the path rather than the query.
     */
    @DELETE("obd/project/delFleetPayeeAccount/{id}/{smsCode}/{userId}")
    Observable<BaseResp> delFleetPayeeAccount(
            @Path("id") long id,
            @Path("smsCode") String smsCode,
            @Path("userId") long userId
    );
}
