package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.request.MainPartEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 获取主体的网络请求
 */
public interface IMainPartService {

    /**
     * 获取用户货款主体列表
     */
    @GET(value = "paymentCompanyConfig/getUserCompanyList/{userId}")
    Observable<EntityResp<EntityListResp<MainPartEntity>>>  getUserCompanyList(
            @Path("userId") long userId);

    /**
     * 获取用户货款主体列表附带余额计量
     */
    @GET(value = "paymentCompanyConfig/getUserCompanyAmountList/{userId}/{projectId}/{paymentChannel}")
    Observable<EntityResp<EntityListResp<MainPartEntity>>>  getUserCompanyAmountList(
            @Path("userId") long userId,
            @Path("projectId") long projectId,
            @Path("paymentChannel") String paymentChannel);



}
