/*
 * Carries a list of AlarmConfig under the JSON key configs, beside the fields inherited from
 * BaseResp. The list starts empty, so it is non-null unless the JSON or setConfigs supplies null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AlarmConfigResp extends BaseResp {

	@SerializedName("configs")
	public List<AlarmConfig> configs = new ArrayList<AlarmConfig>();

	public List<AlarmConfig> getConfigs() {
		return configs;
	}

	public void setConfigs(List<AlarmConfig> configs) {
		this.configs = configs;
	}	
}
