/*
 * Holds the parameters of an alarm request: plate number, alarm type and source codes, a processed
 * value and a department id, each written under its @SerializedName key. Two name fields are
 * marked @Ignore and kept beside them. Callers can reuse one instance, because reset clears its
 * strings and valueOf refills it from another request.
 */
package com.belvaro.shipper.entity;

import com.obnotia.network.gson.Ignore;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlarmRequ implements Serializable {
	
	/**
	 * Initial value of deptId, so a fresh request carries -1 rather than 0.
	 */
	public static final long DEFAULT_DEPT_ID = -1L;
	
	public static String ALARM_FROM_GOV = "gov_alarm";
	public static String ALARM_FROM_PLATFORM = "platform_alarm";
	public static String ALARM_FROM_TERM = "terminal_alarm";
	public static String STATE_FROM_TERM = "terminal_state";
	@SerializedName("plateNo")
	public String		 plateNo;

	@SerializedName("alarmType")
	public String	 alarmType;
	
	@SerializedName("alarmSource")
	public String	 alarmSource;
	
	@SerializedName("processed")
	public int		 processed;
	
	@SerializedName("deptId")
	public long	 deptId = DEFAULT_DEPT_ID;
	
	@Ignore
	public String		 alarmName;
	
	@Ignore
	public String 		  alarmSourceName;
	
	public String getAlarmName() {
		return alarmName;
	}

	public String getAlarmSource() {
		return alarmSource;
	}

	public String getAlarmSourceName() {
		return alarmSourceName;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public long getDeptId() {
		return deptId;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public int getProcessed() {
		return processed;
	}

	/**
	 * Sets the five string fields to empty strings, not null. processed and deptId keep their
	 * current values, so a reused request keeps its earlier department unless setDeptId is called.
	 */
	public void reset(){
		setPlateNo("");
		setAlarmType("");
		setAlarmName("");
		setAlarmSource("");
		setAlarmSourceName("");
	}
	
	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public void setAlarmSource(String alarmSource) {
		this.alarmSource = alarmSource;
	}

	public void setAlarmSourceName(String alarmSourceName) {
		this.alarmSourceName = alarmSourceName;
	}

	public void setAlarmType(String alarmType) {
		this.alarmType = alarmType;
	}

	public void setDeptId(long deptId) {
		this.deptId = deptId;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public void setProcessed(int processed) {
		this.processed = processed;
	}

	@Override
	public String toString() {
		// Single-quotes the string values, so an empty string prints as '' and a null prints as
		// 'null'.
		return "AlarmRequ{plateNo='" + plateNo + "', alarmType='" + alarmType
				+ "', alarmSource='" + alarmSource + "', processed=" + processed
				+ ", deptId=" + deptId + ", alarmName='" + alarmName
				+ "', alarmSourceName='" + alarmSourceName + "'}";
	}

	/**
	 * Overwrites this instance in place from other, field by field, and returns nothing. other
	 * must not be null, because the first getter call on it would throw NullPointerException.
	 */
	public void valueOf(AlarmRequ other){
		setPlateNo(other.getPlateNo());
		setAlarmType(other.getAlarmType());
		setAlarmSource(other.getAlarmSource());
		setProcessed(other.getProcessed());
		setDeptId(other.getDeptId());
		setAlarmName(other.getAlarmName());
		setAlarmSourceName(other.getAlarmSourceName());
	}
}
