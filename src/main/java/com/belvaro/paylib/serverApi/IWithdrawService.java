/*
 * Declares Retrofit endpoints for withdrawals and for signing WeChat and Alipay payment channels.
 * Each method returns an RxJava Observable that sends its HTTP request when subscribed. The
 * withdrawal apply and both signing calls send a request object as the JSON-converted body. The
 * signing calls put the user id and user type in the URL path, while the withdrawal detail lookup
 * passes them as query parameters.
 */
package com.belvaro.paylib.serverApi;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.paylib.entity.AlipaySignRequ;
import com.belvaro.paylib.entity.AlipaySignResp;
import com.belvaro.paylib.entity.ApplyDoWithDrawRequ;
import com.belvaro.paylib.entity.WechatSignRequ;
import com.belvaro.paylib.entity.WechatSignResp;
import com.belvaro.paylib.entity.WithDrawDtailResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IWithdrawService {
    @POST("pay/withdraw/apply")
    Observable<BaseResp> applyDoWithdraw(@Body ApplyDoWithDrawRequ req);

    /**
     * The withdrawal id is a String path segment, while the user id and type travel as query
     * parameters.
     */
    @GET("pay/withdraw/detail/{id}")
    Observable<WithDrawDtailResp> getWithdrawDetail(@Path("id") String id,@Query("userId") long userId,@Query("userType") int userType);

    /**
     * WeChat and Alipay signing share one URL shape, differing only in the channel segment and the
     * request and response types.
     */
    @POST("pay/sign/wechat/{userId}/{userType}")
    Observable<WechatSignResp> wechatSign(@Path("userId") long userId, @Path("userType") int userType, @Body WechatSignRequ req);

    @POST("pay/sign/alipay/{userId}/{userType}")
    Observable<AlipaySignResp> alipaySign(@Path("userId") long userId, @Path("userType") int userType, @Body AlipaySignRequ req);

}
