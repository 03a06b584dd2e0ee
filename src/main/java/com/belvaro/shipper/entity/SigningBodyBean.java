/*
 * Holds one contract signing party, with each field bound to a JSON key by @SerializedName. The
 * record has a company name, an int status, long timestamps and an int page. getId and setId work
 * on bodyId, which maps to the JSON key "id".
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：合同签章实体
 *
 */
public class SigningBodyBean implements Serializable
{
	/**
	 * Returns bodyId, the field that the JSON key "id" fills.
	 */
	public long getId()
	{
		return bodyId;
	}

	public void setId(long id)
	{
		this.bodyId = id;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public long getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(long createTime)
	{
		this.createTime = createTime;
	}

	public long getLastUpdateTime()
	{
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime)
	{
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * An int here, unlike the String page in SignFrame. It reads 0 when the key is missing.
	 */
	public int getPage()
	{
		return page;
	}

	public void setPage(int page)
	{
		this.page = page;
	}

	/**
	 * Serialized as "id". Primitive long, so an absent key leaves it at 0.
	 */
	@SerializedName("id")
	public long bodyId;
	/**
	 * 签章主体：公司名称
	 */
	@SerializedName("companyName")
	public String companyName;
	/**
	 * 签章主体：状态
	 */
	@SerializedName("status")
	public int status;
	/**
	 * 创建时间
	 */
	@SerializedName("createTime")
	public long createTime;
	/**
	 * 最后修改时间
	 */
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;
	/**
	 * 页码
	 */
	@SerializedName("page")
	public int page;

}
