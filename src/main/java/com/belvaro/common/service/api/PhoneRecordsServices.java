/*
 * Declares the Retrofit POST that records a phone call, with the caller and the called person
 * given by id in the path.
 */
package com.belvaro.common.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PhoneRecordsServices {
    @POST("phoneRecords/add/{callerId}/{callPersonId}")
    Observable<BaseResp> saveCall(@Path("callerId") long callerId, @Path("callPersonId") long callPersonId);
}
