package com.obnotia.engine.utils.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class UriUtils {

    /** 7.0 以上经 FileProvider（authority 为 包名 + ".fileprovider"）转换；文件为空时返回 null。 */
    public static Uri file2Uri(File file) {
        if (file == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context app = FkhUtilsEngine.getApp();
            return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
