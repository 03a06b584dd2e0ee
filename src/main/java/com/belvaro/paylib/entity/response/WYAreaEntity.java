/*
 * Serializable Gson model for one district entry whose five fields are all strings, so any missing
 * key leaves null.
 */
package com.belvaro.paylib.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WYAreaEntity implements Serializable {
	@SerializedName("districtCode")
	public String districtCode;

	@SerializedName("districtName")
	public String districtName;

	@SerializedName("memo")
	public String memo;

	/**
	 * The JSON key is spelled parentDiatrictCode while the field is parentDistrictCode; Gson uses
	 * the annotation, so the key must stay exactly as written for this value to keep parsing.
	 */
	@SerializedName("parentDiatrictCode")
	public String parentDistrictCode;

	@SerializedName("postCode")
	public String postCode;

	public String getDistrictCode() {
		return this.districtCode;
	}

	public String getDistrictName() {
		return this.districtName;
	}

	public String getMemo() {
		return this.memo;
	}

	/**
	 * The accessors use the key's spelling, getParentDiatrictCode, not the field's.
	 */
	public String getParentDiatrictCode() {
		return this.parentDistrictCode;
	}

	public String getPostCode() {
		return this.postCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setParentDiatrictCode(String parentDistrictCode) {
		this.parentDistrictCode = parentDistrictCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
}
