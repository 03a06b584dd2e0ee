/*
 * Retrofit calls for shipper data: shipper and logistics lists for a project, a QR scan permission
 * check on a waybill, paged insured waybills, and the carrier company list.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.CarrierCompanyResp;
import com.belvaro.shipper.entity.ScanConfirmResp;
import com.belvaro.shipper.entity.TransportEntityResp;
import com.belvaro.shipper.entity.WaybillResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IShipperService {
    /**
     * Both ids are nullable query values, so either may be left out. getTransportEntityResp
     * instead needs the project id in its path and wraps the same type in EntityResp.
     */
    @GET("shipper/listallshipper")
    Observable<TransportEntityResp> getAllShipperList(@Query("userId") Long userId, @Query("projectId") Long projectId);

    @GET("obd/project/logisticsList/{projectId}")
    Observable<EntityResp<TransportEntityResp>> getTransportEntityResp(@Path("projectId") long proId);

    /**
     * 验证二维码扫码权限
     * @param userId
     * @param waybillId
     * @param freightDeptId
     * @return
     */
    @GET("shipper/qrcode/auth_check/{userId}/{waybillId}/{freightDeptId}")
    Observable<ScanConfirmResp> checkQRPermission(@Path("userId")long userId, @Path("waybillId")long waybillId, @Path("freightDeptId")long freightDeptId);

    @GET("shipper/insurance/waybills/page/{userId}")
    Observable<WaybillResp> getInsuranceWaybills(@Path("userId")long userId, @Query("pageNo") int pageNo);

    /**
     * Takes no arguments, so every call asks for the same list.
     */
    @GET("shipper/listCarrierCompany")
    Observable<CarrierCompanyResp> getCarrierCompanyList( );
}
