/*
 * Carries one vehicle owner record as public fields that Gson fills by key, each with a plain
 * getter and setter and no other logic. Every field is a primitive or a String, so Java
 * serialization covers it without custom code. A missing key leaves a primitive at 0 and a String
 * at null.
 */
package com.belvaro.common.entity.driverbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarOwner implements Serializable{


	/**
	 * id, userId and the two time fields are primitive longs, so a missing or null JSON value
	 * leaves 0, and callers cannot tell absent from zero.
	 */
	@SerializedName("id")
	public long id;//id
    @SerializedName("userId")
    public long userId;//用户id
    @SerializedName("userType")
    public int userType;//车老板分类
    @SerializedName("ownerName")
    public String ownerName;//名称
    @SerializedName("ownerDescription")
    public String ownerDescription;//描述
    @SerializedName("contactNumber")
    public String contactNumber;//联系电话
    @SerializedName("contactAddress")
    public String contactAddress;//联系地址
    /**
     * ownerType and accountStatus carry no label or range here; any int the server sends is
     * stored.
     */
    @SerializedName("ownerType")
    public int ownerType;
    @SerializedName("transportPermissionNo")
    public String transportPermissionNo;//道路运输证号
    @SerializedName("transportPermissionPicture")
    public String transportPermissionPicture;//道路运输证
    /**
     * Raw long with no unit or conversion applied in this class.
     */
    @SerializedName("createTime")
    public long createTime;//创建时间
    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;//最后更新时间
    @SerializedName("accountStatus")
    public int accountStatus;
	
	/**
	 * 获取 id<br>
	 */
	public long getId(){
	 
	  return this.id;
	}
	
	/**
	 * 获取 用户id<br>
	 */
	public long getUserId(){
	 
	  return this.userId;
	}
	
	/**
	 * 获取 车老板分类<br>
	 */
	public int getUserType(){
	 
	  return this.userType;
	}
	
	/**
	 * 获取 名称<br>
	 */
	public String getOwnerName(){
	 
	  return this.ownerName;
	}
	
	/**
	 * 获取 描述<br>
	 */
	public String getOwnerDescription(){
	 
	  return this.ownerDescription;
	}
	
	/**
	 * 获取 联系电话<br>
	 */
	public String getContactNumber(){
	 
	  return this.contactNumber;
	}
	
	/**
	 * 获取 联系地址<br>
	 */
	public String getContactAddress(){
	 
	  return this.contactAddress;
	}
	
	public int getOwnerType(){
	 
	  return this.ownerType;
	}
	
	/**
	 * 获取 道路运输证号<br>
	 */
	public String getTransportPermissionNo(){
	 
	  return this.transportPermissionNo;
	}
	
	/**
	 * 获取 道路运输证<br>
	 */
	public String getTransportPermissionPicture(){
	 
	  return this.transportPermissionPicture;
	}
	
	/**
	 * 获取 创建时间<br>
	 */
	public long getCreateTime(){
	 
	  return this.createTime;
	}
	
	/**
	 * 获取 最后更新时间<br>
	 */
	public long getLastUpdateTime(){
	 
	  return this.lastUpdateTime;
	}
	
	public int getAccountStatus(){
	 
	  return this.accountStatus;
	}
	
	/**
	 * Setters assign without checks, so null strings and any numbers are accepted.
	 */
	public void setId(long id){
	 
	  this.id = id;
	}
	
	public void setUserId(long userId){
	 
	  this.userId = userId;
	}
	
	public void setUserType(int userType){
	 
	  this.userType = userType;
	}
	
	/**
	 * A null or empty name is stored as is.
	 */
	public void setOwnerName(String ownerName){
	 
	  this.ownerName = ownerName;
	}
	
	public void setOwnerDescription(String ownerDescription){
	 
	  this.ownerDescription = ownerDescription;
	}
	
	public void setContactNumber(String contactNumber){
	 
	  this.contactNumber = contactNumber;
	}
	
	public void setContactAddress(String contactAddress){
	 
	  this.contactAddress = contactAddress;
	}
	
	public void setOwnerType(int ownerType){
	 
	  this.ownerType = ownerType;
	}
	
	public void setTransportPermissionNo(String transportPermissionNo){
	 
	  this.transportPermissionNo = transportPermissionNo;
	}
	
	public void setTransportPermissionPicture(String transportPermissionPicture){
	 
	  this.transportPermissionPicture = transportPermissionPicture;
	}
	
	/**
	 * Takes the same raw long that getCreateTime returns; no conversion happens in either
	 * direction.
	 */
	public void setCreateTime(long createTime){
	 
	  this.createTime = createTime;
	}
	
	public void setLastUpdateTime(long lastUpdateTime){
	 
	  this.lastUpdateTime = lastUpdateTime;
	}
	
	/**
	 * Accepts any int; this class defines no status values.
	 */
	public void setAccountStatus(int accountStatus){
	 
	  this.accountStatus = accountStatus;
	}
	
}
