/*
 * Declares the Retrofit endpoints that store and read back authentication data and look up
 * vehicles and dictionary entries. The two catch calls post an AuthCacheInfo under a channel type
 * in the path, and getCacheEntity reads one user's cached data as DriverCacheData. Unlike the
 * others, getExitCarInfo returns CarInfoData without the EntityResp wrapper, so its JSON must
 * match that class directly.
 */
package com.belvaro.authenticator.api;

import com.belvaro.authenticator.domain.AuthCacheInfo;
import com.belvaro.authenticator.domain.CarInfoData;
import com.belvaro.authenticator.domain.DriverCacheData;
import com.belvaro.authenticator.entity.VehicleDictionaryEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 请根据实际接口，自行修改
 */
public interface ICacheService {
    /**
     * Takes the same AuthCacheInfo body type as catchOwnerInfo; only the path differs between the
     * two.
     */
    @POST("users/catchDriverInfo/{channelType}")
    Observable<BaseResp> catchDriverInfo(@Path("channelType") int channelType,
                                         @Body AuthCacheInfo data);

    /**
     * Takes the same AuthCacheInfo body type as catchDriverInfo; only the path differs between the
     * two.
     */
    @POST("users/catchOwnerInfo/{channelType}")
    Observable<BaseResp> catchOwnerInfo(@Path("channelType") int channelType,
                                        @Body AuthCacheInfo data);

    /**
     * userId is a primitive long, so the path always has a value.
     */
    @GET("users/fetchCacheAuthInfo/{userId}")
    Observable<EntityResp<DriverCacheData>> getCacheEntity(@Path("userId") long userId);

    /**
     * 根据车牌号查询车辆信息(是否存在在表中或者已经注册)
     *
     * @param licensePlateNo 车牌号
     */
    @GET("business/register/vehicleInfo")
    Observable<CarInfoData> getExitCarInfo(@Query("licensePlateNo") String licensePlateNo);

    /**
     * 字典接口
     *
     * @param module 字典类型
     */
    @GET("vehicles/vehicleDictionary/{module}")
    Observable<EntityResp<VehicleDictionaryEntity>> vehicleDictionary(@Path("module") Integer module);

}
