/*
 * Retrofit calls for the shipper user: login and tenant switching, logout, profile, location,
 * statistics, feedback, password change and the forgotten-password calls. Each returns an
 * Observable over the parsed response.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.FeedbackReq;
import com.belvaro.shipper.entity.LoginBean;
import com.belvaro.shipper.entity.ShipperLoginResp;
import com.belvaro.shipper.request.UpdateLocationRequest;
import com.belvaro.shipper.request.UpdatePasswordReq;
import com.belvaro.shipper.resp.ShipperResp;
import com.belvaro.shipper.resp.StatisticsResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUserService {
    /**
     * items is a single string query value. Any list it stands for must be joined by the caller
     * before the call.
     */
    @GET("statistics/shipper/{shipperId}")
    public Observable<StatisticsResp> getStatistics(@Path("shipperId") long shipperId, @Query("items") String items);

    /**
     * Both login calls post the same LoginBean and return ShipperLoginResp, so one response
     * handler can serve both.
     */
    @POST("logins/shipper")
    Observable<ShipperLoginResp> userLogin(@Body LoginBean body);


    @POST("logins/shipper/changeTenantLogin")
    Observable<ShipperLoginResp> changeTenantLogin(@Body LoginBean body);

    @POST("users/feedback")
    Observable<BaseResp> feedback(@Body FeedbackReq req);

    /**
     * Takes no arguments, so nothing in the request names the user. Whatever identifies the
     * session must come from how the client is set up.
     */
    @GET("logins/loginOut")
    Observable<BaseResp> loginOut();

    /**
     * The path ends in a slash, and Retrofit keeps it in the request URL.
     */
    @PUT("users/location/{userId}/")
    Observable<BaseResp> updateUserLocation(@Path("userId")long userId, @Body UpdateLocationRequest request);

    @GET("users/shipper/{userId}")
    Observable<ShipperResp> getUserInfo(@Path("userId")long userId);

    /**
     * The three forgotten-password calls share the mobileNo/userType base. This GET adds a
     * dynamicCode query, forgetPwdValidateCode sends the code as a third segment, and
     * forgetSubMitNewPwd PUTs the new password body.
     */
    @GET("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetPassword(@Path("mobileNo")String mobileNo, @Path("userType") long userType, @Query("dynamicCode") String dynamicCode);

    @PUT("users/password/{userId}")
    Observable<BaseResp> updatePassword(@Path("userId")long userId, @Body UpdatePasswordReq updatePasswordReq);

    @GET("users/forgot/{mobileNo}/{userType}/{validateCode}")
    Observable<BaseResp> forgetPwdValidateCode(@Path("mobileNo")String mobileNo, @Path("userType") long userType, @Path("validateCode") String dynamicCode);

    @PUT("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetSubMitNewPwd(@Path("mobileNo")String mobileNo, @Path("userType") long userType, @Body UpdatePasswordReq updatePasswordReq);


    /**
     * isReceiveTodo is an int path segment, so the flag travels as its decimal digits.
     */
    @PUT("users/receiveTodo/{userId}/{isReceiveTodo} ")
    Observable<BaseResp> isReceiveTodo(@Path("userId") long userId, @Path("isReceiveTodo") int isReceiveTodo);

}
