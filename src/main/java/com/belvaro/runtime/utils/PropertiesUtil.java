/*
 * Loads and saves java.util.Properties from and to a file through character streams. Loading skips
 * a missing file and saving creates missing parent directories; both print an IOException instead
 * of throwing it, so callers get no failure signal.
 */
package com.belvaro.runtime.utils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

/**
 *	Properties相关工具类
 */
public class PropertiesUtil {

    /**
     * 将file指定文件中的数据装载到properties中
     *
     * @param file
     *            指定文件
     * @param properties
     *            用于接收文件数据的properties对象
     */
    public static void loadProperties(File file, Properties properties) {
        //若文件存在，则开始映射
        if (!file.exists())
            return;

        // Declared outside the try so the finally block can pass it to IoUtils.close on both the
        // success and the failure path.
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            // load adds or replaces entries in the given object and keeps keys it already held;
            // FileReader decodes with the platform default charset.
            properties.load(fileReader);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fileReader);
        }
    }

    /**
     * 保存properties参数到file指定文件
     * @param file
     *            指定文件
     * @param properties
     *            封装的配置文件
     */
    public static void saveProperties(File file, Properties properties) {
        //创建其所在目录，当然若已经存在，就不会重复创建
        File parentDir = file.getParentFile();
        // A null parent means the file is a bare name with no directory part, so no directory is
        // created.
        if (parentDir != null && !parentDir.exists())
            parentDir.mkdirs();

        FileWriter fw = null;
        try {
            // FileWriter truncates any existing file, so it ends up holding only these properties.
            fw = new FileWriter(file);
            // store writes this comment line with the current epoch milliseconds, then its own
            // date line, before the entries.
            properties.store(fw, "log manager: " + System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(fw);
        }
    }
}
