/*
 * Lets a form activity pick an image from the gallery or the camera, compress it into a cache
 * folder and pass the compressed path to onPickImageSuccess. showPickImage offers the two sources,
 * and openGallery and openCamera start activities with fixed request codes. onActivityResult
 * routes each result to onPickImagePath or onPickImagePathError. The camera's target file is
 * created before launch and kept across recreation through the instance state, and the cache
 * folder is emptied on destroy.
 */
package com.obnotia.support.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.obnotia.engine.utils.util.FilePathUtils;
import com.obnotia.engine.utils.util.FileUtils;
import com.obnotia.engine.utils.util.StringUtils;
import com.obnotia.support.ui.utils.ImagePickUtils;
import com.belvaro.common.image.BitmapUtils;
import com.belvaro.common.utils.FkhUriFixUtils;
import com.belvaro.common.utils.PermissionUtil;
import com.belvaro.common.utils.RealPathUtils;
import com.belvaro.common.utils.UuidUtil;
import com.belvaro.common.views.dialog.ItemSelectDialog;
import com.belvaro.runtime.utils.ToastUtils;
import com.tools.permission.interfaces.IPermissionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BasePickImageActivity extends BaseFormActivity {
    /**
     * Request codes 900 and 901 tell onActivityResult which source returned; subclasses must avoid
     * reusing them or ImagePickUtils.REQUEST_IMAGE_CODE for their own requests.
     */
    public final int galleryRequestCode = 900;
    public final int cameraRequestCode = 901;

    /** 拍照时图片临时存储路径 */
    public File cameraImageFile;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity can be recreated while the camera is open, so the pending file path is
        // saved so the photo can be found afterwards.
        if (cameraImageFile != null) {
            outState.putString("cameraImageFile", cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedPath = savedInstanceState.getString("cameraImageFile");
        if (cameraImageFile == null && savedPath != null) {
            cameraImageFile = new File(savedPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 页面返回成功
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == cameraRequestCode) {
                // A missing or zero-length file means no photo was written, even though the camera
                // returned RESULT_OK.
                if (cameraImageFile == null || cameraImageFile.length() == 0) {
                    ToastUtils.showMessage("拍照失败");

                    onPickImagePathError();
                    return;
                }

                onPickImagePath(cameraImageFile.getAbsolutePath());
            } else if (requestCode == galleryRequestCode) {
                if (data == null) {
                    ToastUtils.showMessage("选择图片失败");
                    onPickImagePathError();
                    return;
                }

                Uri imagePathUri = data.getData();

                // The real path is looked up from the content Uri, then passed with the Uri to
                // FkhUriFixUtils, whose result is the path used; an empty result counts as
                // failure.
                String imagePath = FkhUriFixUtils.fixFilePath(this, imagePathUri, RealPathUtils.getRealPathFixedTry(this, imagePathUri));
                if (StringUtils.isEmpty(imagePath)) {
                    ToastUtils.showMessage("选择图片失败");
                    onPickImagePathError();
                    return;
                }

                onPickImagePath(imagePath);
            } else if (requestCode == ImagePickUtils.REQUEST_IMAGE_CODE) {
                // Results from ImagePickUtils are forwarded as the first picked image; a null data
                // intent is ignored without calling the error hook.
                if (data != null) {
                    onPickImagePath(ImagePickUtils.getPickImageOne(data));
                }
            }
        } else {
            // Any result that is not OK, including cancellation, reaches the error hook whatever
            // its request code, so subclasses also see it for requests this class did not start.
            onPickImagePathError();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the folder that processPickedImage writes to, so compressed files last only as
        // long as the activity.
        FileUtils.deleteAllInDir(new File(getAppCacheUrl(), "/FKH/catch/"));
    }

    /**
     * 处理点击照片路径回调
     *
     * @param path 图片实际路径
     */
    public void onPickImagePath(String path) {
        // The default compresses the image before reporting success; an override that skips this
        // call also skips the compression.
        processPickedImage(path);
    }

    /**
     * 处理点击照片路径异常
     */
    public void onPickImagePathError() {
        // do nothing
    }

    /**
     * 处理选择图片成功(经过压缩后)
     *
     * @param path 选择的图片地址
     */
    public abstract void onPickImageSuccess(int bestSdkVersion, String path);

    /**
     * 显示选择图片
     */
    public void showPickImage(ItemSelectDialog.OnItemSelectCancelListener listener) {
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");

        // The selection callback compares the chosen label, and any label other than the gallery
        // one takes the camera branch.
        ItemSelectDialog<String> itemSelectDialog = new ItemSelectDialog(this, list, true, str -> {
            if ("相册".equals(str)) {
                openGallery();
            } else {
                // 申请相机权限
                PermissionUtil.applyCameraPermission(getActivity(), new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isGrant, Set<String> permissions) {
                        openCamera();
                    }
                });
            }
        });

        itemSelectDialog.show();
        itemSelectDialog.setOnItemSelectCancelListener(listener);
    }

    /**
     * 跳转相册
     */
    private void openGallery() {
        Intent photo = new Intent(Intent.ACTION_PICK);
        photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photo, galleryRequestCode);
    }

    /**
     * 跳转相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The name is IMG_ followed by the current epoch millisecond count and .jpg, so each
        // capture gets its own file.
        String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        String cameraImagePath = FilePathUtils.getCameraImageCachePath(this);
        cameraImageFile = new File(cameraImagePath, imageFileName);
        // If the file cannot be created, the camera is not launched and neither callback is
        // called.
        if (!FileUtils.createOrExistsFile(cameraImageFile)) return;

        Uri fileUri;
        // From Android N on, a file Uri cannot be shared with another app, so a FileProvider Uri
        // with the authority package name plus .fileprovider is used; a provider with that
        // authority must be declared for it to resolve.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        	//android 7.0系统开始 使用本地真实的Uri路径不安全,使用FileProvider封装共享Uri
            fileUri = Uri.fromFile(cameraImageFile);
        } else {
            fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraImageFile);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // These grants let the camera app read and write the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, cameraRequestCode);
    }

    /**
     * 处理选择的图片文件
     *
     * @param path 文件路径
     */
    public void processPickedImage(String path) {
        File outDir = new File(getAppCacheUrl(), "/FKH/catch/");
        // Keeping the source extension with a fresh UUID name stops compressed outputs in the
        // shared folder from clashing.
        String extName = com.belvaro.common.utils.fileUtils.FileUtils.getFullExtensionName(path);
        File compressedImage = BitmapUtils.compressBySize(path, outDir, UuidUtil.generateUUID() + extName);
        // Every call from this class passes 0 as bestSdkVersion.
        onPickImageSuccess(0, compressedImage.getAbsolutePath());
    }
}
