/*
 * Formats each log call through one shared TemplateFormatter and prints the line to standard
 * output. The pattern starts as the built-in default and is replaced when initLoggerPrinter
 * supplies "logger.content.format".
 */
package com.tools.logger.writer;

import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.provider.TemplateFormatter;

public final class DefaultLoggerPrinter implements LoggerPrinter {

    public TemplateFormatter templateFormatter = new TemplateFormatter();

    public DefaultLoggerPrinter() {
        templateFormatter.initFormat("#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L");
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        templateFormatter.initFormat(loggerParameter.getParameter("logger.content.format", "#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L"));
    }

    @Override
    public void writeLog(String category, String threadId, long timePart, String tag, String msg) {
        // All calls share one formatter, so each line is built while holding this printer's lock.
        String result;
        synchronized (this) {
            result = templateFormatter.buildCategory(category)
                    .buildThreadId(threadId)
                    .buildTimePart(timePart)
                    .buildTag(tag)
                    .buildLog(msg).
                    format();
        }

        // Printing happens after the lock is released, so only the formatting step is serialised.
        System.out.println(result);

    }

    @Override
    public void release() {
    }
}
