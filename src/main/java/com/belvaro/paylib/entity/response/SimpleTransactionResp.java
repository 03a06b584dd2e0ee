/*
 * Gson model adding a long transactionId to BaseResp; OrderCreateResp and TradereateResp extend
 * it, so they inherit this field.
 */
package com.belvaro.paylib.entity.response;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class SimpleTransactionResp extends BaseResp {
	@SerializedName("transactionId")
	public long transactionId;

	public long getTransactionId() {
		return this.transactionId;
	}

	public void setTransactionId(long transactionId) {
		this.transactionId = transactionId;
	}
}
