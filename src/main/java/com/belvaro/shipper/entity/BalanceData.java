package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps one BalanceBean read from the JSON key data into the field balanceBean, beside BaseResp's
 * fields. The field is null when data is absent.
 */
public class BalanceData extends BaseResp {
	
	@SerializedName("data")
	public BalanceBean balanceBean;

	public BalanceBean getBalanceBean() {
		return balanceBean;
	}

	public void setBalanceBean(BalanceBean balanceBean) {
		this.balanceBean = balanceBean;
	}

	
	
}
