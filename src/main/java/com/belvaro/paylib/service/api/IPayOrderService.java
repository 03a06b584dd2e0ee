/*
 * Declares Retrofit endpoints for payment orders. They page a user's trade history by user type
 * and query type, fetch a trade detail, create an order from a request body, and fetch an order by
 * type and id. Each returns an Observable that issues the request when subscribed.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.pay.domain.GetPayOrderResp;
import com.belvaro.pay.domain.OrderDetailResp;
import com.belvaro.pay.domain.PayOrderTradesResp;
import com.belvaro.paylib.entity.PayTradesDetailResp;
import com.belvaro.paylib.payentity.CreateOrderRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPayOrderService {

    /**
     * The user and type form the path, while the query type and page number are query parameters.
     */
    @GET("pay/payOrder/page/{userId}/{userType}")
    Observable<PayOrderTradesResp> getTradeRecordHistory(
            @Path("userId") long userId,
            @Path("userType") int userType,
            @Query("queryType") int queryType,
            @Query("pageNo") int pageNo
    );

    @GET("pay/payOrder/detail/{orderId}")
    Observable<PayTradesDetailResp> getTradeDetail(
            @Path("orderId") long orderId
    );

    @POST("pay/payOrder/create")
    Observable<GetPayOrderResp> createPayOrder(
            @Body CreateOrderRequest createOrderRequest
    );

    /**
     * The order id is a String here, while getTradeDetail takes a long order id.
     */
    @GET("pay/payOrder/get/{orderType}/{id}")
    Observable<OrderDetailResp> getPayOrder(
            @Path("orderType") int orderType,
            @Path("id") String id,
            @Query("userId") long userId
    );
}
