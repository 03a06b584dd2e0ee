/*
 * Gson model adding one string, read from key outerTxid, to the BaseResp fields.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class RechargeSmsResp extends BaseResp {

	@SerializedName("outerTxid")
	public String outerTxid;
}
