/*
 * Static logging entry points. postLog first asks the installed interceptor, then records the
 * calling thread id and the current time, and only after that looks up where the line goes. The i,
 * w, e and shorter postLog overloads fix the category and use the default tag, then delegate to
 * the three-argument postLog.
 */
package com.tools.logger;

import com.tools.logger.cache.LGroupCache;
import com.tools.logger.cache.LoggerCache;
import com.tools.logger.Interceptor.LoggerInterceptor;
import com.tools.logger.constants.LogConstant;
import com.tools.logger.domain.LoggerGroup;
import com.tools.logger.writer.LoggerPrinter;

/**
 * Static entry of the logger. A line goes to the group named like its category, else to the
 * default group; with no group installed it goes to the default printer, else to standard out.
 * CONSOLE_ERROR lines without their own group go to standard error.
 */
public class Logger {

    public static void postLog(String msg) {
        postLog(LogConstant.DEBUG, LogConstant.DEFAULT_TAG_VALUE, msg);
    }

    public static void postLog(String category, String msg) {
        postLog(category, LogConstant.DEFAULT_TAG_VALUE, msg);
    }

    /** Fallback of the writers (a stream that can't be opened): straight to standard out, never back into a group. */
    public static void postDefaultCategory(String tag, String msg) {
        // Always labelled DEBUG, and skips the interceptor as well as all groups and printers.
        System.out.println(LogConstant.DEBUG + " | " + tag + " | " + msg);
    }

    public static void i(String msg) {
        postLog(LogConstant.INFO, LogConstant.DEFAULT_TAG_VALUE, msg);
    }

    public static void w(String msg) {
        postLog(LogConstant.WARN, LogConstant.DEFAULT_TAG_VALUE, msg);
    }

    public static void e(String msg) {
        postLog(LogConstant.ERROR, LogConstant.DEFAULT_TAG_VALUE, msg);
    }

    public static void postLog(String category, String tag, String msg) {
        LoggerInterceptor interceptor = LoggerCache.getLoggerInterceptor();
        // With no interceptor every line passes; a rejected line is dropped before any timestamp
        // or lookup.
        if (interceptor != null && !interceptor.intercept(msg)) {
            return;
        }
        // Thread id and time are captured at the call, before any routing.
        long threadId = Thread.currentThread().getId();
        long time = System.currentTimeMillis();
        // A null category finds no group, is not CONSOLE_ERROR, and therefore goes to the default
        // group.
        LoggerGroup group = LGroupCache.instance.getLoggerGroup(category);
        if (group == null && LogConstant.CONSOLE_ERROR.equals(category)) {
            // The writers report their own failures here; never route them back to a writer group.
            System.err.println(category + " | " + tag + " | " + msg);
            return;
        }
        if (group == null) {
            group = LGroupCache.instance.getLoggerGroup(LogConstant.DEFAULT_GROUP);
        }
        if (group != null) {
            // LoggerGroup hands its first argument to the printer's category slot.
            group.writeLog(category, threadId, time, tag, msg);
            return;
        }
        // Reached only when neither the category's group nor the default group is registered.
        LoggerPrinter printer = LoggerCache.getLoggerPrinter(LogConstant.DEFAULT_LOGGER);
        if (printer != null) {
            // The printer receives the thread id as text, whereas LoggerGroup.writeLog receives it
            // as a long.
            printer.writeLog(category, String.valueOf(threadId), time, tag, msg);
        } else {
            System.out.println(category + " | " + tag + " | " + msg);
        }
    }
}
