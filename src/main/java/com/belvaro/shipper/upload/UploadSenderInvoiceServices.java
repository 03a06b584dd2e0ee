/*
 * Retrofit endpoints for posting a sender invoice, with the same shape as the consignee interface
 * but on the sender path. Both overloads keep the uploadConsigneeInvoice name and differ only in
 * whether the body is an UploadInvoiceEntity or a plain map.
 */
package com.belvaro.shipper.upload;

import com.belvaro.shipper.entity.BillData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UploadSenderInvoiceServices {
    @POST("waybills/sender/uploadinvoice/{userId}/{waybillCarId}")
    Observable<BillData> uploadConsigneeInvoice(@Path("userId") long userId, @Path("waybillCarId") long waybillCarId, @Body UploadInvoiceEntity invoichPictures);
    @POST("waybills/sender/uploadinvoice/{userId}/{waybillCarId}")
    Observable<BillData> uploadConsigneeInvoice(@Path("userId") long userId, @Path("waybillCarId") long waybillCarId, @Body Map<String, Object> request);
}
