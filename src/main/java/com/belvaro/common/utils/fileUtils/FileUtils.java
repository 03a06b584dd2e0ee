/*
 * Static helpers for device storage: creating folders and files, writing bytes, streams and
 * bitmaps, copying, deleting recursively, measuring and formatting sizes, and splitting names out
 * of paths. Most methods log or print errors instead of throwing, so callers learn of failure only
 * from the returned File, the boolean, or a missing file. Writers that take a path and a fileName
 * join them by plain concatenation and create the file through createSDFile, which deletes any
 * existing file first. The openFileAs* methods lend a stream to an IResultListener and close it
 * once onResult returns, and copyFile relies on that. The saveFile overload taking a File and
 * syncCleanFolder do their work on a new thread and return before it ends.
 */
package com.belvaro.common.utils.fileUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.belvaro.common.interfaces.IResultListener;
import com.belvaro.common.utils.timeUtils.DataFormatUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static final String LOG_TAG = "FileUtil";
    /**
     * Public and non-final, so changing it anywhere changes the chunk size of every later
     * write2SDFromInput copy.
     */
    public static int BUFFER_SIZE = 1024;

    // convert string to stream
    public static InputStream String2InputStream(String str) {
        // getBytes() with no argument uses the platform default charset, so the stream's bytes
        // depend on that charset.
        return new ByteArrayInputStream(str.getBytes());
    }

    /**
     * Path and fileName are concatenated, so path needs a trailing separator, e.g. "/a/b/" +
     * "c.bin". Returns the file even when the write failed, and null only if creating it threw.
     */
    public static File saveBytesToSD(byte[] data, String path, String fileName) {

        File file = null;
        FileOutputStream outputStream = null;
        try {
            createSDDir(path);
            // createSDFile deletes any existing file first, so data replaces the old content
            // rather than appending.
            file = createSDFile(path + fileName);
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
        } catch (Exception e) {
            Log.e("TEST", "write the inputstream to SD failed, e:" + e.getLocalizedMessage());
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                    // close failures are ignored
                }
            }
        }
        return file;
    }

    /**
     * Checks its arguments, creates the target folder and an empty destination file, then streams
     * the source into it. Failures after that point are only printed, so the returned file may be
     * empty or partial.
     */
    public static File copyFile(final File sourceFile, File targetDir, final String targetName) throws Exception {
        // The source must be an existing regular file. Otherwise an Exception is thrown before
        // anything is created.
        if (sourceFile == null || !sourceFile.isFile() || !sourceFile.exists()) {
            throw new Exception("源参数错误");
        }
        if (targetDir == null || targetName == null || "".equals(targetName)) {
            throw new Exception("目标参数错误");
        }
        if (!FileUtils.isFileExists(targetDir) && !targetDir.mkdirs()) {
            throw new Exception("创建文件夹失败!");
        }
        final File destFile = new File(targetDir, targetName);
        FileUtils.createNewFile(destFile);
        if (!FileUtils.isFileExists(destFile)) {
            throw new Exception("创建新文件失败!");
        }
        // openFileAsInputStream closes the stream as soon as onResult returns, so the whole scan
        // has to finish inside this callback.
        openFileAsInputStream(sourceFile, new IResultListener<InputStream>() {
            @Override
            public void onResult(InputStream inputStream) {
                StreamUtil.scanStream(inputStream, new StreamUtil.FileStreamScanListener(destFile));
            }
        });
        return destFile;
    }

    /**
     * Copies in a single transferTo call over the source's full size. FileOutputStream creates or
     * truncates the target. IOExceptions are printed, and nothing tells the caller whether the
     * copy happened.
     */
    public static void copyFileByChannel(File sourceFile, final File targetFile) {
        FileInputStream sourceStream = null;
        FileOutputStream targetStream = null;
        FileChannel source = null;
        FileChannel target = null;
        try {
            sourceStream = new FileInputStream(sourceFile);
            targetStream = new FileOutputStream(targetFile);
            source = sourceStream.getChannel();
            target = targetStream.getChannel();
            source.transferTo(0, source.size(), target);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(sourceStream);
            StreamUtil.close(source);
            StreamUtil.close(targetStream);
            StreamUtil.close(target);
        }
    }

    /**
     * 创建文件夹
     *
     * @param context     应用上下文
     * @param destFileDir 目标文件夹名
     */
    public static File createFileDir(Context context, String destFileDir) {
        String fileDirPath;
        // Uses the external storage root when it is mounted, otherwise the app cache dir; e.g.
        // destFileDir "logs" becomes root + "/logs". The mkdirs result is only logged, so the
        // returned folder may not exist.
        if (FileUtils.hasSdcard()) {
            fileDirPath = Environment.getExternalStorageDirectory() + File.separator + destFileDir;
        } else {
            fileDirPath = context.getCacheDir().getPath() + File.separator + destFileDir;
        }
        File fileDir = new File(fileDirPath);
        if (!fileDir.exists())
            Log.i("FileUtils", fileDirPath + " has created. " + fileDir.mkdirs());
        return fileDir;
    }

    /**
     * Does nothing for null or an existing file. Creation errors are printed. Unlike
     * makeFileExists, missing parent folders are not created, so creation fails under a missing
     * folder.
     */
    public static void createNewFile(File file) {
        if (file == null) return;
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static File createSDDir(String path) {
        /** 在SD卡上创建目录有很多方法，下面是其中一种方法 */
        File file = new File(path);
        // 如果path中的所有文件夹不存在，就建立它
        if (!file.exists()) {
            Log.e("FileUtils", "createSDDir:" + file.mkdirs());
        }
        return file;
    }

    public static File createSDDir(File file) {
        if (file != null && !file.exists()) {
            Log.e("FileUtils", "createSDDir:" + file.mkdirs());
        }
        return file;
    }

    /**
     * Always starts from an empty file: an existing one is deleted, then createNewFile runs. Its
     * boolean result is only logged, and the File is returned either way.
     */
    public static File createSDFile(String filePath) throws IOException {
        File file = new File(filePath);
        if (file.exists()) file.delete();
        Log.e("TEST", "createSDFile:" + file.createNewFile());
        return file;
    }

    /**
     * With autoDeleteExist false an existing file is kept as it is, and createNewFile just logs
     * false.
     */
    public static File createSDFile(File file, boolean autoDeleteExist) throws IOException {
        if (file == null) return file;
        if (autoDeleteExist && file.exists()) file.delete();
        Log.e("TEST", "createSDFile:" + file.createNewFile());
        return file;
    }

    public static File createSDFile(File dir, String fileName) throws IOException {
        File file = new File(dir, fileName);
        createSDFile(file, true);
        return file;
    }

    /**
     * Writes str's default-charset bytes through write2SDFromInput, replacing any file at path +
     * fileName.
     */
    public static File createSDFile(String path, String fileName, String str) {
        return write2SDFromInput(path, fileName, String2InputStream(str));
    }

    public static File createSDFile(byte[] data, String path, String fileName) {
        return saveBytesToSD(data, path, fileName);
    }

    /**
     * Empties a folder, recursing into subfolders and then removing them. Returns true only if at
     * least one subfolder was met, so a missing path, a plain file or a folder holding only files
     * gives false even when files were deleted.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        if (tempList == null) {
            return flag;
        }
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator: "/a/" + "x" versus "/a" + "/" + "x".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // delFolder runs delAllFile on the subfolder again before deleting it, because a
                // folder can only be deleted once it is empty.
                delAllFile(path + "/" + tempList[i]);// 删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Returns false for a missing path, otherwise the result of delete, which is false for a
     * folder that still has content.
     */
    public static boolean delFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        } else {
            return new File(fileName).delete();
        }
    }

    // 递归删除文件夹内容，deleteSelf为true时同时删除自身
    public static void delFile(File file, boolean deleteSelf) {
        // Deletes children before their parent, since a folder must be empty to be deleted. With
        // deleteSelf false the top folder stays, but everything beneath it is still removed.
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delFile(child, true);
                }
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * 删除文件夹及其内容
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static boolean delFolder(String folderPath) {
        // Returns true whenever no exception occurs, even if the final delete of the folder
        // failed.
        try {
            // 删除完里面所有内容
            delAllFile(folderPath);
            String filePath = folderPath;
            File myFilePath = new File(filePath);
            // 删除空文件夹
            myFilePath.delete();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 删除SD卡上的文件
    public static boolean delSDFile(String path, String fileName) {
        // Path and fileName are concatenated, so path needs a trailing separator.
        File file = new File(path + fileName);
        return file.delete();
    }

    /**
     * 转换文件大小单位为K,M,G
     */
    public static String formatSimpleFileSize(long fileLength) {
        // Uses decimal steps of 1000, not 1024; e.g. 1,500,000 hits the second branch, giving 1.5f
        // formatted by DF_31_10 plus "M", while 999 falls to "B". The division is done in float.
        String formatResult;
        if (fileLength >= 1000000000) {
            formatResult = DataFormatUtil.DF_31_10.format((fileLength * 1f) / 1000000000) + "G";
        } else if (fileLength >= 1000000) {
            formatResult = DataFormatUtil.DF_31_10.format((fileLength * 1f) / 1000000) + "M";
        } else if (fileLength >= 1000) {
            formatResult = DataFormatUtil.DF_31_10.format((fileLength * 1f) / 1000) + "K";
        } else {
            formatResult = DataFormatUtil.DF_31_10.format(fileLength) + "B";
        }
        return formatResult;
    }


    public static final String getFileName(String strUrl) {
        // Returns the text after the last "/": "dir/sub/a.png" gives "a.png", a string with no
        // slash comes back whole, and a trailing slash gives "".
        int iPosition = strUrl.lastIndexOf("/");

        if (iPosition != -1)
            return strUrl.substring(iPosition + 1);
        else
            return strUrl;
    }

    /**
     * 获取指定文件大小
     */
    public static long getFileSize(File file) {
        // Recursively sums the lengths of regular files. A missing path gives 0, folders
        // themselves add nothing, and a folder whose listing is null adds 0.
        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] fileList = file.listFiles();
                if (fileList != null) {
                    for (File fileItem : fileList) {
                        size = size + getFileSize(fileItem);
                    }
                }
            } else {
                size = size + file.length();
            }
        }

        return size;
    }

    public static String getFullExtensionName(String filename) {
        if (filename != null && filename.contains(".")) {
            // Keeps the dot and uses the last one: "a.tar.gz" gives ".gz". "name." gives ""
            // because the dot is the final char. Null or no dot also gives "".
            int index = filename.lastIndexOf('.');
            if (index > -1 && index < (filename.length() - 1)) {
                return filename.substring(index);
            }
        }
        return "";
    }

    /**
     * 获取SD卡所在路径
     */
    public static String getSdCardPath() {
        // Returns null when storage is not mounted, so callers must check before building paths.
        if (isSdCardExist()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean hasSdcard() {
        // Same mounted-state check as isSdCardExist.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static boolean isFileExists(File file) {
        if (file == null) return false;
        return file.exists();
    }

    public static boolean isFileExists(File dir, String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    // sd card is ok
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 确保文件存在
     */
    public static void makeFileExists(File dir) {
        // Creates missing parent folders first, then an empty file. An existing path, even a
        // folder, is left alone.
        if (dir == null) return;
        if (!dir.exists()) {
            File parent = dir.getParentFile();
            makeFolderExists(parent);
            try {
                dir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 确保文件夹存在
     */
    public static void makeFolderExists(File file) {
        if (file == null) return;
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * The stream is valid only during onResult and is closed in finally, so the listener must not
     * keep it. Errors from opening or from the listener are printed, not rethrown. For null
     * arguments or a missing file the listener is never called.
     */
    public static void openFileAsInputStream(File sourceFile, IResultListener<InputStream> listener) {
        if (sourceFile == null || listener == null || !sourceFile.exists()) {
            Log.e(LOG_TAG, "null parameter or not exists");
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(sourceFile);
            listener.onResult(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(inputStream);
        }
    }

    /**
     * Creates the file and its parents. FileOutputStream then truncates any existing content, so
     * the listener writes into an empty file.
     */
    public static void openFileAsOutputStream(File targetFile, IResultListener<OutputStream> listener) {
        if (targetFile == null || listener == null) {
            Log.e(LOG_TAG, "null parameter");
            return;
        }
        OutputStream outputStream = null;
        try {
            makeFileExists(targetFile);
            outputStream = new FileOutputStream(targetFile);
            listener.onResult(outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(outputStream);
        }
    }

    /**
     * FileReader decodes with the platform default charset. Lending, closing and error handling
     * match openFileAsInputStream.
     */
    public static void openFileAsReader(File sourceFile, IResultListener<Reader> listener) {
        if (sourceFile == null || listener == null || !sourceFile.exists()) {
            Log.e(LOG_TAG, "null parameter or not exists");
            return;
        }
        Reader reader = null;
        try {
            reader = new FileReader(sourceFile);
            listener.onResult(reader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(reader);
        }
    }

    /**
     * As openFileAsOutputStream: the file and its parents are created, and FileWriter truncates
     * existing content before the listener runs.
     */
    public static void openFileAsWriter(File targetFile, IResultListener<Writer> listener) {
        if (targetFile == null || listener == null) {
            Log.e(LOG_TAG, "null parameter");
            return;
        }
        Writer writer = null;
        try {
            makeFileExists(targetFile);
            writer = new FileWriter(targetFile);
            listener.onResult(writer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(writer);
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to dirFile/fileName. dirFile is not created here,
     * so it must already exist. An existing file is overwritten by the truncating
     * FileOutputStream.
     */
    public static void savaBitmap(File dirFile, String fileName, Bitmap bitmap) {
        if (bitmap == null) return;
        File file = new File(dirFile, fileName);
        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies input into path + fileName in BUFFER_SIZE chunks, replacing any existing file, and
     * also closes the caller's input. Returns the file, possibly incomplete, or null if creating
     * it failed.
     */
    public static File write2SDFromInput(String path, String fileName,
                                         InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            createSDDir(path);
            file = createSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int temp;
            // Writes only the count read, since the last chunk can be short; e.g. 2500 bytes with
            // a buffer of 1024 are written as 1024, 1024, then 452, and read then returns -1.
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }
            output.flush();
        } catch (Exception e) {
            Log.e("TEST", "write the inputstream to SD failed, e:"
                    + e.getLocalizedMessage());
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException ignored) {
                // close failures are ignored
            }
        }
        return file;
    }

    /**
     * 将指定的bitmap保存到指定的filepath+filename
     *
     * @param bitmap   文件的位图
     * @param filepath 文件的路径
     */
    public static void saveFile(Bitmap bitmap, String filepath) {
        // Deletes any file at filepath and writes the bitmap as JPEG at quality 100. Failures are
        // only logged with their message.
        try {
            File file = new File(filepath);
            createSDDir(file.getPath());
            if (file.exists()) {
                file.delete();
            }

            file = new File(filepath);

            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            Log.e("FKH", ">> save file failed! e: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns at once; the JPEG write at quality 60 runs on a new thread. The bitmap must stay
     * usable until that thread ends, and the caller gets no signal of completion or error.
     */
    public static void saveFile(final Bitmap bitmap, final File file) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (file.exists()) file.delete();
                try {
                    file.createNewFile();
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 异步删除指定文件夹下的文件
     */
    public static void syncCleanFolder(final File folder) {
        // Deletes only the folder's direct children on a new thread. File.delete cannot remove a
        // non-empty folder, so subfolders with content remain. The catch covers only starting the
        // thread, not the deletes.
        try {
            if (folder == null || !folder.exists()) return;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File[] files = folder.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                        }
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
