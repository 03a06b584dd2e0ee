/*
 * Carries one waybill's id, a bill type, and the photo references for the sender's and the
 * receiver's documents, serialized under the matching JSON keys.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class UploadTSFPicterBean {

	//运单ID
	@SerializedName("waybillId")
	public long waybillId;

	/**
	 * A plain int with no named values in this class; it is 0 until set.
	 */
	@SerializedName("billType")
    public int  billType;
	public int getBillType() {
		return billType;
	}

	//发货方单据照片
	@SerializedName("sendInvoice")
	public String sendInvoice;

	//接货方单据照片
	@SerializedName("receiveInvoice")
	public String receiveInvoice;



	public String getReceiveInvoice() {
		return receiveInvoice;
	}

	public String getSendInvoice() {
		return sendInvoice;
	}

	public long getWaybillId() {
		return waybillId;
	}

	public void setBillType(int billType) {
		this.billType = billType;
	}

	public void setReceiveInvoice(String receiveInvoice) {
		this.receiveInvoice = receiveInvoice;
	}

	public void setSendInvoice(String sendInvoice) {
		this.sendInvoice = sendInvoice;
	}

	public void setWaybillId(long waybillId) {
		this.waybillId = waybillId;
	}
}
