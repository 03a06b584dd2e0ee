/*
 * Response wrapping the "drivers" list; the constructor starts it empty. Unlike
 * UserDictionarieResp's getter, getDrivers does not replace null, so a JSON null or
 * setDrivers(null) makes it return null.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FleetDriversResp extends BaseResp {
	@SerializedName("drivers")
	public List<FleetDriver> drivers;
	public FleetDriversResp() {
		super();
		drivers = new ArrayList<FleetDriver>();
	}

	public List<FleetDriver> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<FleetDriver> drivers) {
		this.drivers = drivers;
	}

}
