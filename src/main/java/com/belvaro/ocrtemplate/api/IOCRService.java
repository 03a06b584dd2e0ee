/*
 * Uploads one photo to the server's OCR recognition endpoint and delivers the parsed result to a
 * caller's observer. The int constants choose which document type the server reads. The Retrofit
 * method describes the request. OCRUploader wraps a File in a multipart part, builds the service
 * through HttpClient, and hands the resulting Observable and the observer to
 * HttpClient.sendRequest.
 */
package com.belvaro.ocrtemplate.api;

import com.belvaro.common.entity.baseentity.EntityResp;
import com.belvaro.common.network.BaseHttpObserver;
import com.belvaro.common.network.HttpClient;
import com.belvaro.ocrtemplate.domain.OCRRecognizeEntity;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IOCRService {
    int WORK_LICENSE = 103; // 工牌
    int BLANK = 105; // 银行卡
    int CAR_HUANBAO_BILL  = 106; // 车辆环保字号
    int ID_CARD = 1; //身份证
    int ID_CARD_BACK = 21; //身份证反面
    int DRIVER_LICENSE = 3; //驾驶证
    int DRIVER_LICENSE_BACK = 25; //驾驶证背面
    int VEHICLE_LICENSE = 14; //行驶证
    int VEHICLE_LICENSE_BACK = 20; //行驶证背面
    int BUSINESS_LICENSE = 15; //道路运输许可证

    /**
     * Retrofit fills the three path segments and appends businessId as a query, so type 105, key
     * "k" and channelType 2 give the path users/ocrRecognition/105/k/2. A null businessId leaves
     * the query out.
     */
    @Multipart
    @Headers("localFlag-hideBody:true")
    @POST("users/ocrRecognition/{type}/{key}/{channelType}")
    public Observable<EntityResp<OCRRecognizeEntity>> ocrRecognition(@Path("type")int type,
                                                           @Path("key")String key,
                                                           @Path("channelType")int channelType,
                                                           @Query("businessId")Long businessId,
                                                           @Part MultipartBody.Part photo);

    public static class OCRUploader {
        /**
         * Takes key before type, the reverse of the interface method, so positional callers must
         * keep this order.
         */
        public static void ocrRecognition(String key, int type, int channelType, Long businessId, File file, BaseHttpObserver<EntityResp<OCRRecognizeEntity>> observer) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
                Observable<EntityResp<OCRRecognizeEntity>> observable = HttpClient.createService(IOCRService.class).ocrRecognition(type, key, channelType, businessId, photo);
                HttpClient.sendRequest(observable, observer);
        }
    }
}
