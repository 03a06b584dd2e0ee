/*
 * Posts an AuthDriverReq as the request body to the v2 driver-auth path and emits the resulting
 * Siji wrapped in an EntityResp.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.authenticator.domain.AuthDriverReq;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.Siji;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IAuthService {

    /**
     * 认证司机信息
     *
     * @param data
     * @return
     */
    @POST("users/v2/driverAuth")
    Observable<EntityResp<Siji>> driverAuthV2(@Body AuthDriverReq data);

}
