/*
 * Extends BaseResp with the list of PayBankListEntity cards that Gson reads from the JSON key
 * "userbankcards".
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayBankListResp extends BaseResp {
	@SerializedName("userbankcards")
	public List<PayBankListEntity> userBankCards;
	public List<PayBankListEntity> getUserbankcards() {
		return userBankCards;
	}

	public void setUserbankcards(List<PayBankListEntity> userbankcards) {
		this.userBankCards = userbankcards;
	}
	

}
