/*
 * List response over RestPageBean items that adds a "show" string and a payingBillCount. The count
 * defaults to 0 when the JSON leaves it out.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.EntityListResp;
import com.belvaro.shipper.entity.RestPageBean;
import com.google.gson.annotations.SerializedName;

public class BatchPayResp extends EntityListResp<RestPageBean> {
	@SerializedName("show")
	public String show;
	@SerializedName("payingBillCount")
	public int payingBillCount;
	

	public int getPayingBillCount() {
		return payingBillCount;
	}

	public String getShow() {
		return show;
	}

	public void setPayingBillCount(int payingBillCount) {
		this.payingBillCount = payingBillCount;
	}

	public void setShow(String show) {
		this.show = show;
	}
}
