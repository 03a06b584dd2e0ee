/*
 * Holds a create-recharge-order response; with no @SerializedName, Gson matches JSON keys to these
 * field names exactly.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.entity.baseentity.BaseResp;

public class RechargeCreateOrderResp extends BaseResp {
		public String txid;
	public String orderNo;
	public String amount;
		public String paymethodId;
		public String orderType;
 	public boolean hasYJFAccount;

}
