/*
 * Installs the logging setup from a nested LoggerParameter with config, groups and loggers
 * sections. Each printer is created by reflection from its class name and registered in
 * LoggerCache. Each group of printer ids is then registered in LGroupCache. An entry that the
 * config names as default is registered a second time under the "default" key. When a printer
 * class cannot be instantiated, the message goes to standard error and only that entry is skipped;
 * installation carries on.
 */
package com.tools.logger.core;

import com.tools.logger.Interceptor.LoggerInterceptor;
import com.tools.logger.cache.LGroupCache;
import com.tools.logger.cache.LoggerCache;
import com.tools.logger.constants.LogConstant;
import com.tools.logger.domain.LoggerGroup;
import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.writer.LoggerPrinter;

import java.util.ArrayList;
import java.util.Map;

public class LoggerManager {

    public static void install(LoggerParameter loggerParameter) {
        LoggerManager.install(loggerParameter, null);
    }

    /**
     * Missing sections come back as empty parameters and are also written into the given
     * loggerParameter, because the two-argument getParameter stores its default. The interceptor
     * goes to LoggerCache first, and is null when the one-argument overload is used.
     */
    public static void install(LoggerParameter loggerParameter, LoggerInterceptor interceptor) {
        LoggerCache.setLoggerInterceptor(interceptor);
        LoggerParameter config = loggerParameter.getParameter(LoggerParameter.TYPE_CONFIG, new LoggerParameter());
        LoggerParameter groups = loggerParameter.getParameter(LoggerParameter.TYPE_GROUPS, new LoggerParameter());
        LoggerParameter loggers = loggerParameter.getParameter(LoggerParameter.TYPE_LOGGERS, new LoggerParameter());
        // When no tag is configured, "logger" is used and also stored in config. It therefore
        // travels with config into every printer's parameters in installLoggers.
        LogConstant.DEFAULT_TAG_VALUE = config.getParameter(LoggerParameter.DEFAULT_TAG, "logger");
        installLoggers(config, loggers);
        installGroups(config, groups);
    }

    /**
     * Each groups entry maps a group name to an ArrayList of printer ids. The ids are not checked
     * against LoggerCache here; that happens only when LoggerGroup.writeLog looks them up. Null
     * names and null lists are skipped, null ids are dropped by addLoggerWriter, and a group left
     * with no ids is not registered.
     */
    public static void installGroups(LoggerParameter config, LoggerParameter groups) {
        for (Map.Entry<String, Object> entry : groups.getCacheSet()) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            ArrayList<String> arrayList = groups.getParameter(key);
            if (arrayList != null) {
                LoggerGroup loggerGroup = new LoggerGroup();
                for (String value : arrayList) {
                    loggerGroup.addLoggerWriter(value);
                }
                if (loggerGroup.hasLoggerHandler()) {
                    LGroupCache.instance.registerLoggerGroup(key, loggerGroup);
                }
            }
        }
        // The group is aliased as "default" only if the named group can be found in LGroupCache;
        // otherwise nothing is registered under that key.
        String defaultGroup = config.getParameter(LoggerParameter.DEFAULT_GROUP);
        if (defaultGroup != null) {
            LoggerGroup loggerGroup = LGroupCache.instance.getLoggerGroup(defaultGroup);
            if (loggerGroup != null) {
                LGroupCache.instance.registerLoggerGroup(LogConstant.DEFAULT_GROUP, loggerGroup);
            }
        }
    }

    /**
     * Each loggers entry maps a printer name to its own LoggerParameter, whose logger.handler
     * value is a class name. Entries with no handler are skipped, and so are entries whose class
     * cannot be instantiated or does not implement LoggerPrinter.
     */
    public static void installLoggers(LoggerParameter config, LoggerParameter loggers) {
        for (Map.Entry<String, Object> entry : loggers.getCacheSet()) {
            String key = entry.getKey();
            if (key == null) {
                continue;
            }
            LoggerParameter loggerParameter = loggers.getParameter(key);
            if (loggerParameter != null) {
                String loggerHandler = loggerParameter.getParameter(LoggerParameter.LOGGER_HANDLER);
                if (loggerHandler != null) {
                    Object newObject = mewInstanceOfClass(loggerHandler);
                    if (newObject instanceof LoggerPrinter) {
                        // Config is merged in before initLoggerPrinter. Because append uses
                        // putAll, a config key replaces the printer's own value under the same
                        // key.
                        loggerParameter.append(config);
                        LoggerPrinter loggerPrinter = (LoggerPrinter) newObject;
                        loggerPrinter.initLoggerPrinter(loggerParameter);
                        LoggerCache.registerLoggerPrinter(key, loggerPrinter);
                    }
                }
            }
        }
        // The printer is aliased as "default" only when the named printer was registered above.
        String defaultLogger = config.getParameter(LoggerParameter.DEFAULT_LOGGER);
        if (defaultLogger != null) {
            LoggerPrinter loggerPrinter = LoggerCache.getLoggerPrinter(defaultLogger);
            if (loggerPrinter != null) {
                LoggerCache.registerLoggerPrinter(LogConstant.DEFAULT_LOGGER, loggerPrinter);
            }
        }
    }

    /**
     * Needs a public no-argument constructor. On the three caught reflective failures it prints
     * the message to standard error and returns null, which the caller's instanceof check then
     * skips. Exceptions thrown by the constructor itself are not caught here.
     */
    public static Object mewInstanceOfClass(String classSignature) {
        try {
            Class classType = Class.forName(classSignature);
            return classType.newInstance();
        } catch (InstantiationException e) {
            System.err.println("LoggerManager-InstantiationException | " + e.getMessage());
        } catch (IllegalAccessException e) {
            System.err.println("LoggerManager-IllegalAccessException | " + e.getMessage());
        } catch (ClassNotFoundException e) {
            System.err.println("LoggerManager-ClassNotFoundException | " + e.getMessage());
        }
        return null;
    }
}
