/*
 * Declares waybill endpoints for resolving a scanned QR code to a waybill, submitting changed
 * shipper weight data, and paging a waybill's update history.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.BillUpdateHistoryData;
import com.belvaro.shipper.entity.QRBean;
import com.belvaro.shipper.entity.ScanWaybillReasultBean;
import com.belvaro.shipper.entity.WeightData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The two POST calls send their whole input as a body. The history call puts both its values in
 * the path.
 */
public interface IGetWaybill {

    /**
     * Resolves the waybill behind the posted `QRBean` and returns the match wrapped in an
     * `EntityResp`.
     */
    @POST("waybills/getWaybillInfoByQrCode")
    Observable<EntityResp<ScanWaybillReasultBean>> getWaybill(@Body QRBean body);

    /**
     * Sends `WeightData` and returns only a `BaseResp` status.
     */
    @POST("waybills/changeShipperBillData")
    Observable<BaseResp> changeShipperBillData(@Body WeightData body);


    /**
     * The argument named `billId` fills the `{waybillId}` segment, followed by the page number.
     */
    @GET("waybills/bill/history/{waybillId}/{pageNo}")
    Observable<BillUpdateHistoryData> getBillUpdateHistory(@Path("waybillId") long billId, @Path("pageNo") long pageNo);


}
