/*
 * Holds three freight amounts that Gson reads into primitive doubles, each 0.0 if its key is
 * absent. totalPrice is stored as received, not computed here from cutSmallAmount or
 * deductionAmount, and the class does not implement Serializable.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

public class DocmentFreightBean {
	@SerializedName("cutSmallAmount")
	public double cutSmallAmount;
	@SerializedName("deductionAmount")
	public double deductionAmount;
	@SerializedName("totalPrice")
	public double totalPrice;


	public double getCutSmallAmount() {
		return cutSmallAmount;
	}

	public double getDeductionAmount() {
		return deductionAmount;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setCutSmallAmount(double cutSmallAmount) {
		this.cutSmallAmount = cutSmallAmount;
	}

	public void setDeductionAmount(double deductionAmount) {
		this.deductionAmount = deductionAmount;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}
}
