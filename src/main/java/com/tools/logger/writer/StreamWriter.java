/*
 * Base for outputs that write formatted lines to a lazily opened OutputStream. writeLog holds the
 * object lock and first calls the checkLogCondition hook. When no stream is open it opens one
 * through createLogOutputStream, then writes the line with doWriteLog, which flushes after each
 * line. mWriteCount counts what was written since the last open so subclasses can decide when to
 * roll over, and failures inside writeLog are reported through Logger.postLog rather than thrown.
 */
package com.tools.logger.writer;

import com.tools.logger.Logger;
import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.provider.TemplateFormatter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamWriter implements LoggerPrinter {

    public LoggerParameter mLoggerConfig;
    public final TemplateFormatter mLogFormatter = new TemplateFormatter();
    public String mCategory = "category";
    public String mEncode = "utf-8";
    public OutputStream mOutputStream = null;
    /**
     * Counts characters plus two for each line break, not encoded bytes.
     */
    public long mWriteCount = 0;

    private void writeLogImpl(String category, String threadId, long timePart, String tag, String msg) {
        try {
            String result = mLogFormatter.buildCategory(category)
                    .buildThreadId(threadId)
                    .buildTimePart(timePart)
                    .buildTag(tag)
                    .buildLog(msg)
                    .format();
            doWriteLog(result);
        } catch (IOException e) {
            // An I/O failure here is only printed, so the line is dropped and writeLog's own catch
            // is not reached.
            e.printStackTrace();
        }
    }

    public void closeLoggerWriter() {
        closeStream(mOutputStream);
        // Nulling the field makes the next writeLog open a fresh stream and reset mWriteCount.
        mOutputStream = null;
    }

    public final void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies to end of input in 10 KiB chunks; neither stream is closed, and an I/O error stops
     * the copy after printing it.
     */
    public final void copyStream(InputStream inputStream, OutputStream outputStream) {
        byte[] tempBuf = new byte[1024 * 10];
        try {
            int length = 0;
            while ((length = inputStream.read(tempBuf)) != -1) {
                outputStream.write(tempBuf, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void doWriteLog(String logResult) throws IOException {
        if (logResult != null) {
            // For example "abc" adds 5; a multi-byte character under mEncode still adds only one.
            mWriteCount += logResult.length() + "\r\n".length();
            mOutputStream.write(logResult.getBytes(mEncode));
            mOutputStream.write("\r\n".getBytes());
            mOutputStream.flush();
        }
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        this.mLoggerConfig = loggerParameter;
        if (mLoggerConfig != null) {
            mCategory = loggerParameter.getParameter("logger.category", "category");
            mEncode = loggerParameter.getParameter("logger.content.encode", "utf-8");
            mLogFormatter.initFormat(loggerParameter.getParameter("logger.content.format", "#y-#M-#d #H:#m:#s-#S | #C-#T #K | #L"));
            // "category" is the built-in default, so this warns when "logger.category" is absent
            // or set to that word.
            if ("category".equals(mCategory)) {
                Logger.postLog("CONSOLE_ERROR", "must config the category field!");
            }
        }
    }

    @Override
    public void release() {
        System.out.println("close stream logger");
        closeLoggerWriter();
    }

    public void checkLogCondition(String category) throws Exception {

    }

    public abstract OutputStream createLogOutputStream(String category) throws IOException;

    public final void resetWriteCount() {
        mWriteCount = 0;
    }

    @Override
    public synchronized final void writeLog(String category, String threadId, long timePart, String tag, String msg) {
        try {
            // The category argument is ignored; the configured mCategory is used for the hook, the
            // stream and the line.
            checkLogCondition(mCategory);
            if (mOutputStream != null) {
                writeLogImpl(mCategory, threadId, timePart, tag, msg);
            } else {
                resetWriteCount();
                mOutputStream = createLogOutputStream(mCategory);
                if (mOutputStream != null) {
                    writeLogImpl(mCategory, threadId, timePart, tag, msg);
                } else {
                    // No stream could be opened, so the line goes to Logger's default category
                    // instead.
                    Logger.postDefaultCategory(tag, msg);
                }
            }
        } catch (Exception e) {
            Logger.postLog("CONSOLE_ERROR", "logger", "" + e.getMessage());
        }
    }

}
