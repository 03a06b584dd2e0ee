package com.obnotia.engine.utils.util;

import android.content.Context;

import java.io.File;

public class FilePathUtils {

    /** 拍照图片的缓存目录（外部缓存不可用时用内部缓存），不存在则创建。 */
    public static String getCameraImageCachePath(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, "camera");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
