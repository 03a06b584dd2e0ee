/*
 * Gson response body for a single config lookup, carrying one AppConfig under appConfig on top of
 * the BaseResp fields.
 */
package com.belvaro.config.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class SingleAppConfigResp extends BaseResp {

	@SerializedName("appConfig")
	private AppConfig appConfig;

	public AppConfig getAppConfig() {
		return appConfig;
	}

	public void setAppConfig(AppConfig appConfig) {
		this.appConfig = appConfig;
	}
	
}
