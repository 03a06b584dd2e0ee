/*
 * Retrofit calls for the site numerals of a project: reading all of them, reading the top entries
 * for one site, and clearing one vehicle's entry.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.RowNumberData;
import com.belvaro.shipper.entity.RowNumberDetailData;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IRowNumberService {
    @GET("obd/project/site/numerals/{projectId}")
    Observable<RowNumberData> getRowNumberInfo(@Path("projectId") long projectId);

    /**
     * No count or limit is passed, so the server alone decides how many top entries come back.
     */
    @GET("obd/project/site/numerals/top/{projectId}/{siteId}")
    Observable<RowNumberDetailData> getRowNumberTo20(@Path("projectId") long projectId, @Path("siteId") long siteId);

    /**
     * Takes four long ids in the fixed order site, car info, user, project. Swapping two of them
     * still compiles but addresses another entry.
     */
    @DELETE("obd/project/site/numerals/{siteId}/{carInfoId}/{userId}/{projectId}")
    Observable<BaseResp> clearnRowNumber(@Path("siteId") long siteId, @Path("carInfoId") long carInfoId, @Path("userId") long userId, @Path("projectId") long projectId);
}
