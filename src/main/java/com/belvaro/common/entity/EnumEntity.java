/*
 * Pairs a string key with an Integer value, filled either by Gson or by the two-argument
 * constructor, which is the only constructor the class declares.
 */
package com.belvaro.common.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnumEntity implements Serializable {
	@SerializedName("key")
	public String key;

	@SerializedName("value")
	public Integer value;

	public EnumEntity(String key, Integer value) {
		this.key=key;
		this.value=value;
	}

	public String getKey() {
		return key;
	}

	public Integer getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
