/*
 * Holds one signature frame record, with each field bound to a JSON key by @SerializedName. The
 * record has company names, a remark, an int status, long timestamps and a page value. getId and
 * setId read and write frameId, the field mapped to the JSON key "id".
 */
package com.belvaro.shipper.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：签章框实体
 *
 */
public class SignFrame implements Serializable
{


	/**
	 * Returns frameId, because the JSON "id" is stored under that field name.
	 */
	public long getId()
	{
		return frameId;
	}

	public void setId(long id)
	{
		this.frameId = id;
	}

	public String getCompanyName()
	{
		return companyName;
	}

	public void setCompanyName(String companyName)
	{
		this.companyName = companyName;
	}

	public String getCompanyShortName()
	{
		return companyShortName;
	}

	public void setCompanyShortName(String companyShortName)
	{
		this.companyShortName = companyShortName;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	/**
	 * A primitive int, so a missing "status" reads as 0.
	 */
	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Kept as a raw long rather than a Date, and 0 when the key is absent.
	 */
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
	 * The page is a String in this class, while SigningBodyBean stores its page as an int.
	 */
	public String getPage()
	{
		return page;
	}

	public void setPage(String page)
	{
		this.page = page;
	}

	/**
	 * Serialized as "id", so the JSON key matches the getId/setId accessors rather than the field
	 * name.
	 */
	@SerializedName("id")
	public long frameId;
	/**
	 * 企业名称
	 */
	@SerializedName("companyName")
	public String companyName;
	/**
	 * 企业简称
	 */
	@SerializedName("companyShortName")
	public String companyShortName;
	/**
	 * 备注
	 */
	@SerializedName("remark")
	public String remark;
	/**
	 * 状态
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
	 * 签章框：页码
	 */
	@SerializedName("page")
	public String page;

}
