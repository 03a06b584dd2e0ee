/*
 * Declares one endpoint that records an exception status and a memo against a waybill.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Both identifiers go in the path. Only the status and the memo are query values.
 */
public interface IExceptionHandle {
    /**
     * `exceptionStatus` is a primitive `int`, so it is always sent. `memo` is dropped from the URL
     * when null.
     */
    @PUT("waybills/exceptionHandle/{ownerId}/{waybillId}")
    Observable<BaseResp> addExceptionInfo(
            @Path("ownerId")long ownerId,
            @Path("waybillId")long waybillId,
            @Query("exceptionStatus")int exceptionStatus,
            @Query("memo")String memo);

}
