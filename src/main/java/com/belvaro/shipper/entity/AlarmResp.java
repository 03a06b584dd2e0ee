package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of Alarm under the JSON key alarms, beside BaseResp's fields. The list starts
 * empty, so getAlarms returns an empty list rather than null unless the JSON or setAlarms supplies
 * null.
 */
public class AlarmResp extends BaseResp {

	@SerializedName("alarms")
	public List<Alarm> alarms = new ArrayList<Alarm>();

	public List<Alarm> getAlarms() {
		return alarms;
	}

	public void setAlarms(List<Alarm> alarms) {
		this.alarms = alarms;
	}	
}
