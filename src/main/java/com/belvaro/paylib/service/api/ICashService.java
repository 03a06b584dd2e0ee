/*
 * Declares one Retrofit endpoint that pages a user's balance history, plus a path constant.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.paylib.entity.GetUserBalanceHistoryResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ICashService {

    /**
     * In Retrofit a path with a leading slash resolves from the host root, while the annotation
     * below uses a relative path with a trailing slash.
     */
    public static final String My_Balance_History = "/users/balance/history/";//余额历史记录

    /**
     * 获取余额的充值记录
     *
     * @param userId 用户id
     * @param pageNo 页数
     */
    @GET("users/balance/history/{userId}/")
    Observable<GetUserBalanceHistoryResp> getUserBalanceHistory(@Path("userId") long userId, @Query("pageNo") long pageNo);


}
