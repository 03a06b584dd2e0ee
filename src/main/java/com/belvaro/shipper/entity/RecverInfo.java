/*
 * Holds a receiver's contact details read by Gson: user name, mobile number, company name and user
 * id, each exposed through a plain getter and setter.
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecverInfo implements Serializable
{

	@SerializedName("acceptUserName")
	public String acceptUserName ;
	@SerializedName("mobileNo")
	public String mobileNo ;
	@SerializedName("companyName")
	public String companyName ;
	/**
	 * This is a primitive long, so a missing acceptUserId reads as 0 rather than null.
	 */
	@SerializedName("acceptUserId")
	public long acceptUserId ;

	public  String getAcceptUserName()
	{
		return acceptUserName;
	}

	public  void setAcceptUserName(String acceptUserName)
	{
		this.acceptUserName = acceptUserName;
	}

	public  String getMobileNo()
	{
		return mobileNo;
	}

	public  void setMobileNo(String mobileNo)
	{
		this.mobileNo = mobileNo;
	}

	public  String getCompanyName()
	{
		return companyName;
	}

	public  void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public  long getAcceptUserId()
	{
		return acceptUserId;
	}

	public  void setAcceptUserId(long acceptUserId)
	{
		this.acceptUserId = acceptUserId;
	}

}
