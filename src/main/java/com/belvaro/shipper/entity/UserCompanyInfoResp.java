/*
 * Extends the shared base response with one nested ShipperInfoEntity read from the "shipper" key.
 * The field stays null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

/**
 * 公司信息
 */
public class UserCompanyInfoResp extends BaseResp {

	@SerializedName("shipper")
	public ShipperInfoEntity shipper;

	public ShipperInfoEntity getShipper() {
		return shipper;
	}

	public void setShipper(ShipperInfoEntity shipper) {
		this.shipper = shipper;
	}

}
