/*
 * Stream writer that logs to files under LogConstant.rootPath. Before each write,
 * checkLogCondition asks shouldCreateNewFile, here true when there is no file yet or it was
 * deleted. If so it closes the streams, resolves the folder with prepareFolder and names and
 * creates the file with prepareFile, after which StreamWriter opens it through
 * createLogOutputStream. Subclasses change when a new file starts by overriding
 * shouldCreateNewFile, and the naming pattern through initProviderFormat. initLoggerPrinter must
 * have run with a non-null parameter before the first write, because prepareFolder and prepareFile
 * read mLoggerConfig.
 */
package com.tools.logger.writer.file;

import com.tools.logger.Logger;
import com.tools.logger.constants.LogConstant;
import com.tools.logger.parma.LoggerParameter;
import com.tools.logger.provider.TemplateFormatter;
import com.tools.logger.utils.StringUtils;
import com.tools.logger.writer.StreamWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileLoggerWriter extends StreamWriter {

    /**
     * Builds file names from the prefix, suffix, current time and category.
     */
    public final TemplateFormatter mNameProvider = new TemplateFormatter();

    public File logDir = null;
    public File logFile = null;
    public FileOutputStream mFileOutputStream;
    public boolean append = true;
    public String folder;

    private boolean isFileNotPrepared() {
        return logFile == null || !logFile.exists();
    }

    private boolean isFilePrepared() {
        return logFile != null && logFile.exists();
    }

    @Override
    public void checkLogCondition(String category) throws Exception {
        if (shouldCreateNewFile(category)) {
            closeLoggerWriter();
            prepareFolder();
            // When the folder could not be resolved or created, prepareFile is skipped for this
            // write.
            if (logDir == null || !logDir.exists()) {
                Logger.postLog("CONSOLE_ERROR", "log dir is not exists");
            } else {
                prepareFile();
            }
        }
    }

    @Override
    public void closeLoggerWriter() {
        // The buffered wrapper is closed first so any bytes it still holds reach the file before
        // the raw stream closes.
        super.closeLoggerWriter();
        closeStream(mFileOutputStream);
        mFileOutputStream = null;
    }

    @Override
    public OutputStream createLogOutputStream(String category) throws IOException {
        OutputStream resultStream = null;
        if (logFile != null) {
            // The raw stream is kept in mFileOutputStream so closeLoggerWriter can close it as
            // well.
            mFileOutputStream = new FileOutputStream(logFile, append);
            resultStream = new BufferedOutputStream(mFileOutputStream);
        }
        return resultStream;
    }

    @Override
    public void initLoggerPrinter(LoggerParameter loggerParameter) {
        super.initLoggerPrinter(loggerParameter);
        if (loggerParameter != null) {
            initProvider(loggerParameter);
            append = loggerParameter.getParameter("logger.content.append", Boolean.valueOf(true)).booleanValue();
            // With no "logger.file.location" key the subfolder is "logs", so with default settings
            // files land in rootPath/logs/logs.
            folder = loggerParameter.getParameter("logger.file.location", "logs");
        }
    }


    public final void initProvider(LoggerParameter loggerParameter) {
        initProviderFormat(loggerParameter);
        mNameProvider.buildPrefix(loggerParameter.getParameter("logger.file.name.prefix", ""));
        mNameProvider.buildSuffix(loggerParameter.getParameter("logger.file.name.suffix", ".log"));
    }

    public void initProviderFormat(LoggerParameter loggerParameter) {
        mNameProvider.initFormat(loggerParameter.getParameter("logger.file.name.format", "#prefix#y-#M-#d-#H-#m-#s-#S#suffix"));
    }

    public void prepareFile() {
        String category = mLoggerConfig.getParameter("logger.category", "all");
        String tempFileName = mNameProvider.buildPrefix((String) mLoggerConfig.getParameter("logger.file.name.prefix"))
                .buildTimePart(System.currentTimeMillis())
                .buildSuffix((String) mLoggerConfig.getParameter("logger.file.name.suffix"))
                .buildCategory(category)
                .format();

        logFile = new File(logDir.getPath(), tempFileName);
        if (!logFile.exists()) {
            try {
                Logger.postLog("create logger file result: " + logFile.createNewFile());
            } catch (IOException e) {
                e.printStackTrace();
                // With logFile null, createLogOutputStream returns null and StreamWriter sends the
                // line to Logger's default category.
                logFile = null;
            }
        }
    }

    public void prepareFolder() {
        // The folder is resolved once and reused until it disappears from disk.
        if (logDir == null || !logDir.exists()) {
            String rootPath = LogConstant.rootPath;
            if (rootPath == null) {
                Logger.postLog("CONSOLE_ERROR", "root dir is not set");
            } else {

                File file = new File(rootPath, mLoggerConfig.getParameter("config.directory", "logs"));
                boolean separate = mLoggerConfig.getParameter("config.separate", Boolean.valueOf(true)).booleanValue();
                if (separate) {
                    String category = mLoggerConfig.getParameter("logger.category", "all");
                    // A non-blank location wins over the category; the category names the
                    // subfolder only when the location is blank or spaces only.
                    if (StringUtils.isStringNotEmpty(folder)) {
                        logDir = new File(file, folder);
                    } else {
                        if (StringUtils.isStringNotEmpty(category)) {
                            logDir = new File(file, category);
                        } else {
                            logDir = file;
                        }
                    }
                } else {
                    logDir = file;
                }

                if (!logDir.exists()) {
                    Logger.postLog("info", "create logger folder result :" + logDir.mkdirs());
                } else {
                    Logger.postLog("info", "create logger folder is prepared!");
                }
            }
        }
    }

    public boolean shouldCreateNewFile(String category) {
        // Returning true when the file was deleted externally makes the next write recreate it.
        return isFileNotPrepared();
    }


}
