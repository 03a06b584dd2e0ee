/*
 * Holds one alarm configuration entry as Gson reads it from JSON, with each public field bound to
 * the key of the same name. The getters and setters only read and write those fields, with no
 * checks. The flags are Boolean rather than boolean, so a key that is missing or null in the JSON
 * leaves them null instead of false.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlarmConfig implements Serializable {

	@SerializedName("alarmSource")
	public String	alarmSource;

	@SerializedName("alarmType")
	public String	alarmType;
	
	@SerializedName("enabled")
	public Boolean	enabled;

	@SerializedName("id")
	public String	id;

	@SerializedName("name")
	public String	name;

	@SerializedName("parent")
	public String	parent;

	@SerializedName("popupEnabled")
	public Boolean	popupEnabled;

	@SerializedName("soundEnabled")
	public Boolean	soundEnabled;

	@SerializedName("statisticEnabled")
	public Boolean	statisticEnabled;


	public String getAlarmSource() {
		return alarmSource;
	}

	public String getAlarmType() {
		return alarmType;
	}

	/**
	 * Returns the wrapper as stored, so unboxing it in a condition throws NullPointerException
	 * when the JSON had no enabled key; the same holds for the other Boolean getters.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParent() {
		return parent;
	}

	public Boolean getPopupEnabled() {
		return popupEnabled;
	}

	public Boolean getSoundEnabled() {
		return soundEnabled;
	}

	public Boolean getStatisticEnabled() {
		return statisticEnabled;
	}

	public void setAlarmSource(String alarmSource) {
		this.alarmSource = alarmSource;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public void setPopupEnabled(Boolean popupEnabled) {
		this.popupEnabled = popupEnabled;
	}

	public void setSoundEnabled(Boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setStatisticEnabled(Boolean statisticEnabled) {
		this.statisticEnabled = statisticEnabled;
	}

}
