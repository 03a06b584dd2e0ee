/*
 * Small file helpers built around createOrExistsFile. writeFileFromIS and savePicter call it
 * first, so the parent directories and the target file exist before a FileOutputStream overwrites
 * the file. Streams opened here are closed through IoUtils.close in finally blocks. Failures are
 * logged and reported as false or null rather than thrown, except in createSDFile.
 */
package com.belvaro.common.utils.fileUtils;

import android.util.Log;

import com.belvaro.runtime.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件创建与读写
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 文件已存在返回true，否则创建父目录和文件
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            // A directory already at the path yields false, so the writers never try to open a
            // directory as a file.
            return file.isFile();
        }
        File parent = file.getParentFile();
        // A missing parent is created together with all its ancestors; if that fails, the method
        // stops before createNewFile.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Log.e(TAG, "create file failed: " + file, e);
            return false;
        }
    }

    public static boolean makeFileExists(File file) {
        return createOrExistsFile(file);
    }

    /**
     * 将输入流写入文件(覆盖)，不关闭输入流
     */
    public static boolean writeFileFromIS(File file, InputStream is) {
        if (file == null || is == null || !createOrExistsFile(file)) {
            return false;
        }
        OutputStream os = null;
        try {
            // A FileOutputStream opened without append truncates any existing content.
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Reads continue until read returns -1, in 8192-byte chunks; each write copies only
            // len bytes, so stale bytes at the end of a partial final chunk are never written.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write file failed: " + file, e);
            return false;
        } finally {
            IoUtils.close(os);
        }
    }

    /**
     * 读取整个文件，失败返回null
     */
    public static byte[] readFile(String path) {
        File file = new File(path);
        // Missing paths and directories both return null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "read file failed: " + path, e);
            return null;
        } finally {
            IoUtils.close(is);
        }
    }

    /**
     * 将数据覆盖写入文件
     */
    public static boolean savePicter(File file, byte[] data) {
        if (file == null || data == null || !createOrExistsFile(file)) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save file failed: " + file, e);
            return false;
        } finally {
            IoUtils.close(os);
        }
    }

    public static File createSDDir(File dir) {
        // The result of mkdirs is not checked, and dir is returned whether or not it now exists.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 在目录下新建文件，已存在的同名文件先删除
     */
    public static File createSDFile(File dir, String fileName) throws IOException {
        File file = new File(dir, fileName);
        // The delete result is not checked; createNewFile can then return false for a file that
        // still exists, and its IOException goes to the caller.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }
}
