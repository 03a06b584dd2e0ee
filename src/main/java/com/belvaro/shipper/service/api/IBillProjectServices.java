package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.HttpResp;
import com.belvaro.shipper.entity.BillResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 项目下的单据（运单）列表
 */
public interface IBillProjectServices {

    /**
     * 按发货、收货单据状态分页查询项目下的运单
     *
     * @param sendAgree    发货单据状态（BillUnitFragment.BillType的code）
     * @param receiveAgree 收货单据状态
     */
    @GET("waybills/listProjectUnitBill/{projectId}")
    Call<HttpResp<BillResp>> getWaybillProjectUnitListResp(@Query("sendAgree") int sendAgree,
                                                           @Query("receiveAgree") int receiveAgree,
                                                           @Path("projectId") long projectId,
                                                           @Query("pageNo") long pageNo,
                                                           @Query("maxRow") int maxRow,
                                                           @Query("planName") String planName,
                                                           @Query("materialType") Integer materialType,
                                                           @Query("keywords") String keywords,
                                                           @Query("searchTimeType") Integer searchTimeType,
                                                           @Query("startTime") Long startTime,
                                                           @Query("endTime") Long endTime,
                                                           @Query("trackEvaluateType") Integer trackEvaluateType,
                                                           @Query("trackEvaluateStatus") Integer trackEvaluateStatus,
                                                           @Query("weightStatus") Integer weightStatus,
                                                           @Query("prePayStatus") Integer prePayStatus);
}
