/*
 * A set of printer ids that fans each log call out to those printers. writeLog resolves every id
 * through LoggerCache at call time. It queues one LoggerHolder task per printer on a single
 * executor thread shared by all groups. The caller does not wait for output, and all printer
 * writes run one at a time in submission order.
 */
package com.tools.logger.domain;

import com.tools.logger.cache.LoggerCache;
import com.tools.logger.writer.LoggerPrinter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoggerGroup {
    public final static ExecutorService DISPATCHER_POOL = Executors.newSingleThreadExecutor();
    /**
     * Duplicate ids collapse. HashSet order is unspecified, so the order in which printers receive
     * one message is not defined.
     */
    public final HashSet<String> mHandlerId = new HashSet<>();

    public LoggerGroup() {
    }

    public LoggerGroup(String[] lGLoggers) {
        if (lGLoggers != null) mHandlerId.addAll(Arrays.asList(lGLoggers));
    }

    public final void addLoggerWriter(String handlerId) {
        if (handlerId != null) {
            synchronized (mHandlerId) {
                mHandlerId.add(handlerId);
            }
        }
    }

    public boolean hasLoggerHandler() {
        synchronized (mHandlerId) {
            return !mHandlerId.isEmpty();
        }
    }

    /**
     * Ids with no registered printer are reported on standard output and skipped. The lock is held
     * only while tasks are queued, not while printers write.
     */
    public final void writeLog(String tag, long threadId, long time, String category, String log) {
        synchronized (mHandlerId) {
            for (String handlerId : mHandlerId) {
                LoggerPrinter loggerWriter = LoggerCache.getLoggerPrinter(handlerId);
                if (loggerWriter != null) {
                    DISPATCHER_POOL.submit(new LoggerHolder(loggerWriter, tag, threadId, time, category, log));
                } else {
                    System.out.println("not find logger for handler : " + handlerId);
                }
            }
        }
    }

    private class LoggerHolder implements Runnable {

        public LoggerPrinter loggerPrinter;
        public String tag;
        public String log;
        public String category;
        public String threadId;
        public long logTime;

        public LoggerHolder(LoggerPrinter loggerPrinter, String tag, long threadId, long logTime, String category, String log) {
            this.loggerPrinter = loggerPrinter;
            this.tag = tag;
            this.log = log;
            this.category = category;
            // The numeric thread id becomes text here because LoggerPrinter.writeLog takes it as a
            // String.
            this.threadId = String.valueOf(threadId);
            this.logTime = logTime;
        }

        @Override
        public void run() {
            loggerPrinter.writeLog(tag, threadId, logTime, category, log);
        }
    }
}
