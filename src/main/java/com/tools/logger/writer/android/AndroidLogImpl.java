/*
 * Forwards each log call to LogEngine, choosing the level method from the category string; thread
 * id and timestamp are ignored.
 */
package com.tools.logger.writer.android;

import com.belvaro.runtime.logger.LogEngine;
import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.writer.LoggerPrinter;

public class AndroidLogImpl implements LoggerPrinter {


    @Override
    public void initLoggerPrinter(LoggerParameter mLoggerConfig) {
    }

    @Override
    public void writeLog(String category, String threadId, long ts, String tag, String msg) {
        // A switch on a null String throws NullPointerException, so a missing category is treated
        // as debug.
        if (category == null) {
            category = "debug";
        }
        switch (category) {
            case "verbose":
                LogEngine.v(tag, msg);
                break;
            case "info":
                LogEngine.i(tag, msg);
                break;
            case "debug":
                LogEngine.d(tag, msg);
                break;
            case "error":
                LogEngine.e(tag, msg);
                break;
            case "warn":
                LogEngine.w(tag, msg);
                break;
            case "assert":
                // 7 is the Android assert priority
                LogEngine.println(7, tag, msg);
                break;
            default:
                // Unknown categories are still logged at debug with the category appended to the
                // tag, e.g. tag "Net" and category "http" give "Net|http".
                LogEngine.d(tag + "|" + category, msg);
                break;
        }
    }

    @Override
    public void release() {

    }

}
