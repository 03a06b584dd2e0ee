/*
 * Static storage that Logger reads and installation code writes: a concurrent map of printers by
 * id and a single interceptor reference.
 */
package com.tools.logger.cache;

import com.tools.logger.Interceptor.LoggerInterceptor;
import com.tools.logger.writer.LoggerPrinter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Printers registered by id, and the one interceptor set by LoggerManager.install.
 */
public class LoggerCache {

    private static final ConcurrentHashMap<String, LoggerPrinter> PRINTERS = new ConcurrentHashMap<>();
    /**
     * volatile, so a logging thread sees an interceptor set on another thread without locking;
     * null means no filtering.
     */
    private static volatile LoggerInterceptor loggerInterceptor;

    public static void setLoggerInterceptor(LoggerInterceptor interceptor) {
        loggerInterceptor = interceptor;
    }

    public static LoggerInterceptor getLoggerInterceptor() {
        return loggerInterceptor;
    }

    /**
     * Reusing an id replaces the earlier printer; ConcurrentHashMap throws on a null id or
     * printer.
     */
    public static void registerLoggerPrinter(String id, LoggerPrinter printer) {
        PRINTERS.put(id, printer);
    }

    /**
     * A null id returns null rather than reaching the map.
     */
    public static LoggerPrinter getLoggerPrinter(String id) {
        return id == null ? null : PRINTERS.get(id);
    }
}
