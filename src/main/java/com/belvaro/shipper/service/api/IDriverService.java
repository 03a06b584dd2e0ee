/*
 * Declares driver management endpoints: paged lookup, adding, editing, deleting, uploading driver
 * information, fetching details, and two checks on what a shipper's drivers may do. Two methods
 * share the name `updateDriver`. Java picks between them by argument types: a `long` plus an
 * `AddPrivateDriverRequ` posts to the shipper update path, while a lone `UpdateDriverParmter`
 * posts to `siji/sj01`. `updateDriverV2` sends the same body type as the second overload but
 * returns the resulting `Siji` wrapped in an `EntityResp`.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.AddPrivateDriverRequ;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.entity.TransportData;
import com.belvaro.shipper.entity.driver.RegisterDriverExitData;
import com.belvaro.shipper.ui.driver.drivermanger.UpdateDriverParmter;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * In `getDrivers`, the page number is a path segment rather than a query. The `driverName`,
 * `mobileNo` and boxed `isExpired` filters are omitted when null, which widens the search.
 */
public interface IDriverService {

    /**
     * 引用司机不自营判断
     */
    @GET("siji/sj00/{ownerId}/{projectId}/{pageNo}")
    Observable<EntityListResp<Siji>> getDrivers(@Path("ownerId") long ownerId,
                                                @Path("projectId") long projectId,
                                                @Path("pageNo") int pageNo,
                                                @Query("driverName")String driverName,
                                                @Query("mobileNo")String mobileNo,
                                                @Query("isExpired")Integer isExpired);

    /**
     * 新增司机
     */
    @POST("siji/shipper/add/{userId}")
    Observable<BaseResp> addPrivateDriverRequ(@Path("userId") long userId,  @Body AddPrivateDriverRequ requ);


    /**
     * 编辑司机
     */
    @POST("siji/shipper/update/{userId}")
    Observable<BaseResp> updateDriver(@Path("userId") long sijiUserId, @Body AddPrivateDriverRequ requ);

    /**
     * 删除司机
     */
    @DELETE("siji/sj05/{driverId}")
    Observable<BaseResp> deleteDriver(@Path("driverId") long sijiUserId);


    /**
     * 判断当前货主下是否有自营车辆
     */
    @PUT("vehicles/cars/checkSiJiIsTransport/{userId}")
    Observable<TransportData> driverCanUse(@Path("userId") long userId,@Query("programId") long programId);

    /**
     * 上传司机信息--(公司认证)
     */
    @POST("siji/sj01")
    Observable<BaseResp> updateDriver(@Body  UpdateDriverParmter uploadSiji);

    /**
     * 上传司机信息--(公司认证)
     */
    @POST("siji/v2/sj01")
    Observable<EntityResp<Siji>> updateDriverV2(@Body UpdateDriverParmter uploadSiji);


    /**
     * 注册时获取司机信息
     */
    @GET("business/register/getSijiBind/{userId}")
    Observable<RegisterDriverExitData> getDriver(@Path("userId") long ownerId,
                                                 @Query("mobileNo") String mobileNo,
                                                 @Query("isMotorcade") Integer isMotorcade);

    /**
     * Fetches one driver by id and returns it wrapped in an `EntityResp`.
     */
    @GET("siji/sj06/{sijiUserId}")
    Observable<EntityResp<Siji>> getDriverDetail(@Path("sijiUserId") long sijiUserId);

    /**
     * Mirrors `driverCanUse` with the same arguments and the same `TransportData` result, but uses
     * GET on a different path instead of PUT.
     */
    @GET("vehicles/checkSiJiIsAutoDelivering/{userId}")
    Observable<TransportData> isAutoDriverCanUse(@Path("userId") long userId,@Query("programId") long programId);


}
