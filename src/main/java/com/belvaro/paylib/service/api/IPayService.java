/*
 * Declares Retrofit endpoints for payment trades. They create trades, page and read balance
 * transactions, activate an account, and update trade results for shippers and drivers. They also
 * create a platform order, create Ping An orders and trades, confirm a freight payment, and
 * validate an available amount. Each method returns an RxJava Observable that sends its HTTP
 * request when subscribed, so nothing is sent until a caller subscribes. Creation calls post a
 * request object as the body. Status updates put the transaction id and status code in the path.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.pay.domain.PayFreightEntity;
import com.belvaro.paylib.entity.CreatePayResp;
import com.belvaro.paylib.entity.Transaction;
import com.belvaro.paylib.entity.WebPayEntity;
import com.belvaro.paylib.entity.request.OrderCreateReq;
import com.belvaro.paylib.entity.request.TradeCreateReq;
import com.belvaro.paylib.entity.response.GetTransactionDetailResp;
import com.belvaro.paylib.entity.response.OrderCreateResp;
import com.belvaro.paylib.entity.response.SimpleTransactionResp;
import com.belvaro.paylib.entity.response.TradereateResp;
import com.belvaro.paylib.payentity.CreatePayRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IPayService {

    /**
     * Fields in an interface are implicitly public static final, so callers read these as
     * IPayService.VALIDATE_WITHDRAW (1) and IPayService.VALIDATE_CONVERT_IN (2).
     */
    static final int VALIDATE_WITHDRAW = 1;
    static final int VALIDATE_CONVERT_IN = 2;

    /**
     * 发送交易
     *
     * @param createPayRequest
     * @return
     */
    @POST("pay/trade/create")
    Observable<CreatePayResp> createPay(
            @Body CreatePayRequest createPayRequest
    );


    /**
     * 查询余额交易信息
     *
     * @param userId             用户id
     * @param transactionChannel 交易类型 0 全部交易 1充值 2消费
     * @param pageNo             页数
     * @return 返回实体Transaction 累
     */
    @GET("pay/queryTransactions/{userId}")
    Observable<EntityListResp<Transaction>> getTransactions(
            @Path("userId") long userId,
            @Query("type") Integer transactionChannel,
            @Query("pageNo") long pageNo
    );


    /**
     * 获取交易详情
     *
     * @param transactionId
     * @return
     */
    @GET("pay/getTransactionDetail/{transactionId}")
    Observable<GetTransactionDetailResp> getTransactionDetail(
            @Path("transactionId") long transactionId
    );

    /**
     * 平安银企
     *
     * @param userId     用户id
     * @param userType   用户类型
     * @return
     */

    @GET("users/register/yjf/{userId}/{userType}")
    Observable<BaseResp> activationYJFAccount(@Path("userId") long userId, @Path("userType") int userType);


    /**
     * Both the transaction id and the status code are path segments, so a null or empty txid
     * changes the URL shape. The driver variant, updatePayDriverWayBillResult, has the same
     * signature on a different path.
     */
    @GET("pay/trade/updateStatus/{txid}/{status}")
    Observable<SimpleTransactionResp> updatePayResult(@Path("txid") String txid, @Path("status") int status);

    /**
     * Posts a WebPayEntity, yet returns the same CreatePayResp type as createPay.
     */
    @POST("pay/platOrder/trade/create")
    Observable<CreatePayResp> platOrder(@Body WebPayEntity createPayRequest);

    /**
     * 平安银行 创建订单
     * @param orderCreateReq
     * @return
     */
    @POST("pay/pa/order/create")
    Observable<OrderCreateResp> paOrderCreate(@Body OrderCreateReq orderCreateReq);


    /**
     * 平安银行 创建交易
     * @param orderCreateReq
     * @return
     */
    @POST("pay/pa/trade/create")
    Observable<TradereateResp> paTradeCreate(@Body TradeCreateReq orderCreateReq);

    /**
     * 确认支付
     * @param confirmPay
     * @param tokenIds
     * @return
     */
    @POST("waybillpayment/freight/confirm/{freightId}/{waybillCarId}")
    Observable<TradereateResp> confirmPayment(
            @Path("freightId") long freightId,
            @Path("waybillCarId") String tokenIds,
            @Body PayFreightEntity confirmPay
    );
    /**
     * 司机端更新订单支付状态。
     *
     * @param txid
     * @param result
     * @return
     */
    @GET("pay/trade/updateFreightBusinessStatus/{txid}/{status}")
    Observable<SimpleTransactionResp> updatePayDriverWayBillResult(@Path("txid") String txid, @Path("status") int result);

    /**
     * 校验可用金额
     *
     * @return
     */
    @GET("pay/validateAmount/{type}")
    Observable<BaseResp> validateAmount(  @Path("type")int type,
                                          @Query("amount")double amount);
}
