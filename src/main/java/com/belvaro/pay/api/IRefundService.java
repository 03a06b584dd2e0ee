/*
 * Retrofit endpoints for reading the refund details of a waybill and posting a reply to a refund
 * request; each call returns an RxJava Observable that sends the request only when subscribed.
 */
package com.belvaro.pay.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.domain.HandleRefundReq;
import com.belvaro.pay.domain.RefundPayDetailResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IRefundService {
    /**
     * The two reply codes for HandleRefundReq.agree: 1 accepts the refund and 2 refuses it.
     */
    int AGREE_REFUND = 1;
    int REFUSE_REFUND = 2;
    /**
     * 获取退款明细
     */
    @GET("pay/refund/waybillcar/detail/{waybillId}")
    Observable<RefundPayDetailResp> getRefundDetail(@Path("waybillId") long waybillId,
                                                    @Query("userId") long userId,
                                                    @Query("userType") int userType);

    /**
     * 货主或承运商处理退款
     */
    @POST("pay/refund/waybillcar/reply")
    Observable<BaseResp> handleRefundRequest(@Body HandleRefundReq req);
}
