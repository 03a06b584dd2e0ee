/*
 * Describes one role with its owner, name, description and two timestamps. The owner id alone
 * decides whether the role may be edited.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRole implements Serializable {

	@SerializedName("id")
	public long id;		
	@SerializedName("ownerId")
	public long ownerId;
	@SerializedName("roleName")
	public String roleName;
	@SerializedName("roleDesc")
	public String roleDesc;
	/**
	 * Both timestamps are longs; no unit or epoch is stated in this class.
	 */
	@SerializedName("createTime")
	public long createTime;	
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	/**
	 * 判断条件 -1:默认,不能更新修改的!
	 * 
	 * @return
	 */
	public boolean canEdit() {
		// Only an ownerId of exactly -1 blocks editing. Any other value allows it, including an
		// unset 0, so a freshly built UserRole returns true.
		return this.ownerId != -1;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getId() {
		return id;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
