/*
 * Retrofit endpoints for paged lists of a user's refunds and withdrawals, each returning one page
 * per call, selected by pageNo.
 */
package com.belvaro.pay.api;

import com.belvaro.pay.domain.RefundPayListResp;
import com.belvaro.pay.domain.WithDrawHistoryListResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ITradeService {

    /**
     * Refund pages take a long pageNo plus the user type; withdrawal pages take an int pageNo and
     * no type.
     */
    @GET("pay/refund/page/{userId}/{userType}")
    Observable<RefundPayListResp> getRefundPayList(@Path("userId") long userId, @Path("userType") int userType, @Query("pageNo") long pageNo);

    @GET("pay/withdraw/page/{userId}")
    Observable<WithDrawHistoryListResp> getWithDrawHistoryList(@Path("userId") long userId, @Query("pageNo") int pageNo);
}
