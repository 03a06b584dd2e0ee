/*
 * Declares the Retrofit endpoints behind fleet management: adding vehicles in bulk, linking
 * drivers to vehicles, creating, listing and deleting settlement and payee accounts, and listing
 * drivers or importing them from other projects. Paged lists return EntityListResp wrappers, and
 * write calls return BaseResp. Boxed query parameters such as Integer accountStatus or Long
 * currentProjectId may be null, in which case Retrofit leaves them out of the URL. Primitive
 * parameters are always sent, so a zero id or page still appears in the request.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.request.AddFleetPayeeCarReq;
import com.belvaro.shipper.request.CreateFleetPayeeReq;
import com.belvaro.shipper.resp.AddFleetPayeeCarResp;
import com.belvaro.shipper.resp.FleetDriversResp;
import com.belvaro.shipper.resp.FleetPayeeByCompanyName;
import com.belvaro.shipper.resp.FleetPayeeCar;
import com.belvaro.shipper.resp.FleetPayeeProject;
import com.belvaro.shipper.ui.fleet.carmag.AddFleetCarReq;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Deletion is not uniform: deleteProjectDriver uses a GET, while delFleetPayee and
 * deleteFleetPayeeCar use DELETE with the ids in the path. importOtherProjectDrivers and
 * addProjectDriver send a raw HashMap body, so the JSON field names come only from the keys the
 * caller puts in. listPageFleetDrivers takes boxed Long path values, and Retrofit throws
 * IllegalArgumentException when a path value is null, so callers must supply both ids. In
 * getfleetPayeeList, userId and pageNo are always sent, and the Integer flags isNoPage and from
 * are sent only when non-null.
 */
public interface IcarqueueService {

    /**
     * 车辆管理批量添加车辆
     */
    @POST("vehicles/motorcade/add/{userId}/{projectId}")
    Observable<AddFleetPayeeCarResp> addFleetCars(@Path("userId") long userId,
                                                  @Path("projectId") long projectId,
                                                  @Body AddFleetCarReq request
    );
    /**
     * 车管宝车队管理页面--->添加司机到车辆
     * 接口列表/obd/project/addFleetPayeeCar
     */
    @POST("obd/project/addFleetPayeeCar")
    Observable<AddFleetPayeeCarResp> addFleetPayeeCar(@Body AddFleetPayeeCarReq request
    );


    /**
     * 接口列表 删除项目司机
     */
    @GET("obd/project/deleteProjectDriver/{id}")
    Observable<BaseResp> deleteProjectDriver(@Path("id") long id
    );

    /**
     * 车管宝车队管理页面--->记账
     * 接口列表/obd/project/createFleetPayee
     */
    @POST("obd/project/createFleetPayee")
    Observable<BaseResp> createFleetPayee(@Body CreateFleetPayeeReq request);

    /**
     * 车管宝车队管理页面--->结算账号
     * obd/project/listPageFleetPayeeProject
     */
    @GET("obd/project/listPageFleetPayeeProject/{projectId}/{logisticId}")
    Observable<EntityListResp<FleetPayeeProject>> listPageFleetPayeeProject(@Path("projectId") long projectId,
                                                                            @Path("logisticId") long logisticId,
                                                                            @Query("userId") long userId,
                                                                            @Query("projectName") String projectName
    );

    /**
     * 车管宝车队管理页面--->结算账号
     * obd/project/listPageFleetPayeeCar
     */
    @GET("obd/project/listPageFleetPayeeCar/{ownerId}/{projectId}/{logisticId}")
    Observable<EntityListResp<FleetPayeeCar>> listPageFleetPayeeCar(
            @Path("ownerId") long ownerId,
            @Path("projectId") long projectId,
            @Path("logisticId") long logisticId,
            @Query("pageNo") int pageNo,
            @Query("accountStatus") Integer accountStatus,
            @Query("licensePlateNo") String licensePlateNo,
            @Query("isOtherProject") boolean isOtherProject,
            @Query("currentProjectId") Long currentProjectId
    );

    /**
     * 车管宝车队管理页面--->结算账号--->获取司机分页列表
     * /obd/project/listPageProjectDrivers/{projectId}/{logisticId}
     */
    @GET("obd/project/listPageProjectDrivers/{projectId}/{logisticId}")
    Observable<FleetDriversResp> listPageFleetDrivers(
            @Path("projectId") Long projectId,
            @Path("logisticId") Long logisticId,
            @Query("currentProjectId") Long currentProjectId,
            @Query(value = "keyWords") String keyWords,
            @Query("pageNo") Integer pageNo);

    /**
     * 车管宝车管管理页面--->结算账号--->导入其他项目司机
     */
    @POST("obd/project/addOtherProjectDrivers")
    Observable<BaseResp> importOtherProjectDrivers(@Body HashMap<String, Object> map);


    /**
     * 车管宝车管管理页面--->结算账号--->添加司机到项目
     */
    @POST("obd/project/addProjectDriver")
    Observable<BaseResp> addProjectDriver(@Body HashMap<String, Object>map);


    /**
     * 车管宝车队管理页面--->收款账号--->获取收款账号列表
     * /obd/project/fleetPayeeList
     */
    @GET("obd/project/fleetPayeeList")
    Observable<EntityListResp<ReviceMoneyUserBean>> getfleetPayeeList(
            @Query("userId") long userId,//货主公司ID
            @Query("projectId") Long projectId,
            @Query("pageNo") long pageNo,
            @Query("keywords") String keywords,
            @Query("isNoPage") Integer isNoPage,
            @Query("from") Integer from,
            @Query("projectName") String projectName

    );


    /**
     * 根据车主姓名来查询车主信息
     *
     * @param userName 司机名称
     * @return
     */
    @GET("obd/project/getFleetPayeeByCompanyName")
    Observable<EntityListResp<FleetPayeeByCompanyName>> getFleetPayeeByCompanyName(@Query("companyName") String userName);


    /**
     * 删除结算账号
     */
    @DELETE("obd/project/delFleetPayee/{id}/{userId}")
    Observable<BaseResp> delFleetPayee(@Path("id") long ID,
                                       @Path("userId") long userId);
    /**
     * 删除车俩账号
     */
    @DELETE("obd/project/deleteFleetPayeeCar/{id}/{userId}/{projectId}")
    Observable<BaseResp> deleteFleetPayeeCar(@Path("id") long ID,
                                       @Path("userId") long userId,
                                       @Path("projectId") long projectId);
}
