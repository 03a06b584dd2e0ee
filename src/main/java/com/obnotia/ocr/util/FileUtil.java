/*
 * Returns one fixed file in the app's internal files directory, so every caller shares the same
 * path.
 */
package com.obnotia.ocr.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /** 拍照/选图结果保存的文件（应用私有目录下的 pic.jpg）。 */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
