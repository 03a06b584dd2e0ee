/*
 * Holds one row of a payment detail list: pay type, amount, operator, payee name, project and
 * time. Gson fills it from the JSON key on each public field, and plain getters and setters expose
 * the values again.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the neighbouring entities, this class does not implement Serializable.
 */
public class PaymentDetailBean {
	@SerializedName("payType")
	public int payType;        				//支付方式
	
	@SerializedName("payAmount")
	public double payAmount;					//支付金额
	
	@SerializedName("operatorName")
	public String operatorName;
	
	@SerializedName("acceptName")
	public String acceptName;
	
	@SerializedName("projectName")
	public String projectName; 				//项目名称
	
	@SerializedName("paymentTime")
	public long paymentTime; 				//支付时间
	
	/**
	 * The project id is a String here, while PaymentStatisticsBean keeps projectId as a long, so
	 * values from the two need converting before comparison.
	 */
	@SerializedName("projectId")
	public String projectId; 				//项目id

	public String getAcceptName() {
		return acceptName;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public int getPayType() {
		return payType;
	}

	public long getPaymentTime() {
		return paymentTime;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setAcceptName(String acceptName) {
		this.acceptName = acceptName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setPaymentTime(long paymentTime) {
		this.paymentTime = paymentTime;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
