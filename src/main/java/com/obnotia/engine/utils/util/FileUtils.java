package com.obnotia.engine.utils.util;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** 删除目录下的全部内容（保留目录本身）；目录不存在也算成功。 */
    public static boolean deleteAllInDir(String dirPath) {
        return dirPath != null && deleteAllInDir(new File(dirPath));
    }

    public static boolean deleteAllInDir(File dir) {
        if (dir == null) return false;
        if (!dir.exists()) return true;
        if (!dir.isDirectory()) return false;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!delete(file)) return false;
            }
        }
        return true;
    }

    private static boolean delete(File file) {
        if (file.isDirectory() && !deleteAllInDir(file)) return false;
        return file.delete();
    }

    /** 文件存在返回 true；否则创建父目录和文件。 */
    public static boolean createOrExistsFile(File file) {
        if (file == null) return false;
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
