/*
 * Holds recharge orders under "payorders" plus a flat "logs" list, both filled by Gson.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistoryResp extends BaseResp {
	
	@SerializedName("payorders")
	public List<RechargeHistoryEntity> payOrders;

	/**
	 * The logs sit beside the orders, not inside them. Each RechargeHistoryLog carries its order
	 * as the plain number orderId.
	 */
	@SerializedName("logs")
	public List<RechargeHistoryLog> logs;

	public List<RechargeHistoryLog> getLogs() {
		return logs;
	}

	public List<RechargeHistoryEntity> getPayorders() {
		return payOrders;
	}
	public void setLogs(List<RechargeHistoryLog> logs) {
		this.logs = logs;
	}

	public void setPayorders(List<RechargeHistoryEntity> platpayorder) {
		this.payOrders = platpayorder;
	}
}
