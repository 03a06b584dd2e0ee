/*
 * Declares three Retrofit endpoints for the transfer-fee feature, each returning an RxJava
 * Observable: an account-existence check, a paged list of transfer-fee entries, and the submission
 * of a new transfer fee.
 */
package com.belvaro.shipper.transportpay.interfaces;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.transportpay.bean.AddPayInfoResult;
import com.belvaro.shipper.transportpay.bean.ExistAccountResp;
import com.belvaro.shipper.transportpay.bean.TransportPayInfoBeanRequest;
import com.belvaro.shipper.transportpay.bean.TransportPayListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ITransportPayApi {
    @GET("mybankV2/existAccount/{userId}/{tenantId}")
        //判断托运人银行账户是否开通
    Observable<EntityResp<ExistAccountResp>> existAccount(@Path("userId") long userId, @Path("tenantId") long tenantId);

    /**
     * userId and projectId fill the path segments, while pageNo is appended as a query parameter,
     * so page 2 requests the path followed by ?pageNo=2.
     */
    @GET("pay/preRechargeList/{userId}/{projectId}")
        //获取转运费列表
    Observable<EntityListResp<TransportPayListBean>> getTransportPayInfos(@Path("userId") long userId,
                                                                          @Path("projectId") long projectId,
                                                                          @Query("pageNo") long pageNo);

    /**
     * The request object is sent as the POST body, and the reply is AddPayInfoResult itself rather
     * than a value wrapped in EntityResp.
     */
    @POST("pay/preRecharge/{userId}")
        //提交转账
    Observable<AddPayInfoResult> addPayInfo(@Path("userId") long userId, @Body TransportPayInfoBeanRequest addPayInfoBeanRequest);


}
