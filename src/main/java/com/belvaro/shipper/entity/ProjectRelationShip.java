/*
 * Describes one party to a project as Gson reads it: how many users it has and its manager, a
 * ShipperInfoEntity that stays null when absent.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 项目关系公司信息
 */
public class ProjectRelationShip implements Serializable
{
	@SerializedName("userCount")
	public int userCount ;

	@SerializedName("manager")
	public ShipperInfoEntity manager ;

	public ShipperInfoEntity getManager() {
		return manager;
	}

	public void setManager(ShipperInfoEntity manager) {
		this.manager = manager;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}
}
