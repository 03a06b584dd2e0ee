/*
 * Declares the push-message HTTP endpoints as a Retrofit interface, so each method becomes one
 * request whose reply arrives through an RxJava Observable. Path placeholders are filled from the
 * @Path arguments. Two pairs of same-named overloads choose their endpoint by argument type, and
 * the V2 pair repeats the device calls with extra headers.
 */
package com.belvaro.message.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.message.domain.PushMsgCargoDetailResp;
import com.belvaro.message.domain.PushMsgListResp;
import com.belvaro.message.domain.UpdateDeviceInfoRequest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IMessageService {
    @GET("pushs/{userId}")
    Observable<PushMsgCargoDetailResp> updateLatestMsgNum(@Path("userId") long userId);

    /**
     * Chosen when the second argument is a String: the device id goes as a query parameter to the
     * business path, while the UpdateDeviceInfoRequest overload sends a body to the users path.
     */
    @PUT("business/device/{userId}")
    Observable<BaseResp> updatePushInfo(@Path("userId") long userId, @Query("deviceId") String deviceId);

    @PUT("users/device/{userId}")
    Observable<BaseResp> updatePushInfo(@Path("userId") long userId, @Body UpdateDeviceInfoRequest request);

    /**
     * Each querys entry becomes a query parameter, and Retrofit rejects null keys or values in the
     * map.
     */
    @GET("pushs/{type}/{userId}")
    Observable<PushMsgListResp> getPushMsgList(@Path("type") String type, @Path("userId") long userId, @QueryMap Map<String, Object> querys);

    @GET("pushs/{userId}/{pushId}")
    Observable<PushMsgCargoDetailResp> getMessageDetail(@Path("userId") long userId, @Path("pushId") long pushId);

    /**
     * All ids travel as one pushIds value, so several ids must already be joined into that single
     * string.
     */
    @DELETE("pushs/{userId}")
    Observable<BaseResp> deleteMsg(@Path("userId") long userId, @Query("pushIds") String Ids);

    /**
     * Every headerMap entry is added as a request header; the rest matches the updatePushInfo
     * overload of the same shape.
     */
    @PUT("business/device/{userId}")
    Observable<BaseResp> updatePushInfoV2(@HeaderMap HashMap<String, Object> headerMap, @Path("userId") long userId, @Query("deviceId") String deviceId);

    @PUT("users/device/{userId}")
    Observable<BaseResp> updatePushInfoV2(@HeaderMap HashMap<String, Object> headerMap, @Path("userId") long userId, @Body UpdateDeviceInfoRequest request);

    /*获取系统消息*/
    @GET("pushs/listPageSystemPushMsg/{appType}")
    Observable<PushMsgListResp> getSystemMsgList(@Path("appType") int appType, @Query("pageNo") long pageNo);

    /*获取系统消息详情*/
    @GET("pushs/getSysPushDetail/{pushId}")
    Observable<PushMsgCargoDetailResp> getSystemMessageDetail(@Path("pushId") String pushId);

    /*获取系统消息*/
    @GET("pushs/listPageSystemPushMsg/{appType}")
    Observable<PushMsgListResp> getSystemMessageResp(@Path("appType") int appType,@Query("pageNo") long pageNo);

}
