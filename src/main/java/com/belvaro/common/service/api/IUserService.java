package com.belvaro.common.service.api;

import com.belvaro.common.entity.ChangePwdRequest;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.ui.updatepassword.UpdatePasswordReq;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several calls share one endpoint and differ only in parameter types or extra query values. These
 * pairs are the two forgetPassword overloads, validSmsCode and forgetPwdValidateCode, findPWD and
 * forgetSubMitNewPwd, and updateUserPassword and updatePassword. Changing a path on one of them
 * means checking its twin.
 */
public interface IUserService {

    /**
     * 获取验证码
     *
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @return
     */
    @GET("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetPassword(@Path("mobileNo") String mobileNo, @Path("userType") int userType);

    /**
     * 获取验证码
     *
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @return
     */
    @GET("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetPassword(@Path("mobileNo") String mobileNo, @Path("userType") long userType, @Query("dynamicCode") String dynamicCode, @Query("machineCode") String machineCode);

    /**
     * 检查验证码是否一致
     *
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @param validSmsCode 验证码
     * @return
     */
    @GET("users/forgot/{mobileNo}/{userType}/{validCode}")
    Observable<BaseResp> validSmsCode(@Path("mobileNo") String mobileNo, @Path("userType") int userType, @Path("validCode") String validSmsCode);

    /**
     * 修改登录密码
     *
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @param changePwdRequest 请求
     * @return
     */
    @PUT("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> findPWD(@Path("mobileNo") String mobileNo, @Path("userType") int userType, @Body ChangePwdRequest changePwdRequest);

    /**
     * 修改密码
     *
     * @param userId        用户ID
     * @param pwdRequest       请求
     * @return
     */
    @PUT("users/password/{userId}")
    Observable<BaseResp> updateUserPassword(@Path("userId") long userId, @Body ChangePwdRequest pwdRequest);

    /**
     * 修改密码
     *
     * @param userId        用户ID
     * @param pwdRequest       请求
     * @return
     */
    @PUT("users/password/{userId}")
    Observable<BaseResp> updatePassword(@Path("userId") long userId, @Body UpdatePasswordReq pwdRequest);

    /**
     * 修改货主密码
     * @param userId
     * @param pwdRequest
     * @return
     */
    @PUT("business/password/{userId}")
    Observable<BaseResp> updatePasswordForBusiness(@Path("userId") long userId, @Body UpdatePasswordReq pwdRequest);

    /**
     * 获取注册司机验证码
     *
     * @param mobileNo 电话号码
     * @return
     */
    @GET("business/forgot/getSmsCode/{mobileNo}")
    Observable<BaseResp> getRegisterDriverCode(@Path("mobileNo") String mobileNo, @Query("dynamicCode") String dynamicCode, @Query("machineCode") String machineCode);

    /**
     * 忘记密码验证手机验证码
     *
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @return
     */
    @GET("users/forgot/{mobileNo}/{userType}/{validateCode}")
    Observable<BaseResp> forgetPwdValidateCode(@Path("mobileNo") String mobileNo, @Path("userType") long userType, @Path("validateCode") String validateCode, @Query("machineCode") String machineCode);

    /**
     * 提交新密码
     *
     * @param pwdRequest
     * @param mobileNo 电话号码
     * @param userType 用户类型
     * @return
     */
    @PUT("users/forgot/{mobileNo}/{userType}")
    Observable<BaseResp> forgetSubMitNewPwd(@Path("mobileNo") String mobileNo, @Path("userType") long userType, @Body UpdatePasswordReq pwdRequest);

    /**
     * 获取动态密码
     *
     * @param machineCode
     * @return
     */
    @GET("business/forgot/getDynamicCode/{machineCode}")
    Observable<EntityResp<String>> getDynamicCode(@Path("machineCode") String machineCode);

    /**
     * 修改接单状态
     *
     * @param userId 用户ID
     * @param isReceive 是否接单
     * @return
     */
    @PUT("users/receive/{userId}/{isReceive}")
    Observable<BaseResp> updateReceiveStatus(@Path("userId") long userId, @Path("isReceive") int isReceive);

    /**
     * The map is sent whole as the request body through the configured converter. The trailing
     * slash is part of the requested path.
     */
    @POST("business/forgot/checkSmsCode/")
    Observable<BaseResp> checkSmsCode(@Body HashMap<String, String> querryMap);

    /**
     * Same body style as checkSmsCode: string keys and values in one map, with the trailing slash
     * kept in the path.
     */
    @POST("business/forgot/regist/")
    Observable<BaseResp> regist(@Body HashMap<String, String> querryMap);

    /**
     * Takes the same UpdatePasswordReq body as updatePassword, but under the logins path with a V5
     * suffix.
     */
    @POST("logins/modifyLoginPwdV5/{userId}")
    Observable<BaseResp> modifyLoginPwdV5(@Path("userId") long userId, @Body UpdatePasswordReq pwdRequest);

}
