/*
 * Shared base for the OCR capture screens that fills CameraActivity's hooks: a no-op analysis
 * callback, the app cache directory path, and permission notices.
 */
package com.belvaro.ocrtemplate.ui;

import android.content.DialogInterface;

import com.obnotia.ocr.ui.CameraActivity;
import com.belvaro.common.utils.AppCacheUtils;
import com.belvaro.common.utils.PermissionUtil;

/**
 * 图像识别回调 此处关闭
 */
public class BaseOcrActivity extends CameraActivity {

    @Override
    public void analysisComplete(boolean success, String classname, String message) {

    }

    public String getAppCacheUrl() {
        return AppCacheUtils.getExternalCacheDir(this);
    }

    @Override
    public void hasNotCameraPermissions() {
        // A camera denial closes the screen once the notice is dismissed. A missing file
        // permission below only shows its notice and leaves the screen open.
        PermissionUtil.showNotCameraPermissNt(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    @Override
    public void hasNotSaveFilePermission() {
        PermissionUtil.showNotFilePermissNt(this);
    }
}
