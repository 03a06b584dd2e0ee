/*
 * Static wrappers over Logger: level methods pass a level string and tag to postLog, category
 * methods pass a category instead, and e, log and w call Logger's own methods. Location logging is
 * gated by a public mutable flag, and getTag formats a file-and-line label from an exception.
 */
package com.belvaro.common.utils.logUtils;

import com.tools.logger.Logger;

/**
 * @Title: LoggerCapture.java
 */
public class LoggerCapture {

    public static final String DEFAULT_TAG = "fkh";// 日志的默认tag

    public static final String LOGGER_CATEGORY_COMMON = "common";

    public static final String LOGGER_CATEGORY_CHATTING = "chatting";

    public static final String LOGGER_CATEGORY_HTTP = "http";

    public static final String LOGGER_CATEGORY_PUSH = "push";

    public static final String LOGGER_CATEGORY_LOCATION = "location";

    public static final String LOGGER_CATEGORY_GROUP = "group_list";

    public static final String LOGGER_CATEGORY_PAY = "pay";

    /**
     * Off by default; while false, saveLocation drops every message.
     */
    public static boolean isPrintLocationLog = false;

    /**
     * @Description: DebugLog 输出
     */
    public static void d(String tag, String log) {
        Logger.postLog("debug", tag, log);
    }

    /**
     * @param log 日志
     * @Description: 以默认tag输出 InfoLog
     */
    public static void d(String log) {
        // Posts at "info", not "debug", so this behaves like i(String).
        Logger.postLog("info", DEFAULT_TAG, log);
    }

    public static void e(String log) {
        Logger.e(log);
    }

    /**
     * @Description: 获取Exception的标签
     */
    public static String getTag(Exception e) {
        // Index 1 is the frame that called the method where e was created; a trace with fewer than
        // two frames throws ArrayIndexOutOfBoundsException.
        StackTraceElement stackTraceElement = e.getStackTrace()[1];
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("[");
        stringBuilder.append(stackTraceElement.getFileName());
        stringBuilder.append(" | ");
        stringBuilder.append(stackTraceElement.getLineNumber());
        // Result looks like "[Foo.java | 42 ]"; an unknown file name is appended as "null".
        stringBuilder.append(" ]");
        return stringBuilder.toString();
    }

    /**
     * @Description: InfoLog 输出
     */
    public static void i(String tag, String log) {
        Logger.postLog("info", tag, log);
    }

    /**
     * @Description: 以默认tag输出 InfoLog
     */
    public static void i(String log) {
        Logger.postLog("info", DEFAULT_TAG, log);
    }

    /**
     * @Description: 输出错误日志
     */
    public static void log(String log) {
        Logger.e(log);
    }

    public static void saveChat(String log) {
        // Uses the two-argument postLog with the chatting category instead of a level and tag.
        Logger.postLog(LOGGER_CATEGORY_CHATTING, log);
    }

    public static void saveLocation(String log) {
        if (isPrintLocationLog) {
            Logger.postLog(LOGGER_CATEGORY_LOCATION, log);
        }
    }

    /**
     * @Description: 记录警告日志
     */
    public static void w(String msg) {
        Logger.w(msg);
    }
}
