/*
 * Declares the Retrofit endpoints for the invoice workflow (listing, applying for, reviewing,
 * printing and converting invoices, the waybills and bills behind them, refunds, payment records,
 * signing companies, sale locations, banks and payment-slip uploads), each returning an RxJava
 * Observable of the parsed response. Two sets of int codes sit alongside them: STATUS_ values for
 * an invoice's state and QUERY_STATUS_ values for filtering lists. Paths are relative, so Retrofit
 * resolves them against the base URL of the instance that creates this interface, and a String or
 * Integer query passed as null is left out of the URL.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.entity.ApplyInvoiceRequ;
import com.belvaro.shipper.entity.BillResp;
import com.belvaro.shipper.entity.InvoiceDetailResp;
import com.belvaro.shipper.entity.InvoiceEntity;
import com.belvaro.shipper.entity.InvoiceListResp;
import com.belvaro.shipper.entity.InvoicePrintRequ;
import com.belvaro.shipper.entity.ReceivabData;
import com.belvaro.shipper.entity.SaleAreaResp;
import com.belvaro.shipper.entity.SignFrame;
import com.belvaro.shipper.request.RefundRequ;
import com.belvaro.shipper.request.UploadPaymentRequest;
import com.belvaro.shipper.resp.FreightAcceptHistoryResp;
import com.belvaro.shipper.resp.SupportBankResp;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 发票相关接口
 */
public interface IInvoiceService {

    /**
     * 发票状态
     */
    int STATUS_APPLY = 0;//申请
    /**
     * The STATUS_ codes run from 0 to 7 with no gaps, one code per state.
     */
    int STATUS_ACCEPT = 1;//同意
    int STATUS_DEFEND = 2;//拒绝
    int STATUS_PRINT_ING = 3;//打印中
    int STATUS_PRINT_FAILURE = 4;//打印失败
    int STATUS_PRINT = 5;//已开票（打印）
    int STATUS_HONGCHONG = 6;//红冲中
    int STATUS_CONVERT = 7;//转票中

    /*查询*/
    int QUERY_STATUS_ALL = -1;//全部
    int QUERY_STATUS_APPLY = 0;//申请
    int QUERY_STATUS_AGREE = 1;//同意
    int QUERY_STATUS_REFUSE = 2;//拒绝
    int QUERY_STATUS_PRINT = 3;//打印中
    /**
     * QUERY_STATUS_PRINT_ING repeats QUERY_STATUS_PRINT at 3, so either constant produces the same
     * filter.
     */
    int QUERY_STATUS_PRINT_ING = 3;//打印中
    int QUERY_STATUS_PRINT_FAILURE = 4;//打印失败
    /**
     * No query constant takes 5, the STATUS_PRINT value; apart from that and QUERY_STATUS_ALL,
     * each query number lines up with the STATUS_ code of the matching state.
     */
    int QUERY_STATUS_HC = 6;//冲红
    int QUERY_STATUS_CONVERT = 7;//转票中

    /**
     * queryStatus is a boxed Integer, so passing null leaves it out of the URL, whereas
     * QUERY_STATUS_ALL sends queryStatus=-1; pageNo is primitive and always sent.
     */
    @GET("project/invoice/list/{projectId}/{ownerId}")
    Observable<InvoiceListResp> getInvoiceListResp(@Path("projectId") long projectId, @Path("ownerId") long ownerId,
                                                   @Query("queryStatus") Integer queryStatus,
                                                   @Query("pageNo") int pageNo);

    @GET("project/invoice/{id}")
    Observable<InvoiceEntity> getInvoiceDetail(@Path("id") long invoiceId);

    @POST("project/invoice/{projectId}/{userId}/")
    Observable<BaseResp> applyInvoice(@Path("projectId") long projectId, @Path("userId") long userId, @Body ApplyInvoiceRequ requ);

    /**
     * Uses DELETE with the review outcome carried as queries: Retrofit URL-encodes remark and
     * omits it when null, while isAgree is always sent as a number.
     */
    @DELETE("project/invoice/{projectId}/{userId}/{id}")
    Observable<BaseResp> reviewedApplyInvoice(@Path("projectId") long projectId, @Path("userId") long userId,
                                              @Path("id") long id, @Query("remark") String remark, @Query("isAgree") int isAgree);


    /**
     * The logisticId path segment is filled from the userId argument. The five String filters
     * (time range, waybill number, plate number, drawee name) are each dropped when null, while
     * searchTimeType and pageNo are always sent.
     */
    @GET("project/invoice/waybills/{projectId}/{logisticId}/{programId}")
    Observable<BillResp> getInvoiceWaybills(@Path("projectId") long projectId, @Path("logisticId") long userId,
                                            @Path("programId") long programId, @Query("createTimeStart") String createTimeStart,
                                            @Query("createTimeEnd") String createTimeEnd, @Query("waybillNo") String waybillNo,
                                            @Query("licensePlateNo") String licensePlateNo, @Query("draweeName") String draweeName,
                                            @Query("searchTimeType") int searchTimeType, @Query("pageNo") int pageNo);


    @GET("project/invoice/bills/{projectId}/{id}")
    Observable<BillResp> getInvoiceWaybillResp(@Path("projectId") long projectId, @Path("id") long id, @Query("pageNo") int pageNo);

    /**
     * Unlike getInvoiceDetail, which returns one InvoiceEntity by id, this call pages through an
     * InvoiceDetailResp, with type and pageNo always sent.
     */
    @GET("project/invoice/detail/{invoiceId}")
    Observable<InvoiceDetailResp> getInvoiceDetailResp(@Path("invoiceId") long invoiceId, @Query("type") int type, @Query("pageNo") int pageNo);

    @POST("project/invoice/addInvoiceDetail")
    Observable<BaseResp> printInvoice(@Body InvoicePrintRequ invoicePrintRequ);

    /**
     * The params map is serialised as the request body by the configured converter, so the caller
     * decides the key set; the interface fixes none.
     */
    @POST("project/invoice/addInvoiceInner/{projectId}/{userId}")
    Observable<BaseResp> InvoiceConvert(@Path("projectId") long projectId, @Path("userId") long userId,
                                        @Body HashMap<String,Object> params);


    @POST("obd/project/refund/{projectId}")
    Observable<BaseResp> applyInvoiceRefund(@Path("projectId") long projectId , @Body RefundRequ requ);

    /**
     * 获取付款记录抬头人的名字
     */
    @GET("project/invoice/draweeNames/{projectId}")
    Observable<EntityListResp<String>> getDrawerNames(@Path("projectId") long projectId);

    /**
     * 获取付款记录
     * @param projectId
     * @param userId
     * @param pageNo
     * @param isOnline 是否是线上付款
     * @param acceptTimeStart
     * @param acceptTimeEnd
     * @return
     */
    @GET("obd/project/freightAccepts/{projectId}/{acceptOwnerId}")
    Observable<ReceivabData> getInvoiceHistory(@Path("projectId") long projectId, @Path("acceptOwnerId")long userId,
                                               @Query("pageNo") int pageNo, @Query("isOnline")int isOnline,
                                               @Query("acceptTimeStart")String acceptTimeStart,
                                               @Query("acceptTimeEnd")String acceptTimeEnd);

    /**
     * 获取收付款历史记录详情
     * @param id
     * @return
     */
    @GET("obd/project/freightAcceptHistoryDetail/{id}")
    Observable<FreightAcceptHistoryResp>  getFreightAcceptHistoryDetail(@Path("id") long id);

    /**
     * 获取签约主体列表
     * @param keywords 模糊搜索关键字
     * @return
     */
    @GET("obd/project/signingCompanys")
    Observable<EntityListResp<SignFrame>> getSignFrameList(@Query("keyWords") String keywords);

    /**
     * 获取销售地列表
     * @return
     */
    @GET("obd/project/saleLocations")
    Observable<SaleAreaResp>  getSaleArea();

    /**
     * 获取所有支持银行
     * @return
     */
    @GET("obd/project/bankConfig/list")
    Observable<SupportBankResp>  getSupportBank();


    /**
     * 删除货款上传记录
     */
    @DELETE("obd/project/freightAccepts/{projectId}/{operatorUserId}/{id}")
    Observable<BaseResp> deletePayMent(@Path("projectId")long projectId,
                                       @Path("operatorUserId") long operatorUserId,
                                       @Path("id") long id);


    /**
     * 上传运费水单图片
     * @param projectId
     * @param request
     * @return
     */
    @POST("obd/project/freightAccepts/{projectId}")
    Observable<BaseResp> uploadPayMentImage(@Path("projectId") long projectId, @Body UploadPaymentRequest request);
}
