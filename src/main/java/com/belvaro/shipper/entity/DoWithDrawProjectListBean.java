/*
 * Holds one project's entry in a list of balances: the project ID and name plus three separate
 * amounts, which Gson reads into primitives.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoWithDrawProjectListBean implements Serializable {

	@SerializedName("projectId")
	public long projectId;
	@SerializedName("projectName")
	public String projectName;
	@SerializedName("tradeBalance")
	public double tradeBalance;
	@SerializedName("rechargeBalance")
	public double rechargeBalance;
	/**
	 * balance is stored as received, and nothing here derives it from tradeBalance and
	 * rechargeBalance; all three read 0.0 when their key is missing.
	 */
	@SerializedName("balance")
	public double balance;

	public double getBalance() {
		return balance;
	}

	public long getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public double getRechargeBalance() {
		return rechargeBalance;
	}

	public double getTradeBalance() {
		return tradeBalance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setRechargeBalance(double rechargeBalance) {
		this.rechargeBalance = rechargeBalance;
	}

	public void setTradeBalance(double tradeBalance) {
		this.tradeBalance = tradeBalance;
	}
}
