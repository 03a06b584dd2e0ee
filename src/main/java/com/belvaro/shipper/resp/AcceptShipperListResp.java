/*
 * Response item holding a company name and a user id. getDisplayName returns companyName to code
 * that works through INameProvider.
 */
package com.belvaro.shipper.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.belvaro.common.interfac.INameProvider;
import com.google.gson.annotations.SerializedName;

public class AcceptShipperListResp extends BaseResp implements INameProvider {

	@Override
	public String getDisplayName() {
		return companyName;
	}

	@SerializedName("companyName")
	public String companyName ;
	@SerializedName("userId")
	public long userId;
	public String getCompanyName() {
		return companyName;
	}
	public long getUserId() {
		return userId;
	}
	/**
	 * isToPrivate and isToPublic are exact opposites on userId. 0 counts as private, and any other
	 * value, negative included, counts as public. A missing JSON userId defaults to 0, so it reads
	 * as private.
	 */
	public boolean isToPrivate(){
		return userId == 0;
	}
	
	public boolean isToPublic(){
		return userId != 0;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
    
}
