/*
 * Picks a directory for update packages, preferring the app's external cache and falling back to
 * the internal cache when the external one is null, throws, or cannot be created.
 */
package com.belvaro.common.update;

import android.content.Context;

import java.io.File;

/**
 * 升级包缓存目录
 */
public class StorageUtils {

    /**
     * 优先使用应用的外部缓存目录，不可用时使用内部缓存目录
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = null;
        try {
            cacheDir = context.getExternalCacheDir();
        } catch (Exception e) {
            // 外部存储不可用
        }
        // mkdirs runs only when the directory is missing; an existing one is kept as is.
        if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }
}
