/*
 * Extends the base response with the UserRoleModel entries read from the "userRoleModels" key.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserRoleModelResp extends BaseResp {

	/**
	 * Starts as an empty list, and Gson runs the no-arg constructor, so a response without this
	 * key yields an empty list, not null.
	 */
	@SerializedName("userRoleModels")
	public List<UserRoleModel> userRoleModels = new ArrayList<UserRoleModel>();

	public List<UserRoleModel> getUserRoleModels() {
		return userRoleModels;
	}

	public void setUserRoleModels(List<UserRoleModel> userRoleModels) {
		this.userRoleModels = userRoleModels;
	}

}
