/*
 * Declares a Retrofit endpoint that returns an RxJava stream of waybill counts for one user and
 * one project.
 */
package com.belvaro.shipper.bangfang.service;

import com.belvaro.shipper.bangfang.entity.WaybillCountEntitiy;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 运单Service
 */

public interface BFWaybillService {

    /**
     * Both ids fill the URL path, and each map entry is added as an extra query parameter.
     */
    @GET("waybills/list/transports/count/{userId}/{projectId}")
    Observable<WaybillCountEntitiy> getDispatchersCount(
            @Path("userId") long userId,
            @Path("projectId") long projectId,
            @QueryMap Map<String, Object> data);

}
