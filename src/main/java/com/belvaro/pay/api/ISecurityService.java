/*
 * Retrofit endpoints for the balance password: checking the old one, creating or changing it, and
 * recovering it by SMS code. Recovery comes in two shapes. One is keyed by mobile number and user
 * type: findPasswordBySms, checkSmsValidCode and forgetPayPass share the same path values, and
 * forgetPayPass carries the code and new password in a ForgetPwdRequest body. The other is keyed
 * by user id, through getForgetPayPasswordCode and getCheckForgetPayPasswordCode. Every method
 * returns a BaseResp Observable that sends nothing until it is subscribed.
 */
package com.belvaro.pay.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.pay.domain.ForgetPwdRequest;
import com.belvaro.pay.domain.ModifyPasswordRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ISecurityService {

    /**
     * 重置或修改密码
     * @param userId 用户Id
     * @param modifyPasswordRequset 修改密码的请求对象
     * @return  Observable
     */
    @POST("users/balance/pwd/modify/{userId}")
    Observable<BaseResp> createOrModifyPassword(@Path("userId") long userId,
                             @Body ModifyPasswordRequest modifyPasswordRequset);

    /**
     * 校验原余额密码是否正确
     * @param userId 用户Id
     * @param oldPasswd 原密码
     * @return  Observable
     */
    @GET("users/balance/pwd/verify/{userId}")
    Observable<BaseResp> verifyPassword(@Path("userId") long userId,
                         @Query("pwd") String oldPasswd);

    /**
     * 设置或者修改余额密码
     * @param userId 用户Id
     * @param passwd 新密码
     */
    @GET("users/balance/pwd/setting/{userId}")
    Observable<BaseResp> setOrSetPassword(@Path("userId") long userId,
                           @Query("pwd") String passwd);

    /**
     * 忘记余额密码
     * 注意：该接口可以设置新的密码
     */
    @PUT("users/balance/pwd/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetPayPass(@Path("mobileNo") String mobileNo,
                                                @Path("userType") int userType,
                                                @Body ForgetPwdRequest body
    );

    /**
     * 忘记支付密码：请求获取短信验证码
     * @param phone 手机号
     * @param userType 用户角色
     */
    @GET("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> findPasswordBySms(@Path("mobileNo") String phone,
                                                      @Path("userType") int userType
                             );

    /**
     * 忘记支付密码——校验短信验证码
     * --@param mobileNo:手机号
     * --@param userType 用户角色
     * --短信验证码
     */
    @GET("users/forgot/{mobileNo}/{userType}/{validCode}")
    Observable<BaseResp> checkSmsValidCode(@Path("mobileNo") String phone,
                                                    @Path("userType") int userType,
                                                    @Path("validCode") String validCode
    );

    /**
     * 忘记支付密码：向用户发送短信验证码
     */
    @GET("users/sendSMS/{userId}")
    Observable<BaseResp> getForgetPayPasswordCode(@Path("userId") long userId);

    /**
     * 忘记支付密码：校验用户收到的短信验证码
     */
    @GET("users/validateSMS/{userId}/{validateCode}")
    Observable<BaseResp> getCheckForgetPayPasswordCode(@Path("userId") long userId,
                                                       @Path("validateCode") String validateCode);

}
