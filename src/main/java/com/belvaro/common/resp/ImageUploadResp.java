/*
 * Gson-mapped response of an image upload, adding to BaseResp the image id, its URL, and the URL
 * prefix and suffix; each field is public and also has a getter and setter.
 */
package com.belvaro.common.resp;

import com.belvaro.common.entity.baseentity.BaseResp;
import com.google.gson.annotations.SerializedName;

public class ImageUploadResp extends BaseResp {

	/**
	 * Each serialized name equals its field name, so the JSON keys stay the same if a field is
	 * renamed.
	 */
	@SerializedName("imageId")
	public Long imageId;

	@SerializedName("imageUrl")
	public String imageUrl;

	@SerializedName("imageUrlPrefix")
	public String imageUrlPrefix;


	@SerializedName("imageUrlSuffix")
	public String imageUrlSuffix;

	public Long getImageId() {
		return imageId;
	}

	public void setImageId(Long imageId) {
		this.imageId = imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrlPrefix() {
		return imageUrlPrefix;
	}

	public void setImageUrlPrefix(String imageUrlPrefix) {
		this.imageUrlPrefix = imageUrlPrefix;
	}

	public String getImageUrlSuffix() {
		return imageUrlSuffix;
	}

	public void setImageUrlSuffix(String imageUrlSuffix) {
		this.imageUrlSuffix = imageUrlSuffix;
	}

	@Override
	public String toString() {
		return "ImageUploadResp{" +
				"imageUrl='" + imageUrl + '\'' +
				", imageId=" + imageId +
				", imageUrlSuffix='" + imageUrlSuffix + '\'' +
				'}';
	}
}
