/*
 * Builds OkHttp multipart form parts for uploading local files, optionally preceded by plain text
 * fields. Every overload wraps its input into a single-element path list, or passes one through,
 * and ends in the four-argument builder. The builder adds the map entries as text fields and then
 * one file part per path. Each file part carries the same field name and the file's own name. Only
 * the resulting list of parts is returned, not the whole body.
 */
package com.belvaro.shipper.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadUtils {

    public static List<MultipartBody.Part> createUploadImgParts(String imagePath) {
        List<String> localPaths = new ArrayList<>();
        localPaths.add(imagePath);
        return createUploadImgParts(null, "multipart/form-data", localPaths);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> values, String paramName) {
        List<String> localPaths = new ArrayList<>();
        localPaths.add(paramName);
        return createUploadImgParts(values, "multipart/form-data", localPaths);
    }

    public static List<MultipartBody.Part> createUploadImgParts(String imagePath, String mediaType, String paramName) {
        List<String> localPaths = new ArrayList<>();
        localPaths.add(imagePath);
        return createUploadImgParts(null, paramName, mediaType, localPaths);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> values, String imagePath, String mediaType, String paramName) {
        List<String> localPaths = new ArrayList<>();
        localPaths.add(imagePath);
        return createUploadImgParts(values, paramName, mediaType, localPaths);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> values, String paramName, String mediaType, List<String> localPaths) {
        // Map entries come first, in HashMap iteration order, which is unspecified. They are
        // followed by the files in list order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        if(values != null){
            Iterator<Map.Entry<String, String>> it = values.entrySet().iterator();
            while(it.hasNext()){
                Map.Entry<String, String> entry = it.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (int i = 0; i < localPaths.size(); i++) {
            File file = new File(localPaths.get(i));
            // The File is not opened here. A missing path only fails later, when the body is
            // written.
            RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
            builder.addFormDataPart(paramName, file.getName(), requestFile);
        }
        // OkHttp's build() throws IllegalStateException when no part was added, for example when
        // the map is null and the list is empty.
        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        return parts;
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> values, String paramName, List<String> localPaths) {
        // Defaults the media type to "image" for every file.
        return createUploadImgParts(values, "image", paramName, localPaths);
    }

}
