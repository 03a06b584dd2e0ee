/*
 * Declares Retrofit endpoints used when setting up bank cards. They look up areas by parent code,
 * look up branch areas by parent branch and city with an optional keyword, check whether an
 * account exists for a user and tenant, and fetch card metadata. Each returns an Observable that
 * sends its request when subscribed.
 */
package com.belvaro.paylib.service.api;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.paylib.entity.response.MyBankExistAccountStatus;
import com.belvaro.paylib.entity.response.WYAreaEntity;
import com.belvaro.paylib.entity.response.WYAreaSubEntity;
import com.belvaro.paylib.entity.response.mybank.BankcardMeatdata;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IWYBankService {

    /**
     * 获取省市
     * @param pcode
     * @return
     */
    @GET("pay/bankcard/area/{pcode}")
    Observable<EntityListResp<WYAreaEntity>> getMYbankArea( @Path("pcode") String pcode);

    /**
     * Retrofit omits a null keyword, which sends the lookup with no keyword filter.
     */
    @GET("pay/bankcard/bankarea/{parentBranchNO}/{cityCode}")
    Observable<EntityListResp<WYAreaSubEntity>> getMYbankAreaSubDatas(
            @Path("parentBranchNO") String parentBranchNO,
            @Path("cityCode") String cityCode,
            @Query("keyword") String keyword
    );
    /**
     * Both ids are boxed Longs in the path; Retrofit rejects a null path value with an
     * IllegalArgumentException, so callers must pass non-null ids.
     */
    @GET("mybankV2/existAccount/{userId}/{tenantId}")
    Observable<EntityResp<MyBankExistAccountStatus>> existMYbankAccount(@Path("userId") Long userId,
                                                                        @Path("tenantId") Long tenantId);
    /**
     * Takes no arguments, so every call requests the same URL.
     */
    @GET("pay/bankcard/meatdata")
    Observable<EntityListResp<BankcardMeatdata>> getMYbankcardMeatData();
}
