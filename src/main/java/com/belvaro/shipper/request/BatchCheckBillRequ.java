/*
 * Applies one decision, with a reason and a unit price, to a batch of waybill car ids, serialized
 * by Gson under the annotated keys.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BatchCheckBillRequ implements Serializable {
	/**
	 * This is a primitive int, so Gson always writes it and it reads 0 when never set; the meaning
	 * of each value is decided outside this class.
	 */
	@SerializedName("agree")
	public int               agree;
	@SerializedName("reason")
	public String            reason;
	/**
	 * The price is kept as text, so this class does no number parsing or format check.
	 */
	@SerializedName("unitPrice")
	public String            unitPrice;
	@SerializedName("waybillCarIdList")
	public List<Long> waybillCarIdList;

	public int getAgree() {
		return agree;
	}

	public String getReason() {
		return reason;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public List<Long> getWaybillCarIdList() {
		return waybillCarIdList;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setWaybillCarIdList(List<Long> waybillCarIdList) {
		this.waybillCarIdList = waybillCarIdList;
	}

}
