/*
 * Records one status log entry of a recharge order: its id, the order id, a remark, the status
 * code at that point and when the entry was created. Instances arrive in the logs lists of
 * RechargeHistoryDetailResp and RechargeHistoryResp.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RechargeHistoryLog {
	/**
	 * JSON "id" maps to logId, exposed as getId and setId.
	 */
	@SerializedName("id")
	public long logId;

	@SerializedName("orderId")
	public long orderId;

	@SerializedName("remark")
	public String remark;

	@SerializedName("currentStatus")
	public int currentStatus;

	@SerializedName("createTime")
	public Date createTime;

	public Date getCreateTime() {
		return createTime;
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public long getId() {
		return logId;
	}

	public long getOrderId() {
		return orderId;
	}

	public String getRemark() {
		return remark;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public void setId(long id) {
		this.logId = id;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
