/*
 * Gson model for three balance figures; each is a double, so a key missing from the reply reads as
 * 0.0.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class GetProjectBalanceResp extends BaseResp {

	@SerializedName("allProjectBalance")
	public double allProjectBalance;

	@SerializedName("fkhUserBalance")
	public double fkhUserBalance;

	@SerializedName("projectBalance")
	public double projectBalance;
}
