/*
 * Empties the app's internal and external cache and files folders, returns absolute paths of
 * app-specific external folders, and builds a Uri for a file that other apps can open. The path
 * getters throw NullPointerException when the system returns no external folder, for example when
 * shared storage is not mounted. On API 24 and above the Uri comes from FileProvider, which needs
 * a provider declared with the authority packageName + ".fileprovider".
 */
package com.belvaro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.belvaro.common.utils.fileUtils.FileUtils;

import java.io.File;
import java.util.Objects;

/**
 * 清除缓存
 *
 */
public class AppCacheUtils {

    /**
     * * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * * 清除/data/data/com.xxx.xxx/files下的内容
     * * 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     * * 清除外部files下的内容(/mnt/sdcard/android/data/com.xxx.xxx/files)
     */
    public static void clearCache(Context context) {

        // All four folders share one try block, so an exception on an earlier folder skips the
        // remaining ones and is only printed.
        try {
            // 清除data/data/packagename/cache下的数据
            FileUtils.syncCleanFolder(context.getCacheDir());

            // 清除data/data/packagename/files下的数据
            FileUtils.syncCleanFolder(context.getFilesDir());

            //清除/sdcard/Android/data/packagename/cache下的缓存数据
            FileUtils.syncCleanFolder(context.getExternalCacheDir());

            //清除/sdcard/Android/data/packagename/files下的缓存数据
            FileUtils.syncCleanFolder(context.getExternalFilesDir(null));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    public static String getExternalCacheDir(Context context) {
        return Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath();
    }

    public static String getExternalFileDir(Context context) {
        // This is the Documents subfolder of the app-specific external files folder, not the
        // public Documents folder.
        return Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)).getAbsolutePath();
    }

    public static String getExternalFilesDirDCIM(Context context) {
        return Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_DCIM)).getAbsolutePath();
    }

    public static Uri getUriFromFile(Activity activity, File f) {
        //获取文件对应的Uri
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //判断版本
            // 通过FileProvider创建一个content类型的Uri(适应于Android 7.0及以上设备)
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", f);
        } else {
            //针对Android 7.0以下设备
            photoUri = Uri.fromFile(f);
        }
        return photoUri;
    }

    public static Uri getUriFromFile(Context context, File f) {
        //获取文件对应的Uri
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //判断版本
            // 通过FileProvider创建一个content类型的Uri(适应于Android 7.0及以上设备)
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
        } else {
            //针对Android 7.0以下设备
            photoUri = Uri.fromFile(f);
        }
        return photoUri;
    }
}
