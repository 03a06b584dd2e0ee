/*
 * A response extending BaseResp whose JSON array under the key list becomes paymentBeens, a List
 * of PaymentStatisticsBean entries that Gson leaves null when the key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentStatisticsData extends BaseResp {
	@SerializedName("list")
	public List<PaymentStatisticsBean> paymentBeens;

	public List<PaymentStatisticsBean> getPaymentBeens() {
		return paymentBeens;
	}

	public void setPaymentBeens(List<PaymentStatisticsBean> paymentBeens) {
		this.paymentBeens = paymentBeens;
	}
}
