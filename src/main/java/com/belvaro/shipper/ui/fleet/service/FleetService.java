/*
 * Retrofit interface for the fleet API: one GET call returns, as an RxJava Observable, the fleet
 * company amount list for a user and payment channel, both filled into the URL path.
 */
package com.belvaro.shipper.ui.fleet.service;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.ui.fleet.entity.FleetCompanyAmountEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FleetService {

    /**
     * 获取车队公司金额列表
     */
    @GET("paymentCompanyConfig/getFleetCompanyAmountList/{userId}/{paymentChannel}")
    Observable<EntityResp<EntityListResp<FleetCompanyAmountEntity>>> getFleetCompanyAmountList(
            @Path("userId") Long shipperId,
            @Path("paymentChannel") String paymentChannel);

}
