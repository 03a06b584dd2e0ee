/*
 * Prints every log call to standard error through one shared TemplateFormatter, labelling each
 * line with the fixed category "CONSOLE_ERROR" whatever category the caller passes.
 */
package com.tools.logger.writer.console;

import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.provider.TemplateFormatter;
import com.tools.logger.writer.LoggerPrinter;

public class ConsoleErrorLoggerPrinter implements LoggerPrinter {

    public final TemplateFormatter loggerFormat = new TemplateFormatter();

    public ConsoleErrorLoggerPrinter() {
        loggerFormat.initFormat("#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L");
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        loggerFormat.initFormat(loggerParameter.getParameter("logger.content.format", "#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L"));
    }

    /**
     * Synchronized because the build calls set state on the shared formatter that format() then
     * reads; concurrent calls could mix fields of two lines.
     */
    @Override
    public synchronized void writeLog(String category, String threadId, long timePart, String tag, String msg) {
        String bu = loggerFormat.buildCategory("CONSOLE_ERROR")
                .buildTag(tag)
                .buildThreadId(threadId)
                .buildTimePart(timePart)
                .buildLog(msg)
                .format();

        System.err.println(bu);
    }

    @Override
    public void release() {

    }
}
