/*
 * Carries five payment totals in a response that extends BaseResp. Gson fills the public float
 * fields from their JSON keys, and the getters and setters only copy those values in and out.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class PayStatisticsResp extends BaseResp {
	/**
	 * Each amount is a float, which keeps about seven significant digits: 123456.78 is stored as
	 * 123456.78125, so large totals read back slightly off their decimal text.
	 */
	@SerializedName("payFreightAmount")
	public float payFreightAmount; // 支付运费
	
	@SerializedName("payGoodsAmount")
	public float payGoodsAmount; // 支付货款
	
	@SerializedName("payOilAmount")
	public float payOilAmount;	// 支付油费
	
	@SerializedName("payEtcAmount")
	public float payEtcAmount; // 支付ETC金额
	
	@SerializedName("payTelephoneFareAmount")
	public float payTelephoneFareAmount;   // 支付话费金额
	
	/**
	 * Only delegates to BaseResp's no-argument constructor, so every amount starts at 0.
	 */
	public PayStatisticsResp() {
		super();
	}

	public float getPayEtcAmount() {
		return payEtcAmount;
	}

	public float getPayFreightAmount() {
		return payFreightAmount;
	}

	public float getPayGoodsAmount() {
		return payGoodsAmount;
	}

	public float getPayOilAmount() {
		return payOilAmount;
	}

	public float getPayTelephoneFareAmount() {
		return payTelephoneFareAmount;
	}

	public void setPayEtcAmount(float payEtcAmount) {
		this.payEtcAmount = payEtcAmount;
	}

	public void setPayFreightAmount(float payFreightAmount) {
		this.payFreightAmount = payFreightAmount;
	}

	public void setPayGoodsAmount(float payGoodsAmount) {
		this.payGoodsAmount = payGoodsAmount;
	}

	public void setPayOilAmount(float payOilAmount) {
		this.payOilAmount = payOilAmount;
	}

	public void setPayTelephoneFareAmount(float payTelephoneFareAmount) {
		this.payTelephoneFareAmount = payTelephoneFareAmount;
	}
}
