/*
 * Process-wide static cache of configs: a HashMap from configKey to AppConfig, which lookups read
 * and fetches fill, plus the last non-empty list stored through setEntitys.
 */
package com.belvaro.config.service;

import com.belvaro.config.domain.AppConfig;

import java.util.HashMap;
import java.util.List;

public class ConfigManger {
	private static List<AppConfig> entitys;

	private static HashMap<String,AppConfig> appConfigHashMap = new HashMap<String, AppConfig>();

	/**
	 * 通过key获取配置信息
	 * @param key
	 * @return
	 */
	public static AppConfig getAppConfig(String key){
		return appConfigHashMap.get(key);
	}

	public static List<AppConfig> getEntitys() {
		return entitys;
	}

	/**
	 * 添加配置信息到map中
	 * @param key
	 * @param appConfig
	 * @return
	 */
	public static AppConfig putAppConfig(String key,AppConfig appConfig){
		// Returns the entry previously stored under key, or null if there was none.
		return appConfigHashMap.put(key, appConfig);
	}

	/**
	 * 批量添加
	 * @param appConfigs
	 */
	public static void setAppConfigHashMap(List<AppConfig> appConfigs) {
		if (appConfigs != null){
			// Merges rather than replaces: existing keys stay, and a later entry with a duplicate
			// key overwrites an earlier one.
			for (AppConfig appConfig : appConfigs){
				appConfigHashMap.put(appConfig.getConfigKey(), appConfig);
			}
		}
	}

	public static void setEntitys(List<AppConfig> appConfigs) {
		entitys = appConfigs;
	}
}
