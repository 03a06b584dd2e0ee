/*
 * Gson model for a bank-card binding reply, adding a card id, a status and a type to the fields
 * inherited from BaseResp.
 */
package com.belvaro.paylib.entity.response;

import com.obnotia.network.numberformat.OriginalInteger;
import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class BindBankCardSmsResp extends BaseResp {

	@SerializedName("bankCardId")
	public int bankCardId;

	/**
	 * Object-typed, so an absent or JSON-null key leaves this null and callers must check for it,
	 * unlike the two int fields, which read as 0.
	 */
	@SerializedName("status")
	public OriginalInteger status = null;

	@SerializedName("type")
	public int type;

	public int getBankCardId() {
		return this.bankCardId;
	}

	public OriginalInteger getStatus() {
		return this.status;
	}

	public int getType() {
		return this.type;
	}

	public void setBankCardId(int bankCardId) {
		this.bankCardId = bankCardId;
	}

	public void setStatus(OriginalInteger status) {
		this.status = status;
	}

	public void setType(int type) {
		this.type = type;
	}
}
