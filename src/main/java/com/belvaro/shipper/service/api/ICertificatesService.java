/*
 * Declares the receipt-document ("回单") endpoints together with integer status and type constants
 * for those documents. The list search takes mostly boxed `Integer` and `Long` filters, and any
 * filter passed as null is dropped from the query string. A null `sendAgree` therefore means
 * "all", as its doc says. The three fill endpoints post a request body for one waybill-car and
 * return `BillData`. The constants form two separate numbering schemes that reuse the same numbers
 * with different meanings.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.CertificateRequ;
import com.belvaro.shipper.entity.CertificateSendAndReviceRequ;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Fields declared in an interface are implicitly `public static final`. The three fill methods
 * bind their argument named `projectId` to the `{userId}` path segment, so the value a caller
 * passes there lands in the user position of the URL.
 */
public interface ICertificatesService {
    //回单的状态，待填写
    final int BILL_STATUS_WAIT_FILL = 0;
    /**
     * In this scheme "awaiting review" is 2. In the `BILL_STATUS_FILLED` scheme below, 2 means
     * "needs completion" and review is 0, so the two schemes must not be compared with each other.
     */
    final int BILL_STATUS_WAIT_CHECK = 2;
    /**
     * Has the same value, 1, as `BILL_STATUS_ACCEPT`, so both schemes agree only on "passed".
     */
    final int BILL_STATUS_PASS = 1;
    //用户进入不知道是待填写还是其他，随便给一个状态(针对过期的客户端)
    final int BILL_STATUS_WAIT_ALL = 3;

    //待完善
    final int BILL_STATUS_WAIT_PROC = 4;

    /**
     * Sits outside the 0 to 4 range used by the constants above it.
     */
    final int BILL_STATUS_NOT_AGREE = 6;
    //种类，发货单
    final int BILL_TYPE_SEND = 1;
    //接货单
    final int BILL_TYPE_RECV = 2;

    /**
     * -1 lies outside the 0, 1, 2 values the `sendAgree` filter documents, so it can mark a
     * document whose status has never been set.
     */
    final int BILL_STATUS_INIT = -1;

    /**
     * Carries the same text as `BILL_STATUS_DEFEND_VALUE`, so the label alone cannot tell -1 from
     * 2.
     */
    final String BILL_STATUS_INIT_VALUE = "待完善";

    /**
     * Starts the scheme that matches the `sendAgree` and `receiveAgree` docs: 0 is awaiting
     * review, 1 is passed and 2 is needs completion. For example, `sendAgree = 0` filters for the
     * documents this constant labels as "待复核".
     */
    final int BILL_STATUS_FILLED = 0;

    /**
     * Display text for status 0 in this scheme.
     */
    final String BILL_STATUS_FILLED_VALUE = "待复核";

    /**
     * Pairs with the label below. Its value equals `BILL_STATUS_PASS`.
     */
    final int BILL_STATUS_ACCEPT = 1;

    /**
     * Display text for status 1 in this scheme.
     */
    final String BILL_STATUS_ACCEPT_VALUE = "已通过";

    /**
     * Value 2 here means "needs completion", while `BILL_STATUS_WAIT_CHECK` uses 2 for "awaiting
     * review".
     */
    final int BILL_STATUS_DEFEND = 2;

    /**
     * Same label as the -1 status, so mapping labels back to codes is ambiguous.
     */
    final String BILL_STATUS_DEFEND_VALUE = "待完善";

    /**
     * 运单列表页搜索回单列表
     *
     * @param sendAgree      发货单复核状态 0待复核  1已通过  2待完善   空为全部
     * @param receiveAgree   接货单复核状态 0待复核  1已通过  2待完善  3已取消
     * @param searchTimeType 1 发货时间   2 签收时间
     * @param startTime      搜索开始时间
     * @param endTime        搜索结束时间
     */
    @GET("waybills/listCheckBill/{userId}/{projectId}/")
    Observable<BillResp> getBillListRespV2(@Path("userId") long ownerId,
                                           @Path("projectId") long projectId,
                                           @Query("isHistory") Integer isHistory,
                                           @Query("sendAgree") Integer sendAgree,
                                           @Query("receiveAgree") Integer receiveAgree,
                                           @Query("keywords") String keywords,
                                           @Query("planName") String planName,
                                           @Query("searchTimeType") Integer searchTimeType,
                                           @Query("startTime") Long startTime,
                                           @Query("endTime") Long endTime,
                                           @Query("pageNo") long pageNo,
                                           @Query("trackEvaluateType") Integer trackEvaluateType,
                                           @Query("trackEvaluateStatus") Integer trackEvaluateStatus,
                                           @Query("weightStatus") Integer weightStatus,
                                           @Query("prePayStatus") Integer prePayStatus,
                                           @Query("from") Integer from
    );

    //发货单接口
    @POST("waybills/sender/writeDetail/{userId}/{waybillCarId}")
    Observable<BillData> fillSendCargoCertificate(@Path("userId") long projectId,
                                                  @Path("waybillCarId") long waybillCarId,
                                                  @Body CertificateRequ body);

    //接货单接口
    @POST("waybills/consignee/writeDetail/{userId}/{waybillCarId}")
    Observable<BillData> fillRecvCargoCertificate(@Path("userId") long projectId,
                                                  @Path("waybillCarId") long waybillCarId,
                                                  @Body CertificateRequ body);

    //完善发接货单接口
    @POST("waybills/perfectSendAndReceiveBill/{userId}/{waybillCarId}")
    Observable<BillData> fillSendAndRecvCargoCertificate(@Path("userId") long projectId,
                                                  @Path("waybillCarId") long waybillCarId,
                                                  @Body CertificateSendAndReviceRequ body);
}
