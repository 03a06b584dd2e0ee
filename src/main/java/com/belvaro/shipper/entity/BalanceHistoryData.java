package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Carries a list of BalanceHistoryBean read from the JSON key projectBalanceCheckLogs into datas.
 * The field has no initializer, so getDatas returns null when that key is absent.
 */
public class BalanceHistoryData extends BaseResp {
	
	@SerializedName("projectBalanceCheckLogs")
	public List<BalanceHistoryBean> datas;

	public List<BalanceHistoryBean> getDatas() {
		return datas;
	}

	public void setDatas(List<BalanceHistoryBean> datas) {
		this.datas = datas;
	}
	
	
}
