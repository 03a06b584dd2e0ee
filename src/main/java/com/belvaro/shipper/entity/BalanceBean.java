/*
 * Holds three balance amounts as doubles, read by Gson from userBalance, projectBalance and
 * fkhUserBalance, with plain accessors and no arithmetic between them. Each stays 0.0 when its key
 * is missing, so a zero balance cannot be told apart from an absent one.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BalanceBean implements Serializable{
	@SerializedName("userBalance")
	public double userBalance;
	@SerializedName("projectBalance")
	public double projectBalance;
	@SerializedName("fkhUserBalance")
	public double fkhUserBalance;
	public double getFkhUserBalance() {
		return fkhUserBalance;
	}

	public double getProjectBalance() {
		return projectBalance;
	}

	public double getUserBalance() {
		return userBalance;
	}
	
	public void setFkhUserBalance(double fkhUserBalance) {
		this.fkhUserBalance = fkhUserBalance;
	}
	

	public void setProjectBalance(double projectBalance) {
		this.projectBalance = projectBalance;
	}

	public void setUserBalance(double userBalance) {
		this.userBalance = userBalance;
	}
}
