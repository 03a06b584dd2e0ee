/*
 * Defines one Retrofit GET for shipper transport statistics. userId fills the path, and unit, date
 * range, type and page go as query parameters; the call emits a list response on subscription.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.entity.BusinessBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Only the two date strings can be absent, since Retrofit drops them when null and always sends
 * the primitives.
 */
public interface IBusinessService {


    /**
     * 获取业务统计数据
     *
     * @param unit      时间单位
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @param userId    用户id
     * @param type      类型
     * @return
     */
    @GET("statistics/shipper/statisticsTransportInfo/{userId}")
    Observable<EntityListResp<BusinessBean>> getStatisticsTransportInfo(
            @Path("userId") long userId, @Query("unit") int unit,
            @Query("beginDate") String beginDate, @Query("endDate") String endDate,
            @Query("type") int type, @Query("pageNo") long pageNo);

}
