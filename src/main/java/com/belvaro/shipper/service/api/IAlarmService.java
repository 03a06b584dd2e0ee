/*
 * Retrofit calls for vehicle alarms: reading reminder configuration, paging alarms per vehicle,
 * disabling one alarm and fetching its detail. Each is an Observable that is sent on subscription.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.AlarmConfigResp;
import com.belvaro.shipper.entity.AlarmDetailResp;
import com.belvaro.shipper.entity.AlarmRequ;
import com.belvaro.shipper.entity.AlarmResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IAlarmService {

    /**
     * 获取提醒配置
     */
    @GET("vehicles/alarms/configs")
    Observable<AlarmConfigResp> getAlarmConfig();

    /**
     * 获取报警列表
     *
     */
    @POST("vehicles/alarms/page/{vehicleId}/{pageNo}")
    Observable<AlarmResp> getAlarms(@Path("vehicleId") long vehicleId,
                                    @Path("pageNo") int pageNo);

    /**
     * Same endpoint as the two-argument getAlarms, but it takes a long page number and serializes
     * an AlarmRequ as the POST body. The shorter overload posts without a body.
     */
    @POST("vehicles/alarms/page/{vehicleId}/{pageNo}")
    Observable<AlarmResp> getAlarms(@Path("vehicleId") long vehicleId,
                                    @Path("pageNo") long pageNo, @Body AlarmRequ alarmRequ);


    /**
     * 单此报警取消
     */
    @GET("vehicles/alarms/disable/{userId}/{alarmId}")
    Observable<BaseResp> disableAlarm(@Path("userId") long userId, @Path("alarmId") String alarmId);


    /**
     * 单此报警详情
     */
    @GET("vehicles/alarms/detail/{id}")
    Observable<AlarmDetailResp> getAlarmDetail(@Path("id") String alarmId);

}
