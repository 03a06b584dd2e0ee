/*
 * Declares the Retrofit endpoints that fetch vehicle GPS track points and waybill alarm records,
 * each returning an RxJava Observable. Path segments come from @Path parameters and filters from
 * @Query or @QueryMap parameters; nothing is sent until the Observable is subscribed.
 */
package com.belvaro.common.service;

import com.belvaro.common.entity.GpsInfo;
import com.belvaro.common.entity.PagedGpsInfoListResp;
import com.belvaro.common.entity.baseentity.EntityListResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CarGpsInfoServices
{
    @GET("carGpsInfos/{vehicleId}")
    Observable<PagedGpsInfoListResp> getCarGpsInfo(@Path("vehicleId") long vehicleId, @QueryMap Map<String, Object> map);

    /**
     * Track points are fetched one page at a time: pageNo goes into the path, maxRows sets the
     * page size, and startTime and endTime are epoch longs. If waybillId is null, Retrofit leaves
     * that query parameter out.
     */
    @GET("carGpsInfos/point/{vehicleId}/{pageNo}")
    Observable<PagedGpsInfoListResp> getPagedGpsInfoListResp(@Path("vehicleId") long vehicleId, @Path("pageNo") int pageNo, @Query("waybillId") Long waybillId, @Query("startTime") long startTime, @Query("endTime") long endTime, @Query("maxRows") int maxRows, @Query("gpsType") int gpsType);

    @GET("waybills/getWaybillAlarmRecord/{waybillId}")
    Observable<EntityListResp<GpsInfo>> getWaybillAlarmRecord(@Path("waybillId") Long waybillId);

    /**
     * Unlike getPagedGpsInfoListResp, the time bounds here are passed as strings, and the path is
     * keyed by waybill rather than by vehicle.
     */
    @GET("carGpsInfos/zjPoint/{waybillId}")
    Observable<PagedGpsInfoListResp> zjPoint(@Path("waybillId") Long waybillId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("gpsType") int gpsType);
}
