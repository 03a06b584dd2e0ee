/*
 * Response body that adds to BaseResp the WithDrawHistoryEntity list from the key userwithdraws,
 * exposed through getUserwithdraws and setUserwithdraws.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithDrawHistoryListResp extends BaseResp {

	@SerializedName("userwithdraws")
	public List<WithDrawHistoryEntity>	userWithdraws;

	public List<WithDrawHistoryEntity> getUserwithdraws() {
		return userWithdraws;
	}

	public void setUserwithdraws(List<WithDrawHistoryEntity> userWithdraws) {
		this.userWithdraws = userWithdraws;
	}
	
}
