/*
 * Holds one status entry of a withdrawal: a String id, an Integer status and its time.
 * WithDrawHistoryEntity lists these under logs, and an absent key leaves its field null.
 */
package com.belvaro.pay.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WithDrawLogEntity implements Serializable {
	@SerializedName("id")
	public String logId;
	@SerializedName("status")
	public Integer status;
	@SerializedName("createTime")
	public Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public String getId() {
		return logId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(String logId) {
		this.logId = logId;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
	
}
