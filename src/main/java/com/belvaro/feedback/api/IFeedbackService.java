/*
 * Declares the three feedback HTTP calls as a Retrofit interface. Each returns an RxJava
 * Observable, so no request is sent until something subscribes; the two UI screens subscribe
 * through HttpClient.
 */
package com.belvaro.feedback.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.feedback.domain.FeedBackReq;
import com.belvaro.feedback.domain.FeedbackDetailResp;
import com.belvaro.feedback.domain.FeedbackListResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IFeedbackService {

    /**
     * 投诉列表
     */
    @GET("users/feedbackList/{userId}")
    Observable<FeedbackListResp> feedbackList(@Path("userId") Long userId, @Query("pageNo") int pageNo);

    /**
     * 反馈详情
     */
    @GET("users/feedbackDetail/{feedbackid}")
    Observable<FeedbackDetailResp> feedbackDetail(@Path("feedbackid") Long feedbackid, @Query("pushId") Long pushId);

    /**
     * 意见反馈
     */
    @POST("users/feedback")
    Observable<BaseResp> feedback(@Body FeedBackReq req);

}
