/*
 * Retrofit calls for reviews: listing and reading review items, passing or rejecting one, listing
 * pay reviews, and passing or rejecting in batches. Each call returns an Observable over the
 * parsed response, and the interface keeps no state.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.resp.GetRvDetailResp;
import com.belvaro.shipper.resp.GetRvListResp;
import com.belvaro.shipper.ui.finance.check.bean.PayTransportMoneyBean;
import com.belvaro.shipper.ui.finance.check.bean.ReviewPayTransportRuq;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IReviewService {
    /**
     * 审核
     * @param userId
     * @param status 审核状态
     * @param projectId 项目ID
     * @param type 审核类型
     * @param mine 来源
     * @return
     */
    @GET("rv/list/{userId}")
    Observable<GetRvListResp> getRvList(@Path("userId") long userId, @Query("pageNo") long pageNo,
                                        @Query("status") Integer status, @Query("projectId") Long projectId,
                                        @Query("type") Integer type, @Query("from") Integer mine,
                                        @Query("startTime") String startTime);

    /**
     * Looks up one review by its id alone, with no user id in the path.
     */
    @GET("rv/detail/{id}")
    Observable<GetRvDetailResp> getRvDetail(@Path("id") long id);

    // 根据用户id 和 reviewId 进行通过操作
    @POST("rv/pass/{userId}/{reviewId}")
    Observable<BaseResp> rvPass(@Path("userId") long userId, @Path("reviewId") long reviewId, @Body Map<String, String> remark);

    /**
     * Same shape as rvPass. The remark map is sent as the body, so its keys are whatever the
     * caller puts in.
     */
    @POST("rv/noPass/{userId}/{reviewId}")
    Observable<BaseResp> rvNoPass(@Path("userId") long userId, @Path("reviewId") long reviewId, @Body Map<String, String> remark);

    @GET("rv/payReview/list/{userId}")
    Observable<EntityListResp<PayTransportMoneyBean>> getPayTransportMoneyReview(@Path("userId") long userId, @QueryMap Map<String, Object> options);

    /**
     * Batch pass takes a typed ReviewPayTransportRuq body, while batch reject in rvNotPasss takes
     * a plain string map.
     */
    @POST("rv/batchPass/{userId}")
    Observable<BaseResp> rvPasss(@Path("userId") long userId, @Body ReviewPayTransportRuq ruq);

    @POST("rv/batchNoPass/{userId}")
    Observable<BaseResp> rvNotPasss(@Path("userId") long userId, @Body Map<String, String> remark);
}
