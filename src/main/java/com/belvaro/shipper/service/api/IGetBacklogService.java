/*
 * Declares a paged fetch of project tasks for a user, filtered by processing status.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.resp.GetProjectTaskResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * All three arguments are path segments, so each must be given and none can be left out.
 */
public interface IGetBacklogService {
    /**
     * `processStatus` and `pageNo` are primitive `int` values, so both always appear in the URL.
     */
    @GET("obd/project/task/page/{userId}/{processStatus}/{pageNo}")
    Observable<GetProjectTaskResp> getBacklogs(@Path("userId") long userId, @Path("processStatus") int processStatus, @Path("pageNo") int pageNo);
}
