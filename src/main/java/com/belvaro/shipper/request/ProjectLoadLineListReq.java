/*
 * Describes one load line, with departure point, arrival point and unit price, for Gson
 * serialization.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProjectLoadLineListReq implements Serializable {
	@SerializedName("arrivalPoint")
	public String arrivalPoint;
	@SerializedName("departurePoint")
	public String departurePoint;
	@SerializedName("unitPrice")
	public Double unitPrice;

	public String getArrivalPoint() {
		return arrivalPoint;
	}

	public String getDeparturePoint() {
		return departurePoint;
	}

	/**
	 * The field is a boxed Double, but this getter returns a primitive double, so the value is
	 * unboxed on each read and the setter boxes it back.
	 */
	public double getUnitPrice() {
		return unitPrice;
	}

	public void setArrivalPoint(String arrivalPoint) {
		this.arrivalPoint = arrivalPoint;
	}

	public void setDeparturePoint(String departurePoint) {
		this.departurePoint = departurePoint;
	}

	public void setUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
	}
}
