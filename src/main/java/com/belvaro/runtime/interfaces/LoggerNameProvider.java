/*
 * A callback that chooses a log file name from the config and a date.
 */
package com.belvaro.runtime.interfaces;

import com.belvaro.runtime.config.LogConfig;

import java.util.Date;

public interface LoggerNameProvider {
    /**
     * 提供日志文件名
     *
     * @param config
     * @param date
     */
    String provideName(LogConfig config, Date date);
}
