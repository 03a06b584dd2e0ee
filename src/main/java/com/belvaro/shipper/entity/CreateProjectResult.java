/*
 * Receives the four IDs returned after a project is created, which Gson reads into primitive
 * longs, so any key missing from the response leaves its field at 0. Unlike the request classes it
 * does not implement Serializable, and Java serialization of it fails.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class CreateProjectResult {
	@SerializedName("sendUserId")
	public long	sendUserId	    ;
	@SerializedName("consigneeUserId")
	public long	consigneeUserId	;
	@SerializedName("transportUserId")
	public long	transportUserId	;
	@SerializedName("projectId")
	public long	projectId	    ;

	public long getConsigneeUserId() {
		return consigneeUserId;
	}

	public long getProjectId() {
		return projectId;
	}

	public long getSendUserId() {
		return sendUserId;
	}

	public long getTransportUserId() {
		return transportUserId;
	}

	public void setConsigneeUserId(long consigneeUserId) {
		this.consigneeUserId = consigneeUserId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setSendUserId(long sendUserId) {
		this.sendUserId = sendUserId;
	}

	public void setTransportUserId(long transportUserId) {
		this.transportUserId = transportUserId;
	}
}
