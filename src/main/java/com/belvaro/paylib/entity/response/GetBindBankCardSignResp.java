/*
 * Gson model whose only added field carries the SignData block of the reply under key signData.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.paylib.entity.SignData;
import com.google.gson.annotations.SerializedName;

public class GetBindBankCardSignResp extends BaseResp {
	@SerializedName("signData")
	public SignData signData;
}
