/*
 * Declares the Retrofit endpoints for balances, trade logs, balance histories, recharge and
 * withdrawal details, payment statistics and project balance transfers, each returning an RxJava
 * Observable that carries the parsed response. Paths are relative, so Retrofit resolves them
 * against the base URL of whatever instance creates this interface, and {name} segments are filled
 * from the matching @Path arguments. Where a filter is a boxed type such as Long, Integer or
 * Boolean, passing null makes Retrofit leave that query parameter out, whereas primitive page
 * numbers and ids are always sent. The methods share no state; callers link them only through the
 * ids they pass.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.paylib.entity.RechargeHistoryDetailResp;
import com.belvaro.paylib.entity.WithDrawHistoryData;
import com.belvaro.shipper.entity.BalanceData;
import com.belvaro.shipper.entity.BalanceHistoryData;
import com.belvaro.shipper.entity.PayDetailsData;
import com.belvaro.shipper.entity.PaymentDetailData;
import com.belvaro.shipper.entity.PaymentStatisticsData;
import com.belvaro.shipper.entity.ProjectBalanData;
import com.belvaro.shipper.entity.ProjectBalanceEntity;
import com.belvaro.shipper.entity.ProjectData;
import com.belvaro.shipper.entity.TradeHistoryData;
import com.belvaro.shipper.request.PbTransferBalanceReq;
import com.belvaro.shipper.resp.PbProjectListResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several endpoints are reached by more than one method. getPayDetailsDriverLog, getPayDetails and
 * getPayDetailMultResult all call pay/trade/detail/{userId} with different query keys, and the
 * last hands back a raw ResponseBody that the caller must read and close itself. The two
 * transferBalance overloads post to the same path, one as a converter-serialised body and one
 * form-encoded. The two getProjectBalance overloads differ by path and arguments, and getBalance
 * sends its projectId argument under the companyId key. For the QueryMap and FieldMap methods,
 * Retrofit rejects a map holding a null key or value, so empty entries must be removed before
 * calling.
 */
public interface IPayInfoService {

    /**
     *  查询交易记录
     * @param
     * @return
     */
    @GET("pay/trade/log/{userId}/{projectId}")
    Observable<TradeHistoryData> getTradeInfo(@Path("userId") long userId,
                                              @Path("projectId") Long projectId,
                                              @Query("transactionType") Integer transactionType,
                                              @Query("beginDate") String beginDate,
                                              @Query("endDate") String endDate,
                                              @Query("fromtype") int fromtype,
                                              @Query("searchProjectId") Long searchProjectId,
                                              @Query("pageNo") int pageNo,
                                              @Query("driverTrans") Boolean driverTrans,
                                              @Query("orderNo") String orderNo);

    /**
     *  查询交易记录
     * @param
     * @return
     */
    @GET("pay/listLogisticTransactions/{userId}")
    Observable<TradeHistoryData> getTradeListInfo(@Path("userId") long userId, @QueryMap Map<String, String> map);


    /**
     * 获取余额信息
     * @param userId
     * @param projectId
     * @return
     */
    @GET("users/projectBalance/{userId}")
    Observable<BalanceData> getUserBalance(@Path("userId") long userId,
                                           @Query("projectId") long projectId);

    /**
     * 余额记录查询
     * @param userId
     * @param projectId
     * @param beginDate
     * @param endDate
     * @return
     */
    @GET("pay/balance/check/{ownerId}")
    Observable<BalanceHistoryData> getBalanceHistory(@Path("ownerId") long userId,
                                                     @Query("projectId") Long projectId,
                                                     @Query("beginDate") String beginDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("pageNo") int pageNo);

    /**
     * 账户余额记录查询
     * @param userId
     * @param beginDate
     * @param endDate
     * @return
     */
    @GET("pay/balance/main_account/check/{ownerId}")
    Observable<BalanceHistoryData> getAccuntBalanceHistory(@Path("ownerId") long userId,
                                                     @Query("beginDate") String beginDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("pageNo") int pageNo);

    /**
     *  获取交易详情（司机报单交易详情使用）
     * @param
     * @return
     */
    @GET("pay/trade/detail/{userId}")
    Observable<PayDetailsData> getPayDetailsDriverLog(@Path("userId") long userId,
                                                      @Query("transactionId") long transactionId,
                                                      @Query("driverTrans") Boolean driverTrans);

    /**
     *  获取交易详情
     * @param
     * @return
     */
    @GET("pay/trade/detail/{userId}")
    Observable<PayDetailsData> getPayDetails(@Path("userId") long userId, @Query("transactionId") long transactionId);

    /**
     *  获取交易详情
     * @param
     * @return
     */
    @GET("pay/trade/detail/{userId}")
    Observable<ResponseBody> getPayDetailMultResult(@Path("userId") long userId, @Query("orderId") long orderId);

    /**
     *  获取交易详情
     * @param
     * @return
     */
    @GET("pay/rollin/detail/{orderId}")
    Observable<RechargeHistoryDetailResp> getRollinDetail(@Path("orderId") String orderId);

    /** --- 提现需求  start --- */

    /**
     * 获取提现的详情
     * @param
     * @return
     */
    @GET("pay/withdraw/detail/{id}")
    Observable<WithDrawHistoryData> getWithDrawHistory(@Path("id") String id);

    /**
     * 获取提现的详情
     * @param
     * @return
     */
    @GET("pay/withdraw/shipper/detail/{id}")
    Observable<WithDrawHistoryData> getShipperWithDrawHistory(@Path("id") String id);

    /** --- 提现需求  end--- */



    /** --- 更多服务 start --- */

    @GET("statistics/shipper/page/payDetailsOfProject/{userId}/{projectId}")
    Observable<PaymentDetailData> getPayDetailsOfProject(@Path("userId") long userId, @Path("projectId") long
            projectId, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("infoType") int infoType,
                                                         @Query("pageNo") int pageNo);

    /**
     * Takes pageNo as a long, unlike the int page numbers elsewhere; Retrofit writes either as
     * plain decimal text, so page 2 goes out as pageNo=2 in both cases. beginDate and endDate are
     * passed through as given and dropped from the URL when null, while infoType is always sent.
     * getPayDetailsOfProject takes the same date and infoType filters but adds a projectId path
     * segment and an int page number.
     */
    @GET("statistics/shipper/statisticsPayInfo/{userId}")
    Observable<PaymentStatisticsData> getPayStatistics(@Path("userId") long userId, @Query("beginDate") String
            beginDate, @Query("endDate") String endDate, @Query("infoType") int infoType,
                                                       @Query("pageNo") long pageNo);
    /** --- 更多服务 end--- */


    /** --- 货主主账户首页余额  start--- */

    /**
     * 获取项目下的余额信息
     * @param userId
     * @param pageNo
     * @return
     */
    @GET("users/list/projectBalance/{userId}")
    Observable<ProjectBalanData> getProjectBalance(@Path("userId") long userId,
                                                   @Query("pageNo") int pageNo);


    /** --- 货主主账户首页余额  end--- */



    /**
     * 获取项目中转账余额
     * @return
     */
    @GET("projectbalance/getProjectBalance")
    Observable<EntityResp<ProjectData>>  getProjectBalance(@Query("userId") long userId,
                                                           @Query("projectId") long projectId);

    /**
     * 获取余额（目前分为中转和充值）
     * @return
     */
    @GET("projectbalance/getBalance")
    Observable<EntityResp<ProjectData>>  getBalance(@Query("userId") Long userId,
                                                           @Query("companyId") Long projectId,
                                                            @Query("paymentChannel") String paymentChannel);

    /**
     * 项目余额转账
     * @return
     */
    @POST("projectbalance/transferBalance")
    Observable<BaseResp>  transferBalance(@Body PbTransferBalanceReq transferBalanceReq);


    /**
     * 项目余额转账（表单提交）
     * @param map    targetId ,transferAmount ,driverTrans
     * @return
     */
    @FormUrlEncoded
    @POST("projectbalance/transferBalance")
    Observable<BaseResp>  transferBalance(@FieldMap Map<String, Object> map);

    /**
     * 获取项目余额
     * @param userId
     * @param projectId
     * @return
     */
   @GET("projectbalance/get")
   Observable<EntityResp<ProjectBalanceEntity>> getProjectBalanceWithChannel(
           @Query("userId") long userId, @Query("projectId") long projectId);



    /**
     * 获取项目信息
     * @return
     */
   @GET("projectbalance/projectList")
   Observable<PbProjectListResp>  getProjectList( @Query("userId")  long  userId,
                                                  @Query("pageNo") long pageNo,
                                                  @Query("projectName") String projectName);

}
