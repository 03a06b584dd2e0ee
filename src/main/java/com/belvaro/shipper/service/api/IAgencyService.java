/*
 * Declares one Retrofit GET that fills user id, record id and status into the path and emits an
 * AgencyDetailData when subscribed.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.AgencyDetailData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IAgencyService {
    /**
     *  获取代办详情
     */
    @GET("obd/project/task/{userId}/{id}/{status}")
    Observable<AgencyDetailData>   getAgencyDetailData(@Path("userId") long  userId, @Path("id")  long id, @Path("status") int status);
}
