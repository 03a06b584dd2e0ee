/*
 * Declares Retrofit endpoints that upload images with HTTP PUT and return an RxJava Observable of
 * ImageUploadResp. The annotated arguments fill the path segments. Both uploadSingleFile overloads
 * and uploadImageByBinary send one RequestBody as the raw body, while uploadImage sends a
 * multipart request built from a list of parts.
 */
package com.belvaro.common.utils.upload;

import com.belvaro.common.resp.ImageUploadResp;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface IFileUploadService {
    /**
     * 单文件上传
     * @param fileType 上传类型
     */
    @PUT("file/upload/imgs/{imageType}")
    public abstract Observable<ImageUploadResp> uploadSingleFile(@Path("imageType") long fileType, @Body RequestBody file);


    /**
     * The path is filled in the order productId/waybillId/fromType/imageType, so arguments 5, 7,
     * 1, 2 request "file/wpeImgUpload/5/7/1/2".
     */
    @PUT("file/wpeImgUpload/{productId}/{waybillId}/{fromType}/{imageType}")
    public abstract Observable<ImageUploadResp> uploadSingleFile(@Path("productId") long productId
            , @Path("waybillId") long waybillId, @Path("fromType") long fromType
            , @Path("imageType") long imageTyep, @Body RequestBody file);

    /**
     * 图片上传
     */
    @Multipart
    @PUT("file/upload/imgs/{imageType}")
    public abstract Observable<ImageUploadResp> uploadImage(@Path("imageType") Integer imageType,
                                                            @Part List<MultipartBody.Part> is);


    /**
     * 图片上传
     */
    @PUT("file/upload/imgs/{imageType}")
    public abstract Observable<ImageUploadResp> uploadImageByBinary(@Path("imageType") Integer imageType,
                                                                    @Body RequestBody is);
}
