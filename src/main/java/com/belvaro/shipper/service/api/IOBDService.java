/*
 * Declares one Retrofit GET that fetches OBD data for a car id, returned as an RxJava Observable
 * of DriverObdResp.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.DriverObdResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 获取车辆OBD信息
 */
public interface IOBDService {

    @GET("users/driver/obd/{carId}")
    Observable<DriverObdResp> getSocialUserInfo(@Path("carId") long carId);
}
