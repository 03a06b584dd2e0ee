/*
 * Holds a carrier company record that Gson reads from JSON, with plain accessors and an identity
 * based only on the string id, so collections treat records with the same id as the same company.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarrierCompany implements Serializable{

	@SerializedName(value = "shipperName")
	public String shipperName;
	@SerializedName(value = "id")
	public String id;
	@SerializedName(value = "companyName")
	public String companyName;
	@SerializedName(value = "mobileNo")
	public String mobileNo;
	/**
	 * createTime and lastUpdateTime are raw longs here, read as plain JSON numbers.
	 */
	@SerializedName(value = "createTime")
    public long createTime;
	@SerializedName(value = "lastUpdateTime")
    public long lastUpdateTime;
	@SerializedName(value = "userId")
	public long userId;
    @SerializedName(value = "companyAddr")
    public String companyAddr;
	public String getCompanyAddr() {
		return companyAddr;
	}
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getShipperName() {
		return shipperName;
	}
	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
	public String getMobileNo() {
		return mobileNo;
	}
	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
	// 同一类且 id 相同即视为相等
	@Override
	public boolean equals(Object obj) {
		if(this==obj){
			return true;
		}
		boolean result = false;
		if(obj!=null){
			Class<?> cls = obj.getClass();
			// Compares exact classes instead of using instanceof, so an instance of a subclass
			// never equals a CarrierCompany and equality stays symmetric.
			if(CarrierCompany.class==cls){
				CarrierCompany _temp = (CarrierCompany)obj;
				// Only id decides equality: two records with the same id but different names or
				// phone numbers are equal, so a HashSet keeps whichever was added first and
				// indexOf finds the first match.
				result = id.equals(_temp.id);
			}
		}
		return result;
	}
	@Override
	public int hashCode() {
		// Hashes only id, matching equals, so equal companies always produce the same hash code.
		return id.hashCode();
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}
