/*
 * Reads and saves a plan's auto-delivery configuration over Retrofit. The GET puts the program and
 * shipper owner ids in its path and decodes a PlanConfigBean, and the POST sends a PlanConfigReq
 * body under the sender's user id.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.PlanConfigBean;
import com.belvaro.shipper.request.PlanConfigReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPlanConfigService {
    //计划配置
    @GET("obd/project/programAutoDelivery/{programId}/{shipperOwnerId}")
    Observable<PlanConfigBean> getProgramAutoDelivery(@Path("programId") long programId, @Path("shipperOwnerId") long shipperOwnerId);
    //保存计划配置
    @POST("obd/project/programAutoDelivery/save/{sendUserId}")
    Observable<BaseResp> saveProgramAutoDelivery(@Path("sendUserId") long sendUserId
            , @Body PlanConfigReq body);
}
