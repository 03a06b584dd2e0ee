/*
 * File writer that also starts a new file once the characters written to the current one exceed
 * maxSize, 5 MiB (5242880) by default.
 */
package com.tools.logger.writer.file;

import com.tools.logger.parma.LoggerParameter;

public class MaxSizeLoggerWriter extends FileLoggerWriter {

    public long maxSize = 5 * 1024 * 1024;

    private boolean isFileSizeOver() {
        // mWriteCount is reset when StreamWriter reopens the stream after a rollover, so the limit
        // applies per file.
        return mWriteCount > maxSize;
    }

    @Override
    public boolean shouldCreateNewFile(String category) {
        return isFileSizeOver() || super.shouldCreateNewFile(category);
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        super.initLoggerPrinter(loggerParameter);
        if (loggerParameter != null) {
            long io_maxsize = loggerParameter.getParameter("logger.file.maxsize", Long.valueOf(5 * 1024 * 1024L)).longValue();
            // Zero or negative values are ignored and the previous limit stays.
            if (io_maxsize > 0) {
                maxSize = io_maxsize;
            }
        }
    }

}
