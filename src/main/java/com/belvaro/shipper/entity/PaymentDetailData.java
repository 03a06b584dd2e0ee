/*
 * Wraps a response that extends BaseResp, mapping its JSON array under the key list to datas, a
 * List of PaymentDetailBean rows.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailData extends BaseResp{
	@SerializedName("list")
	public List<PaymentDetailBean> datas;
	
	public PaymentDetailData() {
		super();
	}

	public List<PaymentDetailBean> getDatas() {
		return datas;
	}

	public void setDatas(List<PaymentDetailBean> datas) {
		this.datas = datas;
	}
	
}
