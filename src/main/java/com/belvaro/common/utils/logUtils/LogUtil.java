/*
 * Static front over LogEngine: every level method funnels into printLog, which picks the LogEngine
 * call from an android.util.Log level constant, while one-argument overloads fill in TAG and
 * printBigLog splits long text into debug chunks.
 */
package com.belvaro.common.utils.logUtils;

import android.text.TextUtils;
import android.util.Log;

import com.belvaro.runtime.context.ContextEngine;
import com.belvaro.runtime.logger.LogEngine;

/**
 * @Title: LogUtil.java
 * @Description: 日志工具
 */
public class LogUtil {

    public final static String MSG = "log msg is null.";

    public final static String TAG = "fkh";

    /**
     * @Description: 日志打印方法
     */
    public static void printLog(int level, String tag, String msg) {

        // A null message is never passed on; the fixed MSG text is logged at error level instead,
        // whatever level was asked for.
        if (msg == null) {
            LogEngine.e(tag, MSG);
            return;
        }

        switch (level) {
            case Log.ERROR:
                LogEngine.e(tag, msg);
                break;
            case Log.WARN:
                LogEngine.w(tag, msg);
                break;
            case Log.DEBUG:
                LogEngine.d(tag, msg);
                break;
            case Log.INFO:
                LogEngine.i(tag, msg);
                break;
            case Log.VERBOSE:
                LogEngine.v(tag, msg);
                break;
            // Levels outside the five handled, such as Log.ASSERT, fall back to debug.
            default:
                LogEngine.d(tag, msg);
                break;
        }
    }

    public static void d(String tag, String msg) {
        printLog(Log.DEBUG, tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String tag, String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * @Title: getLogUtilsTag
     * @Description: log打印使用的tag生成器
     */
    public static String getLogUtilsTag(Class<? extends Object> clazz) {
        // For a class Foo this yields "fkh.Foo".
        return TAG + "." + clazz.getSimpleName();
    }

    public static void i(String tag, String msg) {
        printLog(Log.INFO, tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * 解决log打印内容过长截断问题
     */
    public static void printBigLog(String msg) {
        // Nothing is logged unless ContextEngine._Debug is set; msg must be non-null, since
        // length() is called on it.
        if (!ContextEngine._Debug) {
            return;
        }
        // A 4500-char message logs 1998, 1998, then the 504 left after the loop.
        while (msg.length() > 1998) {
            String newMsg = msg.substring(0, 1998);
            d(TAG, newMsg);
            msg = msg.substring(1998);
        }

        // Skips the trailing call when the length was an exact multiple of 1998 or the input was
        // empty.
        if (!TextUtils.isEmpty(msg)) {
            d(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        printLog(Log.VERBOSE, tag, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void w(String tag, String msg) {
        printLog(Log.WARN, tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }
}
