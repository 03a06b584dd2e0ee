/*
 * Turns page file-chooser requests into the host activity's image picker and hands the chosen file
 * back to the page. The older openFileChooser overloads store a single-Uri callback, while
 * onShowFileChooser stores a Uri-array callback. Both ask for camera and storage permission and
 * then show the picker whatever the grant result. The outcome later arrives through
 * onActivityResult, onPickImagePath, onPickCancel or onPickImagePathError. Each of these answers
 * whichever callback is pending, the array one first, and then clears it. The client also logs
 * load progress and, when location is enabled, grants geolocation prompts.
 */
package com.obnotia.support.ui.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.activity.BasePickImageActivity;
import com.obnotia.support.ui.utils.ImagePickUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.Set;

public  class FkhWebChromeClient extends WebChromeClient {
    /**
     * When true, every geolocation prompt is granted and remembered; the one-argument constructor
     * leaves it false.
     */
    public boolean isNeedLocation = false;
    public BasePickImageActivity activity;

    public FkhWebChromeClient(BasePickImageActivity activity, boolean isNeedLocation) {
        this.activity = activity;
        this.isNeedLocation = isNeedLocation;
    }
    public FkhWebChromeClient(BasePickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (isNeedLocation) {
            // invoke(origin, true, true) allows the origin and asks WebView to retain the
            // decision; the super call still runs afterwards.
            callback.invoke(origin, true, true);
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        try {
            Log.i("h5", "newProgress:" + newProgress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Pending page callbacks, non-null only between a chooser request and its answer; the result
     * paths null them after replying.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public static final int REQUEST_PICK_IMAGE = 1000;
    public static final int REQUEST_LOCATION = 1001;
    //扩展浏览器上传文件
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        pickImage(activity, uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        pickImage(activity, uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        pickImage(activity, uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        pickImageAboveL(activity, filePathCallback);
        // Returning true claims the request, so uploadMessageAboveL must be answered later; the
        // pick, cancel, error and activity-result paths do that.
        return true;
    }

    /**
     * Stores the callback before asking for permissions so the result paths can find it. The
     * picker opens even when granted is false, and cancelling it routes to onPickCancel.
     */
    private void pickImage(BasePickImageActivity activity, ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        PermissionUtil.applyCameraAndFileStorePermission(activity, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> deniedPermissions) {
                activity.showPickImage(FkhWebChromeClient.this::onPickCancel);
            }
        });
    }

    private void pickImageAboveL(BasePickImageActivity activity, ValueCallback<Uri[]> uploadMsg) {
        uploadMessageAboveL = uploadMsg;
        PermissionUtil.applyCameraAndFileStorePermission(activity, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> deniedPermissions) {
                activity.showPickImage(FkhWebChromeClient.this::onPickCancel);
            }
        });
    }

    /**
     * Only results for ImagePickUtils.REQUEST_IMAGE_CODE are handled, and the array callback wins
     * when both are pending. For the single callback, a cancelled result or one without data
     * passes null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ImagePickUtils.REQUEST_IMAGE_CODE) {
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                Uri result = (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) ? data.getData() : null;
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (uploadMessageAboveL == null) {
            return;
        }
        // A cancelled result or null data sends an empty array rather than null. On RESULT_OK the
        // first picked path becomes a file Uri.
        Uri[] results = new Uri[]{};
        if (resultCode == Activity.RESULT_OK && data != null) {
            String path = ImagePickUtils.getPickImageOne(data);
            results = new Uri[]{Uri.fromFile(new File(path))};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        super.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(final PermissionRequest request) {
        super.onPermissionRequestCanceled(request);
    }

    /**
     * Delivers a path chosen outside onActivityResult. An empty path answers null, which still
     * releases the pending request.
     */
    public void onPickImagePath(String path) {
        if (uploadMessageAboveL != null) {
            if (uploadMessageAboveL == null) {
                return;
            }
            if (StringUtils.isEmpty(path)) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
                return;
            }
            Uri[] results = {Uri.fromFile(new File(path))};
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else if (mUploadMessage != null) {
            Uri result = StringUtils.isNotEmpty(path) ? Uri.fromFile(new File(path)) : null;
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * Answers the pending callback with null so the page's chooser request is closed and a new one
     * can start.
     */
    public void onPickCancel() {
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    public void onPickImagePathError() {
        if (uploadMessageAboveL != null) {
            if (uploadMessageAboveL == null) {
                return;
            }
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }
}
