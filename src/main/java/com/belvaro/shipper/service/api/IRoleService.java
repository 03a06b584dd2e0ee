/*
 * Retrofit calls for roles under one owner: listing roles, reading the functions of one role or
 * all functions of the owner, saving a role and deleting one. Each returns an Observable over the
 * parsed response.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.shipper.entity.UserRoleModelResp;
import com.belvaro.shipper.entity.UserRoleRequ;
import com.belvaro.shipper.entity.UserRoleResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRoleService {

    @GET("obd/auth/role/list_by_owner/{ownerId}")
    Observable<UserRoleResp> getAllRoleList(@Path("ownerId") long ownerId);

    /**
     * Both function lookups return UserRoleModelResp, so one handler can read a per-role list or
     * the owner's full list.
     */
    @GET("obd/auth/func/list_by_role/{roleId}")
    Observable<UserRoleModelResp> getFunctionListByRoleId(@Path("roleId") long roleId);

    @GET("obd/auth/func/all/{ownerId}")
    Observable<UserRoleModelResp> getAllFunctionList(@Path("ownerId") long ownerId);

    /**
     * One POST to save both creates and updates. The path carries only ownerId, so only the
     * UserRoleRequ body can tell the server which case applies.
     */
    @POST("obd/auth/role/save/{ownerId}")
    Observable<BaseResp> createOrUpdateRole(@Path("ownerId")long ownerId, @Body UserRoleRequ requ);

    @DELETE("obd/auth/role/del/{ownerId}/{roleId}")
    Observable<BaseResp> deleteRoleById(@Path("ownerId")long ownerId, @Path("roleId")long roleId);


}
