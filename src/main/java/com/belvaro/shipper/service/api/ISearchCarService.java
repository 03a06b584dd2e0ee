/*
 * Looks up a platform vehicle by licence plate in one GET, with the plate sent as a URL-encoded
 * query value.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.entity.DriverBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ISearchCarService {
    @GET("vehicles/platform/vehicle")
    Observable<DriverBean> searchVehicle(@Query("licensePlateNo")String licensePlateNo);
}
