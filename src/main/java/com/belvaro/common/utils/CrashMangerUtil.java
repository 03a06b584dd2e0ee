/*
 * Process-wide uncaught-exception hook held as one eager instance. init resolves the crash folder
 * and installs itself as the default handler once, keeping the previous handler. On a crash the
 * stack trace goes to logcat and to a timestamped file with device details, then control passes to
 * the previous handler.
 */
package com.belvaro.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃日志：未捕获异常写入应用文件目录下的崩溃日志，再交给系统默认处理
 */
public class CrashMangerUtil implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashMangerUtil";
    private static final CrashMangerUtil INSTANCE = new CrashMangerUtil();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private File crashDir;

    private CrashMangerUtil() {
    }

    public static CrashMangerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @param crashPath 日志目录，相对应用外部文件目录(不可用时为内部文件目录)
     */
    public void init(Context context, String crashPath) {
        // null when shared storage is unavailable, hence the fallback to internal files.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        crashDir = new File(root, crashPath);
        // Stops the handler from chaining to itself when init is called again; a later call only
        // changes crashDir.
        if (defaultHandler == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        handleException(throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 记录异常；未初始化时只输出日志
     */
    public void handleException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        Log.e(TAG, stack.toString());
        // No file is written before init or when the folder cannot be created; the logcat output
        // above still happens.
        if (crashDir == null || (!crashDir.exists() && !crashDir.mkdirs())) {
            return;
        }
        // Names have one-second resolution, and FileWriter replaces an existing file, so two
        // crashes in the same second leave only the later log.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(crashDir, "crash-" + time + ".log"));
            writer.write("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", sdk " + Build.VERSION.SDK_INT + "\n");
            writer.write(stack.toString());
        } catch (Exception e) {
            Log.e(TAG, "write crash log failed", e);
        } finally {
            // Closed in finally so a failed write still releases the file; writer is null here if
            // opening failed.
            com.belvaro.runtime.utils.IoUtils.close(writer);
        }
    }
}
