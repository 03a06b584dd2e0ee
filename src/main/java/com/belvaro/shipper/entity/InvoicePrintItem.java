/*
 * Holds one invoice record as Gson maps it from JSON, each field bound by its @SerializedName key,
 * with plain getters and setters. Times are kept as long and the amount as double, so any
 * formatting for display is left to the caller.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class InvoicePrintItem{

	//id
	@SerializedName("id")
	public long id;
	/**
	 * createTime and lastUpdateTime are long, wide enough for values past int's limit of
	 * 2147483647.
	 */
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	//开票编号
	@SerializedName("invoiceId")
	public long invoiceId;
	//发票抬头
	@SerializedName("processorUserName")
	public String processorUserName;
	//开票时间
	@SerializedName("invoiceTime")
	public long invoiceTime;
	//发票单号
	@SerializedName("invoiceNo")
	public String invoiceNo;
	//开票金额
	@SerializedName("invoiceMoney")
	public double invoiceMoney;
	
	
	public long getCreateTime() {
		return createTime;
	}
	public long getId() {
		return id;
	}
	public long getInvoiceId() {
		return invoiceId;
	}
	/**
	 * invoiceMoney is a double, so 0.1 plus 0.2 gives 0.30000000000000004; round it before showing
	 * or comparing it.
	 */
	public double getInvoiceMoney() {
		return invoiceMoney;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public long getInvoiceTime() {
		return invoiceTime;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public String getProcessorUserName() {
		return processorUserName;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}
	public void setInvoiceMoney(double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setInvoiceTime(long invoiceTime) {
		this.invoiceTime = invoiceTime;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	
}
