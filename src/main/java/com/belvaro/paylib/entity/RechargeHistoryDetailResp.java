/*
 * Holds one recharge record's detail: the order under "platpayorder", its status logs under
 * "logs", and a FinancialReview object. Gson fills each of them.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistoryDetailResp extends BaseResp {
	/**
	 * The field is platPayOrder, but the accessors are getPlatpayorder and setPlatpayorder,
	 * following the JSON key.
	 */
	@SerializedName("platpayorder")
	public RechargeHistoryEntity platPayOrder;

	@SerializedName("logs")
	public List<RechargeHistoryLog> logs;
	
	@SerializedName("financialReview")
	public FinancialReview financialReview;

	public FinancialReview getFinancialReview() {
		return financialReview;
	}

	public List<RechargeHistoryLog> getLogs() {
		return logs;
	}

	public RechargeHistoryEntity getPlatpayorder() {
		return platPayOrder;
	}

	public void setFinancialReview(FinancialReview financialReview) {
		this.financialReview = financialReview;
	}

	public void setLogs(List<RechargeHistoryLog> logs) {
		this.logs = logs;
	}

	public void setPlatpayorder(RechargeHistoryEntity platpayorder) {
		this.platPayOrder = platpayorder;
	}
}
