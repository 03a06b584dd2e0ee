/*
 * Declares the shipper client's plan endpoints as a Retrofit service, covering plan prices,
 * contacts, linked fleets, pound records and flow-control, scan and grouping settings. Each method
 * returns an RxJava Observable that performs its request when subscribed. @Path arguments fill the
 * URL placeholders and @Query arguments become query keys, while @Body objects are serialized by
 * whatever converter the Retrofit instance was built with. Writes yield a bare BaseResp, and reads
 * decode into a wrapped list or entity or a dedicated response type.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.PlanQrCodeBean;
import com.belvaro.shipper.entity.PresetProgramPriceReq;
import com.belvaro.shipper.entity.RelevanceFleetBean;
import com.belvaro.shipper.entity.RelevanceFleetBody;
import com.belvaro.shipper.entity.UpdatePlanPriceRequ;
import com.belvaro.shipper.entity.plan.PlanContactBean;
import com.belvaro.shipper.request.FlowControlConfigReq;
import com.belvaro.shipper.resp.FlowControlDetail;
import com.belvaro.shipper.ui.fleet.plan.PoundData;
import com.belvaro.shipper.ui.fleet.plan.PoundInfoReq;
import com.belvaro.shipper.ui.project.plan.bean.RelationConfigBean;
import com.belvaro.shipper.ui.project.plan.bean.RelationPlanBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Most ids are boxed Long or Integer path arguments, and Retrofit refuses a null path value, so
 * each must be set before calling. Only the query arguments (keywords, and userId of
 * getQrCodeData) can be left null to drop them from the URL, and pageNo is a primitive long that
 * is always sent.
 */
public interface IPlanService {
    /**
     * 修改计划金额
     * **/
    @POST("obd/project/program/modifyPrice")
    Observable<BaseResp> modifyPrice(@Body UpdatePlanPriceRequ updatePlanPriceRequ);



    /**
     * 计划，任务联系人列表
     * **/
    @GET("obd/project/getAssignedList/{userId}/{projectId}")
    Observable<EntityListResp<PlanContactBean>> getPlanContacts(@Path("userId") Long userId, @Path("projectId") Long projectId);

    /**
     * 计划关联车队
     * **/
    @GET("obd/project/motorcadeList/{planId}")
    Observable<EntityListResp<RelevanceFleetBean>> getPlanRelevanceFleet(@Path("planId") Long planId);

    /**
     * 获取计划二维码
     * **/
    @GET("obd/project/createQrCode/{programId}")
    Observable<EntityResp<PlanQrCodeBean>> getQrCodeData(@Path("programId") Long planId, @Query("userId") Long userId);

    /**
     * 设置计划联系人
     * **/
    @PUT("obd/project/setProgramContacter/{programId}/{contacterId}")
    Observable<BaseResp> updatePlanContact(@Path("programId") Long planId, @Path("contacterId") Long contacterId);

    /**
     * 设置计划扫码操作员
     * **/
    @PUT("obd/project/program/setScanInfo/{programId}/{logisticId}/{operateUserId}")
    Observable<BaseResp> setScanInfo(@Path("programId") long programId, @Path("logisticId") long logisticId, @Path("operateUserId") long operateUserId);

    /**
     * 创建计划关联车队
     * **/
    @POST("obd/project/correlationMotorcade")
    Observable<BaseResp> relevanceFleet(@Body RelevanceFleetBody relevanceFleetBody);
    /**
     * 创建计划磅单
     * **/
    @PUT("obd/project/createMotorcadePound/{userId}/{programId}")
    Observable<BaseResp> updateFleetPoundInfo(@Path("userId") Long userId,
                                              @Path("programId") Long programId,
                                              @Body PoundInfoReq poundInfoReq);

    /**
     * 查看车队磅单
     * **/
    @GET("obd/project/motorcadePlanPoundDetail/{userId}/{programId}")
    Observable<PoundData> getFleetPoundInfo(@Path("userId") Long userId,
                                            @Path("programId") Long programId);

    /**
     * Returns FlowControlDetail directly rather than inside EntityResp; both ids go into the path,
     * so neither may be null.
     */
    @GET("flowControl/configDetail/{projectId}/{programId}")
    Observable<FlowControlDetail> flowControlDetail(@Path("projectId") Long projectId,
                                                    @Path("programId") Long programId);

    /**
     * Sends the whole FlowControlConfigReq as the request body, with no ids in the path, so the
     * request object itself must carry everything the save needs.
     */
    @POST("flowControl/config")
    Observable<BaseResp> flowControlConfig(@Body FlowControlConfigReq req);

    /**
     * The switch value travels as a path segment, so an Integer of 1 for program 15 requests
     * .../changeLocationCheck/15/1. A null value makes Retrofit throw instead of sending.
     */
    @PUT("obd/project/changeLocationCheck/{programId}/{isOpenLocationCheck}")
    Observable<BaseResp> changeLocationCheck(@Path("programId") Long programId,
                                             @Path("isOpenLocationCheck") Integer isOpenLocationCheck);

    @PUT("obd/project/changeScanClientType/{programId}/{scanClientType}")
    Observable<BaseResp> changeScanClientType(@Path("scanClientType") Integer scanClientType,
                                             @Path("programId") Long programId);

    /**
     * 获取配置关联的计划分组
     * **/
    @GET("obd/project/programAutoDeliveryGroupPage/{projectId}/{groupId}")
    Observable<EntityListResp<RelationPlanBean>> getRelationPlans(@Path("projectId") Long projectId,
                                                                  @Path("groupId") Long groupId,
                                                                  @Query("keywords") String keywords,
                                                                  @Query("pageNo") long pageNo);

    /**
     * 获取配置关联的计划分组
     * **/
    @GET("obd/project/getProgramFenceGroupPage/{projectId}/{programId}")
    Observable<EntityListResp<RelationConfigBean>> getRelationCons(@Path("projectId") Long projectId,
                                                                   @Path("programId") Long programId,
                                                                   @Query("keywords") String keywords,
                                                                   @Query("pageNo") long pageNo);


    /**
     * 保存或移除配置关联的计划分组
     * **/
    @POST("obd/project/saveOrRemoveProgramToGroup")
    Observable<BaseResp> saveOrRemoveProgramToGroup(@Body HashMap<String, Object> body);


    /**
     * Posts a PresetProgramPriceReq body and, like modifyPrice, yields only a BaseResp.
     */
    @POST("obd/project/program/presetProgramPrice")
    Observable<BaseResp> presetProgramPrice(@Body PresetProgramPriceReq req);
}
