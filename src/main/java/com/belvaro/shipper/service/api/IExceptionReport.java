/*
 * Declares a paged query for waybill alarm reports, with filters supplied as a map.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.ui.report.bean.ExceptionReportBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The result is an entity list nested inside an entity wrapper, so callers unwrap two levels to
 * reach the `ExceptionReportBean` items.
 */
public interface IExceptionReport {

    /**
     * Each map entry becomes one query parameter, with its value turned into a string. Retrofit
     * throws if the map holds a null key or a null value, so absent filters must be removed from
     * the map rather than set to null.
     */
    @GET("waybills/bill/alarms/{projectId}/{pageNo}")
    Observable<EntityResp<EntityListResp<ExceptionReportBean>>> getExceptionReports(@Path("projectId") long projectId,
                                                                                    @Path("pageNo") long pageNo,
                                                                                    @QueryMap Map<String, Object> params);
}
