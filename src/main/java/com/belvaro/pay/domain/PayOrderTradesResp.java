/*
 * Response body that adds to BaseResp the PayOrderEntity list read from the key payorders, exposed
 * through accessors spelled getPayordertrades and setPayordertrades.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayOrderTradesResp extends BaseResp {

	@SerializedName("payorders")
	public List<PayOrderEntity> payOrders;

	public List<PayOrderEntity> getPayordertrades() {
		return payOrders;
	}

	public void setPayordertrades(List<PayOrderEntity> payOrders) {
		this.payOrders = payOrders;
	}

}
