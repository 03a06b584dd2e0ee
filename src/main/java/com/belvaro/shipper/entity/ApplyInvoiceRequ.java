/*
 * Holds the fields of an invoice application, each written under its @SerializedName key. The Java
 * field invoicePriceValue and its accessors differ from the JSON key invoicePrice, so the wire
 * name comes only from the annotation. Price and tax rate are Strings, so their text is written
 * exactly as set. receiveOwnerId and unit are wrapper types and may be left null.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class ApplyInvoiceRequ {
	@SerializedName("shipperBillIds")
	   public String shipperBillIds;
	@SerializedName("invoicePrice")
	    public String invoicePriceValue;
	@SerializedName("receiveCompanyName")
	   public String receiveCompanyName;
	@SerializedName("receiveOwnerId")
	   public Long receiveOwnerId;
	@SerializedName("taxRate")
	   public String taxRate;
	@SerializedName("unit")
       public Integer unit;
	public String getInvoicePriceValue() {
		return invoicePriceValue;
	}
	public String getReceiveCompanyName() {
		return receiveCompanyName;
	}
	/**owner_id*/
	public Long getReceiveOwnerId() {
		return receiveOwnerId;
	}
	public String getShipperBillIds() {
		return shipperBillIds;
	}
	public String getTaxRate() {
		return taxRate;
	}
	public Integer getUnit() {
		return unit;
	}
	public void setInvoicePriceValue(String invoicePriceValue) {
		this.invoicePriceValue = invoicePriceValue;
	}
	public void setReceiveCompanyName(String receiveCompanyName) {
		this.receiveCompanyName = receiveCompanyName;
	}
	public void setReceiveOwnerId(Long receiveOwnerId) {
		this.receiveOwnerId = receiveOwnerId;
	}
	public void setShipperBillIds(String shipperBillIds) {
		this.shipperBillIds = shipperBillIds;
	}
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}
	public void setUnit(Integer unit) {
		this.unit = unit;
	}
	
}
