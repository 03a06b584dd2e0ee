/*
 * Declares the Retrofit HTTP endpoints for shipper waybills: closing or discarding waybills,
 * confirming loading and unloading, listing waybills and dispatch records, accepting or refusing
 * vehicles assigned to a waybill, saving remarks, reading sensing data, editing orders and
 * splitting a waybill in two. Retrofit fills @Path values into the URL template, appends @Query
 * and @QueryMap entries, and serializes @Body objects with its converter. Each call comes back as
 * an RxJava Observable, and the request is sent when that Observable is subscribed. The int
 * constants are codes that callers pass as the queryType argument.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.enterpriseowner.entity.WaybillEntity;
import com.belvaro.shipper.entity.AddressBean;
import com.belvaro.shipper.entity.BillData;
import com.belvaro.shipper.entity.InventorieBeanResp;
import com.belvaro.shipper.entity.ShipperWaybillDetailResp;
import com.belvaro.shipper.entity.TsmWaybillCarListResp;
import com.belvaro.shipper.entity.UpdateWaybillStatusRequ;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.entity.WaybillTransportingResp;
import com.belvaro.shipper.request.DivideWaybillReq;
import com.belvaro.shipper.resp.JobDispatcherResp;
import com.belvaro.shipper.resp.WaybillDetailResp;
import com.belvaro.shipper.resp.WaybillLoadSensingResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit matches path parameters by name, not by position, so an argument order that differs
 * from the URL order still works (waybillDiscard takes waybillId first although the URL starts
 * with userId). Some endpoints share one URL: acceptTsmWaybillCar and refuseTsmWaybillCar differ
 * only by PUT or DELETE, and the two getDispatchers overloads share a URL but take either fixed
 * parameters or a free query map.
 */
public interface IWaybillService {

    /**
     * Value 2 for the unloading confirmation, paired with CONFIRM_UPLOAD_CARGO.
     */
    int CONFIRM_DOWNLOAD_CARGO = 2;

    /**
     * Value 1 for the loading confirmation.
     */
    int CONFIRM_UPLOAD_CARGO = 1;

    /**
     * The negative value keeps the cargo-source query apart from the positive waybill query codes
     * below.
     */
    int QUERY_TYPE_CARGO = -1;// 货源列表

    /**
     * Has the same value, 1, as QUERY_TYPE_SCHEDULE, so the number alone cannot show which meaning
     * is intended; the endpoint that receives it decides.
     */
    int QUERY_TYPE_ALL_WAYBILL = 1;//全部运单

    /**
     * Has the same value, 2, as QUERY_TYPE_SOME_WAYBILL, so only the receiving endpoint gives it
     * meaning.
     */
    int QUERY_TYPE_ALLOW = 2;// 已调度

    /**
     * The value 3 matches the "in transit" code in the queryType list documented on
     * getDispatchers, whatever the constant's name says.
     */
    int QUERY_TYPE_HISTORY = 3;// 运输中

    /**
     * Equal to QUERY_TYPE_ALL_WAYBILL; in the getDispatchers queryType list, 1 also means awaiting
     * dispatch.
     */
    int QUERY_TYPE_SCHEDULE = 1;// 待调度

    /**
     * Equal to QUERY_TYPE_ALLOW, so code that switches on this value cannot tell the two apart.
     */
    int QUERY_TYPE_SOME_WAYBILL = 2;// 单个运单


    /**
     * 模糊关闭运单货源
     *
     * @param factoryId   物流公司id
     * @return
     */
    @DELETE("waybills/transporting/{waybillId}/{shipperId}/")
    Observable<BaseResp> closeJobWaybill(@Path("waybillId") long waybillId, @Path("shipperId") long factoryId);


    /**
     * Fetches the current location record for one waybill; the id goes into the URL path and the
     * reply is parsed as an AddressBean.
     */
    @GET("waybills/currentLocationInfo/{waybillId}")
    Observable<AddressBean> getAddress(@Path("waybillId") long waybillId);

    /**
     * 获取在地图上值为车的大头针
     *
     * @param userId
     * @return
     */
    @GET("waybills/waybillTransportings/{userId}")
    Observable<WaybillTransportingResp> getWaybillTransportings(@Path("userId") long userId);

    /**
     * 获取运单装卸车明细
     *
     * @param waybillId 运单id
     * @param userId    货主公司id
     * @param userType  角色  2- 货主
     * @return
     */
    @GET("waybills/inventory/{waybillId}/{userId}/{from}")
    Observable<InventorieBeanResp> getWaybillCargoDetail(@Path("waybillId") long waybillId, @Path("userId") long userId, @Path("from") int userType);

    /**
     * 货主运单详情
     */
    @GET("shipper/waybill/detail/{waybillId}/{userId}")
    Observable<ShipperWaybillDetailResp> getWaybillDetail(@Path("waybillId") long waybillId, @Path("userId") long userId);

    /**
     * 确认发货/确认收货
     *
     * @param userType 控制权限 货源运单详情不传，0-货主, 1-业务员, 2-车队
     * @param req      参数实体
     * @return
     */
    @POST("waybills/confirmShipperBill/{type}")
    Observable<BillData> updateWaybillStatusWithNoCarShipper(@Path("type") int userType, @Body UpdateWaybillStatusRequ req);


    /**
     * 结束运单
     *
     * @param shipperId 货主公司id(必填)
     * @param waybillId 运单id
     * @return
     */
    @DELETE("waybills/shipper/{waybillId}/{shipperId}/")
    Observable<BaseResp> closeWaybill(@Path("waybillId") long waybillId, @Path("shipperId") long shipperId, @Query("closeRemarks") String closeRemarks);


    /**
     * 货主车辆调度成功
     *
     * @param userId
     * @return
     */
    @GET("cargos/waybills/{ownerId}")
    Observable<WaybillResp> getWaybillList(@Path("ownerId") long userId,//货主公司ID
                                           @Query("queryType") int queryType,
                                           @Query("pageNo") long pageNo,
                                           @Query("keyName") String keyName,
                                           @Query("projectId") long projectId

    );

    /**
     * 获取货主工作台历史运单
     *
     * @param userId    货主/业务员公司id
     * @param queryType 0-不匹配、1-待调度、2-调度中、3-运输中、4-历史运单、5-过期、6-取消、7-车队确认收货后入账核算的运单
     * @param pageNo    页码
     * @param keyName   运单搜索
     * @param projectId 业务员id  根据 type参数值来确定要传的参数
     * @return
     */
    @GET("waybills/list/transports/{userId}/{projectId}")
    Observable<JobDispatcherResp> getDispatchers(@Path("userId") long userId,
                                                 @Path("projectId") long projectId,
                                                 @Query("runningStatus") Integer runningStatus,
                                                 @Query("queryType") int queryType,
                                                 @Query("offset") long pageNo,
                                                 @Query("startTime") String startTime,
                                                 @Query("endTime") String endTime,
                                                 @Query("searchName") String keyName);


    /**
     * 执行/调度成功
     */
    @GET("waybills/list/transports/{userId}/{projectId}")
    Observable<JobDispatcherResp> getDispatchers(@Path("userId") long userId,
                                                 @Path("projectId") long projectId,
                                                 @QueryMap Map<String, Object> params);

    /**
     * 货主车辆调度成功
     *
     * @param userId
     * @return
     */
    @GET("waybills/tsmwaybillcar/page/{userId}")
    Observable<TsmWaybillCarListResp> queryTsmWaybillCarList(@Path("userId") long userId,
                                                             @Query("projectId") long projectId,
                                                             @Query("pageNo") int pageNo
    );

    /**
     * 一个运单下车辆
     * URL PATH:waybills/tsmwaybillcar/list/{userId}/{waybillId}
     */
    @GET("waybills/tsmwaybillcar/list/{userId}/{waybillId}")
    Observable<TsmWaybillCarListResp> getTsmWaybillCarList(@Path("userId") long userId,
                                                           @Path("waybillId") long waybillId
    );

    /**
     * Uses the same paged URL as queryTsmWaybillCarList but adds a keyword filter. The driverId
     * argument fills the {userId} path slot, and the queryType argument is sent as the pageNo
     * query value. Retrofit leaves a null keyword out of the query string, so a null keyword gives
     * an unfiltered page.
     */
    @GET("waybills/tsmwaybillcar/page/{userId}")
    Observable<TsmWaybillCarListResp> getAllGrabDrivers(@Path("userId") long driverId,
                                                        @Query("projectId") long projectId,
                                                        @Query("pageNo") long queryType,
                                                        @Query("keyword") String keyword
    );

    /**
     * 为前车调度同意成功的司机指定车辆,调度中列表
     */
    @PUT("waybills/shipper/car/{waybillId}/{freightId}/{driverId}/{shipperId}")
    Observable<BaseResp> acceptTsmWaybillCar(@Path("waybillId") long waybillId,
                                             @Path("freightId") long freightId,
                                             @Path("driverId") long driverId,
                                             @Path("shipperId") long shipperId
    );

    /**
     * 为前车调度拒绝成功的司机指定车辆,调度成功和失败列表
     */
    @DELETE("waybills/shipper/car/{waybillId}/{freightId}/{driverId}/{shipperId}")
    Observable<BaseResp> refuseTsmWaybillCar(@Path("waybillId") long waybillId,
                                             @Path("freightId") long freightId,
                                             @Path("driverId") long driverId,
                                             @Path("shipperId") long shipperId
    );

    /**
     * 获取调度中，佣金列表
     *
     * @param userId
     * @return
     */
    @GET("waybills/list/transports/prepayment/{userId}/{projectId}")
    Observable<JobDispatcherResp> getPrepayment(@Path("userId") long userId,
                                                @Path("projectId") long projectId,
                                                @QueryMap Map<String, Object> params);


    /**
     * 备注
     */
    @PUT("waybills/waybill/saveremark/{waybillId}")
    Observable<BaseResp> saveWaybillComment(@Path("waybillId") long waybillId,
                                            @Query("remarks") String remarks
    );


    /**
     * 物流撤销操作（废除货源专属）
     */
    @GET("waybills/invalid/{userId}/{waybillId}")
    Observable<BaseResp> waybillDiscard(@Path("waybillId") long waybillId,
                                        @Path("userId") long userId
    );


    /**
     * TMS运单详情
     *
     * @param waybillId
     * @return
     */
    @GET("tms/waybill/waybillTmsDetail/{waybillId}")
    Observable<WaybillDetailResp> getWaybillTmsDetail(@Path("waybillId") long waybillId, @Query("type") Integer type);

    /**
     * 查看运单装卸货传感数据详情
     *
     * @return
     */
    @GET("waybills/getTmsWaybillLoadSensing/{waybillId}")
    Observable<WaybillLoadSensingResp> getTmsWaybillLoadSensing(@Path("waybillId") long waybillId);


    /**
     * 运单分页列表 接口
     *
     * @return
     */
    @GET("tms/waybill/listPageWaybillTms/{userId}")
    Observable<EntityListResp<WaybillEntity>> listPageWaybillTms(@Path("userId") long userId,
                                                                 @Query("pageNo") Integer pageNo,
                                                                 @Query("licensePlateNo") String licensePlateNo,
                                                                 @Query("startTime") Long startTime,
                                                                 @Query("endTime") Long endTime
    );

    /**
     * 调度成功编辑每一个Order
     *
     * @param map
     */
    @POST("tms/waybill/modifyProgram/{waybillId}")
    Observable<BaseResp> modifyProgram(@Path("waybillId") long waybillId,
                                       @Body HashMap<String, Object> map
    );

    /**
     * 货源拆分成两条，货主使用
     */
    @POST("waybills/divideWaybill/{userId}")
    Observable<BaseResp> divideWaybill(@Path("userId") long userId,
                                       @Body DivideWaybillReq req
    );

}
