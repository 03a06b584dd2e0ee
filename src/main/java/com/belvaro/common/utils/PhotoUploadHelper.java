/*
 * Turns a picture-picker result into a compressed file. handleActivityResult takes the path from
 * an extra or resolves it from the data URI. compress then decodes, shrinks, rotates,
 * quality-compresses and writes the image under a random UUID name. The listener receives a small
 * thumbnail and the saved path and decides whether the original is deleted. Failures show a toast
 * and end without a callback.
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.image.BitmapUtils;
import com.belvaro.common.image.ImageUtils;
import com.belvaro.common.ui.photo.SelectPicActivity;
import com.belvaro.common.utils.appUtils.SystemUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;

/**
 * 选择/拍摄图片后的处理：压缩到1280*960以内、约400K，保存到指定目录后回调
 */
public class PhotoUploadHelper {
    private static final String TAG = "PhotoUploadHelper";

    /**
     * 图片处理结果回调
     */
    public static abstract class PictureSelectListener {
        /**
         * @param bitmap   压缩后的缩略图
         * @param filePath 压缩后保存的文件路径
         */
        public abstract void onPictureIsSelected(Bitmap bitmap, String filePath);

        /**
         * 处理完成后是否删除原图
         */
        public boolean deleteOrgPicture() {
            return false;
        }
    }

    public void afterResultUploadSelectPicture(Activity activity, Intent data, File cacheDir, PictureSelectListener listener) {
        // Instance wrapper around the static method for callers holding a helper object; it adds
        // no behaviour.
        handleActivityResult(activity, data, cacheDir, listener);
    }

    /**
     * 从选择图片页面的返回结果中取出图片路径并压缩
     */
    public static void handleActivityResult(Context context, Intent data, File cacheDir, PictureSelectListener listener) {
        if (data == null) {
            return;
        }
        // The picker's own extra wins; the URI is read only when it is empty.
        String path = data.getStringExtra(SelectPicActivity.KEY_PHOTO_PATH);
        if (StringUtils.isEmpty(path)) {
            Uri uri = data.getData();
            if (uri != null) {
                // A null context falls back to the application's context, so URI resolution still
                // works.
                Context ctx = context != null ? context : FkhApplicationHolder.getFkhApplication().getContext();
                path = RealPathUtils.getPathFixFilePath(ctx, uri);
            }
        }
        if (StringUtils.isEmpty(path)) {
            ToastUtil.showMessage("图片选择失败，请重新选择");
            return;
        }
        compress(cacheDir, path, listener);
    }

    /**
     * 压缩图片(校正旋转角度)保存到dir，成功后回调缩略图与新文件路径
     */
    public static void compress(File dir, String photoPath, PictureSelectListener listener) {
        Bitmap bitmap = ImageUtils.decodeFile(photoPath);
        if (bitmap == null) {
            ToastUtil.showMessage("图片解析失败，请重新拍摄或选择");
            return;
        }
        // Size reduction runs before rotation, so the rotation works on the smaller bitmap.
        bitmap = ImageUtils.compressBySize(bitmap, 1280, 960);
        bitmap = BitmapUtils.rotate(bitmap, BitmapUtils.getBitmapDegree(photoPath));
        byte[] data = ImageUtils.compressByQuality(bitmap, 400);
        // A UUID file name keeps repeated picks in the same dir from overwriting one another.
        File file = SystemUtils.writeStream(data, dir, UuidUtil.generateUUID() + ".jpg");
        if (file == null || !file.exists()) {
            ToastUtil.showMessage("图片保存失败");
            Log.e(TAG, "save compressed picture failed: " + dir);
            return;
        }
        // The compressed file stays on disk even with no listener; only deletion and the callback
        // are skipped.
        if (listener == null) {
            return;
        }
        // Deletion happens only after the compressed copy exists, so a failed save never removes
        // the original.
        if (listener.deleteOrgPicture()) {
            new File(photoPath).delete();
        }
        // The thumbnail is derived from the compressed bitmap with 200 by 200 bounds, while the
        // saved file keeps the larger version.
        listener.onPictureIsSelected(ImageUtils.compressBySize(bitmap, 200, 200), file.getAbsolutePath());
    }
}
