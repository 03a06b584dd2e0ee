/*
 * Carries the inputs of one action on a project: the acting user and project, an amount and trade
 * date as strings, a remark, a payee type, the accepting user's id, a bill payment id, a string of
 * bill ids and the business source. Gson maps it by JSON key, and it is Serializable so it can
 * travel whole.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinishEntity implements Serializable{
    @SerializedName("userId")
    public long userId;
    @SerializedName("projectId")
    public long projectId;
    /**
     * amount and tradeDate are kept as text, so their format is whatever the caller puts in;
     * nothing in this class parses or checks them.
     */
    @SerializedName("amount")
    public String amount;
    @SerializedName("remark")
    public String remark;
    @SerializedName("tradeDate")
    public String tradeDate;
    @SerializedName("paytoType")
    public int paytoType;
    @SerializedName("acceptUserId")
    public String  acceptUserId;
    /**
     * billPaymentId is a boxed Long and can be null, unlike userId and projectId, which read as 0
     * when missing.
     */
    @SerializedName("billPaymentId")
    public Long billPaymentId;
    @SerializedName("billIds")
    public String billIds;
    
    /**
     * A missing key leaves from at 0, which is the documented code for the normal flow.
     */
    @SerializedName("from")
    public int from; // 业务来源【0 正常流程 1 定时任务 2 其他】
    
    
	public String getBillIds() {
		return billIds;
	}
	public void setBillIds(String billIds) {
		this.billIds = billIds;
	}
	public Long getBillPaymentId() {
		return billPaymentId;
	}
	public void setBillPaymentId(Long billPaymentId) {
		this.billPaymentId = billPaymentId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getProjectId() {
		return projectId;
	}
	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public int getPaytoType() {
		return paytoType;
	}
	public void setPaytoType(int paytoType) {
		this.paytoType = paytoType;
	}
	/**
	 * The accessor pair for acceptUserId is named getAcceptOwnerId and setAcceptOwnerId; the JSON
	 * key stays "acceptUserId".
	 */
	public String getAcceptOwnerId() {
		return acceptUserId;
	}
	public void setAcceptOwnerId(String acceptUserId) {
		this.acceptUserId = acceptUserId;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	
}
