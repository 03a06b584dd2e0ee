/*
 * Carries the fields of an invoice submission, serialized by Gson under the key named on each
 * field, with one getter and one setter per field.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class InvoicePrintRequ {
//				-开票信息id
//				-userId
//				 *发票单号：invoiceNo 
//				*开票金额：invoiceMoney
//				 *开票时间：invoiceTime

	@SerializedName("invoiceId")
	public long invoiceId;
	@SerializedName("userId")
	public long userId;
	@SerializedName("invoiceNo")
	public String invoiceNo;
	/**
	 * Amount and time are Strings here, unlike the double and long in InvoicePrintItem, so Gson
	 * writes out whatever text the caller set, with no parsing or formatting.
	 */
	@SerializedName("invoiceMoney")
	public String invoiceMoney;
	@SerializedName("invoiceTime")
	public String invoiceTime;
	
	public long getInvoiceId() {
		return invoiceId;
	}
	public String getInvoiceMoney() {
		return invoiceMoney;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getInvoiceTime() {
		return invoiceTime;
	}
	public long getUserId() {
		return userId;
	}
	public void setInvoiceId(long invoiceId) {
		this.invoiceId = invoiceId;
	}
	public void setInvoiceMoney(String invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setInvoiceTime(String invoiceTime) {
		this.invoiceTime = invoiceTime;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	
}
