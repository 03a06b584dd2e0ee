/*
 * Contract for log outputs: configured by initLoggerPrinter, fed by writeLog, finished by release.
 */
package com.tools.logger.writer;

import com.tools.logger.parma.LoggerParameter;

public interface LoggerPrinter {


    public void initLoggerPrinter(LoggerParameter loggerParameter);

    public void writeLog(String category, String threadId, long timePart, String tag, String msg);

    public void release();
}
