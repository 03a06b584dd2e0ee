/*
 * Retrofit calls for vehicles. They cover availability checks before a car is assigned to a
 * project, drivers under a vehicle, and entrusted, platform, social and fleet vehicle lists. They
 * also cover manual vehicle updates, GPS location and plate search, send-car progress, removing a
 * car from a waybill, and fleet car deletion and detail. Each method returns an Observable that
 * sends nothing until subscribed and emits one parsed body. The three availability checks use PUT
 * without a body, with projectId and vehicleId in the path and programId as a query.
 * getUserAllCarList passes each map entry as a query pair through @QueryMap.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.BuindCarDriverBean;
import com.belvaro.shipper.entity.CheckCarBackData;
import com.belvaro.shipper.entity.GeneralCarDetailResp;
import com.belvaro.shipper.entity.PagedCarListResp;
import com.belvaro.shipper.entity.ProgramCarcfgBean;
import com.belvaro.shipper.entity.SendCarProgress;
import com.belvaro.shipper.entity.SocialCarResp;
import com.belvaro.shipper.entity.SocialUserInfoResp;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.entity.VehicleMonitoringResp;
import com.belvaro.shipper.resp.SpecialCarResp;
import com.belvaro.shipper.ui.car.entity.UpdateSpecialCarParmter;
import com.belvaro.shipper.ui.fleet.carmag.DeleteFleetCarReq;
import com.belvaro.shipper.ui.fleet.carmag.FleetPayeeCarResp;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The two getCarDriverInfo overloads differ in verb and URL. The PUT one takes a boxed vehicleId,
 * which must be non-null because it fills a path segment. Its logisticId, autoAssign and
 * isMotorcadeSearch filters are dropped when null. The GET v2 one always sends programId and the
 * beginTime and endTime window. In vehicleList the URL order is type then userId, although userId
 * is the first parameter; Retrofit binds by annotation name, not position. In getFleetCars a null
 * accountStatus is likewise left out.
 */
public interface ICarService {


    /**
     * 储值车，车辆可用性检查
     *
     * @param projectId
     * @param vehicleId
     * @return
     */
    @PUT("vehicles/cars/validateCanAssign/{projectId}/{vehicleId}")
    Observable<EntityResp<CheckCarBackData>> carIsCanUse(@Path("projectId") long projectId,
                                                         @Path("vehicleId") long vehicleId, @Query("programId") long programId);




    /**
     * 车辆可用性检查
     *
     * @param projectId
     * @param vehicleId
     * @return
     */
    @PUT("vehicles/getAutoDelivery/vehicle/{projectId}/{vehicleId}")
    Observable<EntityResp<CheckCarBackData>> hasAutoDeliveryCarCanUse(@Path("projectId") long projectId,
                                                                      @Path("vehicleId") long vehicleId, @Query("programId") long programId);

    /**
     * 裙带车辆可用性检查
     *
     * @param projectId
     * @param vehicleId
     * @return
     */
    @PUT("vehicles/cars/validateCanAssignByMotorcade/{projectId}/{vehicleId}")
    Observable<EntityResp<CheckCarBackData>> checkFleetcarIsOk(@Path("projectId") long projectId,
                                                               @Path("vehicleId") long vehicleId, @Query("programId") long programId);

    /**
     * 分享运单，车下司机
     *
     * @param userId
     * @param vehicleId
     * @return
     */
    @PUT("vehicles/cars/querySiJiByVehicleId/{userId}/{vehicleId}/{projectId}")
    Observable<EntityResp<BuindCarDriverBean>> getCarDriverInfo(@Path("userId") long userId,
                                                                @Path("vehicleId") Long vehicleId, @Path("projectId") long projectId,
                                                                @Query("driverNameOrMobile") String driverInfo,
                                                                @Query("logisticId") Long logisticId,
                                                                @Query("autoAssign") Integer autoAssign,
                                                                @Query("isMotorcadeSearch") Boolean isMotorcadeSearch);

    /**
     * 分享运单，车下司机 v2
     *
     * @param userId
     * @param vehicleId
     * @return
     */
    @GET("vehicles/listSiJiByVehicleId/{userId}/{vehicleId}/{projectId}")
    Observable<EntityResp<BuindCarDriverBean>> getCarDriverInfo(@Path("userId") long userId,
                                                                @Path("vehicleId") long vehicleId, @Path("projectId") long projectId,
                                                                @Query("programId") long programId,
                                                                @Query("beginTime") long beginTime,
                                                                @Query("endTime") long endTime,
                                                                @Query("driverNameOrMobile") String driverInfo,
                                                                @Query("logisticId") Long logisticId);


    /**
     * 委托车辆列表
     *
     * @param userId
     * @param keywords 关键字
     * @return
     */
    @GET("vehicles/vehicleList/{type}/{userId}")
    Observable<EntityListResp<VehicleEx>> vehicleList(
            @Path("userId") long userId,
            @Path("type") int type,
            @Query("keywords") String keywords,
            @Query("accountStatus") Integer accountStatus,
            @Query("pageNo") int page);

    /**
     * 手动更新车辆信息
     */
    @POST("vehicles/updateByManual")
    Observable<BaseResp> updateSpecialCar(@Body UpdateSpecialCarParmter parmter);

    /**
     * Platform vehicle search whose parameter names differ from the query names: disRegion goes
     * out as attribution and truckType as axleNum. Every filter, projectId included, is omitted
     * when null, while pageNo is always sent.
     */
    @GET("newDriver/findPlateformVehicle/{userId}")
    Observable<SpecialCarResp> getPlatformCarResp(@Path("userId") long userId,
                                                  @Query("attribution") String disRegion,
                                                  @Query("axleNum") String truckType,
                                                  @Query("carLength") String carLength,
                                                  @Query("carType") String carType,
                                                  @Query("projectId") Long projectId,
                                                  @Query("pageNo") int pageNo);

    /**
     * Both ids are boxed, so either may be null and is then left out of the query string.
     */
    @GET("cargos/listProgramCarcfg")
    Observable<EntityListResp<ProgramCarcfgBean>> getProgramCarcfg(@Query("programId") Long programId, @Query("waybillId") Long waybillId);

    /**
     * 车联信息
     *
     * @param userId
     * @param vid
     * @return
     */
    @GET("vehicles/social/master/{userId}/{vid}")
    Observable<SocialUserInfoResp> getSocialUserInfo(@Path("userId") long userId, @Path("vid") String vid);

    /**
     * 获社会化车辆列表
     *
     * @param userId
     * @param params 查询参数
     * @return
     */
    @GET("vehicles/social/list/{userId}")
    Observable<SocialCarResp> getUserAllCarList(@Path("userId") long userId,@QueryMap HashMap<String, String> params);

    /**
     * 车辆定位
     *
     * @param ownerId
     * @param vehicleId
     * @param projectId
     * @return
     */
    @GET("vehicles/obd/gpsrealdatas/{ownerId}")
    Observable<VehicleMonitoringResp> getVehicleLocation(
            @Path("ownerId") long ownerId,
            @Query("vehicleId") Long vehicleId,
            @Query("projectId") Long projectId);

    /**
     * 下车
     */
    @DELETE("waybills/shipper/ignoreCar/{userId}/{waybillcarId}")
    Observable<BaseResp> ignoreCar(@Path("userId") long userId, @Path("waybillcarId") long waybillcarId);

    /**
     * Plate search under an owner. It shares the gpsrealdatas prefix with getVehicleLocation but
     * adds a search segment and returns a paged car list instead of monitoring data.
     */
    @GET("vehicles/obd/gpsrealdatas/search/{ownerId}")
    Observable<PagedCarListResp> searchCarBylicensePlateNo(@Path("ownerId") long ownerId,
                                                           @Query("licensePlateNo") String licensePlateNo);

    /**
     * 派车进度列表
     *
     * @param projectId
     * @return
     */
    @GET("vehicles/listSendCarProgress")
    Observable<EntityListResp<SendCarProgress>> listSendCarProgress(
            @Query("projectId") long projectId,
            @Query("plateNo") String plateNo,
            @Query("status") int status,
            @Query("pageNo") int pageNo);

    /**
     * 裙带车列表查询
     */
    @GET("vehicles/motorcade/list/{userId}/{projectId}")
    Observable<FleetPayeeCarResp> getFleetCars(@Path("userId") long userId,
                                               @Path("projectId") Long projectId,
                                               @Query("licensePlateNo") String licensePlateNo,
                                               @Query("pageNo") long pageNo,
                                               @Query("accountStatus") Integer account_status);


    /**
     * 删除裙带车
     */
    @POST("vehicles/motorcade/del/{userId}")
    Observable<BaseResp> deleteFleetCar(@Path("userId") long userId, @Body DeleteFleetCarReq req);

    /**
     * Looks up one fleet car by plate for the given user. A null plate drops the query and leaves
     * only the path.
     */
    @GET("vehicles/motorcade/info/{userId}")
    Observable<GeneralCarDetailResp> getFleetCarDetailInfo(@Path("userId") long userId, @Query("licensePlateNo") String licensePlateNo);

    /**
     * Takes the same UpdateSpecialCarParmter body as updateSpecialCar, but posts to the v2 path
     * and emits the updated VehicleEx instead of a bare BaseResp.
     */
    @POST("vehicles/v2/updateByManual")
    Observable<EntityResp<VehicleEx>> updateSpecialCarV2(@Body UpdateSpecialCarParmter parmter);
}
