/*
 * Holds one project's payment amount, id and name, filled by Gson from the key on each public
 * field; PaymentStatisticsData carries a list of these under the JSON key list.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 当月/年支付统计实体
 */
public class PaymentStatisticsBean implements Serializable {

	//支付金额
	@SerializedName("payAmount")
	public double payAmount;

	//项目Id
	@SerializedName("projectId")
	public long projectId;

	//项目名称
	@SerializedName("projectName")
	public String projectName;

	/**
	 * Returns the double as stored, with no rounding.
	 */
	public double getPayAmount() {
		return payAmount;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
