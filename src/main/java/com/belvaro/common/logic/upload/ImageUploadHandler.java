/*
 * Handler that turns CertificatesLogic upload messages into state and hooks. It tracks whether an
 * upload is running and stores the size from the init message as the target reached on completion.
 * handleMessage is final, so subclasses customise only through the hooks.
 */
package com.belvaro.common.logic.upload;

import android.os.Handler;
import android.os.Message;

import com.belvaro.common.utils.logUtils.LogUtil;

public class ImageUploadHandler extends Handler
{
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case CertificatesLogic.UPLOAD_BEGIN :
            onStartUpload();
            setHaveSomePhotoUploadding(true);
            // Progress restarts at 0 on each new upload.
            progressUpdate(RESET_UPLOAD_PROGRESS);
            break;
        case CertificatesLogic.UPLOAD_FILE_DONE :
            // uploadProgress holds the length stored by onInitUpload, so an init of 2048 makes the
            // done message call progressUpdate(2048) before the result hooks run.
            progressUpdate(uploadProgress);
            setHaveSomePhotoUploadding(false);
            processUploadDone();
            // arg1 carries the response code and obj carries the String message from the upload
            // helper's onUploadDone.
            if (msg.arg1 == RESULT_SUCCESS)
                onUploadSuccess((String)msg.obj);
            else
                onUploadFailure((String)msg.obj);
            break;
        case CertificatesLogic.UPLOAD_STOPED :
            onStopUpload();
            setHaveSomePhotoUploadding(false);
            break;
        case CertificatesLogic.UPLOAD_INIT_PROCESS :
        	onInitUpload(msg.arg1);
        	break;
        case CertificatesLogic.UPLOAD_IN_PROCESS :
            // arg1 is the raw uploaded size from the helper's progress callback, passed through
            // unchanged.
            progressUpdate(msg.arg1);
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }
    
    public void processUploadDone()
    {
    }

    /**
     * True from UPLOAD_BEGIN until UPLOAD_FILE_DONE or UPLOAD_STOPED.
     */
    public boolean photoUploading = false;
    public int uploadProgress;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESET_UPLOAD_PROGRESS = 0;

    public final boolean isHaveSomePhotoUploadding()
    {
        return photoUploading;
    }

    public final void setHaveSomePhotoUploadding(boolean haveSomePhotoUploadding)
    {
        this.photoUploading = haveSomePhotoUploadding;
    }

    public void onInitUpload(int fileLength)
    {
        // An override that skips this leaves uploadProgress unchanged, so the done message then
        // reports the old value.
        this.uploadProgress = fileLength;
    }

    public void onStartUpload()
    {
        LogUtil.d("onStartUpload()");
    }

    public void progressUpdate(int percent)
    {
    }

    public void onStopUpload()
    {
        LogUtil.d("onStopUpload()");
    }

    public void onUploadFailure(String message)
    {
        LogUtil.d((new StringBuilder("onUploadFailure:")).append(message).toString());
    }

    public void onUploadSuccess(String message)
    {
        LogUtil.d((new StringBuilder("onUploadSuccess:")).append(message).toString());

    }
}
