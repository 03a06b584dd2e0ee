/*
 * Declares the Retrofit call that fetches the full list of Chinese area codes, sending the last
 * update time as a query parameter.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.AreaCodeResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IConfigDbService {

    /**
     * 获取全国地区码
     * @param lastUpdateTime 上次更新时间
     * @return
     */
    @GET("chinaArea/listAll")
    Observable<AreaCodeResp> getChinaAreaDBData( @Query("lastUpdateTime") long lastUpdateTime);

}
