/*
 * Declares vehicle endpoints. They cover lookup by id, independent registration, paged vehicle
 * lists for an owner, a fleet or a self-run fleet, the frequently used vehicle list with its
 * remark update, delete and detail calls, owner authentication and bank-card updates. List filters
 * are boxed types that Retrofit omits when null, in declaration order. For example,
 * `getAllVehicles(5, null, 7L, null, null, 1)` requests
 * `vehicles/all/specialCar/5?projectId=7&pageNo=1`. Primitive `long` arguments are always sent.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.enterpriseowner.entity.EownerVehicle;
import com.belvaro.shipper.entity.FrequentlyUsedVehiclesResp;
import com.belvaro.shipper.entity.VehicleData;
import com.belvaro.shipper.entity.VehicleDetailEntity;
import com.belvaro.shipper.entity.VehicleDetailResp;
import com.belvaro.shipper.request.AuthenticateInfoReq;
import com.belvaro.shipper.request.UpdateFrequentlyUsedVehicleRemarkReq;
import com.belvaro.shipper.request.UpdateVehicleBankInfoReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The same query name can carry differently named arguments. In `getVehicle`, the path `{ownerId}`
 * takes `UserId` and the `userId` query takes `machingUId`. `deleteFrequentlyUsedVehicleRemark`
 * puts a boxed `Long` in the path, where a null makes Retrofit throw before sending.
 */
public interface IGetVehiclesService {

    /**
     * Fetches one vehicle by its id, with the id as the only path segment.
     */
    @GET("vehicles/get/{id}")
    Observable<VehicleDetailResp> getVehicleById(@Path("id") long id);

    /**
     * 独立注册
     */
    @POST("vehicles/independentRegister/{userId}")
    Observable<BaseResp> independentRegister(@Path("userId") long userId, @Body EownerVehicle registerVehicle);

    /**
     * 查询当前货主的车辆列表
     *
     * @param operatorId        操作人的用户id
     * @param machingUId        货主的车队长id
     * @param licensePlateNo    车牌号查询
     */
    @GET("vehicles/all/specialCar/{ownerId}")
    Observable<VehicleData> getAllVehicles(
                                        @Path("ownerId") long ownerId,
                                        @Query("userId") Long operatorId,
                                        @Query("projectId") Long projectId,
                                        @Query("licensePlateNo") String licensePlateNo,
                                        @Query("logisticId") Long machingUId,
                                        @Query("pageNo") Integer pageNo);


    /**
     * 查询车队长车队的车辆列表
     *
     * @param logisticId        车队长id
     * @param licensePlateNo    车牌号查询
     */
    @GET("vehicles/all/motorcadeSpecialCar/{logisticId}")
    Observable<VehicleData> getFleetVehicles(
                                        @Path("logisticId") long logisticId,
                                        @Query("projectId") Long projectId,
                                        @Query("licensePlateNo") String licensePlateNo,
                                        @Query("pageNo") Integer pageNo);


    /**
     * 常用车辆列表
     */
    @GET("vehicles/listFrequentlyUsedVehicle")
    Observable<FrequentlyUsedVehiclesResp> listFrequentlyUsedVehicle(
                                        @Query("ownerId") long ownerId,
                                        @Query("projectId") Long projectId,
                                        @Query("pageNo") Integer pageNo,
                                        @Query("licensePlateNo") String licensePlateNo,
                                        @Query("isExpired") Integer isExpired);






    /**
     * 修改常用车辆信息
     */
    @POST("vehicles/updateFrequentlyUsedVehicleRemark")
    Observable<BaseResp> updateFrequentlyUsedVehicleRemark(@Body UpdateFrequentlyUsedVehicleRemarkReq request);


    /**
     * 删除常用车辆信息
     * */
    @DELETE("vehicles/deleteFrequentlyUsedVehicleRemark/{ownerId}/{frequentlyUsedVehicleId}")
    Observable<BaseResp> deleteFrequentlyUsedVehicleRemark(@Path("ownerId") Long ownerId,
                                                     @Path("frequentlyUsedVehicleId") long frequentlyUsedVehicleId);

    /**
     * 得到常用车辆的信息
     * */
    @GET("vehicles/getFrequentlyUsedVehicle/{frequentlyUsedVehicleId}")
    Observable<EntityResp<VehicleDetailEntity>> getFrequentlyUsedVehicleDetail(@Path("frequentlyUsedVehicleId") long id);

    /**
     * 上传车主信息--(公司)
     */
    @POST("vehicles/authenticateInfo")
    Observable<BaseResp> authenticateInfo(@Body AuthenticateInfoReq authenticateInfoReq);

    /**
     * 更新车辆的银行卡信息
     * 取消车辆的银行认证
     */
    @POST("vehicles/updateVehicleBankId/{userId}")
    Observable<BaseResp> updateVehicleBankId(@Path("userId") long userId,@Body UpdateVehicleBankInfoReq infoReq);


    /**
     * 自营车队认证，管理车辆列表
     */
    @GET("vehicles/all/self/{ownerId}")
    Observable<VehicleData> getVehicle(@Path("ownerId") long UserId, @Query("userId") Long machingUId, @Query("projectId") Long projectId, @Query("licensePlateNo")String carNumber,  @Query("pageNo") Integer pageNo,  @Query("logisticId") Long logisticId);
}
