/*
 * Declares the Retrofit HTTP endpoints for binding, listing and deleting bank cards, looking up
 * bank codes, and recharging with an SMS step. Each method returns an RxJava Observable of the
 * parsed response. Relative paths resolve against the Retrofit instance's base URL, and most
 * endpoints put the user id in a path segment. postFullPath is the exception: it posts a form to
 * any absolute URL and hands back the raw body.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.paylib.entity.BankEntity;
import com.belvaro.paylib.entity.PayBankListEntity;
import com.belvaro.paylib.entity.QuickPayBankEntity;
import com.belvaro.paylib.entity.request.BindBankCardReq;
import com.belvaro.paylib.entity.request.BindBankCardSmsReq;
import com.belvaro.paylib.entity.request.DelBankCardReq;
import com.belvaro.paylib.entity.request.RechargeReq;
import com.belvaro.paylib.entity.request.RechargeSmsReq;
import com.belvaro.paylib.entity.response.BindBankCardSmsResp;
import com.belvaro.paylib.entity.response.GetBindBankCardSignResp;
import com.belvaro.paylib.entity.response.RechargeSmsResp;
import com.belvaro.paylib.entity.response.SimpleTransactionResp;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RPingAnPayService {
    /**
     * The request object is serialized as the body by the Retrofit converter; the user id goes
     * only in the path.
     */
    @POST("pingan/bindBankCard/{userId}")
    Observable<BaseResp> bindBankCard(@Path("userId") String userId, @Body BindBankCardReq body);

    @POST("pingan/bindBankCardSms/{userId}")
    Observable<BindBankCardSmsResp> bindBankCardSms(@Path("userId") String userId, @Body BindBankCardSmsReq body);

    /**
     * userId is a long here, while the other path user ids are Strings; both become path text.
     */
    @POST("pingan/delBankCard/{userId}")
    Observable<BaseResp> delBankCard(@Path("userId") long userId, @Body DelBankCardReq body);

    /**
     * balancePwd travels as a query parameter, and the response carries the sign data that
     * PingAnPayServiceImpl then posts through postFullPath.
     */
    @GET("pingan/sign/{userId}")
    Observable<GetBindBankCardSignResp> getBindBankCardSign(@Path("userId") String userId,
                                                            @Query("balancePwd") String balancePwd);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postFullPath(@Url() String url,
                                          @FieldMap Map<String, Object> params);

    /**
     * type is a boxed Integer, so passing null makes Retrofit drop that query parameter, as it
     * does for null code or bankName.
     */
    @GET("pingan/queryBankCode")
    Observable<EntityListResp<BankEntity>> queryBankCode(@Query("type") Integer type, @Query("code") String code,
                                                         @Query("bankName") String bankName);

    /**
     * bankCardType is a primitive int, so it is always sent.
     */
    @GET("pingan/queryBankCard/{userId}")
    Observable<EntityListResp<PayBankListEntity>> queryBankCards(@Path("userId") String userId,
                                                                 @Query("bankCardType") int bankCardType);

    @GET("pingan/queryKHPaymentBankCard/{userId}")
    Observable<EntityListResp<QuickPayBankEntity>> getKHPaymentBankCards(@Path("userId") String userId);

    /**
     * Unlike the other card calls, this one sends form fields rather than a JSON body.
     */
    @FormUrlEncoded
    @POST("pingan/delKHPaymentBankCard/{userId}")
    Observable<BaseResp> delKHPaymentBankCard(@Path("userId") String userId, @Field("openId") String openId,
                                               @Field("balancePwd") String balancePwd);

    /**
     * The user id is not in the path here, unlike rechargeSms.
     */
    @POST("pingan/recharge")
    Observable<SimpleTransactionResp> recharge(@Body RechargeReq req);

    @POST("pingan/recharge/sms/{userId}")
    Observable<RechargeSmsResp> rechargeSms(@Path("userId") String userId, @Body RechargeSmsReq req);
}
