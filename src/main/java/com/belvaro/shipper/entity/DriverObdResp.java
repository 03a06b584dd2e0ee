/*
 * Response wrapper that adds one driver's OBD record, read from the JSON key "driverObd", to the
 * fields inherited from BaseResp.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class DriverObdResp extends BaseResp {
	@SerializedName("driverObd")
	public DriverObdEntity driverObd;

	public DriverObdEntity getDriverObd() {
		return driverObd;
	}

	public void setDriverObd(DriverObdEntity driverObd) {
		this.driverObd = driverObd;
	}
}
