/*
 * Copies the content behind a Uri into a fixed folder under the app cache directory and returns
 * the copy's path. The given path is returned instead if the copy throws or yields no file.
 * clearCache deletes that whole folder.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.net.Uri;

import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;

public class FkhUriFixUtils
{
    public static final String cacheFixFolderName = "/fkhFileFixCache";
    public static String fixFilePath(final Context context,Uri oldFileUri,String oldFilePath)
    {
        String propFixedFilePath = oldFilePath;
        try {

            File cacheFile = UriUtils.copyUri2Cache(context,context.getCacheDir().getAbsolutePath()+cacheFixFolderName,oldFileUri,oldFilePath);
            if (null != cacheFile && StringUtils.isNotEmpty(cacheFile.getAbsolutePath())) {
                propFixedFilePath = cacheFile.getAbsolutePath();
            }
        } catch (Exception ex) {
            // Any failure is only printed, so callers always get a path back, at worst the
            // original one.
            ex.printStackTrace();
        }
        return propFixedFilePath;
    }

    public static void clearCache(final Context context)
    {
        FileUtils.delFolder(context.getCacheDir().getAbsolutePath()+cacheFixFolderName);
    }
}
