/*
 * Response body that adds to BaseResp the list of RefundPayEntity records from the key
 * payorderrefunds; the list is null when that key is absent.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefundPayListResp extends BaseResp {

	@SerializedName("payorderrefunds")
	public List<RefundPayEntity> payOrderRefunds;

	public List<RefundPayEntity> getPayorderrefunds() {
		return payOrderRefunds;
	}

	public void setPayorderrefunds(List<RefundPayEntity> payOrderRefunds) {
		this.payOrderRefunds = payOrderRefunds;
	}

}
