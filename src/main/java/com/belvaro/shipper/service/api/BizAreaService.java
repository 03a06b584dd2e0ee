/*
 * Retrofit declarations for the business-area screens. They cover paged driver and vehicle lists,
 * vehicle remarks, adding a vehicle or driver to a project, searching, reading one driver with
 * bound vehicles, and updating a driver. Each method returns an RxJava Observable that sends its
 * request only when subscribed and emits the parsed body once. Paths are relative to the Retrofit
 * base URL. The driver list puts its page number in the path, while the vehicle list sends it as a
 * query.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.FrequentlyUsedVehiclesResp;
import com.belvaro.shipper.entity.Siji;
import com.belvaro.shipper.entity.VehicleEx;
import com.belvaro.shipper.request.UpdateDriverReq;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BizAreaService {

    /**
     * 业务区司机列表
     *
     * @param pageNo              页码
     * @param driverName          司机姓名
     * @param driverMobile        司机电话
     * @param qualificationStatus 资质状态
     * @param isExpired           是否过期
     * @return
     */
    @GET("siji/ywqsj/{pageNo}")
    Observable<EntityListResp<Siji>> bizAreaDriverList(
            @Path("pageNo") int pageNo,
            @Query("driverName") String driverName,
            @Query("driverMobile") String driverMobile,
            @Query("qualificationStatus") Integer qualificationStatus,
            @Query("isExpired") Integer isExpired);

    /**
     * 业务区车辆列表
     *
     * @param pageNo         页码
     * @param licensePlateNo 车牌号
     * @param qualifyType    资质
     * @param isExpired      是否过期
     * @return
     */
    @GET("app/h5/vehicle/businessArea/page")
    Observable<FrequentlyUsedVehiclesResp> bizAreaCarList(
            @Query("pageNo") int pageNo, @Query("licensePlateNo") String licensePlateNo,
            @Query("authentication") Integer qualifyType, @Query("isExpired") Integer isExpired);


    /**
     *  车辆备注信息设置
     */
    @POST("app/h5/vehicle/businessArea/remark")
    Observable<BaseResp> bizAreaCarRemark(@Body HashMap<String,Object> map);
    /**
     * 业务区下，添加车
     *
     * @param projectId factradeProjectId
     * @param vehicleId vehicleId
     */
    @GET("vehicles/addVehicle/{projectId}/{vehicleId}")
    Observable<BaseResp> addVehicle(
            @Path("projectId") Long projectId, @Path("vehicleId") Long vehicleId);

    /**
     * 业务区下，添加司机
     *
     * @param projectId factradeProjectId
     * @param userId    userId
     */
    @GET("siji/addDriver/{projectId}/{userId}")
    Observable<BaseResp> addDriver(
            @Path("projectId") Long projectId, @Path("userId") Long userId);

    /**
     * 业务区下，搜索车
     */
    @GET("vehicles/getAllVehicle")
    Observable<EntityListResp<VehicleEx>> getAllVehicle(
            @Query("ownerId") Long ownerId, @Query("licensePlateNo") String licensePlateNo);

    /**
     * 业务区下，当前司机信息 及 绑定车辆信息
     */
    @GET("siji/getByUserId/{userId}")
    Observable<EntityResp<Siji>> getByUserId(@Path("userId") Long userId);

    /**
     * Free-text driver lookup. The keywords go out as a single query parameter, which is dropped
     * when null.
     */
    @GET("siji/searchDriver/business")
    Observable<EntityListResp<Siji>> searchDriver(@Query("keywords") String keywords);

    /**
     * 业务区下，更新司机及绑定车辆
     *
     * @param req
     */
    @POST("siji/updateSijiInfo")
    Observable<BaseResp> updateDriver(@Body UpdateDriverReq req);


}
