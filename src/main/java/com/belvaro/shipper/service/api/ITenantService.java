/*
 * Lists tenants for an account in one GET. A null name or null tenantId leaves that query
 * parameter out.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.entity.TenantInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ITenantService {

    @GET("obd/project/listTenant")
    Observable<EntityListResp<TenantInfo>> listTenant(@Query("accountName") String userName,
                                                      @Query("tenantId") Long tenantId);

}
