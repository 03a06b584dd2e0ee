/*
 * Declares the endpoints for adding and editing a shipper's employee records, both posting an
 * `EmployEntity` body.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.EmployEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Adding carries no id in the path, so any owner identity must travel inside the body. Editing
 * puts `ownerId` in the path.
 */
public interface IEmployService {


    /**
     * Returns only a `BaseResp`, so the caller learns success or failure but receives no created
     * record.
     */
    @POST("shipper/child_add")
    Observable<BaseResp> addEmploy(@Body EmployEntity body);

    /**
     * 员工编辑
     */
    @POST("shipper/child_edit/{ownerId}")
    Observable<BaseResp> editEmploy(@Path("ownerId") long ownerId, @Body EmployEntity body);
}
