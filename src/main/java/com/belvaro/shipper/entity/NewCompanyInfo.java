/*
 * Keeps four company fields and stores them in the SharedPreferences file "temp_file". Each key is
 * a prefix plus a suffix chosen by the caller, so each suffix keeps its own set. load and save are
 * the read and write halves, clean wipes the whole file, and newInstance makes a field-by-field
 * copy. Equality and hashing rest on companyName alone.
 */
package com.belvaro.shipper.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发货单中回联和抬头都是私人域名全放到这里
 *
 */
public class NewCompanyInfo implements Serializable{
	
	
	public static final String TYPE_RECIVER = "type_rece";
	public static final String TYPE_SENDER = "type_send";
	public static final String SHIPPER_NAME_PREFIX = "shipperName_";
    public static final String COMPANY_TEL_PREFIX = "companyTel_";
    public static final String COMPANY_ADDR_PREFIX = "companyAddr_";
    public static final String COMPANY_NAME_PREFIX = "companyName_";
        
	/**
	 * "shipperName_" + suffix
	 */
	@SerializedName("shipperName")
	public String shipperName;
	/**
	 * "companyTel_" + suffix
	 */
	@SerializedName("companyTel")
	public String companyTel;
	/**
	 * "companyAddr_" + suffix
	 */
	@SerializedName("companyAddr")
	public String companyAddr;
	/**
	 * "companyName_" + suffix
	 */
	@SerializedName("companyName")
	public String companyName;

	public String getCompanyAddr() {
		return companyAddr;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getCompanyTel() {
		return companyTel;
	}
	public String getShipperName() {
		return shipperName;
	}
	/**
	 * Missing keys read back as empty strings, not null. For example, with the suffix "type_send"
	 * the name is read from the key "shipperName_type_send".
	 */
	public void load(Context context,String suffix){
		SharedPreferences sp = context.getSharedPreferences("temp_file", Context.MODE_APPEND);
		this.setShipperName(sp.getString(SHIPPER_NAME_PREFIX + suffix, ""));
		this.setCompanyTel(sp.getString(COMPANY_TEL_PREFIX + suffix, ""));
		this.setCompanyAddr(sp.getString(COMPANY_ADDR_PREFIX + suffix, ""));
		this.setCompanyName(sp.getString(COMPANY_NAME_PREFIX + suffix, ""));
	}
	
	public NewCompanyInfo newInstance(){
		NewCompanyInfo tmp = new NewCompanyInfo();
		tmp.setShipperName(this.getShipperName());
		tmp.setCompanyAddr(this.getCompanyAddr());
		tmp.setCompanyName(this.getCompanyName());
		tmp.setCompanyTel(this.getCompanyTel());
		return tmp;
		
	}
	
	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
	 * load right after save sees the new values. Putting a null String counts as removing the key
	 * in SharedPreferences, so a null field later loads back as "".
	 */
	public void save(Context context,String suffix) {
		SharedPreferences.Editor sp = context.getSharedPreferences("temp_file", Context.MODE_APPEND).edit();
		sp.putString(SHIPPER_NAME_PREFIX + suffix, this.getShipperName());
		sp.putString(COMPANY_TEL_PREFIX + suffix, this.getCompanyTel());
		sp.putString(COMPANY_ADDR_PREFIX + suffix, this.getCompanyAddr());
		sp.putString(COMPANY_NAME_PREFIX + suffix, this.getCompanyName());
		sp.apply();
	}
	/**
	 * clear() drops every key in "temp_file", across all suffixes, not just one set.
	 */
	public static void clean(Context context){
		SharedPreferences.Editor sp = context.getSharedPreferences("temp_file", Context.MODE_APPEND).edit();
		sp.clear();
		sp.apply();
	}
	
	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setCompanyTel(String companyTel) {
		this.companyTel = companyTel;
	}
	public void setShipperName(String shipperName) {
		this.shipperName = shipperName;
	}
	
	/**
	 * Two objects are equal when their companyName values match, whatever the other three fields
	 * hold. hashCode uses the same field, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(null != o && NewCompanyInfo.class == o.getClass()){
			NewCompanyInfo tmp = (NewCompanyInfo) o;
			return companyName.equals(tmp.companyName);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return companyName.hashCode();
	}
}
