/*
 * Retrofit calls for dispatching vehicles on cargo: sending or assigning, a batch send from
 * history, reading a plan's dispatch history, and adding a fleet payee car. Each returns an
 * Observable over the parsed response.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.AddFleetPayeeCarRqu;
import com.belvaro.shipper.entity.DisCarParameter;
import com.belvaro.shipper.entity.SendCarData;
import com.belvaro.shipper.entity.SendCarParameter;
import com.belvaro.shipper.entity.SendCarReasultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ISendCarService {
    @POST("cargos/sendAndAssignByHistory/{sendUserId}")
    Observable<SendCarReasultBean> patchSendCarVehicle(@Path("sendUserId") long sendUserId, @Body SendCarParameter sendCarParameter);

    /**
     * sendCarVehicle and disCarVehicle post to the same sendOrAssign path and differ only in the
     * body type. The server therefore sees only the fields that the chosen type writes.
     */
    @POST("cargos/sendOrAssign/{sendUserId}")
    Observable<SendCarReasultBean> sendCarVehicle(@Path("sendUserId") long sendUserId, @Body SendCarParameter sendCarParameter);

    @POST("cargos/sendOrAssign/{sendUserId}")
    Observable<SendCarReasultBean> disCarVehicle(@Path("sendUserId") long sendUserId, @Body DisCarParameter dipCarParameter );



    /**
     * startDate and endDate are primitive longs and always sent, so a bound cannot be left open
     * and callers must pass both. pageNo is always sent too.
     */
    @GET("cargos/sendOrAssign/history/{planId}")
    Observable<SendCarData> getSendCarHistory(@Path("planId") long planId, @Query("pageNo") int pageNo, @Query("startDate")long startDate,
                                              @Query("endDate") long endDate);

    /**
     * Has no user id in its path, so the AddFleetPayeeCarRqu body carries everything the server
     * gets.
     */
    @POST("obd/project/addFleetPayeeCar")
    Observable<BaseResp> addFleetPayeeCar(@Body AddFleetPayeeCarRqu addFleetPayeeCarRqu);
}
