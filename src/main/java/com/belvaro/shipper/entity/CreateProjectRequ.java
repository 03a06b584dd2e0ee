/*
 * Holds the fields for creating a project, which Gson sends under the keys in each
 * @SerializedName, with plain getters and setters over the public fields. Party IDs are primitive
 * longs and go out as 0 when unset. signingCompanyId is a Long that stays null and is left out
 * under Gson defaults.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateProjectRequ implements Serializable {
	@SerializedName("paymentUserId")
	public long paymentUserId;

	@SerializedName("projectName")
	public String projectName;
	@SerializedName("sendUserId")
	public long sendUserId;
	@SerializedName("consigneeUserId")
	public long consigneeUserId;
	/**
	 * Unlike the other IDs this one is boxed, so callers must check for null before unboxing what
	 * getSigningCompanyId returns.
	 */
	@SerializedName("signingCompanyId")
	public Long signingCompanyId;
	@SerializedName("materialType")
	public int materialType;
	@SerializedName("transportUserId")
	public long transportUserId;
    /**
     * addNewConsignee and addNewSend sit beside consigneeUserId and sendUserId, and nothing in
     * this class stops both an ID and a new-company object from being set for the same party.
     */
    @SerializedName("addNewConsignee")
    public NewCompanyInfo addNewConsignee;
    @SerializedName("addNewSend")
	public NewCompanyInfo addNewSend;

	public NewCompanyInfo getAddNewConsignee() {
		return addNewConsignee;
	}

	public NewCompanyInfo getAddNewSend() {
		return addNewSend;
	}

	public long getConsigneeUserId() {
		return consigneeUserId;
	}

	public int getMaterialType() {
		return materialType;
	}

	public long getPaymentUserId() {
		return paymentUserId;
	}

	public String getProjectName() {
		return projectName;
	}

	public long getSendUserId() {
		return sendUserId;
	}

	public Long getSigningCompanyId() {
		return signingCompanyId;
	}

	public long getTransportUserId() {
		return transportUserId;
	}

	public void setAddNewConsignee(NewCompanyInfo addNewConsignee) {
		this.addNewConsignee = addNewConsignee;
	}

	public void setAddNewSend(NewCompanyInfo addNewSend) {
		this.addNewSend = addNewSend;
	}

	public void setConsigneeUserId(long consigneeUserId) {
		this.consigneeUserId = consigneeUserId;
	}

	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}

	public void setPaymentUserId(long paymentUserId) {
		this.paymentUserId = paymentUserId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setSendUserId(long sendUserId) {
		this.sendUserId = sendUserId;
	}

	public void setSigningCompanyId(Long signingCompanyId) {
		this.signingCompanyId = signingCompanyId;
	}

	public void setTransportUserId(long transportUserId) {
		this.transportUserId = transportUserId;
	}
}
