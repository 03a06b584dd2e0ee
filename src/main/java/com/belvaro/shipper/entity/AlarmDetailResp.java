package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * Carries one Alarm under the JSON key alarm, beside BaseResp's fields. The field stays null when
 * that key is absent.
 */
public class AlarmDetailResp extends BaseResp {

	@SerializedName("alarm")
	public Alarm alarm;

	public Alarm getAlarm() {
		return alarm;
	}

	public void setAlarm(Alarm alarm) {
		this.alarm = alarm;
	}	
}
