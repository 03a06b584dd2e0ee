/*
 * Declares the cargo and waybill HTTP endpoints as a Retrofit interface. The endpoints cover
 * paging shipment history, creating or re-sending cargo, pushing a waybill to drivers, reading
 * details, editing and deleting. Each method returns an RxJava Observable, and the request runs
 * only when that Observable is subscribed to. Every identifier parameter is a primitive `long`
 * except the `Long` waybill ids of the two edit methods. Nullable `String` query values are left
 * out of the URL when null, as Retrofit does for any null `@Query` argument.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.SCreateGoodBean;
import com.belvaro.shipper.entity.SUpdateGoodBean;
import com.belvaro.shipper.entity.SingleWaybillResp;
import com.belvaro.shipper.entity.WaybillResp;
import com.belvaro.shipper.request.PubcargoInfoRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICargoService {
    /**
     * 分页获取发货记录
     */
    @GET("cargos/history/{shipperId}")
    Observable<WaybillResp> getPubCargoHistory(@Path("shipperId") long shipperId,
                                               @Query("pageNo") int pageNo,
                                               @Query("freightDeptId") long groupId);

    /**
     * 根据货运公司 id生成运单
     */
    @POST("cargos/send_cargo/{userId}")
    Observable<BaseResp> createCargo(@Path("userId") long userId,
                                     @Body PubcargoInfoRequest pubcargoInfoParms);

    /**
     * 发布车源---Json方式
     */
    @POST("cargos/sendOrAssign/{sendUserId}")
    Observable<BaseResp> createCarGoood(@Path("sendUserId") long ownerId, @Body SCreateGoodBean body);

    /**
     * 发布货源并寻找车源
     */
    @POST("cargos/sendAndFindVehicle/{sendUserId}")
    Observable<BaseResp> sendAndFindVehicle(@Path("sendUserId") long ownerId, @Body SCreateGoodBean body);


    /**
     * 再次发布失败的运单
     */
    @POST("cargos/retrySendCar/{sendUserId}/{retryId}")
    Observable<BaseResp> retrySendCar(@Path("sendUserId") long ownerId,
                                      @Path("retryId") long BillId,
                                      @Body Map<String, String> params);

    /**
     * 删除单个运单
     */
    @DELETE("cargos/freight/history/{freightId}")
    Observable<BaseResp> deleteWaybillHistory(@Path("freightId") long freightDeptId,
                                              @Query("waybillIds") String waybillIds);

    /**
     * 运单推送到个人司机
     */
    @PUT("cargos/push/single/{waybillId}/{freightId}/{userId}")
    Observable<BaseResp> pushCargoToOneDriver(@Path("waybillId") long waybillId,
                                              @Path("freightId") long freightId,
                                              @Path("userId") long sijiUserId,
                                              @Query("mobileNo") String mobileNo);

    /**
     * 运单重新推送到个人司机
     */
    @PUT("cargos/push/single/social/{waybillId}/{shipperId}")
    Observable<BaseResp> pushCargoToSocialDriver(@Path("waybillId") long waybillId,
                                                 @Path("shipperId") long shipperId,
                                                 @Query("mobileNo") String mobileNo);

    /**
     * `driverIds` is one `String` query value, so several drivers must already be packed into that
     * single string by the caller. The push targets the drivers named there rather than one driver
     * identified by a path segment, as in the two single-driver pushes above.
     */
    @PUT("cargos/push/{waybillId}/{freightId}/{shipperId}")
    Observable<BaseResp> pushCargoToSomeDrivers(@Path("waybillId") long waybillId,
                                                @Path("freightId") long freightId,
                                                @Path("shipperId") long shipperId,
                                                @Query("driverIds") String driverIds);

    /**
     * Looks a waybill up by its id alone. `getGoodSourceDetial` below asks a different path for
     * the same `SingleWaybillResp` type, scoped by shipper as well.
     */
    @GET("cargos/waybill/{waybillId}")
    Observable<SingleWaybillResp> getSingleCargoInfo(@Path("waybillId") long waybillId);

    /**
     * Both ids are path segments, so the waybill id is sent first and the shipper id second.
     */
    @GET("cargos/shipper/{waybillId}/{shipperId}")
    Observable<SingleWaybillResp> getGoodSourceDetial(@Path("waybillId") long waybillId, @Path("shipperId") long shipperId);

    /**
     * 获取可推送的发货记录
     */
    @GET("cargos/shipper/push/{userId}/{projectId}")
    Observable<WaybillResp> getPushableCargoList(@Path("userId") long shipperId,@Path("projectId") long sendUserId,@Query("keyName") String firstKey);

    /**
     * Shares its PUT path with `updateWaybill` and differs only in the body type. The waybill id
     * is a boxed `Long`, and Retrofit rejects a null path value with an exception before any
     * request is sent.
     */
    @PUT("cargos/edit_cargo/{userId}/{waybillId}")
    Observable<BaseResp> editWaybill(@Path("userId") long shipperId, @Path("waybillId") Long waybillId, @Body PubcargoInfoRequest pubcargoInfoParms);

    /**
     * Same URL as `editWaybill`, but the body is an `SUpdateGoodBean`. Which body shape the server
     * expects decides which of the two a caller should use.
     */
    @PUT("cargos/edit_cargo/{userId}/{waybillId}")
    Observable<BaseResp> updateWaybill(@Path("userId") long shipperId, @Path("waybillId") Long waybillId, @Body SUpdateGoodBean body);


    /**
     * All four identifiers travel in the path, so every one of them must be supplied. There is no
     * query part.
     */
    @DELETE("cargos/cargos/delete/{userId}/{projectId}/{programId}/{waybillId}")
    Observable<BaseResp> deleteWaybill(@Path("userId") long userId,
                                       @Path("projectId") long projectId,
                                       @Path("programId") long programId,
                                       @Path("waybillId") long waybillId);
}
