/*
 * Declares the Retrofit endpoints for real-name, driver and vehicle-owner authentication, plus an
 * ID-card registration check and a combined driver and owner lookup. Each method returns an RxJava
 * Observable, and with Retrofit's RxJava call adapter the HTTP request runs when the Observable is
 * subscribed. Each new subscription sends the request again. Paths are relative to the base URL
 * set on the Retrofit instance, and @Path values are URL-encoded before they go into the path.
 */
package com.belvaro.authenticator.api;

import com.belvaro.authenticator.domain.AuthDriverReq;
import com.belvaro.authenticator.domain.AuthOwnerReq;
import com.belvaro.authenticator.domain.AuthRealNameReq;
import com.belvaro.authenticator.domain.AuthRealNameRsp;
import com.belvaro.authenticator.entity.DriverAndOwnerInfoEntity;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 请根据实际接口，自行修改
 */
public interface IAuthenticationService {
    /**
     * 注册/认证 -实名认证
     */
    @POST("users/trueNameAuth")
    Observable<EntityResp<AuthRealNameRsp>> trueNameAuth(@Body AuthRealNameReq req);

    /**
     * 车主身份认证
     */
    @POST("users/v2/driverAuth")
    Observable<BaseResp> driverAuthV2(@Body AuthDriverReq data);

    /**
     * 车主身份认证
     */
    @POST("users/driverAuth")
    Observable<BaseResp> driverAuth(@Body AuthDriverReq data);

    /**
     * 注册/认证
     * 车主认证
     */
    @POST("users/vehicleOwnerAuth")
    Observable<BaseResp> vehicleOwnerAuth(@Body AuthOwnerReq data);

    /**
     * 判断该身份证是否注册
     */
    @GET("users/whetherRegistered/{idCardNo}/{userId}")
    Observable<BaseResp> judgeRegisteredIdCardNo(@Path("idCardNo") String idCardNo,
                                                 @Path("userId") Long userId);

    /**
     * Both path values are required: Retrofit rejects a null userId when it builds the request.
     * The type number is sent exactly as given.
     */
    @GET("siji/getDriverAndOwnerInfo/{userId}/{type}")//前面是司机信息后面是车主信息
    Observable<EntityResp<DriverAndOwnerInfoEntity>> getDriverAndOwnerInfo(
            @Path("userId") Long userId,
            @Path("type") int type);


}
