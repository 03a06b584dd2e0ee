/*
 * Declares Retrofit endpoints for recharging. They submit a recharge, page recharge history, and
 * read a recharge detail. They also list the user's channel bank accounts and fetch combined
 * third-party account data. Each returns an Observable that sends its request on subscription.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.MapEntityResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.paylib.entity.PayRechargeResp;
import com.belvaro.paylib.entity.RechargeHistoryDetailResp;
import com.belvaro.paylib.entity.RechargeHistoryResp;
import com.belvaro.paylib.entity.response.mybank.ChannelAccountEntity;
import com.belvaro.paylib.payentity.RechargeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRechargeService {

    /**
     * User id and type are path segments, and the recharge details go in the JSON body.
     */
    @POST("pay/recharge/{userId}/{userType}")
    Observable<PayRechargeResp> recharge(
            @Path("userId") long userId,
            @Path("userType") int userType,
            @Body RechargeRequest rechargeRequest
    );

    /**
     * Only the user id and page number are sent; the page is a query parameter.
     */
    @GET("pay/recharge/page/{userId}")
    Observable<RechargeHistoryResp> getRechargeHistory(
            @Path("userId") long userId,
            @Query("pageNo") int pageNo
    );
    /**
     * The order id is a String path segment. The type is a boxed Integer, and Retrofit leaves the
     * query out when it is null.
     */
    @GET("pay/recharge/detail/{mOrderId}")
    Observable<RechargeHistoryDetailResp> getRechargeHistoryDetail(
            @Path("mOrderId") String mOrderId,
            @Query("type") Integer type
    );

    /**
     * 获取我的银行账号
     * @param uid
     * @return
     */
    @GET("mybank/userChannelAccounts/{uid}")
    public Observable<EntityListResp<ChannelAccountEntity>> userChannelAccounts(@Path("uid") long uid);

    /**
     * 查询挖煤帐信息与商户信息,对于司机该拿到
     *
     * @param userId 用户ID
     * @return
     */
    @GET("mybank/mybankThirdAccountMix/{userId}")
    Observable<MapEntityResp> getMybankThirdAccountMix(@Path("userId") long userId);
}
