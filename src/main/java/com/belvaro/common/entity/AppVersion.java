/*
 * Describes one app release as returned by the server, bound by Gson field by field through
 * @SerializedName and Serializable so it can be passed whole. The class only stores values: it
 * does not compare versions, check the MD5 value or act on the mandatory flag. Callers decide from
 * versionNo, isMandatory and downloadUrl whether and how to update.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppVersion implements Serializable {

	/**
	 * Returns the numeric versionNo, which is separate from the string appVersionNo, so comparing
	 * releases numerically should use this value.
	 */
	public int getVersionNo() {

		return versionNo;

	}
	public void setVersionNo(int versionNo) {

		this.versionNo = versionNo;

	}

	public String getApiVersionNo() {

		return apiVersionNo;

	}
	public void setApiVersionNo(String apiVersionNo) {

		this.apiVersionNo = apiVersionNo;

	}

	public String getAppVersionNo() {

		return appVersionNo;

	}
	public void setAppVersionNo(String appVersionNo) {

		this.appVersionNo = appVersionNo;

	}

	public int getVersionType() {

		return versionType;

	}
	public void setVersionType(int versionType) {

		this.versionType = versionType;
	}

	public int getVersionPlatform() {

		return versionPlatform;

	}
	public void setVersionPlatform(int versionPlatform) {

		this.versionPlatform = versionPlatform;

	}

	public String getDownloadUrl() {

		return downloadUrl;

	}
	public void setDownloadUrl(String downloadUrl) {

		this.downloadUrl = downloadUrl;

	}

	public String getVersionDescription() {

		return versionDescription;

	}
	public void setVersionDescription(String versionDescription) {

		this.versionDescription = versionDescription;

	}

	/**
	 * The three time fields are plain longs; nothing here converts units or checks their order.
	 */
	public long getReleaseTime() {

		return releaseTime;

	}

	public void setReleaseTime(long releaseTime) {

		this.releaseTime = releaseTime;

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

	/**
	 * Returned as an int rather than a boolean, so callers compare it against the server's codes.
	 */
	public int getIsMandatory() {

		return isMandatory;

	}
	public void setIsMandatory(int isMandatory) {
		this.isMandatory = isMandatory;
	}

	public String getMd5Value() {
		return md5Value;
	}
	public void setMd5Value(String md5Value) {
		this.md5Value = md5Value;
	}

	/**
	 * This is an int, while apiVersionNo and appVersionNo are strings; a missing key leaves it at
	 * 0.
	 */
	@SerializedName("versionNo")
	public int versionNo;

	/**
	 * This is the record's own id, distinct from any of the version numbers.
	 */
	@SerializedName("id")
	public long id;

	@SerializedName("apiVersionNo")
	public String apiVersionNo;

	/**
	 * 当前App版本
	 */
	@SerializedName("appVersionNo")
	public String appVersionNo;

	@SerializedName("versionType")
	public int versionType;

	@SerializedName("versionPlatform")
	public int versionPlatform;

	/**
	 * 下载地址
	 */
	@SerializedName("downloadUrl")
	public String downloadUrl;

	/**
	 * 版本描述
	 */
	@SerializedName("versionDescription")
	public String versionDescription;

	/**
	 * 生效时间
	 */
	@SerializedName("releaseTime")
	public long releaseTime;

	/**
	 * 创建时间
	 */
	@SerializedName("createTime")
	public long createTime;

	/**
	 * 最后更新时间
	 */
	@SerializedName("lastUpdateTime")
	public long lastUpdateTime;

	/**
	 * A missing key leaves this at 0, which the class cannot tell apart from an explicit 0.
	 */
	@SerializedName("isMandatory")
	public int isMandatory;

	/**
	 * Stored as given; it is never compared with a downloaded file here.
	 */
	@SerializedName("md5Value")
	public String md5Value;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
