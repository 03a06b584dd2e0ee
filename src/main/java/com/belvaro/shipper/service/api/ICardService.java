/*
 * Retrofit calls for fleet payee accounts: adding one from an AddBlankReq body and fetching one by
 * id. Each emits a ReviceMoneyUserBean wrapped in EntityResp.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.entity.ReviceMoneyUserBean;
import com.belvaro.shipper.ui.bankcard.AddBlankReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ICardService {
    /**
     * 新增 信息
     *
     * @return
     */
    @POST("obd/project/addFleetPayeeAccount")
    Observable<EntityResp<ReviceMoneyUserBean>> addCreditCardRequest(@Body AddBlankReq req);

    /**
     * Matches addCreditCardRequest in path, body and result, so both methods send the same
     * request.
     */
    @POST("obd/project/addFleetPayeeAccount")
    Observable<EntityResp<ReviceMoneyUserBean>> addCreditCardRequestNew(@Body AddBlankReq req);

    /**
     * 获取收款账户详情
     *
     * @return
     */
    @GET("obd/project/getFleetPayeeAccount")
    Observable<EntityResp<ReviceMoneyUserBean>> getFleetPayeeDetail(@Query("id") long id);

}
