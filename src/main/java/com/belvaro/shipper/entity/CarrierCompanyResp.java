/*
 * Response body for a carrier company query: inherits the shared fields of BaseResp and adds the
 * list Gson reads from the carrierCompanyList key, which stays null when that key is absent.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarrierCompanyResp extends BaseResp {
	@SerializedName(value="carrierCompanyList")
	public List<CarrierCompany> carrierCompanyList;

	public List<CarrierCompany> getCarrierCompanyList() {
		return carrierCompanyList;
	}

	public void setCarrierCompanyList(List<CarrierCompany> carrierCompanyList) {
		this.carrierCompanyList = carrierCompanyList;
	}

	
}
