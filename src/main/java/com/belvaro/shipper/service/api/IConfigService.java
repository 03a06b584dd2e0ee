/*
 * Declares endpoints for project configuration and for a user's saved dictionary parameters (list,
 * add or modify, delete). In the list call, a null `paramKey` or `paramValue` is left out of the
 * query. `pageNo` is primitive, so it is always sent.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.ProjectConfig;
import com.belvaro.shipper.entity.UserDictionarieRequ;
import com.belvaro.shipper.request.UserDictionarieResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * `deleteUserConfig` sends a single `long` in the `ids` query, so each call carries exactly one
 * numeric value, despite the plural name.
 */
public interface IConfigService {

    /**
     * The explicit `public` is redundant, since interface methods are public anyway.
     */
    @GET("appConfig/getProjectConfig/{projectId}")
    public Observable<ProjectConfig> getProjectConfig(@Path("projectId") long projectId);

    /**
     * 查询用户常用配置参数
     */
    @GET("waybills/shipper/userDictionary/{ownerId}")
    Observable<UserDictionarieResp> getUserParamConfig(@Path("ownerId") long ownerId,
                   @Query("paramKey") String paramKey,
                   @Query("paramValue") String paramValue,
                   @Query("pageNo") long pageNo);


    /**
     * 新增-修改 常用配置参数
     */
    @POST("waybills/shipper/addUserDictionary/{ownerId}")
    Observable<BaseResp> addOrModifyUserConfig(@Path("ownerId") long ownerId, @Body UserDictionarieRequ body);

    /**
     * 删除 常用配置参数
     */
    @POST("waybills/shipper/deleteUserDictionary/{ownerId}")
    Observable<BaseResp> deleteUserConfig(@Path("ownerId") long ownerId, @Query("ids") long ids);
}
