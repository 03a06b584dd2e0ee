/*
 * Declares the Retrofit GET that asks whether a user is in a room; carCode fills the roomId path
 * segment and organId fills userId.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface IQRService {

    /**
     * 查询用户是否在房间内
     * @param carCode 房间ID
     * @param organId 用户ID
     * @return
     */
    @GET("agora/rooms/{roomId}/{userId}")
    Observable<BaseResp> checkWhetherInRoom(@Path("roomId") String carCode, @Path("userId") long organId);

}
