/*
 * Gson response body for the batch config lookup, adding the list under appConfigs to the fields
 * inherited from BaseResp; the list is null when the JSON lacks it.
 */
package com.belvaro.config.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfigResp extends BaseResp {

	@SerializedName("appConfigs")
	private List<AppConfig> appConfigs;

	public List<AppConfig> getAppConfigs() {
		return appConfigs;
	}

	public void setAppConfigs(List<AppConfig> appConfigs) {
		this.appConfigs = appConfigs;
	}

}
