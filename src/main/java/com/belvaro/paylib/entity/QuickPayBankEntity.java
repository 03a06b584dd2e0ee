/*
 * Holds one quick-pay bound card and maps it onto the BasicBankEntity accessors. The masked card
 * text comes from accNo, the card type from bankType and the bank name from plantBankName. isSame
 * decides whether two such cards match by openId, bank code and bank name, apart from equals.
 */
package com.belvaro.paylib.entity;

import com.google.gson.annotations.SerializedName;

public class QuickPayBankEntity extends BasicBankEntity {
	@SerializedName("payType")
	public String payType;

	@SerializedName("bindId")
	public String bindId;

	@SerializedName("openId")
	public String openId;

	@SerializedName("customerId")
	public String customerId;

	@SerializedName("accNo")
	public String accNo;

	@SerializedName("bankType")
	public String bankType;

	@SerializedName("plantBankName")
	public String plantBankName;

	/**
	 * Gson fills bankCode from either "bankCode" or "issInsCode", so payloads using either name
	 * land in the same field. Serialization writes "bankCode".
	 */
	@SerializedName(value = "bankCode", alternate = {
			"issInsCode"})
	public String bankCode;

	@SerializedName("telephone")
	public String telephone;

	public String getAccNo() {
		return accNo;
	}

	@Override
	public String getBankCardString() {
		// Prefixes three masked groups to accNo. For example, accNo "6789" gives "**** **** ****
		// 6789".
		return "**** **** **** " + getAccNo();
	}

	/**
	 * Returns the raw bankType code. getComposePlantBankName shows that "01" and "02" are the
	 * codes this class labels.
	 */
	@Override
	public String getBankCardTypeString() {
		return getBankType();
	}

	public String getBankCode() {
		return bankCode;
	}

	@Override
	public String getBankCodeString() {
		return getBankCode();
	}

	@Override
	public String getBankNameString() {
		return getPlantBankName();
	}

	public String getBankType() {
		return bankType;
	}

	public String getBindId() {
		return bindId;
	}

	/**
	 * Appends a card-kind label for the two known bankType codes. With plantBankName "Bank", "01"
	 * gives "Bank|借记卡" and "02" gives "Bank|信用卡". Any other code returns the name alone; because
	 * equals is called on the literals, a null bankType also takes this path.
	 */
	public String getComposePlantBankName() {
		if ("01".equals(bankType)) {
			return plantBankName + "|借记卡";
		} else if ("02".equals(bankType)) {
			return plantBankName + "|信用卡";
		}
		return plantBankName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPayType() {
		return payType;
	}

	public String getPlantBankName() {
		return plantBankName;
	}

	public String getTelephone() {
		return telephone;
	}

	/**
	 * Returns false for a null argument. Otherwise it requires equal openId, bank code and plant
	 * bank name, checked in that order and stopping at the first mismatch. equals is called on
	 * this object's values, so this object's openId, bankCode and plantBankName must be non-null.
	 * Null values on the argument simply compare unequal.
	 */
	public boolean isSame(QuickPayBankEntity bankEntity) {
		if (bankEntity == null) {
			return false;
		} else {
			return getOpenId().equals(bankEntity.getOpenId()) && getBankCode().equals(bankEntity.getBankCode()) && getBankNameString()
					.equals(bankEntity.getBankNameString());
		}
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPlantBankName(String plantBankName) {
		this.plantBankName = plantBankName;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
