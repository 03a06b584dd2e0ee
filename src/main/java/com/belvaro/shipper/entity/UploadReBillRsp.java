/*
 * Carries two re-upload switches from a response, one for the send bill and one for the receive
 * bill. The class is Serializable, so it can be written whole with Java serialization.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadReBillRsp implements Serializable{

	/**
	 * The JSON keys differ from the field names, and the annotations bridge them. The accessor
	 * names follow the keys.
	 */
	@SerializedName("isOPenReUploadSendBill")
	public boolean openReUploadSendBill;	
	@SerializedName("isOPenReUploadReceiveBill")
	public boolean openReUploadReceiveBill;
	public boolean isOPenReUploadReceiveBill() {
		return openReUploadReceiveBill;
	}
	public boolean isOPenReUploadSendBill() {
		return openReUploadSendBill;
	}
	public void setOPenReUploadReceiveBill(boolean oPenReUploadReceiveBill) {
		openReUploadReceiveBill = oPenReUploadReceiveBill;
	}
	public void setOPenReUploadSendBill(boolean oPenReUploadSendBill) {
		openReUploadSendBill = oPenReUploadSendBill;
	}
	
}
