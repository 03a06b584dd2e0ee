/*
 * Holds a vehicle id and a driver id as boxed Longs for a Gson-mapped request; either may be null,
 * and the accessors pass values through unchanged.
 */
package com.belvaro.shipper.request;

import com.google.gson.annotations.SerializedName;

public class AuthenticateInfoReq {
	@SerializedName("vehicleId")
	public Long vehicleId;
	@SerializedName("driverId")
	public Long driverId;

	public Long getDriverId() {
		return driverId;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setDriverId(Long driverId) {
		this.driverId = driverId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

}
