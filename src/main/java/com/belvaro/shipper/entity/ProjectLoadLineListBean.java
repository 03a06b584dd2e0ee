/*
 * Describes one project load line as Gson reads it: a departure point, an arrival point and a unit
 * price, tied to a project and a contract. It also has a local counter field, cont, that no
 * annotation names.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectLoadLineListBean implements Serializable {

	@SerializedName("createTime")
	public long createTime;
	@SerializedName("projectId")
	public long projectId;
	@SerializedName("departurePoint")
	public String departurePoint;
	/**
	 * unitPrice is a double with no unit or rounding applied here, and createTime and
	 * lastUpdateTime are likewise passed through unchanged.
	 */
	@SerializedName("unitPrice")
	public double unitPrice;
	@SerializedName("arrivalPoint")
	public String arrivalPoint;
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	@SerializedName("id")
	public long id;
	@SerializedName("contractId")
	public long contractId;

	//角标
	public int cont;
	/**
	 * cont has no SerializedName, so Gson still reads and writes it under the field name cont.
	 * Renaming the field changes that JSON key.
	 */
	public int getCont() {
		return cont;
	}

	public void setCont(int cont) {
		this.cont = cont;
	}
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getDeparturePoint() {
		return departurePoint;
	}

	public void setDeparturePoint(String departurePoint) {
		this.departurePoint = departurePoint;
	}

	public double getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	public void setArrivalPoint(String arrivalPoint) {
		this.arrivalPoint = arrivalPoint;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getContractId() {
		return contractId;
	}

	public void setContractId(long contractId) {
		this.contractId = contractId;
	}
}
