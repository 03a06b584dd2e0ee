/*
 * Describes how a plan's waybill is divided among drivers, vehicles and products, as one
 * Gson-mapped object. Ids, names and cargo amounts come in as single strings, one per field.
 * Nothing here splits those strings or checks that their entries line up. planId is the only
 * primitive field, so it is always sent and defaults to 0; every other field stays null until set.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DivideWaybillReq implements Serializable {
	@SerializedName("userId")
	public Long   userId;
	@SerializedName("planId")
	public long   planId;
	/**
	 * The field name differs from its JSON key wParentId, and the accessors getwParentId and
	 * setwParentId follow the key rather than the field. A rename therefore has to keep the
	 * annotation and both accessor names in step.
	 */
	@SerializedName("wParentId")
	public Long   waybillParentId;
	/**
	 * The coordinates are boxed Doubles, so a missing position stays null instead of becoming 0.0.
	 */
	@SerializedName("lat")
	public Double lat;
	@SerializedName("lng")
	public Double lng;
	@SerializedName("sijiIds")
	public String sijiIds;
	@SerializedName("vehicleIds")
	public String vehicleIds;
	@SerializedName("logisticIds")
	public String logisticIds;
	@SerializedName("productIds")
	public String productIds;
	@SerializedName("cargoNums")
	public String cargoNums;
	@SerializedName("handoverAdress")
	public String handoverAdress;
	@SerializedName("driverNames")
	public String driverNames;
	@SerializedName("divideWaybillPerson")
	public String divideWaybillPerson;

	public String getCargoNums() {
		return cargoNums;
	}

	public String getDivideWaybillPerson() {
		return divideWaybillPerson;
	}

	public String getDriverNames() {
		return driverNames;
	}

	public String getHandoverAdress() {
		return handoverAdress;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

	public String getLogisticIds() {
		return logisticIds;
	}

	public long getPlanId() {
		return planId;
	}

	public String getProductIds() {
		return productIds;
	}

	public String getSijiIds() {
		return sijiIds;
	}

	public Long getUserId() {
		return userId;
	}

	public String getVehicleIds() {
		return vehicleIds;
	}

	public Long getwParentId() {
		return waybillParentId;
	}

	public void setCargoNums(String cargoNums) {
		this.cargoNums = cargoNums;
	}

	public void setDivideWaybillPerson(String divideWaybillPerson) {
		this.divideWaybillPerson = divideWaybillPerson;
	}

	public void setDriverNames(String driverNames) {
		this.driverNames = driverNames;
	}

	public void setHandoverAdress(String handoverAdress) {
		this.handoverAdress = handoverAdress;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public void setLogisticIds(String logisticIds) {
		this.logisticIds = logisticIds;
	}

	public void setPlanId(long planId) {
		this.planId = planId;
	}

	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}

	public void setSijiIds(String sijiIds) {
		this.sijiIds = sijiIds;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setVehicleIds(String vehicleIds) {
		this.vehicleIds = vehicleIds;
	}

	public void setwParentId(Long waybillParentId) {
		this.waybillParentId = waybillParentId;
	}
}
