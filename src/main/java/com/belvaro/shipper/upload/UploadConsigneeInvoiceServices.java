/*
 * Retrofit endpoints for posting a consignee invoice. Both overloads hit the same path, with
 * userId and waybillCarId filled in, and return a BillData observable. They differ only in whether
 * the body is serialized from an UploadInvoiceEntity or from a plain map.
 */
package com.belvaro.shipper.upload;

import com.belvaro.shipper.entity.BillData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UploadConsigneeInvoiceServices {
    @POST("waybills/consignee/uploadinvoice/{userId}/{waybillCarId}")
    Observable<BillData> uploadConsigneeInvoice(@Path("userId") long userId, @Path("waybillCarId") long waybillCarId, @Body UploadInvoiceEntity invoichPictures);
    @POST("waybills/consignee/uploadinvoice/{userId}/{waybillCarId}")
    Observable<BillData> uploadConsigneeInvoice(@Path("userId") long userId, @Path("waybillCarId") long waybillCarId, @Body Map<String, Object> request);
}
