/*
 * Retrofit calls around waybills and their bills. They cover reading bill detail, agreeing or
 * negotiating, single and batch checks, batch rejection, track-fluctuation evaluation, saving a
 * plate number, auto-confirmation and uploading adjusted bills. Most calls name the acting user
 * through a userId path segment. Each returns an Observable that issues its request only when
 * subscribed and emits one parsed response.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.AgreeBillRequ;
import com.belvaro.shipper.entity.AgreeBillResp;
import com.belvaro.shipper.entity.BatchCheckWayBillResp;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.BillTrackEvaluateEntity;
import com.belvaro.shipper.entity.UploadReBillRsp;
import com.belvaro.shipper.entity.UploadTSFPicterBean;
import com.belvaro.shipper.request.BatchCheckBillRequ;
import com.belvaro.shipper.request.CheckBillRequ;
import com.belvaro.shipper.request.CheckNotPassBillRequ;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * getBillDetail and getBillDetailTSF share one URL, and the TSF variant only adds a waybillId
 * query. checkBill and checkSendAndReviceBill both post an AgreeBillRequ and emit BillData, but
 * the second also carries waybillCarId in the path. batchCheckBills answers with a plain BaseResp,
 * while batchCheckWayBill and batchUnpassBill wrap a BatchCheckWayBillResp. The Map bodies in the
 * track-evaluate calls are serialized as key-value pairs, so their keys must match what the server
 * reads. The count and vehicleNo strings are query values that Retrofit omits when null.
 */
public interface IBillService {

    /**
     * 修改运单下选中的车的序号
     */
    @GET("shipper/bills/update/count/{userId}/{waybillId}")
    Observable<BaseResp> updateCarSequence(@Path("userId") long userId,
                                           @Path("waybillId") long waybillId, @Query("count") String count);

    /**
     * 获取单据详情
     *
     * @param waybillCarId 车单id
     * @param billType     单据类型
     * @return
     */
    @GET("shipper/bills/get/{waybillCarId}/{billType}")
    Observable<AgreeBillResp> getBillDetail(@Path("waybillCarId") long waybillCarId, @Path("billType") int billType);

    /**
     * 获取单据详情
     *
     * @param waybillCarId 车单id
     * @param billType     单据类型
     * @param bindId       运单id
     * @return
     */
    @GET("shipper/bills/get/{waybillCarId}/{billType}")
    Observable<AgreeBillResp> getBillDetailTSF(@Path("waybillCarId") long waybillCarId, @Path("billType") int billType, @Query("waybillId") long bindId);

    /**
     * 同意&协商 接口
     *
     * @param userId
     * @param req
     */
    @POST("shipper/bills/check/{userId}")
    Observable<BillData> checkBill(@Path("userId") long userId, @Body AgreeBillRequ req);







    /**
     * 判断一个运单下是否有评价新增
     *
     * @param waybillId 运单id
     */
    @GET("shipper/waybill/point/count/{waybillId}")
    Observable<BaseResp> getBillHasPoint(@Path("waybillId") long waybillId);
    /**
     * 保存运单的车牌号
     *
     * @param waybillId 运单id
     */
    @PUT("waybills/saveVehicleNo/{waybillId}")
    Observable<BaseResp> saveVehicleNo(@Path("waybillId") long waybillId, @Query("vehicleNo") String vehicleNo);



    /**
     * 运单轨迹波动评价
     *
     * @param req 请求参数
     */
    @POST("waybills/track/evaluate")
    Observable<EntityResp<BillTrackEvaluateEntity>> waybillTrackEvaluate(@Body Map<String, Object> req);

    /**
     * 运单轨迹波动评价通过
     *
     * @param req 请求参数
     */
    @POST("waybills/track/evaluate/pass")
    Observable<BaseResp> waybillTrackEvaluatePass(@Body Map<String, Object> req);

    /**
     * 发货人，单次审核运单
     */
    @POST("waybills/checkBillSendAndReceive/{userId}/{waybillCarId}")
    Observable<BillData> checkSendAndReviceBill(@Path("userId") long userId, @Path("waybillCarId") long waybillCarId, @Body AgreeBillRequ req);

    /**
     * 审核不通过接口
     */
    @POST("waybills/batchUnpassWayBill")
    Observable<EntityResp<BatchCheckWayBillResp>> batchUnpassBill(@Body CheckNotPassBillRequ batchRequ);


    /**
     * 批量审核运单
     */
    @POST("shipper/bills/batch/check/{userId}/{projectId}")
    Observable<BaseResp> batchCheckBills(@Path("userId") long userId, @Path("projectId") long projectId, @Body BatchCheckBillRequ batchRequ);

    /**
     * 批量确认运单
     */
    @POST("waybills/batchCheckWayBill")
    Observable<EntityResp<BatchCheckWayBillResp>> batchCheckWayBill(@Body CheckBillRequ batchRequ);





    /**
     * 自动确认运单
     */
    @GET("waybills/autoConfirmWaybill/{userId}/{projectId}")
    Observable<BaseResp> autoConfirmWaybill(@Path("userId") Long userId, @Path("projectId") Long projectId);

    /**
     * 上传调剂运单
     */
    @POST("shipper/bills/uploadReShipperBill/{userId}")
    Observable<EntityResp<UploadReBillRsp>> uploadReShipperBill(@Path("userId") long userId, @Body UploadTSFPicterBean parameter);
}
