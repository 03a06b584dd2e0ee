/*
 * Extends the base response with the UserRole entries under "userRoles". The list starts empty, so
 * a missing key yields an empty list rather than null.
 */
package com.belvaro.shipper.entity;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserRoleResp extends BaseResp {

	@SerializedName("userRoles")
	public List<UserRole> userRoles = new ArrayList<UserRole>();

	public List<UserRole> getUserRoles() {
		return userRoles;
	}

	public void setUserRoles(List<UserRole> userRoles) {
		this.userRoles = userRoles;
	}
}
