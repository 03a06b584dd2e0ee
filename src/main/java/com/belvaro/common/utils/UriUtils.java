/*
 * Copies the content behind a Uri into a new file under a given cache directory and returns that
 * file. It returns null when opening, naming, creating or writing fails. The input stream is
 * closed in the finally block, on failure too.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.belvaro.common.utils.fileUtils.FileUtil;
import com.belvaro.common.utils.fileUtils.FileUtils;
import com.belvaro.common.utils.stringUtils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class UriUtils {


    public static File copyUri2Cache(Context context, String cachePath, Uri uri, String suffix) {
        File file = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            String fileName = FileUtils.getFileName(suffix);
            // If FileUtils.getFileName gives nothing for the suffix, the name falls back to the
            // current time in milliseconds plus the extension that FileUtils derives.
            if(StringUtils.isEmpty(fileName)){
                fileName = System.currentTimeMillis() + FileUtils.getFullExtensionName(fileName);
            }
            // cachePath is joined with a slash, so a path that already ends in one gives a doubled
            // separator.
            file = new File(cachePath + "/" + fileName);
            FileUtil.createOrExistsFile(file);
            FileUtil.writeFileFromIS(file,inputStream);
            Log.e("UriUtils", file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

}
