/*
 * Gson model mapping the JSON "result" boolean onto the ok field.
 */
package com.belvaro.shipper.ui.company;

import com.google.gson.annotations.SerializedName;

public class ChecCompanyResultData {
	@SerializedName("result")
	public boolean ok;

	public boolean isOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}
}
