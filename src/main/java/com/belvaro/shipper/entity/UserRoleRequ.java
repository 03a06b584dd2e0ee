/*
 * Carries a role's id, name and description, plus a single funcIds string, for a role request.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class UserRoleRequ {

	@SerializedName("roleId")
	public Long   roleId;
	@SerializedName("roleName")
	public String roleName;
	@SerializedName("roleDesc")
	public String roleDesc;
	/**
	 * One string; how several ids are joined into it is not defined here.
	 */
	@SerializedName("funcIds")
	public String funcIds;

	public String getFuncIds() {
		return funcIds;
	}

	
	public String getRoleDesc() {
		return roleDesc;
	}

	
	/**
	 * Unboxes roleId, so calling this while roleId is null throws NullPointerException.
	 */
	public long getRoleId() {
		return roleId;
	}

	
	public String getRoleName() {
		return roleName;
	}

	
	public void setFuncIds(String funcIds) {
		this.funcIds = funcIds;
	}

	
	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	
	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

}
