/*
 * Retrofit endpoint that returns, as an RxJava Observable, the list of telemetry readings for a
 * given waybill id.
 */
package com.belvaro.component.temperature.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.component.temperature.domain.VehicleIotData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface TemperatureService {

    @GET("carGpsInfos/vehicleTemperatureRoute/{waybillId}")
    Observable<EntityListResp<VehicleIotData>> vehicleTemperatureRoute(@Path(value = "waybillId") long waybillId);
}
