/*
 * Retrofit calls for a user's special cars: a paged list filtered by plate and type, adding and
 * deleting entries, a lookup by plate, and the remark for a vehicle in a project.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.SpecialCarQueryResp;
import com.belvaro.shipper.request.SpecialDriverRequ;
import com.belvaro.shipper.resp.RemarkResp;
import com.belvaro.shipper.resp.SpecialCarResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ISpecialCarService {
    /**
     * Implicitly public static final ints. getSpecialCars takes a nullable Integer type, and
     * passing null leaves the type parameter out instead of sending SPECIAL_CAR_TYPE_ALL (0).
     */
    int SPECIAL_CAR_TYPE_ALL = 0;
    int SPECIAL_CAR_TYPE_SELF = 1; // self
    int SPECIAL_CAR_TYPE_OTHER = 2; // other
    int SPECIAL_CAR_TYPE_PLATFORM = 3; // platform

    /**
     * The plate and type are left out of the query when null. pageNo is a primitive and always
     * sent.
     */
    @GET("vehicles/specialCars/page/{userId}")
    Observable<SpecialCarResp> getSpecialCars(@Path("userId") long id, @Query("pageNo") int pageNo,
                                              @Query("licensePlateNo") String vehicleNo,
                                              @Query("type") Integer type);


    @DELETE("vehicles/specialCars/delete/{userId}/{carInfoId}")
    Observable<BaseResp> deleteSpecialCar(@Path("userId") long id, @Path("carInfoId") long carInfoId);

    @POST("vehicles/specialCars/add/{userId}")
    Observable<BaseResp> addSpecialCar(@Path("userId") long id, @Body SpecialDriverRequ driverRequ);


    /**
     * These are boxed Integer constants, so compare them with equals. == between Integer objects
     * is only reliable inside the cached range -128 to 127.
     */
    Integer FROM_TYPE_0 = 0;//默认为0 - 运单页面来源
    Integer FROM_TYPE_1 = 1;//1-项目页面来源
    Integer FROM_TYPE_2 = 2;//2-已补录车辆发车页面来源
    /**
     * isNeedSiji is a primitive boolean, so it is always sent as true or false. The plate is
     * omitted when null.
     */
    @GET("vehicles/specialCars/vehicle/{userId}")
    Observable<SpecialCarQueryResp> querySpecialCars(@Path("userId") long id,
                                                     @Query("licensePlateNo") String vehicleNo,@Query("isNeedSiji") boolean isNeedSiji);

    @GET("vehicles/frequentlyUsed/remark/{userId}/{projectId}/{vehicleId}")
    Observable<RemarkResp> getCarRemark(@Path("userId") long userId,
                                        @Path("projectId") long projectId,
                                        @Path("vehicleId") long vehicleId);
}
