/*
 * ARouter provider, registered under "/picture/component/upload", that picks pictures and uploads
 * them through form upload. Both pick methods give the activity-result Intent to PhotoUploadHelper
 * with a cache folder on external storage keyed by the current user id. The helper reports the
 * chosen image through a listener, and the listener either hands the path to the caller or uploads
 * that file at once. Original pictures are always kept, because deleteOrgPicture returns false.
 */
package com.belvaro.common.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.interfaces.IFkhPicturePickComponent;
import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.network.ObserverImpl;
import com.belvaro.common.resp.ImageUploadResp;
import com.belvaro.common.utils.PhotoUploadHelper;
import com.belvaro.common.utils.upload.FormUploadUtil;

import java.io.File;

@Route(path = "/picture/component/upload")
public class FkhImageUploadComponent implements IProvider, IFkhPicturePickComponent {

    @Override
    public void init(Context context) {
    }

    @Override
    public void uploadPhoto(File file, String url, final ObserverImpl<ImageUploadResp> observer) {
        // Hands off directly to FormUploadUtil; the observer gets the ImageUploadResp or the
        // error.
        FormUploadUtil.uploadPhoto(file, url, observer);
    }

    @Override
    public void pickCompressedPicture(Intent data, IResultListener<String> resultListener) {
        // The cache folder is built from the external storage root, "/FKH/NewUsers/", the user id
        // from getUserId_2 and "/catch/". Each user therefore keeps separate cached pictures.
        File catchPictureFile = new File(Environment.getExternalStorageDirectory() + "/FKH/NewUsers/" + FkhApplicationHolder.getFkhApplication().getUserId_2() + "/catch/");
        // No context is passed here, unlike in handlePickImageResult. The chosen path goes back
        // only through resultListener and is dropped if the listener is null.
        PhotoUploadHelper.handleActivityResult(null, data, catchPictureFile, new PhotoUploadHelper.PictureSelectListener()
        {
            @Override
            public boolean deleteOrgPicture() {
                return false;
            }

            @Override
            public void onPictureIsSelected(Bitmap selectBitmap, String selectImagePath) {
                if (resultListener != null){
                    resultListener.onResult(selectImagePath);
                }
            }
        });
    }

    @Override
    public void handlePickImageResult(Context context, Intent data, final String uploadParam,  final ObserverImpl<ImageUploadResp> observer) {
        File catchPictureFile = new File(Environment.getExternalStorageDirectory() + "/FKH/NewUsers/" + FkhApplicationHolder.getFkhApplication().getUserId_2() + "/catch/");
        // The selected image is uploaded inside the callback. Here uploadParam fills the url
        // argument of FormUploadUtil.uploadPhoto, and the selected Bitmap is not used.
        PhotoUploadHelper.handleActivityResult(context, data, catchPictureFile, new PhotoUploadHelper.PictureSelectListener()
        {
            @Override
            public boolean deleteOrgPicture() {
                return false;
            }

            @Override
            public void onPictureIsSelected(Bitmap selectBitmap, String selectImagePath) {
                File photoFile = new File(selectImagePath);
                FormUploadUtil.uploadPhoto(photoFile, uploadParam, observer);
            }
        });
    }
}
