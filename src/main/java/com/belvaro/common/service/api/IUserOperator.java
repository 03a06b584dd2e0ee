/*
 * Declares the Retrofit POST that uploads a batch of user usage-frequency records as one
 * BatchVistPageRequest body and returns a BaseResp.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.BatchVistPageRequest;
import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IUserOperator {

    /**
     * 批量上传用户使用频次
     * @param visitPageRequest
     * @return
     */
    @POST("logs/userfrequency/batch")
    Observable<BaseResp> batchUploadUserFrequency(@Body BatchVistPageRequest visitPageRequest);

}
