/*
 * Retrofit interface with three GET endpoints for binding a vehicle to a trailer and for listing
 * bound or bindable vehicles, each returning an RxJava Observable. @Path values fill the URL
 * segments and @Query values are appended as query parameters. TrailerVehicleLayout creates it
 * through HttpClient.createService and sends its calls through HttpClient.sendRequest.
 */
package com.belvaro.common.views.truck;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.driverbean.Vehicle;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ITruckService {

    /**
     * 车辆绑定API
     * @param optType
     * @param optUserId
     * @param licensePlateNo 车牌号
     * @param bindingLicensePlateNo 挂车车牌号
     * @return
     */
    @GET("vehicles/binding/vehicleTrailer/{optType}/{userId}")
    Observable<BaseResp> bindVehicleTrailer(@Path("optType")Integer optType, @Path("userId")Long optUserId,
                                            @Query("licensePlateNo")String licensePlateNo,
                                            @Query("trailerLicensePlateNo")String bindingLicensePlateNo);

    /**
     * 获取当前挂车绑定的车辆
     * @param roleType
     * @param userId
     * @return
     */
    @GET("vehicles/trailerVehicles/{roleType}/{userId}")
    Observable<BaseResp> getTrailerVehicleInfo(@Path("roleType") Integer roleType, @Path("userId") Long userId);

    /**
     * 获取挂车可绑定列表信息
     * @param roleType
     * @param userId
     * @param logisticId
     * @param projectId
     * @param licensePlateNo
     * @return
     */
    @GET("vehicles/trailerVehicles/{roleType}/{userId}/{logisticId}/{projectId}")
    Observable<EntityListResp<Vehicle>> getTrailerVehicleList(@Path("roleType") Integer roleType, @Path("userId")Long userId,
                                                              @Path("logisticId") Long logisticId, @Path("projectId") Long projectId,
                                                              @Query("licensePlateNo") String licensePlateNo);
}
