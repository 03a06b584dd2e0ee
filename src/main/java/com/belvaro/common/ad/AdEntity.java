/*
 * Holds the data for one ad. The SerializedName keys give the JSON names Gson maps to each field;
 * for example, the key adid lands in adId. AdDAO fills an instance from a table row and reads it
 * back through the getters when building SQL.
 */
package com.belvaro.common.ad;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class AdEntity {
	/** 广告Id 主键 **/
	@SerializedName("adid")
	public String adId;
	/** 广告所在广告位Id外键 **/
	@SerializedName("adLocationId")
	public String locationId;
	/** 广告图片 **/
	@SerializedName("imageUrl")
	public String imageUrl;
	/** 广告超链接 **/
	@SerializedName("linkUrl")
	public String linkUrl;
	/** 是否允许重定向 **/
	@SerializedName("allowRedirect")
	public boolean allowRedirect;
	/** 内容 **/
	@SerializedName("content")
	public String content;
	/** 广告权重 **/
	@SerializedName("weights")
	public int weights;
	/** 广告主 **/
	@SerializedName("advertisers")
	public String advertisers;
	/** 备注 **/
	@SerializedName("remark")
	public String remark;
	/** 状态 **/
	@SerializedName("status")
	public int status;
	/** 开始时间 **/
	@SerializedName("startDate")
	public long startDate;
	/** 结束时间 **/
	@SerializedName("endDate")
	public long endDate;
	/** 图片文件名 **/
	@SerializedName("downloadFile")
	public String downloadFile;
	
	/**
	 * Holds the decoded image. It has no SerializedName key and no table column, is set only
	 * through setBitmap, and AdDAO never saves it.
	 */
	public Bitmap bitmap;

	/**
	 * The getter and JSON key use the name adLocationId, while the field and the column use
	 * locationId.
	 */
	public String getAdLocationId() {
		return locationId;
	}

	public String getAdid() {
		return adId;
	}

	public String getAdvertisers() {
		return advertisers;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getContent() {
		return content;
	}

	public String getDownloadFile() {
		return downloadFile;
	}

	/**
	 * deleteAdByEndTime removes ads whose stored end date is at or before its cutoff.
	 */
	public long getEndDate() {
		return endDate;
	}

	
	public String getImageUrl() {
		return imageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getRemark() {
		return remark;
	}

	public long getStartDate() {
		return startDate;
	}

	public int getStatus() {
		return status;
	}

	public int getWeights() {
		return weights;
	}

	/**
	 * AdDAO writes this as the text true or false and reads it back by comparing it with true.
	 */
	public boolean isAllowRedirect() {
		return allowRedirect;
	}

	public void setAdLocationId(String adLocationId) {
		this.locationId = adLocationId;
	}

	public void setAdid(String adid) {
		this.adId = adid;
	}

	public void setAdvertisers(String advertisers) {
		this.advertisers = advertisers;
	}

	public void setAllowRedirect(boolean allowRedirect) {
		this.allowRedirect = allowRedirect;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * AdDAO passes null here when the row holds the text null, so null means no cached file yet.
	 */
	public void setDownloadFile(String downloadFile) {
		this.downloadFile = downloadFile;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setWeights(int weights) {
		this.weights = weights;
	}

}
