/*
 * Retrofit calls for statistics: home counts, payment and transport figures for a project, and
 * carriage figures over a date range. Dates go out as caller-formatted strings.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.BusinessStatisticsResp;
import com.belvaro.shipper.entity.DrivingStatisticsResp;
import com.belvaro.shipper.entity.HomeCountBean;
import com.belvaro.shipper.entity.PayStatisticsResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IStatisticsService {

    /**
     * The fixed unit=1 in the template is kept by Retrofit and merged with any annotated query
     * values, so every home-count request carries it.
     */
    @GET("statistics/shipper/statisticsIndex/{userId}?unit=1")

    Observable<HomeCountBean> getHomeCount(@Path("userId")long unitId);

    @GET("statistics/payment/info/{userId}/{projectId}")

    Observable<PayStatisticsResp> getPayStatistics(@Path("userId")long unitId, @Path("projectId") long projectId);

    /**
     * The Java names differ from the wire names: unitId fills the userId path and outId fills the
     * unit query. The server sees only the wire names, and the null date strings are left out.
     */
    @GET("statistics/transport/info/{userId}/{projectId}")

    Observable<BusinessStatisticsResp> getBusinessStatistics(@Path("userId")long unitId, @Path("projectId") long projectId,
                                                             @Query("unit") long outId, @Query("beginDate") String startDate, @Query("endDate") String endDate);

    /**
     * Has no project id, unlike the payment and transport calls.
     */
    @GET("statistics/carriage/info/{userId}")
    Observable<DrivingStatisticsResp> getDrivingStatistics(@Path("userId")long unitId, @Query("beginDate") String startDate, @Query("endDate") String endDate);

}
