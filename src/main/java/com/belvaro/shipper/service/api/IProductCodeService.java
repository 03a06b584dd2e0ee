/*
 * Fetches one page of product codes over Retrofit.
 */
package com.belvaro.shipper.service.api;

import com.belvaro.shipper.resp.ProductCodeResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IProductCodeService {

    /**
     * A null name drops that key from the query, while pageNo is always sent.
     */
    @GET("productcode/getProductCodeList")
    Observable<ProductCodeResp> getStatistics(@Query("pageNo") int pageNo, @Query("name") String name);
}
