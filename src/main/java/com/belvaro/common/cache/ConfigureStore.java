/*
 * Keeps a registry of files by key: each map entry links a key to a path relative to the
 * application's files directory. The static helpers resolve that path and hand an open reader or
 * output stream to a listener, closing it afterwards. Entries must be put into instance before the
 * helpers can find a file.
 */
package com.belvaro.common.cache;

import com.belvaro.common.application.FkhApplicationHolder;
import com.belvaro.common.interfaces.IResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.HashMap;

/**
 * 配置文件登记：key对应应用文件目录下的相对路径，按key同步读写文件
 */
public class ConfigureStore extends HashMap<String, String> {
    public static final ConfigureStore instance = new ConfigureStore();

    public static File getFile(String key) {
        String path = instance.get(key);
        if (path == null) {
            return null;
        }
        return new File(FkhApplicationHolder.getFkhApplication().getContext().getFilesDir(), path);
    }

    /**
     * 文件存在时以UTF-8打开并回调，回调结束后关闭
     */
    public static void openFileAsReader(String key, IResultListener<Reader> listener) {
        File file = getFile(key);
        // An unregistered key or a missing file returns without calling the listener.
        if (file == null || !file.isFile()) {
            return;
        }
        Reader reader = null;
        // Exceptions from opening or from the listener are caught and printed here, so callers
        // never see them.
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            listener.onResult(reader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            com.belvaro.runtime.utils.IoUtils.close(reader);
        }
    }

    /**
     * 覆盖写入：必要时创建目录，回调结束后关闭
     */
    public static void openFileAsOutputStream(String key, IResultListener<OutputStream> listener) {
        File file = getFile(key);
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the directory is still missing, opening the
            // stream throws and is caught below.
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // Opening truncates an existing file, so the listener must write the whole content
            // each time.
            out = new FileOutputStream(file);
            listener.onResult(out);
            // Reached only when the listener returns normally.
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            com.belvaro.runtime.utils.IoUtils.close(out);
        }
    }
}
