/*
 * Holds one bound bank card record as Gson reads it from a card-list payload, and adapts it to the
 * BasicBankEntity accessors that other code reads through the base type. @SerializedName fixes
 * each field's JSON key, so renaming a Java field leaves parsing unchanged, while changing a key
 * string breaks it. Identity rests on bankAccountNo alone: equals and hashCode both read only that
 * field. Two records with different ids but the same account number therefore count as one card in
 * sets, maps and list lookups. The remaining methods are plain accessors over the public fields.
 */
package com.belvaro.paylib.entity;

import com.belvaro.common.utils.FkhTextUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Overrides the base type's card number, bank code, bank name and card-type accessors so code
 * holding a BasicBankEntity gets this record's values.
 */
public class PayBankListEntity extends BasicBankEntity {
	@SerializedName("id")
	public long recordId;
	@SerializedName("userId")
	public long userId;
	@SerializedName("userType")
	public int userType;
	@SerializedName("mobilePhone")
	public String mobilePhone;
	@SerializedName("province")
	public String province;
	@SerializedName("city")
	public String city;
	@SerializedName("bankAccountNo")
	public String bankAccountNo; // 主要用于标识唯一一个账号
	@SerializedName("bankAccountNoRel")
	public String bankAccountNoRel;
	@SerializedName("bankAccountName")
	public String bankAccountName;
	@SerializedName("bankCode")
	public String bankCode;
	@SerializedName("bankName")
	public String bankName;
	@SerializedName("bankAddress")
	public String bankAddress;
	@SerializedName("bankCard")
	public String bankCard;
	@SerializedName("bankCardType")
	public int bankCardType;
	@SerializedName("bankCardId")
	public long bankCardId;
	@SerializedName("subBankName")
	public String subBankName;
	@SerializedName("status")
	public int status;
	@SerializedName("createTime")
	public Date createTime;
	@SerializedName("icon")
	public String icon;
	@SerializedName("preMobileNo")
	public String preMobileNo;//	银行预留手机号
	@SerializedName("idCard")
	public String idCard;	//	银行卡绑定的身份证
	@SerializedName("bankBranch")
	public String bankBranch;	//	支行名称
	@SerializedName("sameNameFlag")
	public boolean sameNameFlag;
	@SerializedName("isDefault")
	public int isDefault;	//	是否为默认卡
	
	@SerializedName("isPayChannel")
	public int isPayChannel = 1;

	@Override
	public String getBankCardTypeString() {
		return "01";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || PayBankListEntity.class != o.getClass()) {
			return false;
		}

		PayBankListEntity that = (PayBankListEntity) o;

		if (bankAccountNo != null ? !bankAccountNo.equals(that.bankAccountNo) : that.bankAccountNo != null) {
			return false;
		}

		return true;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public String getBankAccountNoRel() {
		return bankAccountNoRel;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public String getBankCard() {
		return bankCard;
	}

	public long getBankCardId() {
		return bankCardId;
	}
	/**
	 * Feeds the base-class card-number accessor from bankCard, not from bankAccountNo, so the
	 * shown card text and equality use different fields.
	 */
	@Override
	public String getBankCardString() {
		return getBankCard();
	}

	public int getBankCardType() {
		return bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}
	@Override
	public String getBankCodeString(){
		return getBankCode();
	}

	public String getBankName() {
		return bankName;
	}
	@Override
	public String getBankNameString(){
		return getBankName();
	}

	public String getCity() {
		return city;
	}

	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Passes bankAccountNo through FkhTextUtils.fromateBankCardNo and returns that helper's result
	 * unchanged. That helper decides what a null number gives.
	 */
	public String getFromateBankAccountNo(){
		String bankAccountNoStr = bankAccountNo;
		bankAccountNoStr = FkhTextUtils.fromateBankCardNo(bankAccountNoStr);
		return bankAccountNoStr;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Returns recordId, which Gson fills from the JSON key "id". setId writes the same field.
	 */
	public long getId() {
		return recordId;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIsDefault() {
		return isDefault;
	}
	public int getIsPayChannel(){
		return isPayChannel;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	/**
	 * Returns bankCode, the same value as getBankCode and getBankCodeString.
	 */
	public String getNameCode() {
		return bankCode;
	}

	public String getPreMobileNo() {
		return preMobileNo;
	}

	public String getProvince() {
		return province;
	}

	public int getStatus() {
		return status;
	}

	public String getSubBankName() {
		return subBankName;
	}

	public long getUserId() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}

	@Override
	public int hashCode() {
		return bankAccountNo != null ? bankAccountNo.hashCode() : 0;
	}

	public boolean isSameNameFlag() {
		return sameNameFlag;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	/**
	 * Changing the account number of a record already held in a hash-based collection changes its
	 * hash, and the collection no longer finds it.
	 */
	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public void setBankAccountNoRel(String bankAccountNoRel) {
		this.bankAccountNoRel = bankAccountNoRel;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public void setBankBranch(String bankBranch) {
		this.bankBranch = bankBranch;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankCardId(long bankCardId) {
		this.bankCardId = bankCardId;
	}

	public void setBankCardType(int bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(long id) {
		this.recordId = id;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setIsPayChannel(int isPayChannel) {
		this.isPayChannel = isPayChannel;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPreMobileNo(String preMobileNo) {
		this.preMobileNo = preMobileNo;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSubBankName(String subBankName) {
		this.subBankName = subBankName;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
