package com.belvaro.shipper.bangfang.service;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.shipper.bangfang.entity.PoundBillDetailEntity;
import com.belvaro.shipper.bangfang.entity.PoundBillEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 磅单service
 */
public interface BFPoundBillService {

    /**
     * 上传磅单数据
     */
    @POST("weightHouse/poundData/upload")
    Observable<BaseResp> poundDataUpload(@Body PoundBillEntity poundBillEntity);

    /**
     * 磅单列表
     */
    @GET("weightHouse/poundDataPage")
    Observable<EntityListResp<PoundBillEntity>> poundDataPage(@Query("projectId") Long projectId,
                                                              @Query("keyWords") String keyWords,
                                                              @Query("pageNo") int pageNo);

    /**
     * 磅单详情
     */
    @GET("weightHouse/poundData/Detail/{id}")
    Observable<EntityResp<PoundBillDetailEntity>> poundDataDetail(@Path("id") long id);
}
