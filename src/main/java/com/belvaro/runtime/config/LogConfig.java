/*
 * Holds the state of one log: its directory, current file name, written byte count, file index and
 * the rollover strategy that LogStrategy implementations read. The state is persisted as a JSON
 * string under the "json" key of a cfg.properties file. loadFromConfig reads that file and
 * saveLogConfigToFile writes it back, so the keys used in both must stay identical. The write
 * strategy number decides which strategy object is rebuilt on load. buildFileName names a new file
 * through the LogManager's name provider or from the current time and an advancing index.
 */
package com.belvaro.runtime.config;

import com.belvaro.runtime.interfaces.JSONConvert;
import com.belvaro.runtime.logger.LogManager;
import com.belvaro.runtime.utils.JSONUtil;
import com.belvaro.runtime.utils.PropertiesUtil;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 日志配置类
 */
public class LogConfig {
    /**
     * Check-level values; checkLevel defaults to the date level and is saved and reloaded under
     * "CheckLevel", but nothing in this class acts on it otherwise.
     */
    public static final int CHECK_LEVEL_YEAR = 1;
    public static final int CHECK_LEVEL_MONTH = 2;
    public static final int CHECK_LEVEL_DATE = 3;
    public static final int CHECK_LEVEL_HOUR = 4;
    public static final int CHECK_LEVEL_MINUTE = 5;
    public static final int CHECK_LEVEL_SECOND = 6;


    /**
     * On load, 1 rebuilds a MaxFileStrategy and 2 a KeepAliveStrategy; any other number leaves the
     * strategy field as it was.
     */
    public final static int WRITE_STRATEGY_FILE_SIZE = 1;
    public final static int WRITE_STRATEGY_FILE_TIME = 2;

    /**
     * JSON keys shared by loadFromConfig and saveLogConfigToFile; renaming one stops existing
     * cfg.properties files from loading that value.
     */
    public static final String LOG_DIR = "log_dir";
    public static final String WRITE_STRATEGY = "write_strategy";
    public static final String MAX_LIMIT = "max_limit";
    public static final String CLEAN_STRATEGY = "clean_strategy";
    public static final String CREATE_TIME = "create_time";
    public static final String KEEP_TIME = "keep_time";
    public static final String LOG_NAME = "log_name";
    public static final String WRITE_BYTES = "write_bytes";

    //日志的id
    public String logId;
    //日志配置所在的目录
    public String logDir;

    /**
     * Epoch milliseconds, since KeepAliveStrategy adds its keepTime to this and compares the sum
     * with Date.getTime().
     */
    public long createTime;

    //日志写入策略
    public int writeStrategy;
    //日志写入策略的实现
    public LogStrategy logStrategy;
    //清理策略
    public int cleanStrategy;

    //上次检查时间
    public long lastCheckDate;
    //写入字节数
    public long writeBytes;
    //日志文件名
    public String logFileName;
    //日志 文件的后缀
    public String suffix = ".log";

    //日志自增的编号
    public int index = 1;
    //写入计数，达到写入频率后归零
    public int writeIndex = 0;
    //写入的频率
    public int writeFrequency = 10;


    /**
     * Maximum save times, used by the clean strategy.
     */
    public long maxSaveTimes = Long.MAX_VALUE;

    /**
     * Check level of the log files, one of the CHECK_LEVEL_* values.
     */
    public int checkLevel = CHECK_LEVEL_DATE;

    /**
     * checkFlag for strategy which must be judge by every writing operation.
     */
    public boolean checkFlag = false;


    /**
     * Backing table for cfg.properties; other keys loaded from the file are kept and written back
     * along with the "json" entry.
     */
    public final Properties properties = new Properties();

    public LogConfig(String logId) {
        this.logId = logId;
    }

    /**
     * Each call advances the index through getIndex, so building a name twice uses two different
     * index values. Without a provider, the name is the zero-padded local year, month, day, hour,
     * minute and second, then a dash, a three-digit index and the suffix; an index of 7 with the
     * default suffix ends the name in -007.log.
     */
    public void buildFileName(Date now) {
        if (LogManager.instance.getLoggerNameProvider() != null) {
            setLogFileName(LogManager.instance.getLoggerNameProvider().provideName(this, now));
        } else {
            setLogFileName(String.format(Locale.CHINA, "%04d%02d%02d%02d%02d%02d-%03d%s",
                    now.getYear() + 1900, now.getMonth() + 1, now.getDate(), now.getHours(), now.getMinutes(), now.getSeconds(), getIndex(), getSuffix()));
        }
    }

    public int getCheckLevel() {
        return checkLevel;
    }

    public int getCleanStrategy() {
        return cleanStrategy;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Increments and returns the file index, wrapping at 999.
     */

    public int getIndex() {
        // Starting from 1, the first call returns 2; after 998 the next call computes 999 % 999,
        // which is 0, so values stay in 0..998 and fit the three-digit field of the file name.
        this.index++;
        this.index %= 999;
        return index;
    }

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public String getLogId() {
        return logId;
    }

    public LogStrategy getLogStrategy() {
        return logStrategy;
    }

    public long getMaxSaveTimes() {
        return maxSaveTimes;
    }

    public Properties getProperties() {
        return properties;
    }

    public String getSuffix() {
        // A null suffix, for instance one set by setSuffix(null), is replaced by ".log" and kept.
        if (suffix == null) {
            suffix = ".log";
        }
        return suffix;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public int getWriteFrequency() {
        return writeFrequency;
    }

    public int getWriteIndex() {
        return writeIndex;
    }

    public int getWriteStrategy() {
        return writeStrategy;
    }

    public void incWriteIndex() {
        // Counts writes cyclically from 0 up to writeFrequency minus one, so with frequency 3 the
        // value after each call runs 1, 2, 0, 1. A frequency of 0 uses a cycle of 10 rather than
        // dividing by zero.
        this.writeIndex++;
        if (writeFrequency == 0) {
            this.writeIndex %= 10;
        } else {
            this.writeIndex %= writeFrequency;
        }
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    public LogConfig setCheckLevel(int checkLevel) {
        this.checkLevel = checkLevel;

        return this;
    }

    public LogConfig setCleanStrategy(int cleanStrategy) {
        this.cleanStrategy = cleanStrategy;
        return this;
    }

    public LogConfig setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public LogConfig setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public LogConfig setLogFileName(String logName) {
        this.logFileName = logName;
        return this;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * Sets the number and the object together; saving writes the number and the object's limit
     * separately, so the two must agree for a reload to rebuild the same strategy.
     */
    public LogConfig setLogStrategy(int strategyType, LogStrategy strategy) {
        writeStrategy = strategyType;
        logStrategy = strategy;
        return this;
    }

    public LogConfig setMaxSaveTimes(long maxSaveTimes) {
        this.maxSaveTimes = maxSaveTimes;
        return this;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setWriteBytes(long writeBytes) {
        this.writeBytes = writeBytes;
    }

    public void setWriteFrequency(int writeFrequency) {
        this.writeFrequency = writeFrequency;
    }

    /**
     * Changes only the number, leaving logStrategy as it was.
     */
    public LogConfig setWriteStrategy(int strategyType) {
        this.writeStrategy = strategyType;
        return this;
    }

    public void loadFromConfig(String perferDir) {
        // Reads from the given directory, whereas saving writes into getLogDir(), so a saved
        // config is found again only when perferDir names the log directory. A file without a
        // "json" entry parses as "{}".
        PropertiesUtil.loadProperties(new File(perferDir, "cfg.properties"), properties);
        JSONUtil.parseJson(properties.getProperty("json", "{}"), this, new JSONConvert<LogConfig>() {
            @Override
            public void fromJSON(JSONObject jsonObj, LogConfig object) {
                object.setLogId(JSONUtil.getString(jsonObj, "logId"));
                object.setLogDir(JSONUtil.getString(jsonObj, LOG_DIR));
                object.setCleanStrategy(JSONUtil.getInt(jsonObj, CLEAN_STRATEGY));
                object.setCreateTime(JSONUtil.getLong(jsonObj, CREATE_TIME));
                object.setWriteFrequency(JSONUtil.getInt(jsonObj, "Frequency"));
                // A missing MaxSaveTimes loads as Integer.MAX_VALUE, not the field's initial
                // Long.MAX_VALUE.
                object.setMaxSaveTimes(JSONUtil.getIntObj(jsonObj, "MaxSaveTimes", Integer.MAX_VALUE));
                object.setLastCheckDate(JSONUtil.getLong(jsonObj, "LastCheckDate"));
                object.setCheckLevel(JSONUtil.getInt(jsonObj, "CheckLevel"));
                object.setSuffix(JSONUtil.getString(jsonObj, "Suffix"));
                // A missing write_strategy defaults to the size strategy, and a missing max_limit
                // to 5242880 bytes.
                int writeStrategy = JSONUtil.getIntObj(jsonObj, WRITE_STRATEGY, WRITE_STRATEGY_FILE_SIZE);
                if (writeStrategy == LogConfig.WRITE_STRATEGY_FILE_SIZE) {
                    object.setLogStrategy(writeStrategy, new MaxFileStrategy(JSONUtil.getLongObj(jsonObj, MAX_LIMIT, 5242880L)));
                } else if (writeStrategy == LogConfig.WRITE_STRATEGY_FILE_TIME) {
                    // The keep_time value is the milliseconds KeepAliveStrategy adds to
                    // createTime.
                    object.setLogStrategy(writeStrategy, new KeepAliveStrategy(JSONUtil.getLong(jsonObj, KEEP_TIME)));
                }
                object.setLogFileName(JSONUtil.getString(jsonObj, LOG_NAME));
                object.setWriteBytes(JSONUtil.getLong(jsonObj, WRITE_BYTES));
            }
        });
    }

    public void saveLogConfig(Properties p) {
        // Properties is a Hashtable and rejects null values, so logDir must be set before this
        // call. The directory is recorded in the caller's table under "logdir." plus the logId,
        // and then this config's own file is written.
        p.put("logdir." + logId, getLogDir());
        saveLogConfigToFile();
    }

    public void saveLogConfigToFile() {
        String json = JSONUtil.toJson(this, new JSONConvert<LogConfig>() {
            @Override
            public void toJSON(JSONObject jsonObj, LogConfig object) {
                JSONUtil.writeString(jsonObj, "logId", object.getLogId());
                JSONUtil.writeString(jsonObj, LOG_DIR, object.getLogDir());
                JSONUtil.writeInt(jsonObj, CLEAN_STRATEGY, object.getCleanStrategy());
                JSONUtil.writeLong(jsonObj, CREATE_TIME, object.getCreateTime());
                JSONUtil.writeInt(jsonObj, "Frequency", object.getWriteFrequency());
                JSONUtil.writeLong(jsonObj, "MaxSaveTimes", object.getMaxSaveTimes());
                JSONUtil.writeLong(jsonObj, "LastCheckDate", object.getLastCheckDate());
                JSONUtil.writeInt(jsonObj, "CheckLevel", object.getCheckLevel());
                JSONUtil.writeString(jsonObj, "Suffix", object.getSuffix());
                JSONUtil.writeInt(jsonObj, WRITE_STRATEGY, object.getWriteStrategy());
                // At most one limit key is written, chosen by the strategy object's class; with no
                // strategy object, neither is written.
                if (object.getLogStrategy() instanceof MaxFileStrategy) {
                    JSONUtil.writeLong(jsonObj, MAX_LIMIT, ((MaxFileStrategy) object.getLogStrategy()).getMaxBytesLimit());
                } else if (object.getLogStrategy() instanceof KeepAliveStrategy) {
                    JSONUtil.writeLong(jsonObj, KEEP_TIME, ((KeepAliveStrategy) object.getLogStrategy()).getKeepTime());
                }
                JSONUtil.writeString(jsonObj, LOG_NAME, object.getLogFileName());
                JSONUtil.writeLong(jsonObj, WRITE_BYTES, object.getWriteBytes());
            }
        });
        // The new JSON replaces any earlier "json" entry, and the whole table is saved to
        // cfg.properties in the log directory.
        properties.put("json", json);
        PropertiesUtil.saveProperties(new File(getLogDir(), "cfg.properties"), properties);
    }
}
