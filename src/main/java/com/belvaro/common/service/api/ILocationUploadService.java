/*
 * Declares the Retrofit call that uploads a batch of location points for one user, whose id goes
 * in the path; each point is a map of field names to values, and the list is sent as the request
 * body.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ILocationUploadService {

    /**
     * 批量上传APP用户位置信息
     * @param userId
     * @param hashMapList
     * @return
     */
    @POST("users/upload/point/{userId}")
    Observable<BaseResp> batchUploadLocation(@Path("userId") long userId, @Body List<HashMap<String, Object>> hashMapList);

}
