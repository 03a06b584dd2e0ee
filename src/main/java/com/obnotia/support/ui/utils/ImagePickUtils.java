/*
 * Wraps the ISNav image-selector library. The pick and camera methods build a config and open the
 * library's list or camera screen for a result under a request code. The getters read the returned
 * paths from the result Intent's "result" string-list extra. getCameraFilePath instead reads
 * filePath from the list config that ISNav currently holds. Single-image picking is static and
 * overloaded, while doCamera and pickMultiImage are instance methods.
 */
package com.obnotia.support.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.obnotia.support.ui.R;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

public class ImagePickUtils {
    /**
     * Default request code used by the one-argument pickOneImage, so onActivityResult should
     * compare against this value.
     */
    public static final int REQUEST_IMAGE_CODE = 1;

    /**
     * 获取拍摄的图片路径
     */
    public static String getCameraFilePath() {
        ISListConfig isListConfig = ISNav.getInstance().getIsListConfig();
        // Returns null when ISNav holds no list config yet, so check the result before using it as
        // a path.
        return isListConfig != null ? isListConfig.filePath : null;
    }

    /**
     * 获取选取的多图路径
     */
    public static List<String> getPickImageMult(Intent intent) {
        return intent.getStringArrayListExtra("result");
    }

    /**
     * 获取选择一张图片的路径
     */
    public static String getPickImageOne(Intent intent) {
        List<String> results = intent.getStringArrayListExtra("result");
        // Returns an empty string rather than null when the extra is missing or empty, and
        // otherwise returns only the first path.
        return results == null || results.isEmpty() ? "" : results.get(0);
    }

    /**
     * 执行选择一张图片的命令
     */
    public static void pickOneImage(Activity context) {
        pickOneImage(context, REQUEST_IMAGE_CODE, false);
    }

    /**
     * 执行选择一张图片的命令
     */
    public static void pickOneImage(Activity context, int requestcode) {
        pickOneImage(context, requestcode, false);
    }

    /**
     * 执行选择一张图片的命令
     */
    public static void pickOneImage(Activity context, int requestcode, boolean isCrop) {
        // Theme colour reused below for both the status bar and the title background.
        int colorPrimary = context.getResources().getColor(R.color.colorTheme);
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 中间返回,再次选时,是否记住上次选中
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(colorPrimary)
                // 返回图标ResId
                .backResId(R.drawable.ic_toolbar_back_white_24dp)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(colorPrimary)
                .cropSize(1, 1, 200, 200)
                .needCrop(isCrop)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // The chosen paths come back in onActivityResult under requestcode, where getPickImageOne
        // or getPickImageMult can read them.
        ISNav.getInstance().toListActivity(context, config, requestcode);
    }

    /**
     * 执行拍摄一张图片的命令
     */
    public void doCamera(Activity context, int requestCode) {
        // Crop is always on here, with the same cropSize arguments as pickOneImage.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(context, config, requestCode);
    }

    /**
     * 执行选择多张图片的命令
     */
    public void pickMultiImage(Activity context, int requestCode) {
        int colorPrimary = context.getResources().getColor(R.color.colorTheme);
        // Only the selection mode, memory flag and status bar colour are set here, and every other
        // option keeps the builder's default.
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 中间返回,再次选时,是否记住上次选中
                .rememberSelected(false)
                .statusBarColor(colorPrimary)
                .build();
        ISNav.getInstance().toListActivity(context, config, requestCode);
    }
}
