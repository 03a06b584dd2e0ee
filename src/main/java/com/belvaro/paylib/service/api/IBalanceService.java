/*
 * Declares Retrofit endpoints for the user's balance. They cover reading the balance, paging
 * exchange and phone-fare history, exchanging balance to a card, counting exchanges, and reading a
 * certificate. They also open an account, open driver credit, and apply for credit issue finance.
 * All return RxJava Observables that send their request on subscription. Only creditIssueFinance
 * posts a body; the rest are GETs with values in the path or query.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.NameMapResp;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.paylib.entity.CreditRespEntity;
import com.belvaro.paylib.entity.ExchangeBalanceResp;
import com.belvaro.paylib.entity.GetUserBalanceResp;
import com.belvaro.paylib.entity.Transaction;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IBalanceService {

    /**
     * The timestamp query makes each request URL differ, which can keep an HTTP cache from
     * answering with an old balance.
     */
    @GET("users/balance/{userId}")
    Observable<GetUserBalanceResp> getUserBlance(
            @Path("userId") long userId,
            @Query("timeSp") long timeSp//时间戳
    );

    /**
     * Here the page number is a path segment, whereas getTelephoneFareHistory sends it as a query
     * parameter.
     */
    @GET("users/balance/excchis/{userId}/{pageNo}")
    Observable<EntityListResp<Transaction>> getAuthenticationHistory(@Path("userId") long userId, @Path("pageNo") int pageNo);

    /**
     * The exchange amount is an int, and the payment password goes out as the "pw" query parameter
     * in the URL.
     */
    @GET("users/balance/exchange/{userId}/{userType}")
    Observable<ExchangeBalanceResp> getBalanceExchange(@Path("userId") long userId, @Path("userType")
            int userType, @Query("exchangeAmount") int exchangeAmount, @Query("pw") String payPwd);

    /**
     * Takes the same arguments as getBalanceExchange but calls the exchangeToCardCount path.
     */
    @GET("users/balance/exchangeToCardCount/{userId}/{userType}")
    Observable<ExchangeBalanceResp> getBalanceVerifyCount(@Path("userId") long userId, @Path("userType") int userType,
                                                          @Query("exchangeAmount") int exchangeAmount, @Query("pw") String pw);

    //电话费充值记录
    @GET("users/balance/history/b2TelephoneFare/{userId}")
    Observable<EntityListResp<Transaction>> getTelephoneFareHistory(@Path("userId") long userId, @Query("pageNo") int pageNo);

    //获取银企代发身份
    @GET("users/getCertificate/{userId}")
    Observable<NameMapResp> getCertificate(@Path("userId") long userId);

    /**
     * Keyed by an owner id and a company id instead of the user id used by the other endpoints
     * here.
     */
    @GET("shipper/openCebAccount/{ownerId}/{companyId}")
    Observable<BaseResp> openAccount(@Path("ownerId") long ownerId, @Path("companyId") long companyId);


    @GET("users/openCreditDriver/{userId}")
    Observable<EntityResp<CreditRespEntity>> openCreditDriver(@Path("userId") long userId);

    /**
     * The string map is sent as the request body, so its keys become the posted field names.
     */
    @POST("pay/creditIssueFinance/apply/{userId}")
    Observable<BaseResp> creditIssueFinance(@Path("userId")long userId, @Body HashMap<String,String> params);
}
