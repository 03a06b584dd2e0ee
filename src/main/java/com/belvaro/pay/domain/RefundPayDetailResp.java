/*
 * Response body that adds to BaseResp a single RefundPayEntity read from the key payorderrefund,
 * with accessors named after that key.
 */
package com.belvaro.pay.domain;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 退款详情Resp
 */
public class RefundPayDetailResp extends BaseResp {

	@SerializedName("payorderrefund")
	public RefundPayEntity payOrderRefund;

	public RefundPayEntity getPayorderrefund() {
		return payOrderRefund;
	}

	public void setPayorderrefund(RefundPayEntity payOrderRefund) {
		this.payOrderRefund = payOrderRefund;
	}

}
