/*
 * Request body that Gson serializes when adding a vehicle to a project's fleet, with JSON keys
 * identical to the field names. CarAddActivity fills it through the setters and sends it along
 * with the add call.
 */
package com.belvaro.shipper.ui.fleet.carmag;

import com.google.gson.annotations.SerializedName;

public class AddFleetCarReq {
	@SerializedName("projectId")
	public long projectId;
	/**
	 * 车辆id字符串
	 */
	@SerializedName("vehicleIdsStr")
	public String vehicleIdsStr;


	/**
	 * CarAddActivity sets this from the logged-in user's id, while shipperUserId comes from the
	 * project's transport user id.
	 */
	@SerializedName("logisticId")
	public long logisticId;
	@SerializedName("shipperUserId")
	public long shipperUserId;

	public long getLogisticId() {
		return logisticId;
	}

	public long getProjectId() {
		return projectId;
	}

	public long getShipperUserId() {
		return shipperUserId;
	}

	public String getVehicleIdsStr() {
		return vehicleIdsStr;
	}

	public void setLogisticId(long logisticId) {
		this.logisticId = logisticId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setShipperUserId(long shipperUserId) {
		this.shipperUserId = shipperUserId;
	}

	public void setVehicleIdsStr(String vehicleIdsStr) {
		this.vehicleIdsStr = vehicleIdsStr;
	}
}
