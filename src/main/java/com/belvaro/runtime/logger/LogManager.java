/*
 * Routes log lines to per-id files. Each log id maps to a LogConfig in logConfigs, which
 * getLogConfig creates on demand and init fills from a properties file. writeLog looks up the
 * config, lets its LogStrategy decide whether to roll to a new file, appends the line, and may
 * start a LogCleanThread on every 50th index. Config state goes back through the shared properties
 * object, which saveConfig writes to configFile, so init must run before saveConfig.
 */
package com.belvaro.runtime.logger;

import com.belvaro.runtime.config.KeepAliveStrategy;
import com.belvaro.runtime.config.LogConfig;
import com.belvaro.runtime.config.LogStrategy;
import com.belvaro.runtime.config.MaxFileStrategy;
import com.belvaro.runtime.handler.LogCleanThread;
import com.belvaro.runtime.interfaces.LoggerNameProvider;
import com.belvaro.runtime.utils.LFileUtil;
import com.belvaro.runtime.utils.PropertiesUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Set;

public class LogManager {
	public static final LogManager instance = new LogManager();

	// ************************************************************************************************************************
	// * 测试代码区
	// ************************************************************************************************************************
	public static void main(String[] args) {
		// Sets the suffix first so every getLogConfig call below applies it. The database log gets
		// check level 4, which compares down to the hour, and a KeepAliveStrategy under type code
		// 2. The 50000 writes with a 10 ms pause each run for at least 500 seconds.
		instance.setSuffix(".txt");
		instance.init("e:/log/log.properties");
		LogConfig logConfig = instance.getLogConfig("http");
		logConfig.setLogDir("e:/log/http");
		
		LogConfig logConfig_db = instance.getLogConfig("database");
		logConfig_db.setLogDir("e:/log/database")//
			.setCheckLevel(4)
			.setMaxSaveTimes(3180000L)//
			.setLogStrategy(2, new KeepAliveStrategy(10 * 1000));
		for (int i = 0; i < 50000; i++) {
			instance.writeLog("database", "asdfdsdfsdfsdfasdfdsdfsdfsdfsdasdfdsdfsdfsdfsdasdfdsdfsdfsdfsdasdfdsdfsdfsdfsdasdfdsdfsdfsdfsdsd");
			
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		instance.saveConfig();

	}

	public Hashtable<String, LogConfig> logConfigs = new Hashtable<String, LogConfig>();
	public LoggerNameProvider loggerNameProvider;
	/**
	 * Read by init, updated by setSuffix and by LogConfig.saveLogConfig, and stored to disk by
	 * saveConfig.
	 */
	public final Properties properties = new Properties();
	public File configFile;

	/**
	 * Returns the cached config or creates a new one. A null or empty id gets a fresh config that
	 * is not stored, so writeLog never finds it. When a suffix is set, it is applied on every call
	 * and overwrites the config's own suffix.
	 */
	public LogConfig getLogConfig(String logId) {
		LogConfig config = this.logConfigs.get(logId);
		if (config == null) {
			config = new LogConfig(logId);
			if (logId != null && !"".equals(logId)) {
				this.logConfigs.put(logId, config);
			}
		}
		if (suffix != null) {
			config.setSuffix(suffix);
		}
		return config;
	}

	public LoggerNameProvider getLoggerNameProvider() {
		return loggerNameProvider;
	}

	public String getSuffix() {
		return suffix;
	}

	/**
	 * A key whose value starts with logdir. is taken as a log id, and the value goes to
	 * LogConfig.loadFromConfig; log.suffix sets the suffix. Properties iteration order is
	 * unspecified, so a config loaded before log.suffix is reached gets the suffix only on a later
	 * getLogConfig call.
	 */
	public void init(String configFilePath) {
		configFile = new File(configFilePath);
		PropertiesUtil.loadProperties(configFile, properties);
		// When nothing is loaded, configFile is still set, so saveConfig writes there.
		if (properties.isEmpty()) {
			return;
		}
		for (Object key : properties.keySet()) {
			String keyString = key.toString();
			String value = properties.getProperty(keyString, "");
			if (value == null || "".equals(value)) {
				continue;
			}
			if (value.startsWith("logdir.")) {
				LogConfig logConfig = this.getLogConfig(keyString);
				logConfig.loadFromConfig(value);
				logConfigs.put(keyString, logConfig);
			} else if (keyString.equals("log.life.maxSaveMillis")) {
				
			} else if (keyString.equals("log.suffix")) {
				setSuffix(value);
			}

		}
		
	}

	/**
	 * Each config writes into the shared properties before the whole set is stored, so file keys
	 * that no config owns are written back unchanged.
	 */
	public void saveConfig() {
		Set<String> keys = this.logConfigs.keySet();
		for (String logId : keys) {
			LogConfig logConfig = this.logConfigs.get(logId);
			if (logConfig != null) {
				logConfig.saveLogConfig(this.properties);
			}
		}
		PropertiesUtil.saveProperties(this.configFile, this.properties);
	}

	public void setLoggerNameProvider(LoggerNameProvider loggerNameProvider) {
		this.loggerNameProvider = loggerNameProvider;
	}

	public String suffix;

	/**
	 * A null suffix clears the field but leaves any existing log.suffix entry in properties, so
	 * that entry is still saved.
	 */
	public void setSuffix(String suffixNew) {
		if (suffixNew != null) {
			this.properties.put("log.suffix", suffixNew);
		}
		this.suffix = suffixNew;
	}

	/**
	 * Ids that were never registered are reported through LogEngine.edt, and the line is dropped.
	 */
	public void writeLog(String logId, String line) {
		LogConfig logConfig = this.logConfigs.get(logId);
		if (logConfig == null) {
			LogEngine.edt("没有找到日志配置管理[logId]: " + logId + ", [log]: " + line);
			return;
		}
		Date now = new Date();
		if (logConfig.getLogFileName() == null || "".equals(logConfig.getLogFileName())) {
			// 第一次开始记录日志
			logConfig.buildFileName(now);
		}
		if (logConfig.getCreateTime() == 0) {
			// 第一次开始记录日志
			logConfig.setCreateTime(now.getTime());
		}
		File logFile = new File(logConfig.getLogDir(), logConfig.getLogFileName());
		File parentFile = logFile.getParentFile();
		if (parentFile != null && !parentFile.exists()) {
			parentFile.mkdirs();
		}
		LogStrategy strategy = logConfig.getLogStrategy();
		// The default rollover uses 5 * 1024 * 1024 = 5,242,880 under type code 1. It is stored on
		// the config, so later writes reuse it.
		if (strategy == null) {
			strategy = new MaxFileStrategy(5 * 1024 * 1024);
			logConfig.setLogStrategy(1, strategy);
		}

		// 检查是否需要生成新的
		boolean flag = strategy.checkAndUpdateConfigForNewFie(logConfig, line.length(), now);
		// On rollover, the name is rebuilt from now, the byte count restarts at 0 and logFile
		// points to the new name; the file itself is created just below.
		if (flag) {
			// 需要启用新的文件
			logConfig.buildFileName(now);
			logConfig.setCreateTime(now.getTime());
			logConfig.setWriteBytes(0);
			logFile = new File(logConfig.getLogDir(), logConfig.getLogFileName());
		}
		// If createNewFile fails, the flag stays false. The line is skipped, but the cleanup check
		// still runs.
		boolean fileCreatedFlag = logFile.exists();
		if (fileCreatedFlag == false) {
			try {
				fileCreatedFlag = logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 写日志
		if (fileCreatedFlag && LFileUtil.writeLog(logFile, line)) {
			// 写日志成功
			logConfig.incWriteIndex();
			// Adds line.length() plus 2 for the CRLF that LFileUtil.writeLog appends, so a
			// 98-character line adds 100.
			logConfig.setWriteBytes(logConfig.getWriteBytes() + line.length() + 2);
			// The config is copied into properties only when the write index reads 0 after
			// incrementing. It reaches disk only through saveConfig.
			if (logConfig.getWriteIndex() == 0) {
				logConfig.saveLogConfig(this.properties);
			}
		}

		// 检查存储的日志文件是否需要删除
		if (logConfig.getIndex() % 50 == 0 && logConfig.isCheckFlag() == false) {
			logConfig.setCheckFlag(true);
			Date beforeDate = new Date(logConfig.getLastCheckDate());
			if (logConfig.getCheckLevel() < 4) {
				if (logConfig.getCheckLevel() == 3) {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else if (logConfig.getCheckLevel() == 2) {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else if (logConfig.getCheckLevel() == 1) {
					if (now.getYear() > beforeDate.getYear()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				}
			} else {
				if (logConfig.getCheckLevel() == 4) {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate() || now.getHours() > beforeDate.getHours()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else if (logConfig.getCheckLevel() == 5) {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate() || now.getHours() > beforeDate.getHours() || now.getMinutes() > beforeDate.getMinutes()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else if (logConfig.getCheckLevel() == 6) {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate() || now.getHours() > beforeDate.getHours() || now.getMinutes() > beforeDate.getMinutes() || now.getSeconds() > beforeDate.getSeconds()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				} else {
					if (now.getYear() > beforeDate.getYear() || now.getMonth() > beforeDate.getMonth() || now.getDate() > beforeDate.getDate()) {
						LogCleanThread decorator = new LogCleanThread(now, logConfig);
						decorator.start();
					} else {
						logConfig.setCheckFlag(false);
					}
				}
			}

		}

	}
}
